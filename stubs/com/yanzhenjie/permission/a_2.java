/*
 * Stand-in for AndPermission's entry point, under the names this app calls: a small working
 * replacement over ContextCompat.checkSelfPermission and the support library's permission request.
 *   a(Activity)               a request: .a(int code) .a(String[]... groups) .a(j) .a(e) .b() starts
 *   a(Context, h)             the rationale dialog for a rationale handle (.a() shows it)
 *   a(Activity, int)          the dialog that sends the user to the app's system settings (.a() shows it)
 *   a(Context, String[]...)   whether every permission of the groups is held
 *   a(Activity, List<String>) whether any of them was denied with "don't ask again"
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.List;

public final class a_2 {

    private a_2() {
    }

    public static Request a(Activity activity) {
        return new Request(activity);
    }

    public static RationaleDialog a(Context context, h rationale) {
        return new RationaleDialog(context, rationale);
    }

    public static SettingDialog a(Activity activity, int requestCode) {
        return new SettingDialog(activity, requestCode);
    }

    public static boolean a(Context context, String[]... groups) {
        for (String[] group : groups) {
            for (String permission : group) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean a(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
