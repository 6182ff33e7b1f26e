/*
 * Binds the activity's view fields for ButterKnife. The constructor looks up each id under source
 * and stores the view, checked against the field's type, in the matching field of target; unbind
 * clears those fields again. The binding keeps target until unbind, which works once; a second
 * call throws IllegalStateException.
 */
package com.galnolor.youtubeplayer.freelovemusic.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.jbvincey.nestedradiobutton.NestedLinearRadioGroup;
import com.jbvincey.nestedradiobutton.NestedRadioButton;

public class SubscriptionActivity_ViewBinding implements Unbinder {
  private SubscriptionActivity target;

  public SubscriptionActivity_ViewBinding(SubscriptionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not found under source or the view has a different
    // type, and the quoted field name appears in that error.
    target.subTopImage = Utils.findRequiredViewAsType(source, R.id.sub_top_image, "field 'subTopImage'", ImageView.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", NestedRadioButton.class);
    target.l1 = Utils.findRequiredViewAsType(source, R.id.l1, "field 'l1'", LinearLayout.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", NestedRadioButton.class);
    target.l2 = Utils.findRequiredViewAsType(source, R.id.l2, "field 'l2'", LinearLayout.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", NestedLinearRadioGroup.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t22 = Utils.findRequiredViewAsType(source, R.id.t22, "field 't22'", TextView.class);
    target.btnCountune = Utils.findRequiredViewAsType(source, R.id.btn_countune, "field 'btnCountune'", RelativeLayout.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubscriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the null check above.
    this.target = null;

    target.subTopImage = null;
    target.radioButton1 = null;
    target.l1 = null;
    target.radioButton2 = null;
    target.l2 = null;
    target.radiogroup = null;
    target.t1 = null;
    target.t2 = null;
    target.t22 = null;
    target.btnCountune = null;
    target.finish = null;
  }
}
