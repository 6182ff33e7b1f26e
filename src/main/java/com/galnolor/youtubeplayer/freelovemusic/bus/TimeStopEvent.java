/*
 * Message object with no fields, so its type alone is the signal.
 */
package com.galnolor.youtubeplayer.freelovemusic.bus;

public class TimeStopEvent {
}
