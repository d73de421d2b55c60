/*
 * Binds PersonalCenterActivity's views for ButterKnife. The constructor looks up each of the
 * fifteen bound views by id in source and assigns it to the matching field on target. unbind sets
 * all those fields to null and drops target, and the binding can be cleared only once.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder
{
  /**
   * Held from construction until unbind; null afterwards, which marks the binding as cleared.
   */
  private PersonalCenterActivity target;
  
  /**
   * Each findRequiredViewAsType call throws if the id is missing from source or the view has a
   * different class; the quoted field name is the text used in that error.
   */
  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source)
  {
    this.target = target;
    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.tvSwitchClass = Utils.findRequiredViewAsType(source, R.id.tvSwitchClass, "field 'tvSwitchClass'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvSunNum = Utils.findRequiredViewAsType(source, R.id.tvSunNum, "field 'tvSunNum'", TextView.class);
    target.tvMoonNum = Utils.findRequiredViewAsType(source, R.id.tvMoonNum, "field 'tvMoonNum'", TextView.class);
    target.tvStarNum = Utils.findRequiredViewAsType(source, R.id.tvStarNum, "field 'tvStarNum'", TextView.class);
    target.etLibrary = Utils.findRequiredViewAsType(source, R.id.etLibrary, "field 'etLibrary'", EditText.class);
    target.ivLibrary = Utils.findRequiredViewAsType(source, R.id.ivLibrary, "field 'ivLibrary'", ImageView.class);
    target.tvGesture = Utils.findRequiredViewAsType(source, R.id.tvGesture, "field 'tvGesture'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.tvLogOut = Utils.findRequiredViewAsType(source, R.id.tvLogOut, "field 'tvLogOut'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    // A second unbind finds target already null, because it is cleared just below, and throws.
    PersonalCenterActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before nulling the fields makes any later unbind call fail instead of
    // silently repeating the work.
    this.target = null;
    target.ivHomePageTitleLeftBtn = null;
    target.tvHomePageCenterTitle = null;
    target.tvSwitchClass = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvClassName = null;
    target.tvSunNum = null;
    target.tvMoonNum = null;
    target.tvStarNum = null;
    target.etLibrary = null;
    target.ivLibrary = null;
    target.tvGesture = null;
    target.tvCode = null;
    target.tvAbout = null;
    target.tvLogOut = null;
  }
}
