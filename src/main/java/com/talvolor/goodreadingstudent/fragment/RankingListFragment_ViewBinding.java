/*
 * Assigns RankingListFragment's eight bound views from its inflated layout when ButterKnife.bind
 * runs, and clears them again in unbind. The target reference lives only between these two calls.
 */
package com.talvolor.goodreadingstudent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class RankingListFragment_ViewBinding implements Unbinder {
  private RankingListFragment target;

  @UiThread
  public RankingListFragment_ViewBinding(RankingListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class. skRankingSeekbar is
    // looked up as a ProgressBar, so the layout may use ProgressBar or any subclass of it.
    target.srlRankPull = Utils.findRequiredViewAsType(source, R.id.srlRankPull, "field 'srlRankPull'", SwipeRefreshLayout.class);
    target.rvRankingList = Utils.findRequiredViewAsType(source, R.id.rvRankingList, "field 'rvRankingList'", RecyclerView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.ivCrown, "field 'ivCrown'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSelfTopNum = Utils.findRequiredViewAsType(source, R.id.tvSelfTopNum, "field 'tvSelfTopNum'", TextView.class);
    target.skRankingSeekbar = Utils.findRequiredViewAsType(source, R.id.skRankingSeekbar, "field 'skRankingSeekbar'", ProgressBar.class);
    target.tvSelfNum = Utils.findRequiredViewAsType(source, R.id.tvSelfNum, "field 'tvSelfNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than running twice
    // on a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eight fields the constructor set.
    target.srlRankPull = null;
    target.rvRankingList = null;
    target.ivCrown = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvSelfTopNum = null;
    target.skRankingSeekbar = null;
    target.tvSelfNum = null;
  }
}
