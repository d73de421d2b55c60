package com.talvolor.goodreadingstudent.classcamp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.talvolor.goodreadingstudent.activity.classcamp.SidekicksPortraitActivity;
import com.talvolor.goodreadingstudent.activity.classcamp.StudentHomeActivity;
import com.talvolor.goodreadingstudent.activity.classcamp.StudentReadedBookActivity;
import com.talvolor.goodreadingstudent.activity.classcamp.StudentReadingBookActivity;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadDynamicActivity;
import com.talvolor.goodreadingstudent.adapter.SidekicksPortraitAdapter;
import com.talvolor.goodreadingstudent.adapter.SidekicksPortraitAvatarAdapter;
import com.talvolor.goodreadingstudent.fragment.CompositionFragment;
import com.talvolor.goodreadingstudent.fragment.DiaryFragment;
import com.talvolor.goodreadingstudent.fragment.JobFragment;
import com.talvolor.goodreadingstudent.fragment.StudentHomeReadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.talvolor.goodreadingstudent.AppDriver.texts;
import static com.talvolor.goodreadingstudent.AppDriver.home;
import static com.talvolor.goodreadingstudent.AppDriver.item;
import static com.talvolor.goodreadingstudent.AppDriver.pull;
import static com.talvolor.goodreadingstudent.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, jobs 1-3: the 班级大本营 tab, the classmates and a student's home page. */
@RunWith(RobolectricTestRunner.class)
public class ClassCampTest {

    // ---- 1. the 班级大本营 tab

    @Test
    public void friendsTileOpensTheClassmates() {
        // classmates() has already waited for five rows, so has() runs on a loaded list and needs
        // these four texts next to each other in layout order.
        Activity mates = classmates();
        assertEquals("小伙伴们", title(mates));
        assertTrue(has(mates, "No.5", "陈思思", "太阳", "51"));
    }

    @Test
    public void newsTileOpensTheClassNews() {
        // The tile at position 2 is checked by its label before the tap, so a reordered menu fails
        // here rather than on the screen it opens.
        RecyclerView tiles = camp().findViewById(R.id.rvClassBaseCamp);
        assertEquals("班级动态", ((TextView) item(tiles, 2).findViewById(R.id.tvMenuStr)).getText().toString());
        item(tiles, 2).performClick();
        Activity news = AppDriver.followNext();
        assertTrue(news instanceof ReadDynamicActivity);
        // The news rows arrive by HTTP after the launch, so reading item 0 before this wait could
        // find an empty list.
        AppDriver.waitUntil(() -> count(news, R.id.rvClassReadDynamic) > 0);
        assertEquals("班级阅读动态", title(news));
        View newest = item(news.findViewById(R.id.rvClassReadDynamic), 0);
        assertEquals("陈思思", ((TextView) newest.findViewById(R.id.tvName)).getText().toString());
        assertEquals("读完了《小王子》，写下了读后感", ((TextView) newest.findViewById(R.id.tvContent)).getText().toString());
    }

    // ---- 2. the classmates

