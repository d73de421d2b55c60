/*
 * Robolectric tests of adding, editing and deleting reading records, answering a book's questions
 * and finishing a book. Each test logs in, opens a screen by an explicit Intent or from a list,
 * fills the form through fill and rowField, presses a button and waits for a dialog or toast.
 * Replies come asynchronously, so waitDialog and waitToast poll the latest dialog or toast, while
 * submitToast reads the toast at once to catch refusals the screen makes before sending anything.
 * The reward dialog's OK button leads to the next screen, which is checked by the class and extras
 * of the started Intent.
 */
package com.talvolor.goodreadingstudent.reading;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.AnswerActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadOverRecordActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingRecordActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingRecordEditActivity;
import com.talvolor.goodreadingstudent.entity.ReadingAddRecordEntity;
import com.talvolor.goodreadingstudent.fragment.ILoveReadingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Reading records: adding one (from book detail; the page count of a new book; the reward, then the
 * questions, the finish screen or the detail), editing and deleting one, answering the questions,
 * finishing a book.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReadingRecordTest {

    @Test
    public void recordFromBookDetailEarnsSunsThenQuestionsAndIsListed() {
        AppDriver.server();
        AppDriver.login("13800000001", "123456");
        Intent detail = new Intent();
        // Book detail is opened directly by its class name with a book id instead of through the
        // home screen.
        detail.setClassName("com.talvolor.goodreadingstudent", BookDetailActivity.class.getName());
        detail.putExtra("bookId", "b2");
        Activity book = AppDriver.follow(detail);
        // The record button becomes visible only after the book's data loads, so the click waits
        // for it.
        assertTrue(AppDriver.waitUntil(() -> book.findViewById(R.id.ivRecord).getVisibility() == View.VISIBLE));
        AppDriver.click(book, R.id.ivRecord);
        Intent next = AppDriver.nextStarted();
        // The record screen is started with the book's ISBN, not with its id.
        assertEquals("9787020042548", next.getStringExtra("isbn"));
        Activity record = AppDriver.follow(next);
        assertTrue(AppDriver.waitUntil(() -> text(record, R.id.tvTitle).equals("小王子")));
        assertEquals("第2次阅读记录", text(record, R.id.tvHomePageCenterTitle));
        // The suggested start page is one past the pages already read: the first record of this
        // book ends at page 30, so 31.
        assertEquals("31", rowField(record, 0, R.id.etStartPage).getText().toString());

        AppDriver.click(record, R.id.tvReadStartTime);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertTrue(text(record, R.id.tvReadStartTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        AppDriver.type(record, R.id.etReadTime, "45");
        rowField(record, 0, R.id.etEndPage).setText("50");
        // A second range row is added; rowField finds rows by their child index in llRecord.
        AppDriver.click(record, R.id.ivAddReadRecord);
        rowField(record, 1, R.id.etStartPage).setText("51");
        rowField(record, 1, R.id.etEndPage).setText("60");
        AppDriver.type(record, R.id.etReadThought, "狐狸和小王子成了朋友。");
        AppDriver.click(record, R.id.ivSubmit);

        Dialog reward = waitDialog(R.id.tvRewardDialogCount);
        assertEquals("☀ +2 个太阳", text(reward, R.id.tvRewardDialogCount));
        reward.findViewById(R.id.btnRewardDialogOk).performClick();
        Intent answer = AppDriver.nextStarted();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("b2", answer.getStringExtra("bookId"));
        // The record entity reaches the answer screen as a Serializable extra with its question
        // flag set, which is why the answers come next.
        assertTrue(((ReadingAddRecordEntity) answer.getSerializableExtra("recordEntity")).isIsHaveQuestion());
        // The record screen finishes itself once it moves on.
        assertTrue(record.isFinishing());

        ReadingActivity.start(record, "m1", null);
        Activity list = AppDriver.followNext();
        RecyclerView rows = list.findViewById(R.id.rvReading);
        assertTrue(AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() > 1));
        // The new record is listed first as #2: ranges 31-50 and 51-60 are 20 + 10 = 30 pages, and
        // the highest page, 60, of 120 is read.
        assertEquals("#2 本次阅读30页 已读60/120页", text(row(rows, 0), R.id.tvReadInfo));
    }

    @Test
    public void bookWithoutPagesAsksForThemThenRecordLeadsToDetail() {
        // This book has no page count, so the screen asks for one in a dialog before the form can
        // be used.
        Activity record = openRecord("9787534681592");
        Dialog pages = waitDialog(R.id.etPageInputPages);
        assertEquals("《我和小姐姐克拉拉》", text(pages, R.id.tvPageInputTitle));
        ((EditText) pages.findViewById(R.id.etPageInputPages)).setText("160");
        pages.findViewById(R.id.btnPageInputOk).performClick();
        // The total field shows 160 only after the success toast, and the star reward dialog
        // follows the setting of the pages.
        waitToast("设置书本总页数成功！");
        assertEquals("160", text(record, R.id.tvTotalPages));
        Dialog stars = waitDialog(R.id.tvRewardDialogCount);
        assertEquals("★ +1 颗星星", text(stars, R.id.tvRewardDialogCount));
        stars.findViewById(R.id.btnRewardDialogOk).performClick();

        // 20 minutes and one range 1-40, which lies within the 160 pages just set.
        fill(record, "20", "1", "40");
        AppDriver.click(record, R.id.ivSubmit);
        waitDialog(R.id.tvRewardDialogCount).findViewById(R.id.btnRewardDialogOk).performClick();
        Intent next = AppDriver.nextStarted();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        // This record leads to book detail, neither to questions nor to the finish screen.
        assertEquals("b12", next.getStringExtra("bookId"));
    }

    @Test
    public void wholeBookLeadsToFinishScreen() {
        Activity record = openRecord("9787020081493");
        // The range runs to page 150, which this test treats as the whole book, so the reward
        // leads on to the finish screen.
        fill(record, "60", "1", "150");
        AppDriver.click(record, R.id.ivSubmit);
        waitDialog(R.id.tvRewardDialogCount).findViewById(R.id.btnRewardDialogOk).performClick();
        Intent next = AppDriver.nextStarted();
        assertEquals(ReadOverRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b5", next.getStringExtra("bookId"));
    }

    @Test
    public void badMinutesAreRefused() {
        Activity record = openRecord("9787020081493");
        fill(record, "0", "1", "10");
        // Zero minutes is refused by the screen itself, so the toast can be read right after the
        // click.
        assertEquals("请输入正确的阅读用时！", submitToast(record, R.id.ivSubmit));
    }

    @Test
    public void badPageRowIsRefused() {
        Activity record = openRecord("9787020081493");
        fill(record, "30", "1", "10");
        AppDriver.click(record, R.id.ivAddReadRecord);
        // The second row 140-151 runs one page past the 150 used as the book's end in the test
        // above; the message names the row by its 1-based number.
        rowField(record, 1, R.id.etStartPage).setText("140");
        rowField(record, 1, R.id.etEndPage).setText("151");
        assertEquals("第2行阅读记录输入有误！", submitToast(record, R.id.ivSubmit));
    }

    @Test
    public void submitBeforeTheBookIsKnownSendsNothing() {
        AppDriver.server();
        AppDriver.login("13800000001", "123456");
        Intent intent = new Intent().setClassName("com.talvolor.goodreadingstudent", ReadingRecordActivity.class.getName());
        Activity record = AppDriver.follow(intent.putExtra("isbn", "9780000000001"));
        // An unknown ISBN gives only the not-found toast and the form has no book to record
        // against.
        waitToast("没有找到这本书（ISBN 9780000000001）");
        fill(record, "30", "1", "10");
        AppDriver.click(record, R.id.ivSubmit);
        // The submit sends nothing, so the screen stays open.
        assertFalse(record.isFinishing());
    }

    // ---- editing and deleting a record

    @Test
    public void editLoadsRecordAndSavesThenListShowsIt() {
        AppDriver.server();
        ReadingActivity.start(AppDriver.follow(AppDriver.login("13800000001", "123456")), "m1", null);
        Activity list = AppDriver.followNext();
        RecyclerView rows = list.findViewById(R.id.rvReading);
        assertTrue(AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() > 1));
        row(rows, 0).findViewById(R.id.llEdit).performClick();
        Activity edit = AppDriver.followNext();
        // The form is filled once the record loads; the title is the sign of that.
        assertTrue(AppDriver.waitUntil(() -> text(edit, R.id.tvTitle).equals("小王子")));
        // The record is numbered by its place among the member's records of this book: the first.
        assertEquals("修改第1次阅读记录", text(edit, R.id.tvHomePageCenterTitle));
        assertEquals("20", text(edit, R.id.etReadTime));
        assertEquals("30", rowField(edit, 0, R.id.etEndPage).getText().toString());
        assertEquals("小王子的星球只有一座房子那么大。", text(edit, R.id.etReadThought));
        // The right title button, used to delete in the next test, shows for a record that may
        // still be changed.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ivHomePageTitleRightBtn).getVisibility());

        AppDriver.type(edit, R.id.etReadTime, "35");
        rowField(edit, 0, R.id.etEndPage).setText("40");
        AppDriver.click(edit, R.id.ivSubmit);
        Intent next = AppDriver.nextStarted();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        // Saving an edit also leads to the answer screen, carrying the same record id.
        assertEquals("r7", ((ReadingAddRecordEntity) next.getSerializableExtra("recordEntity")).getReadingRecordId());

        ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
        assertTrue(AppDriver.waitUntil(() -> text(row(rows, 0), R.id.tvLastMinutes).equals("35min")));
        // After the edit the range ends at 40, so the first record counts 40 pages, 40 of 120.
        assertEquals("#1 本次阅读40页 已读40/120页", text(row(rows, 0), R.id.tvReadInfo));
    }

    @Test
    public void deleteAsksThenRecordIsGoneFromTabAfterPull() {
        AppDriver.server();
        HomePageActivity home = (HomePageActivity) AppDriver.follow(AppDriver.login("13800000001", "123456"));
        AppDriver.click(home, R.id.rbIloveReading);
        RecyclerView rows = home.findViewById(R.id.rvClassRead);
        assertTrue(AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() > 2));
        row(rows, 1).findViewById(R.id.llEdit).performClick();
        Activity edit = AppDriver.followNext();
        // The delete button is waited for because it shows only after the record loads.
        assertTrue(AppDriver.waitUntil(() -> edit.findViewById(R.id.ivHomePageTitleRightBtn).getVisibility() == View.VISIBLE));
        AppDriver.click(edit, R.id.ivHomePageTitleRightBtn);
        Dialog ask = waitDialog(R.id.tvConfirmDialogMessage);
        assertEquals("你确定要删除这条记录吗？", text(ask, R.id.tvConfirmDialogMessage));
        ask.findViewById(R.id.btnConfirmDialogOk).performClick();
        waitToast("阅读记录删除成功！");
        // The editor finishes once the delete succeeds.
        assertTrue(edit.isFinishing());

        ((SwipeRefreshLayout.OnRefreshListener) home.getSupportFragmentManager().findFragmentByTag(ILoveReadingFragment.TAG)).onRefresh();
        // Position 1 now holds the next book, and the loop checks every row from 1 to the one
        // before last for the deleted title.
        assertTrue(AppDriver.waitUntil(() -> text(row(rows, 1), R.id.tvTitle).equals("夏洛的网")));
        for (int i = 1; i < rows.getAdapter().getItemCount() - 1; i++) {
            assertFalse(text(row(rows, i), R.id.tvTitle).equals("小王子"));
        }
    }

    @Test
    public void startPageAboveEndPageIsRefused() {
        AppDriver.server();
        AppDriver.login("13800000001", "123456");
        Intent intent = new Intent();
        intent.setClassName("com.talvolor.goodreadingstudent", ReadingRecordEditActivity.class.getName());
        intent.putExtra("readingRecordId", "r7");
        Activity edit = AppDriver.follow(intent);
        // The time field fills when the record has loaded; only then is the start page changed.
        assertTrue(AppDriver.waitUntil(() -> text(edit, R.id.etReadTime).length() > 0));
        rowField(edit, 0, R.id.etStartPage).setText("50");
        // Start page 50 is above the record's end page 30, and the refusal comes before any
        // request.
        assertEquals("第1行阅读记录起始页数不能大于终止页数！", submitToast(edit, R.id.ivSubmit));
    }

    // ---- questions after a record of a book read to its last page

    @Test
    public void answersShowResultsAndRewardThenFinishScreen() {
        Activity answer = openQuestions();
        RecyclerView questions = answer.findViewById(R.id.rvQuestion);
        // Row 0 is the book header, so row 1 is the first question; its content line names the
        // teacher and school who provided it.
        assertEquals("本题目由 杭州市阳光实验小学 王芳老师 提供", text(row(questions, 1), R.id.tvContent));
        option(answer, 0, 0).performClick(); // right
        option(answer, 1, 1).performClick(); // wrong
        // Lets the two option clicks take effect before the submit reads the choices.
        AppDriver.idle();
        answer.findViewById(R.id.ivSubmit).performClick();
        Dialog reward = waitDialog(R.id.tvRewardDialogCount);
        assertEquals("☀ +1 个太阳", text(reward, R.id.tvRewardDialogCount));
        // One right of two gives one sun.
        assertEquals("答对1题（共2题），获得1个太阳！", text(reward, R.id.tvRewardDialogMessage));
        reward.findViewById(R.id.btnRewardDialogOk).performClick();
        AppDriver.idle();
        // After the reward the chosen right option is green, the chosen wrong option red, and the
        // right option of the missed question green as well.
        assertEquals(Color.parseColor("#24a104"), ((TextView) option(answer, 0, 0).findViewById(R.id.tvContent)).getCurrentTextColor());
        assertEquals(Color.parseColor("#e2150a"), ((TextView) option(answer, 1, 1).findViewById(R.id.tvContent)).getCurrentTextColor());
        assertEquals(Color.parseColor("#24a104"), ((TextView) option(answer, 1, 0).findViewById(R.id.tvContent)).getCurrentTextColor());

        // A second press of the same button now moves on to the finish screen instead of
        // submitting again.
        answer.findViewById(R.id.ivSubmit).performClick();
        Intent next = AppDriver.nextStarted();
        assertEquals(ReadOverRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b1", next.getStringExtra("bookId"));
    }

    @Test
    public void unansweredQuestionIsRefused() {
        Activity answer = openQuestions();
        option(answer, 0, 0).performClick();
        AppDriver.idle();
        // With the second question unanswered, the screen refuses before sending anything.
        assertEquals("有剩余题目未答题，请继续答题！", submitToast(answer, R.id.ivSubmit));
    }

    /** 夏洛的网 is read to its last page: a record of that page leads to its two questions. */
    private static Activity openQuestions() {
        Activity record = openRecord("9787532464319");
        // A book already read to its end first asks whether it is finished; cancel keeps the
        // record form open.
        Dialog finished = waitDialog(R.id.tvConfirmDialogMessage);
        assertEquals("你完成了阅读吗？", text(finished, R.id.tvConfirmDialogMessage));
        finished.findViewById(R.id.btnConfirmDialogCancel).performClick();
        // A single range of the last page only, 184-184, in 10 minutes.
        fill(record, "10", "184", "184");
        AppDriver.click(record, R.id.ivSubmit);
        waitDialog(R.id.tvRewardDialogCount).findViewById(R.id.btnRewardDialogOk).performClick();
        Activity answer = AppDriver.followNext();
        RecyclerView questions = answer.findViewById(R.id.rvQuestion);
        // Four items: the header at 0, the two questions at 1 and 2, and one more row.
        assertTrue(AppDriver.waitUntil(() -> questions.getAdapter().getItemCount() == 4));
        assertEquals("夏洛的网", text(answer, R.id.tvTitle));
        return answer;
    }

    /** The option row of a question (0-based; the list's row 0 is the book header). */
    private static View option(Activity answer, int question, int option) {
        RecyclerView questions = answer.findViewById(R.id.rvQuestion);
        // Each question row holds its own option list, so the outer list is scrolled to the
        // question and the inner list to the option.
        return row((RecyclerView) row(questions, question + 1).findViewById(R.id.rvAnswer), option);
    }

    // ---- finishing a book

    @Test
    public void finishShowsSummaryThenThoughtsEarnStarsThenDetail() {
        Activity over = openFinish();
        assertEquals("200分钟", text(over, R.id.tvMinutes));
        assertEquals("6天", text(over, R.id.tvReadDays));
        assertEquals("6次", text(over, R.id.tvTimes));
        assertEquals("7", text(over, R.id.tvSunNum));
        AppDriver.type(over, R.id.etReadThoughts, "夏洛是威尔伯最好的朋友。");
        ((RatingBar) over.findViewById(R.id.rbAppraise)).setRating(4);
        AppDriver.click(over, R.id.ivCommit);
        Dialog reward = waitDialog(R.id.tvRewardDialogCount);
        assertEquals("★ +3 颗星星", text(reward, R.id.tvRewardDialogCount));
        reward.findViewById(R.id.btnRewardDialogOk).performClick();
        Intent next = AppDriver.nextStarted();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b1", next.getStringExtra("bookId"));
    }

    @Test
    public void emptyThoughtsAreRefused() {
        Activity over = openFinish();
        // Blanks count as empty, so the refusal shows before any request.
        AppDriver.type(over, R.id.etReadThoughts, "  ");
        assertEquals("请输入读后感！", submitToast(over, R.id.ivCommit));
    }

    /** The finish screen of 夏洛的网, opened with the book id as its start(...) puts it. */
    private static Activity openFinish() {
        AppDriver.server();
        AppDriver.login("13800000001", "123456");
        Intent intent = new Intent();
        intent.setClassName("com.talvolor.goodreadingstudent", ReadOverRecordActivity.class.getName());
        intent.putExtra("bookId", "b1");
        Activity over = AppDriver.follow(intent);
        // The title fills once the book has loaded, and only then is the form used.
        assertTrue(AppDriver.waitUntil(() -> text(over, R.id.tvTitle).equals("夏洛的网")));
        return over;
    }

    private static void waitToast(String text) {
        // Each poll compares with the latest toast only, so an older toast with other text does
        // not end the wait.
        assertTrue(AppDriver.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    private static View row(RecyclerView rv, int position) {
        // idle lets the scroll lay out the row; a position with no bound holder gives null and
        // fails the test.
        rv.scrollToPosition(position);
        AppDriver.idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a submit button and gives the toast it shows at once (before any reply could come). */
    private static String submitToast(Activity a, int button) {
        a.findViewById(button).performClick();
        // Only the latest toast is read; if the click shows none, an older toast's text or null
        // comes back.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in and opens the record screen with an ISBN, as the scanner does. */
    private static Activity openRecord(String isbn) {
        AppDriver.server();
        AppDriver.login("13800000001", "123456");
        Intent intent = new Intent();
        intent.setClassName("com.talvolor.goodreadingstudent", ReadingRecordActivity.class.getName());
        intent.putExtra("isbn", isbn);
        Activity record = AppDriver.follow(intent);
        // A non-empty total pages field shows the book's reply has arrived before the test goes
        // on.
        assertTrue(AppDriver.waitUntil(() -> text(record, R.id.tvTotalPages).length() > 0));
        return record;
    }

    private static void fill(Activity record, String minutes, String start, String end) {
        // Fills the minutes and the first range row only; more rows are added with
        // ivAddReadRecord.
        AppDriver.type(record, R.id.etReadTime, minutes);
        rowField(record, 0, R.id.etStartPage).setText(start);
        rowField(record, 0, R.id.etEndPage).setText(end);
    }

    private static EditText rowField(Activity a, int row, int id) {
        // Range rows are the children of llRecord in order, so row 0 is the first range.
        return ((LinearLayout) a.findViewById(R.id.llRecord)).getChildAt(row).findViewById(id);
    }

    private static Dialog waitDialog(int viewId) {
        // A dialog counts only while it is showing and only if it holds the asked view, so a
        // dismissed dialog or one of another kind is not taken.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(viewId) != null));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view reaches every view in the activity's window.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        // A missing view gives an empty string, so text waits keep polling instead of failing.
        TextView t = parent.findViewById(id);
        return t == null ? "" : t.getText().toString();
    }
}
