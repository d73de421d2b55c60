/*
 * Part of the AndPermission stand-in (returned by a_2.a(Context, h); this app never names its
 * type): a dialog telling why the permissions are needed; "continue" asks for them, "cancel" or
 * backing out gives up.
 */
package com.yanzhenjie.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class RationaleDialog {

    private final Context context;
    private final h rationale;

    RationaleDialog(Context context, h rationale) {
        this.context = context;
        this.rationale = rationale;
    }

    /** Shows the dialog. */
    public void a() {
        new AlertDialog.Builder(context)
                .setTitle("友好提醒")
                .setMessage("您已拒绝过这些权限，没有它们无法继续，请允许。")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.resume();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        rationale.cancel();
                    }
                })
                .show();
    }
}
