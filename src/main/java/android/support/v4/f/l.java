package android.support.v4.f;

import android.view.View;
import android.view.ViewParent;

/**
 * Keeps at most one stored parent per type: type 0 goes in touchParent and type 1 in
 * nonTouchParent. Any other type is never stored, so a(int) is always false for it.
 */
public class l {
    private final View view;
    private ViewParent touchParent;
    private ViewParent nonTouchParent;
    private boolean nestedScrollingEnabled;
    private int[] tempConsumed;

    public l(View view) {
        this.view = view;
    }

    /**
     * Types other than 0 and 1 are ignored without error.
     */
    private void setParent(int type, ViewParent parent) {
        switch (type) {
            case 0:
                touchParent = parent;
                break;
            case 1:
                nonTouchParent = parent;
                break;
        }
    }

    private ViewParent getParent(int type) {
        switch (type) {
            case 0:
                return touchParent;
            case 1:
                return nonTouchParent;
            default:
                return null;
        }
    }

    /**
     * r.s(view) runs whenever the previous flag was true, even when enabled is true again. The new
     * flag is stored only afterwards.
     */
    public void a(boolean enabled) {
        if (nestedScrollingEnabled) {
            r.s(view);
        }
        nestedScrollingEnabled = enabled;
    }

    public boolean a() {
        return nestedScrollingEnabled;
    }

    /**
     * Both float overloads use only the type-0 parent. They return false when disabled or when no
     * type-0 parent is stored.
     */
    public boolean a(float vx, float vy) {
        if (!a())
            return false;
        ViewParent parent = getParent(0);
        return parent != null && u.a(parent, view, vx, vy);
    }

    public boolean a(float vx, float vy, boolean consumed) {
        if (!a())
            return false;
        ViewParent parent = getParent(0);
        return parent != null && u.a(parent, view, vx, vy, consumed);
    }

    public boolean a(int type) {
        return getParent(type) != null;
    }

    /**
     * Returns true at once if a parent is already stored for this type. Otherwise it walks up from
     * view's parent, and child stays the nearest View below the current parent. The first parent
     * that u.a accepts is stored before u.b is called, and the walk stops there.
     */
    public boolean a(int axes, int type) {
        if (a(type))
            return true;
        if (!a())
            return false;
        ViewParent parent = view.getParent();
        View child = view;
        while (parent != null) {
            if (u.a(parent, child, view, axes, type)) {
                setParent(type, parent);
                u.b(parent, child, view, axes, type);
                return true;
            }
            if (parent instanceof View)
                child = (View) parent;
            parent = parent.getParent();
        }
        return false;
    }

    public boolean a(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return a(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0);
    }

    public boolean a(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        if (!a())
            return false;
        final ViewParent parent = getParent(type);
        if (parent == null)
            return false;
        // With all four deltas zero nothing is dispatched, offsetInWindow is zeroed and false is
        // returned.
        if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
            int startX = 0, startY = 0;
            // offsetInWindow ends up holding how far view moved in the window during the call. For
            // example, a move from (10, 40) to (10, 25) gives (0, -15).
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            }

            u.a(parent, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                offsetInWindow[0] -= startX;
                offsetInWindow[1] -= startY;
            }
            return true;
        } else if (offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
        }
        return false;
    }

    public boolean a(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return a(dx, dy, consumed, offsetInWindow, 0);
    }

    public boolean a(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (!a())
            return false;
        final ViewParent parent = getParent(type);
        if (parent == null)
            return false;
        if (dx != 0 || dy != 0) {
            int startX = 0;
            int startY = 0;
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            }
            // Without a caller array, the shared tempConsumed is used so the result can still be
            // read. It is created once and reused on later calls.
            if (consumed == null) {
                if (tempConsumed == null)
                    tempConsumed = new int[2];
                consumed = tempConsumed;
            }
            // Zeroed before the call so the return value reflects only this call.
            consumed[0] = 0;
            consumed[1] = 0;
            u.a(parent, view, dx, dy, consumed, type);

            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                offsetInWindow[0] -= startX;
                offsetInWindow[1] -= startY;
            }
            return consumed[0] != 0 || consumed[1] != 0;
        }
        if (offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
        }
        return false;
    }

    public boolean b() {
        return a(0);
    }

    public boolean b(int axes) {
        return a(axes, 0);
    }

    public void c() {
        c(0);
    }

    /**
     * Nothing happens if no parent is stored for the type. Otherwise the stored parent is passed
     * to u.a before it is cleared.
     */
    public void c(int type) {
        final ViewParent parent = getParent(type);
        if (parent != null) {
            u.a(parent, view, type);
            setParent(type, null);
        }
    }
}
