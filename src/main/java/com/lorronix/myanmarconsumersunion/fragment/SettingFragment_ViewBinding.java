/*
 * Binds SettingFragment's language radio group from the fragment's inflated view and nulls it on
 * unbind. SettingFragment uses the field right after ButterKnife.bind, so binding must come first,
 * and a second unbind throws.
 */
package com.lorronix.myanmarconsumersunion.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorronix.myanmarconsumersunion.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.rgLanguage = Utils.findRequiredViewAsType(source, R.id.rgLanguage, "field 'rgLanguage'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgLanguage = null;
  }
}
