/*
 * Empty marker class with no fields; an instance carries no data, so a receiver can tell it apart
 * only by its type.
 */
package com.galnolor.youtubeplayer.freelovemusic.radio.radio;

public class RadioStopEvent {
    public RadioStopEvent() {
    }

}
