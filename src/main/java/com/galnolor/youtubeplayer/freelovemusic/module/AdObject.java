package com.galnolor.youtubeplayer.freelovemusic.module;

/**
 * Placeholder item in a mixed list marking where an ad row goes; it carries no data.
 */
public class AdObject {
}
