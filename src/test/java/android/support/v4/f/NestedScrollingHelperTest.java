/*
 * Checks two instances of l built around a child View inside a Parent that records what reaches
 * it. The first instance gets no a(true) call; its b and a calls must return false and leave the
 * record empty. The second, after a(true), must return true from each call and leave exactly one
 * start, one scroll and one fling in the record, in that order.
 */
package android.support.v4.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NestedScrollingHelperTest {

    /** A parent that accepts every nested scroll and records what reaches it. */
    static class Parent extends FrameLayout {
        final List<String> calls = new ArrayList<>();

        Parent(Context context) {
            super(context);
        }

        @Override
        public boolean onStartNestedScroll(View child, View target, int axes) {
            calls.add("start");
            return true;
        }

        @Override
        public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            // Only the dy values are recorded, so the x arguments of a scroll go unchecked; here
            // they are 5 consumed and 3 unconsumed.
            calls.add("scroll " + dyConsumed + " " + dyUnconsumed);
        }

        @Override
        public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
            calls.add("fling " + velocityY);
            return true;
        }
    }

    @Test
    public void enabledHelperDispatchesToAcceptingParentAndDisabledDispatchesNothing() {
        Parent parent = new Parent(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        parent.addView(child);

        l disabled = new l(child);
        assertFalse(disabled.b(View.SCROLL_AXIS_VERTICAL));
        assertFalse(disabled.a(0, 5, 0, 3, null));
        assertTrue(parent.calls.isEmpty());

        l helper = new l(child);
        helper.a(true);
        assertTrue(helper.b(View.SCROLL_AXIS_VERTICAL));
        assertTrue(helper.b());
        assertTrue(helper.a(0, 5, 0, 3, null));
        assertTrue(helper.a(0f, 100f, false));
        helper.c();
        assertFalse(helper.b());
        // Parent does not record stops, so helper.c() shows only through helper.b() turning false.
        assertEquals("[start, scroll 5 3, fling 100.0]", parent.calls.toString());
    }
}
