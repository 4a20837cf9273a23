/*
 * Binds NewsFragment's news list and the BounceScroller with id bsNews that wraps it, and nulls
 * both on unbind.
 */
package com.lorronix.myanmarconsumersunion.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.util.BounceScroller;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.lstNews = Utils.findRequiredViewAsType(source, R.id.lstNews, "field 'lstNews'", ListView.class);
    // The field name differs from the id bsNews; a failed lookup's message names the field, not
    // the id.
    target.scroller = Utils.findRequiredViewAsType(source, R.id.bsNews, "field 'scroller'", BounceScroller.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a repeated unbind throw rather than run again.
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstNews = null;
    target.scroller = null;
  }
}
