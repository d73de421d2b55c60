/*
 * Connects HomeWorkInputActivity's annotated view fields to views in a layout, and disconnects
 * them again. The constructor looks up each id inside the given source view, checks its type and
 * assigns it to the matching field on the target. A missing or wrongly typed view fails there,
 * with the field name in the message. unbind() nulls every field and the stored target, and a
 * second call throws IllegalStateException.
 */
package com.talvolor.goodreadingstudent.activity.classcamp;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class HomeWorkInputActivity_ViewBinding implements Unbinder {
  private HomeWorkInputActivity target;

  @UiThread
  public HomeWorkInputActivity_ViewBinding(HomeWorkInputActivity target, View source) {
    this.target = target;

    // Each lookup is by id inside source, so source must be the inflated layout that holds all
    // nine views.
    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
    target.tvCheckintime = Utils.findRequiredViewAsType(source, R.id.tvCheckintime, "field 'tvCheckintime'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.ivDemo = Utils.findRequiredViewAsType(source, R.id.ivDemo, "field 'ivDemo'", ImageView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
    target.ivLastWork = Utils.findRequiredViewAsType(source, R.id.ivLastWork, "field 'ivLastWork'", ImageView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeWorkInputActivity target = this.target;
    // The cleared target marks this binding as used up, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomePageTitleLeftBtn = null;
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleRightBtn = null;
    target.tvCheckintime = null;
    target.etContent = null;
    target.ivDemo = null;
    target.ivClear = null;
    target.ivLastWork = null;
    target.ivPreview = null;
  }
}
