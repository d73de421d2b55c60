/*
 * Stand-in for AndPermission's result listener, under the names this app calls: a() when every
 * asked permission is held, b() with the ones still missing otherwise.
 */
package com.yanzhenjie.permission;

import java.util.List;

public interface e {

    void a(int requestCode, List<String> grantPermissions);

    void b(int requestCode, List<String> deniedPermissions);
}
