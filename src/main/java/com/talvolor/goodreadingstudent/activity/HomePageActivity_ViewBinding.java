/*
 * Binds the menu group and its five buttons in HomePageActivity to views found in a source view,
 * and clears those fields again on unbind. The constructor fills the activity's fields, and unbind
 * sets them to null so the binding no longer holds the activity or its views.
 */
package com.talvolor.goodreadingstudent.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class HomePageActivity_ViewBinding implements Unbinder {
    private HomePageActivity target;

    @UiThread
    public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so the layout must contain all six ids.
        target.rgMenu = Utils.findRequiredViewAsType(source, R.id.rgMenu, "field 'rgMenu'", RadioGroup.class);
        target.rbHomePage = Utils.findRequiredViewAsType(source, R.id.rbHomePage, "field 'rbHomePage'", RadioButton.class);
        target.rbClassTask = Utils.findRequiredViewAsType(source, R.id.rbClassTask, "field 'rbClassTask'", RadioButton.class);
        target.rbMasterTakeRead = Utils.findRequiredViewAsType(source, R.id.rbMasterTakeRead, "field 'rbMasterTakeRead'", RadioButton.class);
        target.rbIloveReading = Utils.findRequiredViewAsType(source, R.id.rbIloveReading, "field 'rbIloveReading'", RadioButton.class);
        target.rbClassSuperCamp = Utils.findRequiredViewAsType(source, R.id.rbClassSuperCamp, "field 'rbClassSuperCamp'", RadioButton.class);
    }

    @Override
    public void unbind() {
        // Because target is cleared first, a second call to unbind returns at once.
        HomePageActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.rgMenu = null;
        target.rbHomePage = null;
        target.rbClassTask = null;
        target.rbMasterTakeRead = null;
        target.rbIloveReading = null;
        target.rbClassSuperCamp = null;
    }

}
