/*
 * Small working replacement for com.jbvincey.nestedradiobutton.NestedLinearRadioGroup (the
 * nestedradiobutton library, which no registry here serves; written from this app's calls): a
 * LinearLayout whose NestedRadioButtons, at any depth inside the child layouts added to it (as
 * inflating from XML adds them), form one group through a NestedRadioGroupManager.
 */
package com.jbvincey.nestedradiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class NestedLinearRadioGroup extends LinearLayout {
    private final NestedRadioGroupManager manager = new NestedRadioGroupManager();

    public NestedLinearRadioGroup(Context context) {
        super(context);
    }

    public NestedLinearRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedLinearRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(NestedRadioGroupManager.OnCheckedChangeListener listener) {
        manager.setOnCheckedChangeListener(listener);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        join(child);
    }

    private void join(View view) {
        if (view instanceof NestedRadioButton) {
            manager.addNestedRadioButton((NestedRadioButton) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                join(group.getChildAt(i));
            }
        }
    }
}
