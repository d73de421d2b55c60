/*
 * Stand-in for AndPermission's rationale listener, under the names this app calls: called instead
 * of asking when Android says the user should first be told why; the app usually shows
 * a_2.a(context, rationale).a().
 */
package com.yanzhenjie.permission;

public interface j {

    void a(int requestCode, h rationale);
}
