/*
 * Checks both ways LoveUtils.openApp can go. For the app's own package, which the test runtime
 * knows as installed, it starts a launch intent for MainActivity. For an unknown package it starts
 * a view intent for that package's store page.
 */
package com.belnolix.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoveUtilsTest {

    @Test
    public void openAppLaunchesInstalledAppOrOpensItsStorePage() {
        Application context = RuntimeEnvironment.getApplication();
        LoveUtils.openApp(context, "com.belnolix.lovecalculator");
        Intent launch = shadowOf(context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The Application context is not an Activity, so the new task flag is needed to start an
        // activity from it.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        LoveUtils.openApp(context, "com.example.absent");
        Intent store = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.absent", store.getDataString());
    }
}
