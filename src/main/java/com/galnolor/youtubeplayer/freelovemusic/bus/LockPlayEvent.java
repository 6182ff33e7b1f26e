package com.galnolor.youtubeplayer.freelovemusic.bus;

/**
 * Message object that carries a lock-playing flag. The constructor argument always replaces the
 * true initializer.
 */
public class LockPlayEvent {
    private boolean isLockPlaying = true;
    public LockPlayEvent(boolean lockPlaying){
        isLockPlaying = lockPlaying;
    }

    public boolean isLockPlaying() {
        return isLockPlaying;
    }
}
