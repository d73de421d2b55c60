/*
 * Robolectric tests for three of the home page's tabs: the class camp's chat room row, the two
 * class-task tiles and the course list with its floating bar. tab() starts the backend, logs in,
 * waits until chat data is stored in preferences and returns the chosen tab's fragment view. tap()
 * waits until a row is bound, clicks it and returns the Intent it asks to start, without opening
 * the screen.
 */
package com.talvolor.goodreadingstudent.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.talvolor.goodreadingstudent.activity.chat.ConversationActivity;
import com.talvolor.goodreadingstudent.activity.inclasstasks.TextListActivity;
import com.talvolor.goodreadingstudent.fragment.HomeClassSuperCampFragment;
import com.talvolor.goodreadingstudent.fragment.HomeClassTaskFragment;
import com.talvolor.goodreadingstudent.fragment.MasterTakeReadFragment;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 班级大本营, 课内任务 and 精品课程 tabs of the home page. */
@RunWith(RobolectricTestRunner.class)
public class ClassTabsTest {

    /** Logs 李明明 in, waits for the chat token the home page fetches, and opens the tab. */
    private static View tab(int tabId, String tag) {
        // Starts the backend before logging in.
        AppDriver.server();
        HomePageActivity home = (HomePageActivity) AppDriver.follow(AppDriver.login("13800000001", "123456"));
        // The home page fetches chat data after login, so the tab is opened only once it is saved
        // under "chatData".
        assertTrue(AppDriver.waitUntil(() -> !PreferenceHelper.getInstance("config").getString("chatData").isEmpty()));
        AppDriver.click(home, tabId);
        // The fragment is found by its tag after the tab click has shown it.
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static Intent tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null until the row is laid out, so clicking must
        // wait.
        AppDriver.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppDriver.nextStarted();
    }

    @Test
    public void chatRoomOpensTheClassConversation() {
        View camp = tab(R.id.rbClassSuperCamp, HomeClassSuperCampFragment.TAG);
        // Row 1 of the class camp list opens the class chat. Its Intent carries a data URI whose
        // "targetId" query is the class group.
        Intent chat = tap(camp.findViewById(R.id.rvClassBaseCamp), 1);
        assertEquals("group-c1", chat.getData().getQueryParameter("targetId"));
        // The Intent names no component, so the screen is found by resolving it through the
        // package manager.
        String screen = camp.getContext().getPackageManager().resolveActivity(chat, 0).activityInfo.name;
        assertEquals(ConversationActivity.class.getName(), screen);
        // setClassName makes the Intent explicit so it can be followed into a
        // ConversationActivity.
        ConversationActivity conversation = (ConversationActivity) AppDriver.follow(chat.setClassName(camp.getContext(), screen));
        assertEquals("三年级2班", ((TextView) conversation.findViewById(R.id.tvHomePageCenterTitle)).getText().toString());
        // The title bar's left button closes the chat.
        AppDriver.click(conversation, R.id.ivHomePageTitleLeftBtn);
        assertTrue(conversation.isFinishing());
    }

    @Test
    public void bothClassTaskTilesOpenTheTextList() {
        RecyclerView tiles = tab(R.id.rbClassTask, HomeClassTaskFragment.TAG).findViewById(R.id.rvClassTask);
        assertEquals(TextListActivity.class.getName(), tap(tiles, 0).getComponent().getClassName());
        assertEquals(TextListActivity.class.getName(), tap(tiles, 1).getComponent().getClassName());
    }

    @Test
    public void masterCoursesShowTheListAndTheFloatingBarOnceTheHeaderScrollsAway() {
        View master = tab(R.id.rbMasterTakeRead, MasterTakeReadFragment.TAG);
        RecyclerView list = master.findViewById(R.id.rvMaster);
        View bar = master.findViewById(R.id.rlCampHeadLayout);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(View.GONE, bar.getVisibility());
        // 150 dp in pixels, scaled by screen density. For example, density 1.5 gives 225 pixels.
        int px = (int) (150 * master.getResources().getDisplayMetrics().density);
        // Scrolling down by that distance moves the header away and shows the bar.
        list.scrollBy(0, px);
        AppDriver.idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Scrolling back by the same distance hides the bar again.
        list.scrollBy(0, -px);
        AppDriver.idle();
        assertEquals(View.GONE, bar.getVisibility());
    }
}
