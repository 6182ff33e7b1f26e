package com.galnolor.youtubeplayer.freelovemusic.dialog;

/**
 * Answers of a two-button dialog.
 */
public interface IDialogInterface {
    void OnPositiveClick();

    void OnNegativeClick();
}
