/*
 * Robolectric tests for the home page after login: switching among five tab fragments, what the
 * page binds as it starts and the home tab's figures and click targets. home() starts the backend,
 * keeps it in a field, logs in and waits until the member's name is shown. The push-id test then
 * asks that backend what it stored. open() clicks a view and checks which Activity the next
 * started Intent names. rong() reads private fields of RongIM by reflection, since those fields
 * are written by the app and have no getters.
 */
package com.talvolor.goodreadingstudent.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.talvolor.goodreadingstudent.activity.classcamp.ClassAnnouncementActivity;
import com.talvolor.goodreadingstudent.activity.classcamp.HomeWorkActivity;
import com.talvolor.goodreadingstudent.activity.classcamp.StudentHomeActivity;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.activity.homepage.CaptureActivity;
import com.talvolor.goodreadingstudent.activity.homepage.LibraryActivity;
import com.talvolor.goodreadingstudent.activity.homepage.PersonalCenterActivity;
import com.talvolor.goodreadingstudent.activity.homepage.RankingListActivity;
import com.talvolor.goodreadingstudent.activity.homepage.RecommendBookActivity;
import com.talvolor.goodreadingstudent.activity.homepage.SunWorldActivity;
import com.talvolor.goodreadingstudent.activity.homepage.TwentyOneDaysActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingRecordEditActivity;
import com.talvolor.goodreadingstudent.entity.ChatTokenEntity;
import com.talvolor.goodreadingstudent.fragment.HomeClassSuperCampFragment;
import com.talvolor.goodreadingstudent.fragment.HomeClassTaskFragment;
import com.talvolor.goodreadingstudent.fragment.HomePageFragment;
import com.talvolor.goodreadingstudent.fragment.ILoveReadingFragment;
import com.talvolor.goodreadingstudent.fragment.MasterTakeReadFragment;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import static com.talvolor.goodreadingstudent.AppDriver.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page after a login: its tabs, what it binds on start, and the 首页 tab. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * Set anew by each home() call; only valid after home() has run in the same test.
     */
    private BackendServer server;

    /** Logs 李明明 in and opens the home page the login starts, once its figures are shown. */
    private HomePageActivity home() {
        server = AppDriver.server();
        HomePageActivity home = (HomePageActivity) AppDriver.follow(AppDriver.login("13800000001", "123456"));
        // Waiting for the name means the figures have arrived, so later text checks do not race
        // the load.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(home).contains("李明明")));
        return home;
    }

    /** Clicks the view and returns the screen that opens. */
    private static Intent open(View view, Class<?> screen) {
        view.performClick();
        Intent next = AppDriver.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A private field of the chat stand-in (it has no getters: the app only writes to it). */
    private static Field rong(String name) throws Exception {
        // getDeclaredField sees private fields of RongIM itself only.
        Field f = RongIM.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    public void tabsSwitchAmongTheFiveFragments() {
        HomePageActivity home = home();
        Fragment first = home.getSupportFragmentManager().findFragmentByTag(HomePageFragment.TAG);
        // Tabs and tags are paired by index.
        int[] tabs = {R.id.rbClassTask, R.id.rbMasterTakeRead, R.id.rbIloveReading, R.id.rbClassSuperCamp, R.id.rbHomePage};
        String[] tags = {HomeClassTaskFragment.TAG, MasterTakeReadFragment.TAG, ILoveReadingFragment.TAG,
                HomeClassSuperCampFragment.TAG, HomePageFragment.TAG};
        for (int i = 0; i < tabs.length; i++) {
            AppDriver.click(home, tabs[i]);
            for (int j = 0; j < tags.length; j++) {
                Fragment f = home.getSupportFragmentManager().findFragmentByTag(tags[j]);
                // After each click, only the fragment paired with that tab is visible; the tag is
                // the failure message.
                assertEquals(tags[j], i == j, f != null && f.isVisible());
            }
        }
        // The first home fragment is the same object after a full round of tabs, so switching
        // keeps fragments instead of creating new ones.
        assertTrue(first == home.getSupportFragmentManager().findFragmentByTag(HomePageFragment.TAG));
    }

    @Test
    public void startBindsThePushIdAndSetsTheAlias() {
        home();
        String registrationId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        String memberId = StudentApplication.getInstance().getLoginUser().getMemberId();
        // The backend stores the push registration id for the logged-in member after start.
        assertTrue(AppDriver.waitUntil(() -> registrationId.equals(server.pushId(memberId))));
        // The alias is set to the registration id as well.
        assertEquals(registrationId, RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush_stand_in", 0).getString("alias", null));
    }

    @Test
    public void startKeepsTheChatTokenAndConnectsChat() throws Exception {
        // Clears the token first, so the equality check at the end shows that start connected with
        // the fetched token.
        rong("token").set(RongIM.getInstance(), null);
        home();
        assertTrue(AppDriver.waitUntil(() -> !PreferenceHelper.getInstance("config").getString("chatData").isEmpty()));
        // The stored chat data is JSON for ChatTokenEntity.
        ChatTokenEntity chat = new Gson().fromJson(PreferenceHelper.getInstance("config").getString("chatData"), ChatTokenEntity.class);
        assertEquals("group-c1", chat.getGroupId());
        assertEquals("三年级2班", chat.getClassName());
        assertEquals(chat.getChatToken(), rong("token").get(RongIM.getInstance()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chatUserInfoProviderAnswersThroughUserInfoRequest() throws Exception {
        home();
        RongIM.UserInfoProvider provider = (RongIM.UserInfoProvider) rong("userInfoProvider").get(RongIM.getInstance());
        Map<String, UserInfo> users = (Map<String, UserInfo>) rong("userInfoCache").get(RongIM.getInstance());
        Map<String, Group> groups = (Map<String, Group>) rong("groupCache").get(RongIM.getInstance());
        // Both caches are emptied so any entry found below must come from a new request.
        users.clear();
        groups.clear();
        // The provider returns null at once and fills the caches when the user-info request
        // returns.
        assertNull(provider.getUserInfo("m2"));
        assertTrue(AppDriver.waitUntil(() -> users.containsKey("m2")));
        assertEquals("王小雨", users.get("m2").getName());
        // The group cache also gets an entry under the member id, with the same name.
        assertEquals("王小雨", groups.get("m2").getName());
    }

    @Test
    public void homeTabShowsTheStudentsFigures() {
        HomePageActivity home = home();
        assertTrue(AppDriver.texts(home).containsAll(Arrays.asList("首页", "杭州市阳光实验小学 三年级2班",
                "36", "5", "12", "50%", "今日作业", "阳光小世界")));
        RecyclerView list = home.findViewById(R.id.rvHomePage);
        // The home list holds three reading rows.
        assertEquals(3, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void pullToRefreshLoadsAgain() throws Exception {
        HomePageActivity home = home();
        // Form body with the URL-encoded class name and the login token. The backend request moves
        // the member to another class.
        String body = "grad=" + URLEncoder.encode("二年级1班", "UTF-8") + "&token=" + StudentApplication.getInstance().getLoginUser().getToken();
        assertEquals(200, AppDriver.post("ChangeClassRequest", body));
        SwipeRefreshLayout srl = home.findViewById(R.id.srlHomePage);
        // Sets the spinner and calls onRefresh directly, as a pull would.
        srl.setRefreshing(true);
        ((HomePageFragment) home.getSupportFragmentManager().findFragmentByTag(HomePageFragment.TAG)).onRefresh();
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(home).contains("杭州市阳光实验小学 二年级1班")));
        // The spinner is cleared once the reload finishes.
        assertTrue(!srl.isRefreshing());
    }

    @Test
    public void eachMenuOpensItsScreen() {
        HomePageActivity home = home();
        RecyclerView menus = home.findViewById(R.id.rvHomepageHeadviewMenu);
        // Expected screens in menu order, positions 0 to 4.
        Class<?>[] screens = {HomeWorkActivity.class, RecommendBookActivity.class, LibraryActivity.class,
                TwentyOneDaysActivity.class, SunWorldActivity.class};
        for (int i = 0; i < screens.length; i++) {
            open(item(menus, i), screens[i]);
        }
    }

    @Test
    public void bellShowsWaitingMessagesAndOpensTheMessageCentre() {
        HomePageActivity home = home();
        ImageView bell = home.findViewById(R.id.ivHomePageTitleRightBtn);
        // The active bell drawable is expected because messages are waiting.
        assertEquals(R.drawable.home_message_active, shadowOf(bell.getDrawable()).getCreatedFromResId());
        Intent next = open(bell, ClassAnnouncementActivity.class);
        // The message centre is opened with "mType" 1.
        assertEquals(1, next.getIntExtra("mType", 0));
    }

    @Test
    public void avatarOpensThePersonalCentre() {
        open(home().findViewById(R.id.ivHomePageHead), PersonalCenterActivity.class);
    }

    @Test
    public void nameOpensOnesOwnStudentHome() {
        Intent next = open(home().findViewById(R.id.tvName), StudentHomeActivity.class);
        // The name opens the logged-in member's own page, "m1".
        assertEquals("m1", next.getStringExtra("memberId"));
        assertEquals("李明明", next.getStringExtra("name"));
    }

    @Test
    public void rankingOpensTheRankingList() {
        open(home().findViewById(R.id.tvRankingNum), RankingListActivity.class);
    }

    @Test
    public void scanOpensTheScannerForBooks() {
        Intent next = open(home().findViewById(R.id.ivHomePageTitleLeftBtn), CaptureActivity.class);
        // The default of -1 means the extra must be set to 0 explicitly.
        assertEquals(0, next.getIntExtra("type", -1));
    }

    @Test
    public void readingRowOpensTheBookAndItsEditAreaTheRecord() {
        HomePageActivity home = home();
        // Row 1 of the reading list.
        View row = item(home.findViewById(R.id.rvHomePage), 1);
        assertEquals("b2", open(row, BookDetailActivity.class).getStringExtra("bookId"));
        // The edit area inside the row opens the record editor rather than the book.
        Intent edit = open(row.findViewById(R.id.llEdit), ReadingRecordEditActivity.class);
        assertEquals("r7", edit.getStringExtra("readingRecordId"));
    }
}
