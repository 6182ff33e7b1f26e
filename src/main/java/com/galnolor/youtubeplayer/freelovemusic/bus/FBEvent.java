package com.galnolor.youtubeplayer.freelovemusic.bus;

/**
 * Message object with no fields, so its type alone is the signal.
 */
public class FBEvent {
}
