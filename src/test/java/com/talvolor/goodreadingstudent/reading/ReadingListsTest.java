/*
 * Robolectric UI tests of the reading tab and the lists it links to. Each test logs in through
 * home(), drives the screens with clicks and with row(), and checks texts and the Intent each
 * click starts. Data arrives asynchronously, so each test waits with AppDriver.waitUntil on a view
 * condition before it asserts. The @Config height qualifiers set how many rows fit on screen,
 * which decides when rows are recycled and when the end of a list is reached.
 */
package com.talvolor.goodreadingstudent.reading;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadDynamicActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingRecordEditActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.StudentsReadingActivity;
import com.talvolor.goodreadingstudent.library.LibraryTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我爱阅读 tab and the lists it links to: own or a classmate's records, classmates' books, the class feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReadingListsTest {

    @Test
    public void tabShowsFiguresBooksAndFeedAndOpensEachLink() {
        Activity home = home();
        AppDriver.click(home, R.id.rbIloveReading);
        // The tab's views stay empty until its data arrives, so waiting for the parent line guards
        // all the text checks that follow.
        assertTrue(AppDriver.waitUntil(() -> text(home, R.id.tvParentLeft).length() > 0));
        assertEquals("36", text(home, R.id.tvSunNum));
        assertEquals("50%", text(home, R.id.tvBeatCount));
        assertEquals("李明明爸爸确认率37%", text(home, R.id.tvParentLeft));
        assertEquals("李明明妈妈确认率12%", text(home, R.id.tvParentRight));
        // These checks only require each row text to appear somewhere among the texts gathered
        // from the home screen, not at a given position.
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.contains("#1 本次阅读30页 已读30/120页"));
        assertTrue(texts.contains("阅读了《小王子》第1-30页，用时20分钟"));
        assertTrue(texts.contains("窗边的小豆豆"));

        RecyclerView books = home.findViewById(R.id.rvClassRead);
        // Position 1 is treated as the first book row; a click on the whole row and a click on its
        // edit area start different screens.
        row(books, 1).performClick();
        assertBookDetail("b2");
        row(books, 1).findViewById(R.id.llEdit).performClick();
        assertEquals("r7", started(ReadingRecordEditActivity.class).getStringExtra("readingRecordId"));
        RecyclerView mates = home.findViewById(R.id.rvClassReadBottom);
        row(mates, 0).performClick();
        assertBookDetail("b4");

        // Each "more" link is checked only by the class of the Intent it starts; the records list
        // also gets the logged-in member id.
        AppDriver.click(home, R.id.tvReadingMore);
        assertEquals("m1", started(ReadingActivity.class).getStringExtra("memberId"));
        AppDriver.click(home, R.id.tvReadDynamicMore);
        started(ReadDynamicActivity.class);
        AppDriver.click(home, R.id.tvStudentReadingMore);
        started(StudentsReadingActivity.class);
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void ownAndClassmateRecordLists() {
        // At this smaller height only some record rows fit, so later rows have to be scrolled into
        // view and reuse recycled views.
        Activity home = home();
        // A null name opens the member's own list; a name opens a classmate's list, and each is
        // titled accordingly.
        ReadingActivity.start(home, "m1", null);
        Activity own = AppDriver.followNext();
        RecyclerView rows = own.findViewById(R.id.rvReading);
        assertTrue(AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() > 1));
        assertEquals("我的阅读记录", text(own, R.id.tvHomePageCenterTitle));
        assertEquals("小王子", text(row(rows, 0), R.id.tvTitle));
        row(rows, 0).performClick();
        Intent detail = started(BookDetailActivity.class);
        assertEquals("b2", detail.getStringExtra("bookId"));
        // The list passes the id of the student whose records it shows as targetStudentId.
        assertEquals("m1", detail.getStringExtra("targetStudentId"));
        row(rows, 0).findViewById(R.id.llEdit).performClick();
        assertEquals("r7", started(ReadingRecordEditActivity.class).getStringExtra("readingRecordId"));
        // scrolled down row by row: the last record, confirmed by a parent, shows in a recycled row
        // and its edit area opens nothing
        for (int i = 1; i < 8; i++) {
            row(rows, i);
        }
        row(rows, 7).findViewById(R.id.llEdit).performClick();
        // getNextStartedActivity also removes the Intent it returns, so null proves the click
        // started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // eight records: one page; reaching its end asks once and ends the list
        assertTrue(AppDriver.waitUntil(() -> lastRow(rows).equals("没有更多数据了")));
        // 8 record rows plus the end row give 9.
        assertEquals(9, rows.getAdapter().getItemCount());

        ReadingActivity.start(home, "m2", "王小雨");
        Activity mate = AppDriver.followNext();
        RecyclerView mateRows = mate.findViewById(R.id.rvReading);
        assertTrue(AppDriver.waitUntil(() -> mateRows.getAdapter().getItemCount() > 1));
        assertEquals("王小雨的阅读记录", text(mate, R.id.tvHomePageCenterTitle));
        // In a classmate's list the edit area starts nothing, while the row itself still opens
        // book detail for that classmate.
        row(mateRows, 0).findViewById(R.id.llEdit).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        row(mateRows, 0).performClick();
        assertEquals("m2", started(BookDetailActivity.class).getStringExtra("targetStudentId"));
    }

    @Test
    public void aFailedRecordsPageIsAskedForAgain() {
        Activity home = home();
        // Twenty books are added for the member before the list opens, so the records no longer
        // fit a single page.
        LibraryTest.addBooks(20, "m1", true);
        ReadingActivity.start(home, "m1", null);
        Activity own = AppDriver.followNext();
        RecyclerView rows = own.findViewById(R.id.rvReading);
        // 21 is read as a first page of 20 rows plus the last row.
        assertTrue(AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() == 21));
        AppDriver.retryFailedPage(own, rows);
        // The count only moves after the retry: 21 to 29 is eight more rows.
        assertTrue(AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() == 29));
    }

    @Test
    public void classmatesBooksGridOpensBookDetail() {
        StudentsReadingActivity.start(home());
        Activity grid = AppDriver.followNext();
        RecyclerView books = grid.findViewById(R.id.rvStudentReading);
        assertTrue(AppDriver.waitUntil(() -> books.getAdapter().getItemCount() > 1));
        assertEquals("同学们在读的书", text(grid, R.id.tvHomePageCenterTitle));
        assertEquals("窗边的小豆豆", text(row(books, 0), R.id.tvBookName));
        // Position 3 is the fourth book of the grid; its click opens book detail with that book's
        // id.
        row(books, 3).performClick();
        assertBookDetail("b8");
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void classFeedLoadsItsSecondPageAtTheEnd() {
        ReadDynamicActivity.start(home());
        Activity feed = AppDriver.followNext();
        RecyclerView rows = feed.findViewById(R.id.rvClassReadDynamic);
        assertTrue(AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() > 1));
        assertEquals("班级阅读动态", text(feed, R.id.tvHomePageCenterTitle));
        // The whole first page is loaded before the end of the list is reached.
        assertEquals(21, rows.getAdapter().getItemCount()); // 20 rows and the load-more row
        // lastRow scrolls to the end, which asks for the next page; the end text appears only once
        // no further page follows.
        assertTrue(AppDriver.waitUntil(() -> lastRow(rows).equals("没有更多数据了")));
        assertEquals(22, rows.getAdapter().getItemCount());
    }

    /** Scrolls to the end of a list and gives the text of its last row (the load-more row). */
    private static String lastRow(RecyclerView rv) {
        // Scrolling to the last position binds the load-more row; any row that is not a TextView
        // gives an empty string, so a wait keeps polling.
        View last = row(rv, rv.getAdapter().getItemCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : "";
    }

    private static Activity home() {
        AppDriver.server();
        // login returns the Intent of the screen after login, and follow() starts it as an
        // Activity.
        return AppDriver.follow(AppDriver.login("13800000001", "123456"));
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view finds views inside fragments and dialogs' host window, not
        // only the activity's content.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        TextView t = parent.findViewById(id);
        // A missing view gives an empty string instead of an error, so waits on text simply keep
        // waiting.
        return t == null ? "" : t.getText().toString();
    }

    private static View row(RecyclerView rv, int position) {
        // scrollToPosition only asks for a scroll; AppDriver.idle runs the pending layout so that
        // the holder at that position is bound. A position that still has no holder gives null and
        // the test fails with a NullPointerException.
        rv.scrollToPosition(position);
        AppDriver.idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent started(Class<? extends Activity> screen) {
        // When nothing was started, getComponent on a null Intent throws, so a click that starts
        // nothing fails here.
        Intent next = AppDriver.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertBookDetail(String bookId) {
        assertEquals(bookId, started(BookDetailActivity.class).getStringExtra("bookId"));
    }
}
