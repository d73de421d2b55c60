/*
 * Part of the AndPermission stand-in (returned by a_2.a(Activity, int); this app never names its
 * type): a dialog saying a permission is missing; "settings" opens the app's page in the system
 * settings with startActivityForResult and the given request code.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingDialog {

    private final Activity activity;
    private final int requestCode;

    SettingDialog(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** Shows the dialog. */
    public void a() {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请失败")
                .setMessage("所需权限被拒绝，功能无法使用。请到设置页面手动授权。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
