/*
 * Connects each @BindView field of ChooseFromChildrenActivity to the view with the matching id
 * under a root view, and nulls them all again on unbind. ButterKnife.bind in the activity creates
 * this object once setContentView has run, so the ids can be found.
 */
package com.talvolor.goodreadingstudent.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class ChooseFromChildrenActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind knows which activity to clear; it is null once unbind has run.
   */
  private ChooseFromChildrenActivity target;

  @UiThread
  public ChooseFromChildrenActivity_ViewBinding(ChooseFromChildrenActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not of the declared type. The layout and the field types must therefore stay in step.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rlOldUserLayout = Utils.findRequiredViewAsType(source, R.id.rlOldUserLayout, "field 'rlOldUserLayout'", RelativeLayout.class);
    target.rlNewUserLayout = Utils.findRequiredViewAsType(source, R.id.rlNewUserLayout, "field 'rlNewUserLayout'", RelativeLayout.class);
    target.ivChooseNewUserBtn = Utils.findRequiredViewAsType(source, R.id.ivChooseNewUserBtn, "field 'ivChooseNewUserBtn'", ImageView.class);
    target.ivChooseOldUserBtn = Utils.findRequiredViewAsType(source, R.id.ivChooseOldUserBtn, "field 'ivChooseOldUserBtn'", ImageView.class);
    target.ivOldUserAvatar = Utils.findRequiredViewAsType(source, R.id.ivOldUserAvatar, "field 'ivOldUserAvatar'", ImageView.class);
    target.tvOldUserNickname = Utils.findRequiredViewAsType(source, R.id.tvOldUserNickname, "field 'tvOldUserNickname'", TextView.class);
    target.ivChooseNewUserHead = Utils.findRequiredViewAsType(source, R.id.ivChooseNewUserHead, "field 'ivChooseNewUserHead'", ImageView.class);
    target.tvNewUserName = Utils.findRequiredViewAsType(source, R.id.tvNewUserName, "field 'tvNewUserName'", TextView.class);
    target.ivChooseFromChildrenEnterInto = Utils.findRequiredViewAsType(source, R.id.ivChooseFromChildrenEnterInto, "field 'ivChooseFromChildrenEnterInto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFromChildrenActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this object's references to the views, so the activity holds no
    // views after unbind.
    target.ivBack = null;
    target.rlOldUserLayout = null;
    target.rlNewUserLayout = null;
    target.ivChooseNewUserBtn = null;
    target.ivChooseOldUserBtn = null;
    target.ivOldUserAvatar = null;
    target.tvOldUserNickname = null;
    target.ivChooseNewUserHead = null;
    target.tvNewUserName = null;
    target.ivChooseFromChildrenEnterInto = null;
  }
}
