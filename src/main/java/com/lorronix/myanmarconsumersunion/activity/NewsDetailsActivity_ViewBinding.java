/*
 * Binds the news-details views to NewsDetailsActivity's fields and nulls them on unbind. These are
 * the feature image, title, date, the web view for the body, the publish text, the Facebook icon,
 * and the action bar's title and back views. Constructing with the activity alone searches its
 * window's decor view, so the content view must already be set.
 */
package com.lorronix.myanmarconsumersunion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorronix.myanmarconsumersunion.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    this.target = target;

    // Every one of these views is required: a missing id or a view of the wrong class stops the
    // binding with an exception that names the field.
    target.ivFeatureImage = Utils.findRequiredViewAsType(source, R.id.ivFeatureImage, "field 'ivFeatureImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.wvDetails = Utils.findRequiredViewAsType(source, R.id.wvDetails, "field 'wvDetails'", WebView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.ivFacebook, "field 'ivFacebook'", ImageView.class);
    target.actionbar_titleView = Utils.findRequiredViewAsType(source, R.id.actionbar_titleview, "field 'actionbar_titleView'", TextView.class);
    target.actionbar_back = Utils.findRequiredViewAsType(source, R.id.actionbar_back, "field 'actionbar_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and then cleared first, so a second unbind sees null and throws instead
    // of nulling fields twice; after unbind the activity's view fields are null and must not be
    // used.
    NewsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFeatureImage = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.wvDetails = null;
    target.tvPublish = null;
    target.ivFacebook = null;
    target.actionbar_titleView = null;
    target.actionbar_back = null;
  }
}
