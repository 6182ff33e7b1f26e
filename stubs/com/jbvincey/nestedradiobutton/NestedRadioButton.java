/*
 * Small working replacement for com.jbvincey.nestedradiobutton.NestedRadioButton (the
 * nestedradiobutton library, which no registry here serves; written from this app's calls): a
 * radio button that tells its NestedRadioGroupManager when it is checked or unchecked, wherever it
 * sits inside a NestedLinearRadioGroup.
 */
package com.jbvincey.nestedradiobutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class NestedRadioButton extends AppCompatRadioButton {
    // No initializer: setChecked runs from the super constructor, before field initializers.
    private NestedRadioGroupManager manager;

    public NestedRadioButton(Context context) {
        super(context);
    }

    public NestedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setManager(NestedRadioGroupManager manager) {
        this.manager = manager;
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && manager != null) {
            manager.onButtonCheckedChanged(this, checked);
        }
    }
}
