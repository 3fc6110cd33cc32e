/*
 * Checks the launch path: the splash with its image is in the container first, and the tap that
 * openInput makes leads to an input screen with both name fields.
 */
package com.belnolix.lovecalculator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void splashThenTapShowsInput() {
        assertTrue(screen() instanceof SplashFragment);
        assertNotNull(activity.findViewById(R.id.h_imageView));

        openInput();
        assertNotNull(activity.findViewById(R.id.editTextName));
        assertNotNull(activity.findViewById(R.id.editTextName2));
    }
}
