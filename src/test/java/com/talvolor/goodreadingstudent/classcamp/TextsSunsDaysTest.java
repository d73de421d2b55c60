/*
 * Robolectric tests for the text list reached from the class-task tab, the sun world and the
 * 21-day reading screen. The helpers texts(), sunWorld(home) and days(home) open each screen from
 * the home page, check its type and wait until its data is shown. Tests then read texts, drawable
 * resource ids through Robolectric shadows and the most recent dialog from ShadowDialog. One test
 * waits for the HTTP client's running calls to finish, found by reflection, before it reopens a
 * screen, so that the reopened screen sees the change.
 */
package com.talvolor.goodreadingstudent.classcamp;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.talvolor.goodreadingstudent.activity.homepage.SunWorldActivity;
import com.talvolor.goodreadingstudent.activity.homepage.TwentyOneDaysActivity;
import com.talvolor.goodreadingstudent.activity.inclasstasks.ReadTextActivity;
import com.talvolor.goodreadingstudent.activity.inclasstasks.TextListActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;

import okhttp3.OkHttpClient;

import static com.talvolor.goodreadingstudent.AppDriver.home;
import static com.talvolor.goodreadingstudent.AppDriver.item;
import static com.talvolor.goodreadingstudent.AppDriver.homeAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, jobs 7-9: the texts of 课内任务, the sun world and the 21 days. */
@RunWith(RobolectricTestRunner.class)
public class TextsSunsDaysTest {

    // ---- 7. texts

    @Test
    public void textsShowTheSchoolBooksAndTheCurrentOnesArticles() {
        Activity texts = texts();
        assertEquals("课文列表", text(texts, R.id.tvHomePageCenterTitle));
        ViewPager books = texts.findViewById(R.id.vpBookList);
        // Four books, at pages 0 to 3.
        assertEquals(4, books.getAdapter().getCount());
        int month = LocalDate.now().getMonthValue();
        // February to July counts as the second term. For example, month 9 makes second false, so
        // page 2 is expected and its first article is "大青树下的小学"; month 3 expects page 3 and
        // "古诗三首".
        boolean second = month >= 2 && month <= 7;
        assertEquals(second ? 3 : 2, books.getCurrentItem());
        View first = item(texts.findViewById(R.id.rvTextList), 0);
        assertEquals(second ? "古诗三首" : "大青树下的小学", text(first, R.id.tvTextTitle));
    }

