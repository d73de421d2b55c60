/*
 * Stand-in for RongCloud's RongIMClient (chat service not available here): only the connect
 * callback type that RongIM.connect answers.
 */
package io.rong.imlib;

public class RongIMClient {

    private RongIMClient() {
    }

    /** Answer of RongIM.connect, on the main thread. */
    public abstract static class ConnectCallback {

        /** Connected; the stand-in has no chat server and uses the token as the chat user id. */
        public abstract void onSuccess(String userId);

        /** The token was empty. */
        public abstract void onTokenIncorrect();
    }
}
