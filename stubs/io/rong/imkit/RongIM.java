/*
 * Stand-in for RongCloud IMKit's RongIM (chat service not available here): a plain local
 * replacement of the members this app calls. It keeps the user-info provider and the user, group
 * and discussion caches in memory, "connects" with a chat token (no server: a non-empty token is
 * accepted), and opens a group chat by starting the app's conversation screen through its
 * intent-filter: ACTION_VIEW on rong://<package>/conversation/group?targetId=<id>&title=<title>.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongIM {

    /** Gives RongIM the info of a user it does not have; may answer null and fill the cache later. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM INSTANCE = new RongIM();

    private Context appContext;
    private UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo;
    private String token;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<String, Group> groupCache = new HashMap<>();
    private final Map<String, Discussion> discussionCache = new HashMap<>();

    private RongIM() {
    }

    public static void init(Context context) {
        INSTANCE.appContext = context.getApplicationContext();
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        INSTANCE.userInfoProvider = provider;
        INSTANCE.cacheUserInfo = isCacheUserInfo;
    }

    /**
     * Connects with a chat token; the callback hears on the main thread: onSuccess for a
     * non-empty token, onTokenIncorrect otherwise.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        final boolean valid = token != null && token.trim().length() > 0;
        if (valid) {
            INSTANCE.token = token;
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    callback.onSuccess(token);
                } else {
                    callback.onTokenIncorrect();
                }
            }
        });
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            synchronized (userInfoCache) {
                userInfoCache.put(userInfo.getUserId(), userInfo);
            }
        }
    }

    public void refreshGroupInfoCache(Group group) {
        if (group != null) {
            synchronized (groupCache) {
                groupCache.put(group.getId(), group);
            }
        }
    }

    public void refreshDiscussionCache(Discussion discussion) {
        if (discussion != null) {
            synchronized (discussionCache) {
                discussionCache.put(discussion.getId(), discussion);
            }
        }
    }

    /** Opens the app's conversation screen for this group, with the title in the URI. */
    public void startGroupChat(Context context, String targetGroupId, String title) {
        Uri uri = new Uri.Builder()
                .scheme("rong")
                .authority(context.getPackageName())
                .appendPath("conversation")
                .appendPath("group")
                .appendQueryParameter("targetId", targetGroupId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
