/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package com.galnolor.youtubeplayer.freelovemusic.country.listeners;

public interface BottomSheetInteractionListener {

}
