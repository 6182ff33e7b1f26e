/*
 * Message object that carries a lock flag, read through isLock.
 */
package com.galnolor.youtubeplayer.freelovemusic.bus;

public class LockEvent {
    public boolean isLock() {
        return lock;
    }

    boolean lock;

    public LockEvent(boolean lock) {
        this.lock = lock;
    }
}
