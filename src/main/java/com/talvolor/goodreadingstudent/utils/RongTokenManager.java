package com.talvolor.goodreadingstudent.utils;

import io.rong.imkit.RongIM;

/**
 * Connects the chat service with the member's chat token (the one stored under "chatData").
 */
public class RongTokenManager {

    private RongTokenManager() {
    }

    public static void connect(String chatToken) {
        if (StringUtils.isEmpty(chatToken)) {
            return;
        }
        RongIM.connect(chatToken, null);
    }
}
