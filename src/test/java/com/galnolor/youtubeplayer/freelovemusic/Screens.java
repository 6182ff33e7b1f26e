package com.galnolor.youtubeplayer.freelovemusic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Test helper: what a screen shows a person, and the screen it starts next.
 */
public final class Screens {
    private Screens() {
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are skipped, so the list holds only what a person can read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Prints the screen's title and visible texts, as the README's start command shows them. */
    public static void print(Activity activity) {
        // Runs pending main-looper tasks first, so posted updates appear in the print.
        shadowOf(getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }

    /** The class name of the activity that the given one started last, or null. */
    public static String nextStarted(Activity activity) {
        // Takes the intent off Robolectric's list, so each started activity is returned once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started, or when the intent names no component.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
