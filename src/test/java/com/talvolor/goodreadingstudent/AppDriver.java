package com.talvolor.goodreadingstudent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.google.gson.Gson;
import com.talvolor.goodreadingstudent.activity.login.LoadingActivity;
import com.talvolor.goodreadingstudent.activity.login.LoginActivity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens under Robolectric the way a user's run does: starts the backend
 * stand-in, launches activities as the app starts them, and lets the main looper run while the
 * replies of the real HTTP requests come back.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** The backend stand-in, started once per JVM and reset to its seed data. */
    public static BackendServer server() {
        BackendServer server = BackendServer.start();
        server.reset();
        return server;
    }

    public static <T extends Activity> T launch(Class<T> activityClass) {
        return launch(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // The host's media player knows the app's only medium, the scanner's beep (about 0.15 s).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /** Launches the activity that an intent the app started names. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch((Class<Activity>) c, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main looper, and a little of what is posted with a delay. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    public static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The next activity the app started, waiting for it; null if none was started in time. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the next started activity and launches it. */
    public static Activity followNext() {
        Intent next = nextStarted();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        return follow(next);
    }

    /** Clicks the view with that id on the screen. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        idle();
    }

    /** Types text into the EditText with that id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Logs in through the login screen with a seeded phone and password, as a user does; returns
     * the intent of the screen the app opens then (the home page).
     */
    public static Intent login(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.etPhone, phone);
        type(login, R.id.etLoginPwd, password);
        click(login, R.id.ivStudentLogin);
        Intent home = nextStarted();
        if (home == null || !HomePageActivity.class.getName().equals(home.getComponent().getClassName())) {
            throw new AssertionError("login failed: " + ShadowToast.getTextOfLatestToast());
        }
        return home;
    }

    /** Logs in as 李明明 (13800000001) and opens the home page the app opens then, once loaded. */
    public static HomePageActivity home() {
        server();
        return loaded((HomePageActivity) follow(login("13800000001", "123456")));
    }

    /**
     * Starts the app as a member whose token the app kept from an earlier login: the start logs in
     * with it and opens the home page.
     */
    public static HomePageActivity homeAs(String memberId, String name, String token) {
        server();
        StudentLoginEntity user = new StudentLoginEntity();
        user.setMemberId(memberId);
        user.setName(name);
        user.setToken(token);
        StudentApplication.getInstance().setLoginUser(user);
        PreferenceHelper.getInstance("config").put("user", new Gson().toJson(user));
        PreferenceHelper.getInstance("config").put("isFirst", false);
        launch(LoadingActivity.class);
        return loaded((HomePageActivity) followNext());
    }

    private static HomePageActivity loaded(HomePageActivity home) {
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.rvHomepageHeadviewMenu)).getAdapter().getItemCount() > 0);
        return home;
    }

    /** The view of a list's row, scrolled to. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scrolls a list to its end while the next page's request fails (the session has run out), then,
     * with the session back, taps the failed footer to ask again.
     */
    public static void retryFailedPage(Activity screen, RecyclerView list) {
        StudentLoginEntity user = StudentApplication.getInstance().getLoginUser();
        String token = user.getToken();
        user.setToken("expired");
        item(list, list.getAdapter().getItemCount() - 1);
        if (!waitUntil(() -> texts(screen).contains("加载失败，点击重试"))) {
            throw new AssertionError("no failed page");
        }
        user.setToken(token);
        item(list, list.getAdapter().getItemCount() - 1).performClick();
        idle();
    }

    /** Pulls to refresh: what the layout does when a drag down passes its trigger. */
    public static void pull(SwipeRefreshLayout srl) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
    }

    /**
     * A request of the same account from another device, straight to the backend at the app's
     * server address; returns the HTTP status.
     */
    public static int post(String api, String form) throws Exception {
        String base = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        HttpURLConnection c = (HttpURLConnection) new URL(base + "api/" + api).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    /** The text of the latest toast once one is shown. */
    public static String toast() {
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible texts of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
