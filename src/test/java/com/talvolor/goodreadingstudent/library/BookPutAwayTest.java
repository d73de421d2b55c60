/*
 * Drives the book put-away screen under Robolectric, reached either through a real scan from the
 * library or by launching it directly with an isbn extra through openPutAway. Each test first
 * calls AppDriver.server() and then logs in through LibraryTest.home(). The tags, tag and label
 * helpers read the flow layout tflLabel, where each child is a group whose first child is the name
 * TextView, and checked treats a white name as chosen. The first test covers the whole round trip:
 * it pauses and resumes the library so the new book shows up in its counts.
 */
package com.talvolor.goodreadingstudent.library;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.homepage.BookPutAwayActivity;
import com.talvolor.goodreadingstudent.activity.homepage.CaptureActivity;
import com.talvolor.goodreadingstudent.activity.homepage.LibraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 图书上架: BookPutAwayActivity, opened by a scan from the library. */
@RunWith(RobolectricTestRunner.class)
public class BookPutAwayTest {

    @Test
    public void scannedBookPutAwayShowsInTheLibrary() throws Exception {
        AppDriver.server();
        LibraryActivity.start(LibraryTest.home());
        // The intent that LibraryActivity.start issued is built into an activity, and the
        // controller is kept so the test can pause and resume the library later.
        ActivityController<LibraryActivity> shown = Robolectric.buildActivity(LibraryActivity.class, AppDriver.nextStarted()).setup();
        LibraryActivity library = shown.get();
        // Waiting for four books first is what makes the later 全部(5) prove that exactly one book
        // was added.
        AppDriver.waitUntil(() -> AppDriver.texts(library).contains("全部(4)"));
        CaptureActivity scanner = CaptureTest.openScanner(library, R.id.ivHomePageTitleRightBtn, true);
        CaptureTest.show(CaptureTest.isbnBarcode("9787544207669"));
        Activity putAway = AppDriver.followNext();
        // Five tags are the full set for this ISBN (see bookIsLookedUpByItsIsbn), so waiting for
        // them means the lookup finished before any tag is clicked.
        AppDriver.waitUntil(() -> tags(putAway).size() == 5);

        tag(putAway, "童话").performClick();
        AppDriver.click(putAway, R.id.ivPutAway);
        assertTrue(AppDriver.waitUntil(putAway::isFinishing));
        // A successful put-away also finishes the scanner that opened it, not only the put-away
        // screen.
        assertTrue(scanner.isFinishing());

        // The assertion below relies on the pause and resume making the library reload: the total
        // goes from 4 to 5 and the 童话 count goes from 2 to 3.
        shown.pause().resume();
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(library).containsAll(Arrays.asList("全部(5)", "童话(3)", "窗边的小豆豆"))));
    }

    @Test
    public void bookIsLookedUpByItsIsbn() {
        AppDriver.server();
        Activity putAway = openPutAway("9787544207669");
        assertTrue(AppDriver.texts(putAway).containsAll(Arrays.asList("图书上架", "窗边的小豆豆", "南海出版公司", "1")));
        // The tag order is compared exactly, not only the membership.
        assertEquals(Arrays.asList("童话", "小说", "科普", "经典名著", "绘本"), tags(putAway));
        // No tag starts out chosen, which is why putAwayWithoutATagIsRefused can press ivPutAway
        // straight away.
        assertFalse(checked(tag(putAway, "童话")));
    }

    @Test
    public void putAwayWithoutATagIsRefused() {
        AppDriver.server();
        Activity putAway = openPutAway("9787544207669");
        AppDriver.click(putAway, R.id.ivPutAway);
        assertEquals("请选择图书标签！", AppDriver.toast());
        // The refusal only shows a toast, and the screen stays open.
        assertFalse(putAway.isFinishing());
    }

    @Test
    public void newTagIsAddedAndChosen() {
        AppDriver.server();
        Activity putAway = openPutAway("9787544207669");
        // The add button stays inert until the text field has content.
        assertFalse(putAway.findViewById(R.id.ivAddTag).isClickable());
        AppDriver.type(putAway, R.id.etAddTag, "寓言");
        assertTrue(putAway.findViewById(R.id.ivAddTag).isClickable());
        AppDriver.click(putAway, R.id.ivAddTag);
        AppDriver.waitUntil(() -> tags(putAway).contains("寓言"));
        assertTrue(checked(tag(putAway, "寓言")));
        // After a tag is added, the field is emptied and the new tag is already chosen.
        assertEquals("", ((TextView) putAway.findViewById(R.id.etAddTag)).getText().toString());
    }

    /** Logs in, then opens put-away with the intent the scanner builds for a decoded ISBN. */
    private static Activity openPutAway(String isbn) {
        // The returned home page is not used; the call is made only for its login.
        LibraryTest.home();
        Activity putAway = AppDriver.launch(BookPutAwayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookPutAwayActivity.class).putExtra("isbn", isbn));
        // The tags arriving shows that the ISBN lookup is done, so callers can read the screen at
        // once.
        AppDriver.waitUntil(() -> !tags(putAway).isEmpty());
        return putAway;
    }

    private static List<String> tags(Activity putAway) {
        List<String> names = new ArrayList<>();
        ViewGroup labels = putAway.findViewById(R.id.tflLabel);
        for (int i = 0; i < labels.getChildCount(); i++) {
            // Each child is a group whose name sits in its first child (see label).
            names.add(label(labels.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static View tag(Activity putAway, String name) {
        // The index comes from the names, so an unknown name gives -1, and getChildAt returns null
        // for it.
        return ((ViewGroup) putAway.findViewById(R.id.tflLabel)).getChildAt(tags(putAway).indexOf(name));
    }

    private static TextView label(View tag) {
        return (TextView) ((ViewGroup) tag).getChildAt(0);
    }

    /** A chosen tag is drawn with white text. */
    private static boolean checked(View tag) {
        return label(tag).getCurrentTextColor() == Color.WHITE;
    }
}
