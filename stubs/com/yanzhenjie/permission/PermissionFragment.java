/*
 * Part of the AndPermission stand-in: a fragment without a view, added to the asking activity for
 * one request, so that Android's answer (onRequestPermissionsResult) comes back here rather than
 * to the activity. It hands the answer to the result listener and removes itself.
 */
package com.yanzhenjie.permission;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {

    private int requestCode;
    private List<String> asked;
    private e callback;

    static void request(FragmentActivity activity, int requestCode, List<String> asked, String[] missing, e callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.requestCode = requestCode;
        fragment.asked = asked;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission-request-" + requestCode)
                .commitNowAllowingStateLoss();
        fragment.requestPermissions(missing, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        if (asked != null && getContext() != null) {
            for (String permission : asked) {
                if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
        }
        // the result also counts as given for a permission Android reports granted
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED && denied.remove(permissions[i])) {
                granted.add(permissions[i]);
            }
        }
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        // a fragment re-created by Android (process death) has no listener left
        if (callback == null || asked == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.a(requestCode, granted);
        } else {
            callback.b(requestCode, denied);
        }
    }
}
