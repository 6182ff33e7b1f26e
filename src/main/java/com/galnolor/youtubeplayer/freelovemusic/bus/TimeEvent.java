/*
 * Message object that carries the current and total time as text, and parses each value to an int
 * only when it is read.
 */
package com.galnolor.youtubeplayer.freelovemusic.bus;

public class TimeEvent {
    private String current;
    private String total;

    public TimeEvent(String current, String total) {
        this.current = current;
        this.total = total;
    }

    public int getCurrent() {
        int current = 0;
        // Null or non-numeric text prints a stack trace and falls back to 0. For example, "42"
        // gives 42 and "1:05" gives 0. getTotal follows the same rule.
        try {
            current = Integer.parseInt(this.current);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return current;
    }

    public int getTotal() {
        int total = 0;
        try {
            total = Integer.parseInt(this.total);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return total;
    }
}