    @Test
    public void classmatesToggleBetweenBigAndSmallViews() {
        Activity mates = classmates();
        RecyclerView list = mates.findViewById(R.id.rvSidekicks);
        ImageView toggle = mates.findViewById(R.id.ivHomePageTitleRightBtn);
        assertTrue(list.getAdapter() instanceof SidekicksPortraitAdapter);
        // The big view starts as two columns with the portrait adapter, and the toggle icon shows
        // which view the next tap gives.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(R.drawable.friends_head_portrait_cut, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // Each tap swaps the adapter, the span count and the icon together; a second tap brings
        // the big view back.
        AppDriver.click(mates, R.id.ivHomePageTitleRightBtn);
        assertTrue(list.getAdapter() instanceof SidekicksPortraitAvatarAdapter);
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(R.drawable.friends_head_portrait_again_cut, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        // In the small view each avatar shows a number and then a name, so the run "5", "陈思思",
        // "7", "王小雨" spans two cards.
        assertTrue(has(mates, "5", "陈思思", "7", "王小雨"));

        AppDriver.click(mates, R.id.ivHomePageTitleRightBtn);
        assertTrue(list.getAdapter() instanceof SidekicksPortraitAdapter);
    }

    @Test
    public void pullingRefreshesTheClassmates() throws Exception {
        Activity mates = classmates();
        assertTrue(has(mates, "李明明", "太阳", "36"));
        // Meanwhile a ready sun is picked on another device.
        assertEquals(200, post("CollectSunRequest", "token=token-m1&sunRecordId=sun2"));
        SwipeRefreshLayout srl = mates.findViewById(R.id.srlSidekicks);
        // pull() calls the refresh listener directly, and refreshing ends only once the reply has
        // been handled, so the wait covers the whole round trip.
        pull(srl);
        assertTrue(AppDriver.waitUntil(() -> !srl.isRefreshing()));
        assertTrue(has(mates, "李明明", "太阳", "37"));
        // There are still five rows after the refresh, so the reloaded page has replaced the old
        // rows and not been added to them.
        assertEquals(5, count(mates, R.id.rvSidekicks));
    }

    @Test
    public void aClassmateOpensTheirHome() {
        // Row 1 is 王小雨, and the intent carries her member id "m2" as the memberId extra.
        item(classmates().findViewById(R.id.rvSidekicks), 1).performClick();
        Intent next = AppDriver.nextStarted();
        assertEquals("m2", next.getStringExtra("memberId"));
        StudentHomeActivity home = (StudentHomeActivity) AppDriver.follow(next);
        // The header name is filled only after the home page request returns, so the title is
        // checked after this wait.
        AppDriver.waitUntil(() -> text(home, R.id.tvName).equals("王小雨"));
        assertEquals("王小雨的主页", title(home));
    }

    // ---- 3. a student's home page

    @Test
    public void homeShowsTheHeaderFigures() {
        Activity home = ownHome();
        assertEquals("杭州市阳光实验小学 三年级2班", text(home, R.id.tvSchool));
        // The figures are, in order, sun, moon, star and ranking, then read, job, diary and
        // composition counts, all from m1's seed data.
        assertEquals(Arrays.asList("36", "5", "12", "3"), Arrays.asList(text(home, R.id.tvSunNum), text(home, R.id.tvMoonNum),
                text(home, R.id.tvStarNum), text(home, R.id.tvRankingNum)));
        assertEquals(Arrays.asList("1", "1", "3", "2"), Arrays.asList(text(home, R.id.tvReadNum), text(home, R.id.tvJobNum),
                text(home, R.id.tvDiaryNum), text(home, R.id.tvCompositionNum)));
        assertTrue(has(home, "家长确认率", "50", "日均分钟", "35"));
    }

    @Test
    public void theFourTabsSwitchPagesAndColours() {
        StudentHomeActivity home = ownHome();
        int[] tabs = {R.id.llRead, R.id.llJob, R.id.llDiary, R.id.llComposition};
        int[] labels = {R.id.tvReadType, R.id.tvJobType, R.id.tvDiaryType, R.id.tvCompositionType};
        String[] tags = {StudentHomeReadFragment.TAG, JobFragment.TAG, DiaryFragment.TAG, CompositionFragment.TAG};
        String[] colours = {"#ff8331", "#2bacfb", "#30d145", "#fb5053"};
        String[] empty = {null, "暂无作业", "暂无日记", "暂无作文"};
        // The taps go job, diary, composition and then reading, so the final has() check runs with
        // the reading tab showing; reading has no empty text to check.
        for (int t : new int[]{1, 2, 3, 0}) {
            AppDriver.click(home, tabs[t]);
            for (int i = 0; i < 4; i++) {
                TextView label = home.findViewById(labels[i]);
                // Only the selected tab's label takes its own colour, all others are #666666, and
                // only that tab's fragment is visible.
                assertEquals(Color.parseColor(i == t ? colours[i] : "#666666"), label.getCurrentTextColor());
                android.support.v4.app.Fragment f = home.getSupportFragmentManager().findFragmentByTag(tags[i]);
                assertEquals(i == t, f != null && f.isVisible());
            }
            if (empty[t] != null) assertTrue(texts(home).contains(empty[t]));
        }
        assertTrue(has(home, "阅读记录", "小王子"));
    }

    @Test
    public void aRecreatedHomeShowsOnlyItsReadingTab() {
        // The home page is built here with an ActivityController instead of follow(), so that the
        // test can call recreate() on it.
        AppDriver.click(home(), R.id.tvName);
        ActivityController<StudentHomeActivity> controller = Robolectric.buildActivity(StudentHomeActivity.class, AppDriver.nextStarted()).setup();
        AppDriver.click(controller.get(), R.id.llJob);
        // The job tab was selected before recreating; afterwards the only shown fragment in
        // flContent is the reading one, so no second tab fragment is left visible.
        StudentHomeActivity home = controller.recreate().get();
        AppDriver.idle();
        List<String> shown = new ArrayList<>();
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.flContent && !f.isHidden()) shown.add(f.getTag());
        }
        assertEquals(Collections.singletonList(StudentHomeReadFragment.TAG), shown);
    }

    @Test
    public void readingRecordsShowTheNewestAndOpenTheBook() {
        Activity home = ownHome();
        // Each has() run is one record row: title, progress, the reading line and the minutes.
        assertTrue(has(home, "小王子", "25%", "#1 本次阅读30页 已读30/120页", "20min"));
        assertTrue(has(home, "夏洛的网", "100%", "#6 本次阅读34页 已读184/184页", "40min"));
        item(home.findViewById(R.id.rvStudentHomeRead), 1).performClick();
        // Tapping row 1 opens book b2 on the book detail screen.
        assertBook(AppDriver.nextStarted(), "b2");
    }

    @Test
    public void booksBeingReadAndTheirMoreList() {
        Activity home = ownHome();
        assertEquals("在读的书(2)", text(home, R.id.tvReadingBookTitle));
        AppDriver.click(home, R.id.tvReadingBookMore);
        Intent next = AppDriver.nextStarted();
        assertEquals(StudentReadingBookActivity.class.getName(), next.getComponent().getClassName());
        Activity books = AppDriver.follow(next);
        AppDriver.waitUntil(() -> count(books, R.id.rvReadingBooks) > 0);
        assertEquals("我在读的书", title(books));
        // The footer text means the whole list came in one page and no further page is asked for.
        assertTrue(has(books, "小王子", "夏洛的网", "没有更多数据了"));
        item(books.findViewById(R.id.rvReadingBooks), 0).performClick();
        assertBook(AppDriver.nextStarted(), "b2");
    }

    @Test
    public void booksReadAndTheirMoreList() {
        Activity home = ownHome();
        assertEquals("已读的书(1)", text(home, R.id.tvReadedBookTitle));
        AppDriver.click(home, R.id.tvReadedBookMore);
        Intent next = AppDriver.nextStarted();
        assertEquals(StudentReadedBookActivity.class.getName(), next.getComponent().getClassName());
        Activity books = AppDriver.follow(next);
        AppDriver.waitUntil(() -> count(books, R.id.rvReadedBooks) > 0);
        assertEquals("我已读的书", title(books));
        assertTrue(has(books, "昆虫记", "没有更多数据了"));
        item(books.findViewById(R.id.rvReadedBooks), 0).performClick();
        assertBook(AppDriver.nextStarted(), "b8");
    }

    @Test
    public void ownCardAmongClassmatesOpensMyHome() {
        // Row 2 is the member's own card, which opens the home page titled 我的主页 rather than a name
        // followed by 的主页.
        item(classmates().findViewById(R.id.rvSidekicks), 2).performClick();
        StudentHomeActivity home = (StudentHomeActivity) AppDriver.followNext();
        AppDriver.waitUntil(() -> text(home, R.id.tvName).equals("李明明"));
        assertEquals("我的主页", title(home));
    }

    @Test
    public void classicRatioShowsTheShareOfClassics() {
        Activity home = ownHome();
        // 小王子 and 夏洛的网 are classics, 昆虫记 is not.
        assertEquals("66", text(home, R.id.tvClassicRadio));
        // Makes sure the 66 sits in the classic field and not in the average words field beside
        // it.
        assertTrue(!text(home, R.id.tvAverageDayWords).equals("66"));
    }

    // ---- helpers

    private static HomePageActivity camp() {
        HomePageActivity home = home();
        AppDriver.click(home, R.id.rbClassSuperCamp);
        // The four tile labels must appear in this order once the tab is shown.
        assertTrue(has(home, "小伙伴们", "聊天室", "班级动态", "今日作业"));
        return home;
    }

    private static Activity classmates() {
        item(camp().findViewById(R.id.rvClassBaseCamp), 0).performClick();
        Activity mates = AppDriver.followNext();
        assertTrue(mates instanceof SidekicksPortraitActivity);
        // The seeded class has five members, so waiting for five rows means the whole list has
        // arrived.
        AppDriver.waitUntil(() -> count(mates, R.id.rvSidekicks) == 5);
        return mates;
    }

    private static StudentHomeActivity ownHome() {
        AppDriver.click(home(), R.id.tvName);
        StudentHomeActivity home = (StudentHomeActivity) AppDriver.followNext();
        // Waits for both the name and "经典书", so the header and the reading figures have both
        // loaded before any assert.
        AppDriver.waitUntil(() -> text(home, R.id.tvName).equals("李明明") && texts(home).contains("经典书"));
        assertEquals("我的主页", title(home));
        return home;
    }

    private static void assertBook(Intent next, String bookId) {
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bookId, next.getStringExtra("bookId"));
        // targetStudentId stays "m1" because every book in these tests is opened from the
        // logged-in member's own home page.
        assertEquals("m1", next.getStringExtra("targetStudentId"));
    }

    private static int count(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // The adapter can still be null before the first reply, which counts as zero, so waitUntil
        // can keep polling without failing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String title(Activity a) {
        return text(a, R.id.tvHomePageCenterTitle);
    }

    /** Whether the screen shows these texts one after another. */
    private static boolean has(Activity a, String... run) {
        // The texts must follow one another with nothing between them: with texts [a, b, c],
        // has(b, c) holds but has(a, c) does not.
        return Collections.indexOfSubList(texts(a), Arrays.asList(run)) >= 0;
    }
}
