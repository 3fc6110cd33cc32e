/*
 * Base for the activity tests. Before each test, MainActivity is created, started and resumed and
 * the queued main-looper work is run, so the splash shows. Afterwards the activity is torn down
 * unless the test already destroyed it. The helpers click by id and then idle, reach screens by
 * the taps a user makes, read the list rows and detect threads that outlive a test.
 */
package com.belnolix.lovecalculator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Starts MainActivity as the app does and drives it through its views.
 */
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void close() {
        if (!activity.isDestroyed())
            controller.pause().stop().destroy();
        idle();
    }

    protected void idle() {
        // Runs the tasks queued on the main looper that are due, including ones posted from other
        // threads, so their effects can be asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment screen() {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The splash tapped: the input screen. */
    protected void openInput() {
        click(R.id.h_layout);
        assertTrue(screen() instanceof InputFragment);
    }

    /** The input screen's menu, then its entry at index. */
    protected void openMenu(int index) {
        openInput();
        click(R.id.action_1);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener MainActivity set is called directly with the item, so index 0 is the first
        // added entry, history, and index 1 is quotes.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(index));
        idle();
    }

    /** The rows that the list on screen shows. */
    protected View[] rows() {
        // Only laid-out children are counted, so this gives the visible rows, not every item the
        // adapter holds.
        ListView list = activity.findViewById(R.id.recycleView);
        View[] rows = new View[list.getChildCount()];
        for (int i = 0; i < rows.length; i++)
            rows[i] = list.getChildAt(i);
        return rows;
    }

    protected static Set<Thread> threads() {
        return new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    /** Every non-daemon thread started since before has ended within two seconds. */
    protected static void assertNoneLeft(Set<Thread> before) throws InterruptedException {
        for (Thread thread : threads()) {
            // Daemon threads are exempt, and a thread still alive fails the assertion with its
            // name as the message.
            if (!before.contains(thread) && !thread.isDaemon()) {
                thread.join(2000);
                assertFalse(thread.getName(), thread.isAlive());
            }
        }
    }
}
