/*
 * Tests the book detail screen. The first test reaches it by tapping a book in the library grid;
 * the others call LibraryTest.home() and then start it directly through openDetail() with a bookId
 * extra. Texts are read through LibraryTest helpers. The checks cover the shown details, the
 * only-mine note filter across a resume, liking a note, the record shortcut, taking a book off the
 * shelf and the finished-reading prompt.
 */
package com.talvolor.goodreadingstudent.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.activity.homepage.LibraryActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadOverRecordActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingRecordActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 图书详情: BookDetailActivity, opened from a book of the library. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    @Test
    public void tappedBookShowsItsDetailsAndMyReading() {
        AppDriver.server();
        LibraryActivity library = LibraryTest.openLibrary();
        RecyclerView grid = library.findViewById(R.id.rvLibrary);
        // findViewHolderForAdapterPosition returns null when that cell is not laid out, so the
        // grid must have loaded at least three books.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity detail = AppDriver.followNext();
        AppDriver.waitUntil(() -> text(detail, R.id.tvTitle).equals("小王子"));
        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("图书详情", "作者：圣埃克苏佩里", "人民文学出版社", "120")));
        // Pages, days and progress are compared as one list so that a failure shows all three; 30
        // of 120 pages is 25%.
        assertEquals(Arrays.asList("30", "1", "25%"),
                Arrays.asList(text(detail, R.id.tvReadPages), text(detail, R.id.tvReadDays), text(detail, R.id.tvProgress)));
    }

    @Test
    public void onlyMineKeepsMyOwnNotesAlsoAfterAReload() {
        AppDriver.server();
        LibraryTest.home();
        Activity detail = openDetail("b2");
        assertEquals("阅读笔记(3)", text(detail, R.id.tvNote));
        CheckBox onlyMine = detail.findViewById(R.id.tvIsSelf);
        onlyMine.performClick();
        AppDriver.idle();
        assertEquals(1, notes(detail).getAdapter().getItemCount());
        // Keeps the adapter's data object and resumes the activity by hand; a different object
        // appearing shows the notes were fetched again, and a count of one shows the filter
        // survived.
        Object shown = LibraryTest.data(notes(detail));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        assertTrue(AppDriver.waitUntil(() -> LibraryTest.data(notes(detail)) != shown));
        assertEquals(1, notes(detail).getAdapter().getItemCount());
        assertEquals("小王子的星球只有一座房子那么大。", LibraryTest.text(notes(detail).getChildAt(0), R.id.tvContent));
        onlyMine.performClick();
        AppDriver.idle();
        // Unchecking the filter shows all three notes again.
        assertEquals(3, notes(detail).getAdapter().getItemCount());
    }

    @Test
    public void likingANoteCountsItAndUnlikingTakesItBack() {
        AppDriver.server();
        LibraryTest.home();
        Activity detail = openDetail("b2");
        // The first note starts with no likes; each check below reads the count again from the
        // first child rather than reusing this view.
        TextView likes = notes(detail).getChildAt(0).findViewById(R.id.tvLikeNum);
        assertEquals("0", likes.getText().toString());
        likes.performClick();
        AppDriver.waitUntil(() -> LibraryTest.text(notes(detail).getChildAt(0), R.id.tvLikeNum).equals("1"));
        notes(detail).getChildAt(0).findViewById(R.id.tvLikeNum).performClick();
        assertTrue(AppDriver.waitUntil(() -> LibraryTest.text(notes(detail).getChildAt(0), R.id.tvLikeNum).equals("0")));
    }

    @Test
    public void addRecordOpensTheReadingRecordForTheBook() {
        AppDriver.server();
        LibraryTest.home();
        Activity detail = openDetail("b2");
        AppDriver.click(detail, R.id.ivRecord);
        Intent record = AppDriver.nextStarted();
        assertEquals(ReadingRecordActivity.class.getName(), record.getComponent().getClassName());
        // The record screen is given the book's ISBN and not its id.
        assertEquals("9787020042548", record.getStringExtra("isbn"));
    }

    @Test
    public void ownerTakesTheBookOffTheShelfAndTheScreenCloses() {
        AppDriver.server();
        LibraryTest.home();
        // For b4 the remove button is hidden; for b2 it is shown and used, and after removal b2
        // hides it too.
        assertEquals(View.GONE, openDetail("b4").findViewById(R.id.ivHomePageTitleRightBtn).getVisibility());
        Activity detail = openDetail("b2");
        AppDriver.click(detail, R.id.ivHomePageTitleRightBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmDialogOk).performClick();
        // Confirming the removal closes the detail screen once the request has finished.
        assertTrue(AppDriver.waitUntil(detail::isFinishing));
        assertEquals(View.GONE, openDetail("b2").findViewById(R.id.ivHomePageTitleRightBtn).getVisibility());
    }

    @Test
    public void bookReadToTheLastPageAsksIfReadingIsDone() {
        AppDriver.server();
        LibraryTest.home();
        openDetail("b1");
        Dialog ask = ShadowDialog.getLatestDialog();
        // b1 is read to its last page, so opening it shows this dialog at once; the message is
        // looked up inside the dialog's content view.
        assertEquals("你完成了阅读吗？", LibraryTest.text(ask.findViewById(android.R.id.content), R.id.tvConfirmDialogMessage));
        ask.findViewById(R.id.btnConfirmDialogOk).performClick();
        Intent over = AppDriver.nextStarted();
        assertEquals(ReadOverRecordActivity.class.getName(), over.getComponent().getClassName());
        // Confirming starts the finished-reading record with the book id.
        assertEquals("b1", over.getStringExtra("bookId"));
    }

    /** Opens a book's details with the intent the library builds for it (after a login). */
    private static Activity openDetail(String bookId) {
        // Builds the same explicit intent with only a bookId extra and launches it.
        Activity detail = AppDriver.launch(BookDetailActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", bookId));
        // An empty title means the details have not been applied yet; waiting here lets callers
        // read the other fields straight away.
        AppDriver.waitUntil(() -> !text(detail, R.id.tvTitle).isEmpty());
        return detail;
    }

    private static RecyclerView notes(Activity detail) {
        return detail.findViewById(R.id.rvReadNotes);
    }

    private static String text(Activity activity, int id) {
        // Looks up the text in the activity's whole decor view.
        return LibraryTest.text(activity.getWindow().getDecorView(), id);
    }
}
