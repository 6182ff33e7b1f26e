/*
 * Message object that carries a state string, read through getState.
 */
package com.galnolor.youtubeplayer.freelovemusic.bus;

public class StateEvent {
    private String state;

    public StateEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return this.state;
    }
}
