/*
 * Message object that carries a button action as a string, read through getEvent.
 */
package com.galnolor.youtubeplayer.freelovemusic.bus;

public class ButtonEvent {
    private String event;

    public ButtonEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return this.event;
    }
}
