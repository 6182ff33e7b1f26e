/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.galnolor.youtubeplayer.freelovemusic.bus.busforplay;

public class CloseWindow {

}
