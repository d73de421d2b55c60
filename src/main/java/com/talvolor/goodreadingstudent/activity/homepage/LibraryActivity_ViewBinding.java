/*
 * Connects each view field of LibraryActivity to the view with the matching id inside the given
 * root view, and releases those references again in unbind.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class LibraryActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private LibraryActivity target;

    @UiThread
    public LibraryActivity_ViewBinding(LibraryActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the field's type; a
        // missing view makes findRequiredViewAsType throw, with the quoted field name in the
        // message.
        target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
        target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
        target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.rgLibraryCategory = Utils.findRequiredViewAsType(source, R.id.rgLibraryCategory, "field 'rgLibraryCategory'", RadioGroup.class);
        target.tlTabLayout = Utils.findRequiredViewAsType(source, R.id.tlTabLayout, "field 'tlTabLayout'", TabLayout.class);
        target.vpLibrary = Utils.findRequiredViewAsType(source, R.id.vpLibrary, "field 'vpLibrary'", ViewPager.class);
        target.srlRankPull = Utils.findRequiredViewAsType(source, R.id.srlRankPull, "field 'srlRankPull'", SwipeRefreshLayout.class);
        target.rvRankingList = Utils.findRequiredViewAsType(source, R.id.rvRankingList, "field 'rvRankingList'", RecyclerView.class);
        target.rvLibraryBottom = Utils.findRequiredViewAsType(source, R.id.rvLibraryBottom, "field 'rvLibraryBottom'", RecyclerView.class);
    }

  @Override
  public void unbind() {
    LibraryActivity target = this.target;
    // A second call fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference stops the activity from keeping its views after the bindings
    // are cleared.
    target.ivHomePageTitleLeftBtn = null;
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleRightBtn = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.rgLibraryCategory = null;
    target.tlTabLayout = null;
    target.vpLibrary = null;
    target.srlRankPull = null;
    target.rvRankingList = null;
    target.rvLibraryBottom = null;
  }
}
