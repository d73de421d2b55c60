/*
 * Binds the preview surface, viewfinder overlay, cancel button and flashlight button of a
 * CaptureActivity by id, and clears them on unbind. Every lookup is required, so the constructor
 * throws if the layout lacks one of these ids.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;
import com.zxing.view.ViewfinderView;

/**
 * 扫码页
 * 二维码或者条形码扫描功能
 * 利用zxing开源类库
 */
public class CaptureActivity_ViewBinding implements Unbinder {
    private CaptureActivity target;

    @UiThread
    public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
        this.target = target;

        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
        target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
        target.btnCancelScan = Utils.findRequiredViewAsType(source, R.id.btn_cancel_scan, "field 'btnCancelScan'", ImageView.class);
        target.openLight = Utils.findRequiredViewAsType(source, R.id.openLight, "field 'openLight'", ImageView.class);
    }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // Throws on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's views read as null in onResume, toggleLight and drawViewfinder.
    target.surfaceView = null;
    target.viewfinderView = null;
    target.btnCancelScan = null;
    target.openLight = null;
  }
}
