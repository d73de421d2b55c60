/*
 * Wires and clears the view fields of MasterTakeReadFragment. ButterKnife.bind in the fragment
 * finds this class and constructs it with the inflated view, which assigns each @BindView field,
 * and unbind later sets them all back to null. The target is held only between those two calls.
 */
package com.talvolor.goodreadingstudent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class MasterTakeReadFragment_ViewBinding implements Unbinder {
  private MasterTakeReadFragment target;

  @UiThread
  public MasterTakeReadFragment_ViewBinding(MasterTakeReadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // view or the view is not of the given class. So a layout change that drops or retypes one of
    // these views breaks binding at once, rather than leaving a null field.
    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
    target.rvMaster = Utils.findRequiredViewAsType(source, R.id.rvMaster, "field 'rvMaster'", RecyclerView.class);
    target.linMaster = Utils.findRequiredViewAsType(source, R.id.linMaster, "field 'linMaster'", LinearLayout.class);
    target.linEditTex = Utils.findRequiredViewAsType(source, R.id.linEditTex, "field 'linEditTex'", LinearLayout.class);
    target.rbMasterAll = Utils.findRequiredViewAsType(source, R.id.rbMasterAll, "field 'rbMasterAll'", RadioButton.class);
    target.rbMasterFree = Utils.findRequiredViewAsType(source, R.id.rbMasterFree, "field 'rbMasterFree'", RadioButton.class);
    target.rbMasterHistory = Utils.findRequiredViewAsType(source, R.id.rbMasterHistory, "field 'rbMasterHistory'", RadioButton.class);
    target.rgMaster = Utils.findRequiredViewAsType(source, R.id.rgMaster, "field 'rgMaster'", RadioGroup.class);
    target.rlCampHeadLayout = Utils.findRequiredViewAsType(source, R.id.rlCampHeadLayout, "field 'rlCampHeadLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterTakeReadFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the fragment holds no views after
    // unbind.
    target.ivHomePageTitleLeftBtn = null;
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleRightBtn = null;
    target.rvMaster = null;
    target.linMaster = null;
    target.linEditTex = null;
    target.rbMasterAll = null;
    target.rbMasterFree = null;
    target.rbMasterHistory = null;
    target.rgMaster = null;
    target.rlCampHeadLayout = null;
  }
}
