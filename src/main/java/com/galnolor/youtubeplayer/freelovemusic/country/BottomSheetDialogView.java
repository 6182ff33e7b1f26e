/*
 * Subclasses the library's BottomSheetDialogFragment without overriding anything, so it behaves
 * exactly like the base fragment.
 */
package com.galnolor.youtubeplayer.freelovemusic.country;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetDialogView extends BottomSheetDialogFragment {
}
