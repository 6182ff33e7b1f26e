/*
 * Message object that carries an integer player size type, read through getType.
 */
package com.galnolor.youtubeplayer.freelovemusic.bus;

public class PlayerSizeEvent {
    public int getType() {
        return type;
    }

    int type;

    public PlayerSizeEvent(int type) {
        this.type = type;
    }
}
