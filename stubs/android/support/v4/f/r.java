package android.support.v4.f;

import android.view.View;

/**
 * Stand-in for the support library's view helper under its shrunk name, handing the work to the
 * platform View.
 */
public class r {

    /** Stops the view's nested scroll. */
    public static void s(View view) {
        view.stopNestedScroll();
    }
}
