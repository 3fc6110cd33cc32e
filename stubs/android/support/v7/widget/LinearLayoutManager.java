/*
 * Orientation and reverseLayout are ignored, unlike in the support class.
 */
package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's LinearLayoutManager. The stand-in RecyclerView is a platform
 * ListView, which always lays out a vertical list, so this only names that layout.
 */
public class LinearLayoutManager {

    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
