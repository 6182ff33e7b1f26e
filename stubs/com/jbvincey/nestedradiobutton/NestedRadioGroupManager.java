/*
 * Small working replacement for com.jbvincey.nestedradiobutton.NestedRadioGroupManager (the
 * nestedradiobutton library, which no registry here serves; written from this app's calls).
 * It joins radio buttons that sit anywhere in a layout into one group: checking one unchecks the
 * rest and reports the checked id to the listener.
 */
package com.jbvincey.nestedradiobutton;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NestedRadioGroupManager {
    public interface OnCheckedChangeListener {
        /**
         * checkedId is the id of the button now checked, or View.NO_ID when the checked one was
         * unchecked and none is checked.
         */
        void onCheckedChanged(NestedRadioGroupManager group, int checkedId);
    }

    private final List<NestedRadioButton> buttons = new ArrayList<>();
    private OnCheckedChangeListener listener;
    private int checkedId = View.NO_ID;
    private boolean updating;

    /**
     * Joins the button to this group; a button that is already checked becomes the checked one.
     */
    public void addNestedRadioButton(NestedRadioButton button) {
        if (buttons.contains(button)) {
            return;
        }
        buttons.add(button);
        button.setManager(this);
        if (button.isChecked()) {
            onButtonCheckedChanged(button, true);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the group's button with this id.
     */
    public void check(int id) {
        for (NestedRadioButton button : buttons) {
            if (button.getId() == id) {
                button.setChecked(true);
                return;
            }
        }
    }

    public int getCheckedId() {
        return checkedId;
    }

    /**
     * Called by a button of the group whose checked state changed.
     */
    void onButtonCheckedChanged(NestedRadioButton button, boolean checked) {
        if (updating) {
            return;
        }
        if (checked) {
            updating = true;
            try {
                for (NestedRadioButton other : buttons) {
                    if (other != button) {
                        other.setChecked(false);
                    }
                }
            } finally {
                updating = false;
            }
            checkedId = button.getId();
        } else if (button.getId() == checkedId) {
            checkedId = View.NO_ID;
        } else {
            return;
        }
        if (listener != null) {
            listener.onCheckedChanged(this, checkedId);
        }
    }
}
