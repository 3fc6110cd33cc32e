/*
 * Process-wide static values shared by the screens: the display size that MainActivity fills in,
 * the heart drawables, a flag and a counter, the keys of the splash animation and the text built
 * for sharing.
 */
package com.belnolix.lovecalculator.common;

import com.belnolix.lovecalculator.R;

/**
 * Values shared by the screens.
 */
public class AppConfig {
    /**
     * The screen's size in pixels, set by MainActivity. The floating hearts need both above 0.
     */
    public static int scaleWidth;
    public static int scaleHeight;
    /**
     * The images of the floating hearts. InputFragment picks one of them for each start.
     */
    public static int[] heartImages = {R.drawable.heart_red, R.drawable.heart_pink, R.drawable.heart_purple};
    /**
     * Set by InputFragment on every Calculate tap.
     */
    public static boolean enabled;
    /**
     * Counts the result screen's starts.
     */
    public static int resultCount;
    /**
     * The keys of the splash image's width and height animation.
     */
    public static final String scaleWKey = "scaleW";
    public static final String scaleHKey = "scaleH";

    /**
     * The text that the result screen's Share sends, for example "Anna + Ben\nLove percentage: 87%".
     */
    public static String buildShareText(String name, String partnerName, int percent, String label) {
        // Concatenation never throws, so a null name or label appears as the word null; the label
        // is followed by one space and the percent by a percent sign.
        return name + " + " + partnerName + "\n" + label + " " + percent + "%";
    }
}
