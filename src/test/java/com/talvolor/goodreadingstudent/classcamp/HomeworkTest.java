/*
 * Robolectric tests that drive the app from the home page into the message centre, the day's
 * homework screen, the homework input screen and its preview, and check what each screen shows and
 * where each tap leads. The helpers at the bottom build the screens in a fixed chain. messages()
 * and homework(home) click a home-page control, follow the started Activity with
 * AppDriver.followNext and wait until data has arrived. input(work) needs a homework screen that
 * shows its empty view, and preview(input) needs an input screen, so they are called in that
 * order. The reading helpers pull values out of nested RecyclerViews, their BaseQuickAdapter data
 * and Robolectric drawable shadows. Some tests reopen a screen from the same home page to check
 * that a submission, a publication or a draft is seen by a later screen.
 */
package com.talvolor.goodreadingstudent.classcamp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.talvolor.goodreadingstudent.activity.classcamp.ClassAnnouncementActivity;
import com.talvolor.goodreadingstudent.activity.classcamp.HomeWorkActivity;
import com.talvolor.goodreadingstudent.activity.classcamp.HomeWorkInputActivity;
import com.talvolor.goodreadingstudent.activity.classcamp.HomeWorkPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talvolor.goodreadingstudent.AppDriver.home;
import static com.talvolor.goodreadingstudent.AppDriver.item;
import static com.talvolor.goodreadingstudent.AppDriver.pull;
import static com.talvolor.goodreadingstudent.AppDriver.homeAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, jobs 4-6: the message centre, today's homework and publishing homework. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    /**
     * Exact template text expected as the "demoContent" extra and in the input box after the demo
     * button: three subject headers, each followed by numbered items, joined by newlines. Any
     * change in spacing or line breaks breaks the string comparisons.
     */
    private static final String DEMO = "语文：\n1.朗读课文一遍\n2.抄写生字一页\n数学：\n1.完成练习册一页\n英语：\n1.听读课文十分钟";
    /**
     * Expected previous homework of the "m3" account, passed as "lastContent" and written into the
     * input box by the last-work button.
     */
    private static final String LAST = "语文：\n1.读一读《小蝌蚪找妈妈》\n数学：\n1.练习册第3页";

    // ---- 4. the message centre

    @Test
    public void messageCentreListsTheNewestFirst() {
        Activity messages = messages();
        assertEquals("消息中心", text(messages, R.id.tvHomePageCenterTitle));
        // Position 0 is expected to hold the newest announcement.
        View newest = item(messages.findViewById(R.id.rvClassAnnouncement), 0);
        assertEquals("班级公告", text(newest, R.id.tvTitle));
        assertEquals("本周五下午开展读书分享会，请同学们带上自己最喜欢的一本书。", text(newest, R.id.tvContent));
        // The expected time follows the real clock: it is yesterday's ISO date from LocalDate plus
        // a fixed "16:00", so the backend data must be dated relative to today.
        assertEquals(LocalDate.now().minusDays(1) + " 16:00", text(newest, R.id.tvTime));
    }

    @Test
    public void messagesComeTwentyAPageAndAFailedPageIsAskedForAgain() {
        Activity messages = messages();
        RecyclerView list = messages.findViewById(R.id.rvClassAnnouncement);
        // The first page holds exactly 20 entries.
        assertEquals(20, data(list).size());
        // After the failed page is asked for again, the wait expects exactly 21 entries, so the
        // repeated page brings one entry, found at index 20.
        AppDriver.retryFailedPage(messages, list);
        AppDriver.waitUntil(() -> data(list).size() == 21);
        assertEquals("阅读小贴士", text(item(list, 20), R.id.tvTitle));
        // Reaching the last position is expected to ask for yet another page, which ends the list
        // with the no-more-data footer text.
        item(list, list.getAdapter().getItemCount() - 1);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(messages).contains("没有更多数据了")));
    }

    @Test
    public void pullingStartsAgainFromTheFirstPage() throws Exception {
        Activity messages = messages();
        RecyclerView list = messages.findViewById(R.id.rvClassAnnouncement);
        // Reaching the end first loads the second page, which takes the data from 20 to 21
        // entries, so the refresh below has something to drop.
        item(list, list.getAdapter().getItemCount() - 1);
        AppDriver.waitUntil(() -> data(list).size() == 21);
        item(list, 0);
        SwipeRefreshLayout srl = messages.findViewById(R.id.srlRefresh);
        // The list is brought back to position 0 before the pull.
        pull(srl);
        assertTrue(AppDriver.waitUntil(() -> !srl.isRefreshing()));
        // A refresh replaces the data with the first page instead of appending to it, so the count
        // falls from 21 back to 20.
        assertEquals(20, data(list).size());
    }

    // ---- 5. today's homework

    @Test
    public void todaysHomeworkShowsItsItemsBySubject() {
        Activity work = homework(home());
        // The check-in time uses today's date and a fixed time of day.
        assertEquals(LocalDate.now() + " 16:20", text(work, R.id.tvCheckintime));
        List<String> subjects = new ArrayList<>();
        // Subject names are read by adapter position, so the order of subjects from the backend
        // matters.
        for (int i = 0; i < 3; i++) subjects.add(text(item(work.findViewById(R.id.rvHomeWork), i), R.id.tvSubject));
        assertEquals(Arrays.asList("语文", "数学", "英语"), subjects);
        assertEquals(3, data(work.findViewById(R.id.rvHomeWork)).size());
        assertEquals("朗读课文《秋天的雨》三遍", text(answer(work, 0, 0), R.id.tvContent));
        // The summary line names the uploader and the number of classmates who have finished; see
        // summary() for how it is found.
        assertEquals("今日作业信息由【陈思思】上传，1位同学已完成：", summary(work));
        // Submit stays unclickable until at least one item is ticked.
        assertFalse(work.findViewById(R.id.ivCommit).isClickable());
    }

    @Test
    public void tickingAnItemEnablesSubmit() {
        Activity work = homework(home());
        // Ticks item 0 of subject 0.
        answer(work, 0, 0).performClick();
        // Lets posted main-looper work run before the button state is read.
        AppDriver.idle();
        ImageView commit = work.findViewById(R.id.ivCommit);
        assertTrue(commit.isClickable());
        // Compares the drawable's resource id through the Robolectric shadow, since the view
        // itself gives no id back.
        assertEquals(R.drawable.work_detail_submit_active, shadowOf(commit.getDrawable()).getCreatedFromResId());
        AppDriver.click(work, R.id.ivCommit);
        assertEquals("作业提交成功！", AppDriver.toast());
    }

    @Test
    public void finishedItemsStayFinishedOnReload() {
        HomePageActivity home = home();
        Activity work = homework(home);
        answer(work, 0, 0).performClick();
        // Ticks item 1 of subject 1, so two items in two subjects are finished and item 1 of
        // subject 0 is not.
        answer(work, 1, 1).performClick();
        AppDriver.click(work, R.id.ivCommit);
        assertEquals("作业提交成功！", AppDriver.toast());
        // Reopening from the same home page starts a new HomeWorkActivity that loads again. The
        // two ticked items show the complete drawable and the untouched item (0,1) still shows the
        // bracket.
        Activity again = homework(home);
        assertEquals(R.drawable.work_detail_complete, bracket(answer(again, 0, 0)));
        assertEquals(R.drawable.work_detail_bracket, bracket(answer(again, 0, 1)));
        assertEquals(R.drawable.work_detail_complete, bracket(answer(again, 1, 1)));
    }

    @Test
    public void noHomeworkTodayOpensTheInput() {
        // homeAs logs in as member "m3" with the given token. This account has no homework today,
        // so the detail layout is gone and the empty view is shown.
        Activity work = homework(homeAs("m3", "王小雪", "token-m3"));
        assertEquals(View.GONE, work.findViewById(R.id.llDetail).getVisibility());
        AppDriver.click(work, R.id.llEmpty);
        // nextStarted returns the Intent the click asked for, so its extras can be read before any
        // screen is opened.
        Intent next = AppDriver.nextStarted();
        assertEquals(HomeWorkInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DEMO, next.getStringExtra("demoContent"));
        assertEquals(LAST, next.getStringExtra("lastContent"));
    }

    // ---- 6. publishing homework

    @Test
    public void publishedHomeworkShowsOnTheHomeworkPage() {
        HomePageActivity home = homeAs("m3", "王小雪", "token-m3");
        Activity work = homework(home);
        Activity input = input(work);
        // The demo button fills the input box with DEMO.
        AppDriver.click(input, R.id.ivDemo);
        Activity preview = preview(input);
        AppDriver.click(preview, R.id.ivSubmit);
        // The reward dialog is shown after the publish request returns, so the test waits for it.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog reward = ShadowDialog.getLatestDialog();
        // Dialog views are searched under the dialog's content view.
        assertEquals("恭喜您作业发布成功！", text(reward.findViewById(android.R.id.content), R.id.tvRewardDialogMessage));
        assertEquals("★ +2 颗星星", text(reward.findViewById(android.R.id.content), R.id.tvRewardDialogCount));
        // Confirming the reward finishes the preview, input and homework screens together, while
        // the home page stays open.
        reward.findViewById(R.id.btnRewardDialogOk).performClick();
        AppDriver.idle();
        assertTrue(preview.isFinishing() && input.isFinishing() && work.isFinishing());
        assertFalse(home.isFinishing());

        Activity today = homework(home);
        // The publishing member is now the uploader, and no classmate has finished yet.
        assertEquals("今日作业信息由【王小雪】上传，0位同学已完成：", summary(today));
        // Items lose their numbering when parsed: the DEMO line "1.朗读课文一遍" becomes "朗读课文一遍" under
        // subject 0. Subject 2 is the third subject of DEMO.
        assertEquals("朗读课文一遍", text(answer(today, 0, 0), R.id.tvContent));
        assertEquals("听读课文十分钟", text(answer(today, 2, 0), R.id.tvContent));
    }

    @Test
    public void demoLastAndClearFillTheText() {
        Activity input = input(homework(homeAs("m3", "王小雪", "token-m3")));
        // The date header starts with the four-digit year and "年", five characters in all.
        assertEquals(LocalDate.now().getYear() + "年", text(input, R.id.tvCheckintime).substring(0, 5));
        AppDriver.click(input, R.id.ivDemo);
        assertEquals(DEMO, text(input, R.id.etContent));
        AppDriver.click(input, R.id.ivLastWork);
        // The last-work button replaces the demo text rather than appending to it.
        assertEquals(LAST, text(input, R.id.etContent));
        // The cursor is placed after the last character.
        assertEquals(LAST.length(), ((EditText) input.findViewById(R.id.etContent)).getSelectionStart());
        AppDriver.click(input, R.id.ivClear);
        assertEquals("", text(input, R.id.etContent));
    }

    @Test
    public void theDraftIsKeptPerMember() {
        Activity work = homework(homeAs("m3", "王小雪", "token-m3"));
        Activity input = input(work);
        // Writes a draft into the input box.
        AppDriver.type(input, R.id.etContent, "语文：\n1.读课文");
        input.finish();
        // A second input screen opened from the same homework screen shows the draft again.
        assertEquals("语文：\n1.读课文", text(input(work), R.id.etContent));

        // Switches to another account.
        AppDriver.login("13800000001", "123456");
        // Opened directly with the same extras the homework screen sends but an empty
        // "lastContent", so any text in the box could only come from a saved draft. The previous
        // member's draft must not appear.
        Intent opened = new Intent(work, HomeWorkInputActivity.class).putExtra("demoContent", DEMO).putExtra("lastContent", "");
        assertEquals("", text(AppDriver.launch(HomeWorkInputActivity.class, opened), R.id.etContent));
    }

    @Test
    public void previewShowsTheParsedItems() {
        Activity input = input(homework(homeAs("m3", "王小雪", "token-m3")));
        // The first line puts subject and first item on one line and the second subject has its
        // own header line; the preview must split both forms.
        AppDriver.type(input, R.id.etContent, "语文：1.读一篇课文\n数学：\n1.口算二十题\n2.练习册一页");
        Activity preview = preview(input);
        // "语文：1.读一篇课文" gives subject 0 with the single item "读一篇课文".
        assertEquals("读一篇课文", text(answer(preview, 0, 0), R.id.tvContent));
        assertEquals("数学", text(item(preview.findViewById(R.id.rvHomeWork), 1), R.id.tvSubject));
        // The third line gives subject 1, item index 1.
        assertEquals("练习册一页", text(answer(preview, 1, 1), R.id.tvContent));
        answer(preview, 1, 1).performClick();
        // Clicking an item in the preview does not tick it; the bracket drawable stays.
        assertEquals(R.drawable.work_detail_bracket, bracket(answer(preview, 1, 1)));
    }

    // ---- helpers

    private static Activity messages() {
        // The bell in the title bar of the default account's home page opens the message centre.
        AppDriver.click(home(), R.id.ivHomePageTitleRightBtn);
        Activity messages = AppDriver.followNext();
        assertTrue(messages instanceof ClassAnnouncementActivity);
        // Waits until the first page of announcements has reached the adapter.
        AppDriver.waitUntil(() -> data(messages.findViewById(R.id.rvClassAnnouncement)).size() > 0);
        return messages;
    }

    /** Today's homework, from the home page's first menu. */
    private static Activity homework(HomePageActivity home) {
        item(home.findViewById(R.id.rvHomepageHeadviewMenu), 0).performClick();
        Activity work = AppDriver.followNext();
        assertTrue(work instanceof HomeWorkActivity);
        // Which view ends up visible depends on whether the account has homework today, so either
        // one ends the wait.
        AppDriver.waitUntil(() -> work.findViewById(R.id.llDetail).getVisibility() == View.VISIBLE
                || work.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        return work;
    }

    private static Activity input(Activity work) {
        // Only works when the homework screen shows its empty view, as it does for an account
        // without homework today.
        AppDriver.click(work, R.id.llEmpty);
        return AppDriver.followNext();
    }

    private static Activity preview(Activity input) {
        AppDriver.click(input, R.id.ivPreview);
        Activity preview = AppDriver.followNext();
        assertTrue(preview instanceof HomeWorkPreviewActivity);
        return preview;
    }

    /** Item {@code i} of subject {@code s} on a homework list. */
    private static View answer(Activity a, int s, int i) {
        // Two levels of lists: row s of the subject list, then row i of that row's own item list.
        return item(item(a.findViewById(R.id.rvHomeWork), s).findViewById(R.id.rvAnswer), i);
    }

    /** The line under the items (its id is also the items' own). */
    private static String summary(Activity work) {
        // The summary TextView shares the id tvContent with every item row, so findViewById could
        // return an item. Only the direct children of llDetail are scanned.
        android.view.ViewGroup detail = work.findViewById(R.id.llDetail);
        // The loop has no upper bound; if no child has the id, getChildAt returns null past the
        // end and the call on it throws NullPointerException.
        for (int i = 0; ; i++) {
            if (detail.getChildAt(i).getId() == R.id.tvContent) return ((TextView) detail.getChildAt(i)).getText().toString();
        }
    }

    private static int bracket(View answer) {
        return shadowOf(((ImageView) answer.findViewById(R.id.ivBracket)).getDrawable()).getCreatedFromResId();
    }

    private static List<?> data(View list) {
        // Reads the adapter's data list rather than bound views, so it counts entries that are not
        // laid out.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData();
    }

    private static String text(Activity a, int id) {
        // Searches the whole window from the decor view.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

}