    @Test
    public void anotherBookShowsItsArticles() {
        Activity texts = texts();
        ((ViewPager) texts.findViewById(R.id.vpBookList)).setCurrentItem(0);
        RecyclerView list = texts.findViewById(R.id.rvTextList);
        // The old book's articles stay at first, so the wait is on the new first title rather than
        // on a count.
        AppDriver.waitUntil(() -> "小蝌蚪找妈妈".equals(text(item(list, 0), R.id.tvTextTitle)));
        // Book 0 has three articles; the third is checked next.
        assertEquals(3, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals("植物妈妈有办法", text(item(list, 2), R.id.tvTextTitle));
    }

    @Test
    public void anArticleOpensTheReadTextScreen() {
        item(texts().findViewById(R.id.rvTextList), 1).performClick();
        Activity read = AppDriver.followNext();
        assertTrue(read instanceof ReadTextActivity);
        assertEquals("朗读课文", text(read, R.id.tvHomePageCenterTitle));
        // The opened article is expected to show 21 rows.
        assertEquals(21, ((RecyclerView) read.findViewById(R.id.rvReadText)).getAdapter().getItemCount());
    }

    // ---- 8. the sun world

    @Test
    public void sunWorldShowsTheSunsByStatus() {
        Activity world = sunWorld(home());
        // Sun count and ranking of the default account.
        assertEquals("36", text(world, R.id.tvSunNum));
        assertEquals("3", text(world, R.id.tvRanking));
        // Expected backgrounds of the first five suns in layout order: three ready to pick, one
        // still growing, one awaiting confirmation.
        int[] art = {R.drawable.sun_world_can_pick, R.drawable.sun_world_can_pick, R.drawable.sun_world_can_pick,
                R.drawable.sun_world_going_pick, R.drawable.sun_world_stay_confirmed};
        for (int i = 0; i < art.length; i++) {
            assertEquals(art[i], shadowOf(sun(world, i).getBackground()).getCreatedFromResId());
            // Only the three ready suns (indices 0 to 2) are clickable.
            assertEquals(i < 3, sun(world, i).isClickable());
        }
        // The growing sun shows a time as two digits, a colon and two digits.
        assertTrue(sun(world, 3).getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals("待确认", sun(world, 4).getText().toString());
        // Child 5 exists but is hidden, so the screen shows five suns.
        assertEquals(View.INVISIBLE, sun(world, 5).getVisibility());
    }

    @Test
    public void collectingAReadySunCountsItAndKeepsIt() throws Exception {
        HomePageActivity home = home();
        Activity world = sunWorld(home);
        sun(world, 0).performClick();
        // Collecting sun 0 raises the count from 36 to 37.
        assertTrue(AppDriver.waitUntil(() -> text(world, R.id.tvSunNum).equals("37")));
        assertEquals(View.INVISIBLE, sun(world, 0).getVisibility());
        // Reads the private "client" field of HttpManager's singleton by reflection to wait until
        // its dispatcher has no running calls. This ensures the backend has recorded the pick
        // before the screen is opened again.
        OkHttpClient client = (OkHttpClient) field(HttpManager.getInstance(), "client");
        AppDriver.waitUntil(() -> client.dispatcher().runningCallsCount() == 0);

        // A new SunWorldActivity loads from the backend again.
        Activity again = sunWorld(home);
        assertEquals("37", text(again, R.id.tvSunNum));
        // The collected sun is gone, so the rest move up one place: the ready sun at old index 2
        // is now at 1. The growing one moves from old index 3 to index 2.
        assertEquals(R.drawable.sun_world_can_pick, shadowOf(sun(again, 1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.sun_world_going_pick, shadowOf(sun(again, 2).getBackground()).getCreatedFromResId());
    }

    // ---- 9. the 21 days

    @Test
    public void daysShowTheRoundOfTwentyOne() {
        Activity days = days(home());
        assertEquals("21天好习惯", text(days, R.id.tvHomePageCenterTitle));
        RecyclerView grid = days.findViewById(R.id.rvTwentyOneDay);
        assertEquals(21, grid.getAdapter().getItemCount());
        // The round began seven days ago, the first of seven reading days in a row.
        ImageView check = item(grid, 0).findViewById(R.id.ivCheck);
        assertEquals(R.drawable.good_hobby_check_active, shadowOf(check.getDrawable()).getCreatedFromResId());
        // The seventh cell (index 6) shows the chest for the run of seven reading days.
        assertEquals(View.VISIBLE, item(grid, 6).findViewById(R.id.shutBoxLayout).getVisibility());
        assertEquals(View.INVISIBLE, item(grid, 8).findViewById(R.id.ivCheck).getVisibility());
    }

    @Test
    public void remindsWhenTodayHasNoRecord() {
        days(home());
        // The default account has no record today, so a reminder dialog appears as the screen
        // opens.
        assertEquals("今天你还没有开始记录阅读哦！", dialogText(R.id.tvMessageDialogText));

        // 陈思思 has read today.
        HomePageActivity other = (HomePageActivity) AppDriver.follow(AppDriver.login("13800000005", "123456"));
        AppDriver.waitUntil(() -> ((RecyclerView) other.findViewById(R.id.rvHomepageHeadviewMenu)).getAdapter().getItemCount() > 0);
        // Kept so that the check below can tell whether any new dialog was shown.
        Dialog before = ShadowDialog.getLatestDialog();
        days(other);
        // The same dialog object means the 21-day screen showed no reminder for this account.
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void openingAReadyChestShowsItsStars() {
        Activity days = days(home());
        // Dismisses the reminder first so the chest can be clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnMessageDialogOk).performClick();
        item(days.findViewById(R.id.rvTwentyOneDay), 6).findViewById(R.id.ivShutBox).performClick();
        // The latest dialog becomes the star dialog only after the chest request returns, so the
        // test waits until it holds the star text view.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvStarDialogContent) != null);
        // Seven days in a row are expected to give three stars.
        assertEquals("你已坚持连续7天阅读!\n奖励3颗星星", dialogText(R.id.tvStarDialogContent));
    }

    @Test
    public void noReadingRecordYetGivesPlaceholderDays() {
        // The "m3" account has no reading record at all.
        Activity days = days(homeAs("m3", "王小雪", "token-m3"));
        // Waits for all 21 placeholder cells, not just the first.
        AppDriver.waitUntil(() -> ((RecyclerView) days.findViewById(R.id.rvTwentyOneDay)).getAdapter().getItemCount() == 21);
        assertEquals("你还没有开始记录阅读呢！", dialogText(R.id.tvMessageDialogText));
        RecyclerView grid = days.findViewById(R.id.rvTwentyOneDay);
        assertEquals(View.INVISIBLE, item(grid, 0).findViewById(R.id.ivCheck).getVisibility());
        // The first placeholder cell shows the number-one image and no check mark.
        assertEquals(R.drawable.good_hobby_one, shadowOf(((ImageView) item(grid, 0).findViewById(R.id.ivNum)).getDrawable()).getCreatedFromResId());
        // The fourteenth cell (index 13) shows a chest even with no record.
        assertEquals(View.VISIBLE, item(grid, 13).findViewById(R.id.shutBoxLayout).getVisibility());
    }

    // ---- helpers

    private static Activity texts() {
        HomePageActivity home = home();
        // The text list is reached through the first tile of the class-task tab.
        AppDriver.click(home, R.id.rbClassTask);
        item(home.findViewById(R.id.rvClassTask), 0).performClick();
        Activity texts = AppDriver.followNext();
        assertTrue(texts instanceof TextListActivity);
        AppDriver.waitUntil(() -> ((RecyclerView) texts.findViewById(R.id.rvTextList)).getAdapter().getItemCount() > 0);
        return texts;
    }

    private static Activity sunWorld(HomePageActivity home) {
        // The sun world is the fifth home menu entry.
        item(home.findViewById(R.id.rvHomepageHeadviewMenu), 4).performClick();
        Activity world = AppDriver.followNext();
        assertTrue(world instanceof SunWorldActivity);
        // The sun container turns visible only after its data is loaded.
        AppDriver.waitUntil(() -> world.findViewById(R.id.rlSun).getVisibility() == View.VISIBLE);
        return world;
    }

    private static Activity days(HomePageActivity home) {
        // The 21-day screen is the fourth home menu entry.
        item(home.findViewById(R.id.rvHomepageHeadviewMenu), 3).performClick();
        Activity days = AppDriver.followNext();
        assertTrue(days instanceof TwentyOneDaysActivity);
        AppDriver.waitUntil(() -> ((RecyclerView) days.findViewById(R.id.rvTwentyOneDay)).getAdapter().getItemCount() > 0);
        return days;
    }

    private static TextView sun(Activity world, int i) {
        // Suns are picked by child index of rlSun, so the layout order of its children decides the
        // index.
        return (TextView) ((ViewGroup) world.findViewById(R.id.rlSun)).getChildAt(i);
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog was already dismissed, so a stale dialog cannot pass.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, so the
        // field must be declared there.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
