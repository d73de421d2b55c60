/*
 * Stand-in for AndPermission's request builder (returned by a_2.a(Activity); this app never names
 * its type). b() checks the permissions; if all are held the listener's a() is called at once;
 * otherwise, when Android says a reason should be shown and a rationale listener is set, that
 * listener decides; else Android is asked, and the answer goes to the listener.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Request {

    private final Activity activity;
    private int requestCode;
    private final Set<String> permissions = new LinkedHashSet<>();
    private j rationaleListener;
    private e callback;

    Request(Activity activity) {
        this.activity = activity;
    }

    public Request a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request a(String[]... groups) {
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    public Request a(j rationaleListener) {
        this.rationaleListener = rationaleListener;
        return this;
    }

    public Request a(e callback) {
        this.callback = callback;
        return this;
    }

    public void b() {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.a(requestCode, new ArrayList<>(permissions));
            }
            return;
        }
        boolean explain = false;
        for (String permission : missing) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (explain && rationaleListener != null) {
            rationaleListener.a(requestCode, new h() {
                @Override
                public void resume() {
                    ask(missing);
                }

                @Override
                public void cancel() {
                    if (callback != null) {
                        callback.b(requestCode, missing);
                    }
                }
            });
        } else {
            ask(missing);
        }
    }

    private void ask(List<String> missing) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalStateException("permission requests need a FragmentActivity");
        }
        PermissionFragment.request((FragmentActivity) activity, requestCode,
                new ArrayList<>(permissions), missing.toArray(new String[0]), callback);
    }
}
