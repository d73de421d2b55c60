/*
 * Stand-in for AndPermission's permission groups, under the names this app calls: each constant
 * is the group of Android permissions one feature needs.
 */
package com.yanzhenjie.permission;

import android.Manifest;

public final class d {

    /** Camera. */
    public static final String[] b = {Manifest.permission.CAMERA};

    /** Storage: reading and writing external storage. */
    public static final String[] i = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private d() {
    }
}
