/*
 * Stand-in for AndPermission's rationale handle (the name this app passes around): after the user
 * read why the permissions are needed, resume() asks for them and cancel() gives up (the result
 * listener then hears of the missing ones).
 */
package com.yanzhenjie.permission;

public interface h {

    void resume();

    void cancel();
}
