package com.galnolor.youtubeplayer.freelovemusic.player;

/**
 * Sizes in pixels of the system bars and the display, filled once by the splash screen.
 */
public class ScreenSize {
    /**
     * All are 0 until the splash screen sets them.
     */
    public static int STATUS_BAR_HEIGHT;
    public static int NAVIGATION_HEIGHT;
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
}
