/*
 * The support library's helper also passes other types to a parent implementing its
 * NestedScrollingParent2 interface, which this one never does.
 */
package android.support.v4.f;

import android.view.View;
import android.view.ViewParent;

/**
 * Stand-in for the support library's nested-scrolling parent helper under its shrunk name. Calls
 * of type 0 (touch) go to the platform ViewParent; the platform has none for other types, so for
 * those nothing is passed on and false is returned.
 */
public class u {

    /** Start: whether the parent accepts the nested scroll. */
    public static boolean a(ViewParent parent, View child, View target, int axes, int type) {
        return type == 0 && parent.onStartNestedScroll(child, target, axes);
    }

    /** Accepted. */
    public static void b(ViewParent parent, View child, View target, int axes, int type) {
        if (type == 0)
            parent.onNestedScrollAccepted(child, target, axes);
    }

    /** Pre-scroll. */
    public static void a(ViewParent parent, View target, int dx, int dy, int[] consumed, int type) {
        if (type == 0)
            parent.onNestedPreScroll(target, dx, dy, consumed);
    }

    /** Scroll. */
    public static void a(ViewParent parent, View target, int dxConsumed, int dyConsumed,
                         int dxUnconsumed, int dyUnconsumed, int type) {
        if (type == 0)
            parent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    /** Pre-fling. */
    public static boolean a(ViewParent parent, View target, float vx, float vy) {
        return parent.onNestedPreFling(target, vx, vy);
    }

    /** Fling. */
    public static boolean a(ViewParent parent, View target, float vx, float vy, boolean consumed) {
        return parent.onNestedFling(target, vx, vy, consumed);
    }

    /** Stop. */
    public static void a(ViewParent parent, View target, int type) {
        if (type == 0)
            parent.onStopNestedScroll(target);
    }
}
