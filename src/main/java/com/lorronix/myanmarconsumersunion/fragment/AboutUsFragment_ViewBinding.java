/*
 * Binds AboutUsFragment's two text views, tvBenefits and tvFounded, from the fragment's inflated
 * root and clears them on unbind. Only the constructor taking an explicit source view exists, and
 * a second unbind throws because the target is already null.
 */
package com.lorronix.myanmarconsumersunion.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorronix.myanmarconsumersunion.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  @UiThread
  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    this.target = target;

    target.tvBenefits = Utils.findRequiredViewAsType(source, R.id.tvBenefits, "field 'tvBenefits'", TextView.class);
    target.tvFounded = Utils.findRequiredViewAsType(source, R.id.tvFounded, "field 'tvFounded'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBenefits = null;
    target.tvFounded = null;
  }
}
