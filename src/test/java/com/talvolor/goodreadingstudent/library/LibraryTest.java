/*
 * Covers the library screen. openLibrary logs in, starts LibraryActivity from the home page and
 * waits until the current tab's grid has books. The helpers dig through the ViewPager: currentPage
 * takes the fragment for the current item, books finds its rvLibrary grid, and data and titles
 * read the BaseQuickAdapter's list, skipping filler items whose bookId is "empty". Tests switch
 * shelves with the radio buttons, pick catalog tabs, search, page, pull to refresh and choose a
 * classmate's shelf. addBooks, backendList and copy reach into BackendServer's in-memory lists by
 * reflection. They clone existing records through Gson so that lists longer than one 20-item page
 * exist.
 */
package com.talvolor.goodreadingstudent.library;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.activity.homepage.CaptureActivity;
import com.talvolor.goodreadingstudent.activity.homepage.LibraryActivity;
import com.talvolor.goodreadingstudent.entity.LibraryListBooksEntity;
import com.talvolor.goodreadingstudent.entity.LibraryListClassMatesEntity;
import com.talvolor.goodreadingstudent.entity.LibraryListRankEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 书库: LibraryActivity with its LibraryFragment pages, opened from the home page after a login. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void libraryShowsMyShelfAndOpensATappedBook() {
        AppDriver.server();
        LibraryActivity library = openLibrary();
        assertTrue(AppDriver.texts(library).containsAll(Arrays.asList("明明的小书屋", "全部(4)")));
        // This is the order the grid shows. The fourth book (position 3) is the one opened next,
        // and it carries id b1.
        assertEquals(Arrays.asList("昆虫记", "草房子", "小王子", "夏洛的网"), titles(books(library)));

        books(library).findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent detail = AppDriver.nextStarted();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b1", detail.getStringExtra("bookId"));
    }

    @Test
    public void categoriesShowFamilyClassAndClassmatesShelves() {
        AppDriver.server();
        LibraryActivity library = openLibrary();
        AppDriver.click(library, R.id.rbClassBooks);
        AppDriver.waitUntil(() -> AppDriver.texts(library).contains("三年级2班图书角"));
        assertTrue(AppDriver.texts(library).contains("全部(7)"));
        // The scan button shows on the class shelf but is gone on the classmates' shelves, as
        // checked below.
        assertEquals(View.VISIBLE, library.findViewById(R.id.ivHomePageTitleRightBtn).getVisibility());

        AppDriver.click(library, R.id.rbStudentBooks);
        AppDriver.waitUntil(() -> titles(books(library)).contains("窗边的小豆豆"));
        assertEquals("全部(6)", tab(library, 0));
        assertTrue(AppDriver.texts(library).contains("书库"));
        assertEquals(View.GONE, library.findViewById(R.id.ivHomePageTitleRightBtn).getVisibility());

        AppDriver.click(library, R.id.rbFamilyBooks);
        AppDriver.waitUntil(() -> AppDriver.texts(library).contains("明明的小书屋"));
        assertEquals("全部(4)", tab(library, 0));
    }

    @Test
    public void eachCatalogIsATabOfItsBooks() {
        AppDriver.server();
        LibraryActivity library = openLibrary();
        TabLayout tabs = library.findViewById(R.id.tlTabLayout);
        // Each tab holds a catalog name and its book count. The catalog counts (2+1+1+2=6) exceed
        // the 4 in 全部, so a book can sit in several catalogs.
        assertEquals(Arrays.asList("全部(4)", "童话(2)", "小说(1)", "科普(1)", "经典名著(2)"),
                Arrays.asList(tab(library, 0), tab(library, 1), tab(library, 2), tab(library, 3), tab(library, 4)));
        assertEquals(5, tabs.getTabCount());

        tabs.getTabAt(1).select();
        // Selecting tab 1 loads that catalog, and the wait ends once the grid holds its two books.
        AppDriver.waitUntil(() -> titles(books(library)).size() == 2);
        assertEquals(Arrays.asList("小王子", "夏洛的网"), titles(books(library)));
    }

    @Test
    public void booksComeTwentyAPageAFailedPageIsAskedForAgainAndPullToRefreshStartsAgain() {
        AppDriver.server();
        // Twenty more books on m1's shelf plus the four already there make 24. The first page is
        // then full at 20, and a second page of 4 remains.
        addBooks(20, "m1", false);
        LibraryActivity library = openLibrary();
        assertEquals(20, titles(books(library)).size());

        // The second page is loaded through AppDriver.retryFailedPage, after which the 24th book
        // is the original 夏洛的网.
        AppDriver.retryFailedPage(library, books(library));
        AppDriver.waitUntil(() -> titles(books(library)).size() == 24);
        assertEquals("夏洛的网", titles(books(library)).get(23));

        SwipeRefreshLayout pull = (SwipeRefreshLayout) books(library).getParent();
        // setRefreshing stands in for the swipe gesture. onRefresh on the current fragment then
        // reloads from the first page and drops the second.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) currentPage(library)).onRefresh();
        AppDriver.waitUntil(() -> titles(books(library)).size() == 20 && !pull.isRefreshing());
        // The last book added, 新书19, heads the reloaded first page.
        assertEquals("新书19", titles(books(library)).get(0));
    }

    @Test
    public void searchFiltersBooksByKeywordAndAnEmptyOneIsRefused() {
        AppDriver.server();
        LibraryActivity library = openLibrary();
        EditText search = library.findViewById(R.id.etSearch);
        search.setText("夏洛");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitUntil(() -> titles(books(library)).size() == 1);
        assertEquals(Collections.singletonList("夏洛的网"), titles(books(library)));

        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字搜索", AppDriver.toast());
        // An empty keyword is refused with a toast, and the previous keyword "夏洛" stays in effect.
        assertEquals("夏洛", library.getKeyword());

        search.requestFocus();
        AppDriver.click(library, R.id.tvCancel);
        // Cancelling the search brings back all four books.
        AppDriver.waitUntil(() -> titles(books(library)).size() == 4);
    }

    @Test
    public void classmatesStripPicksOneClassmatesShelf() {
        AppDriver.server();
        LibraryActivity library = openLibrary();
        AppDriver.click(library, R.id.rbStudentBooks);
        RecyclerView strip = library.findViewById(R.id.rvLibraryBottom);
        AppDriver.waitUntil(() -> strip.getVisibility() == View.VISIBLE);
        assertTrue(AppDriver.texts(library).containsAll(Arrays.asList("全部(6)", "王小雨(3)", "陈思思(2)")));

        // The classmate's position is found by name, since the test makes no assumption about the
        // strip's order.
        int wang = 0;
        while (!"王小雨".equals(((LibraryListClassMatesEntity.StudentsBean) data(strip).get(wang)).getName())) {
            wang++;
        }
        // Scrolling and idling lay out the item, because findViewHolderForAdapterPosition returns
        // null for an item that is not laid out.
        strip.scrollToPosition(wang);
        AppDriver.idle();
        strip.findViewHolderForAdapterPosition(wang).itemView.performClick();
        AppDriver.waitUntil(() -> titles(books(library)).size() == 3);
        // Picking one classmate moves the category from 3 to 4. The click on position 0 further
        // down moves it back to 3 and shows more than three books.
        assertEquals(4, library.getCategory());
        assertTrue(((LibraryListClassMatesEntity.StudentsBean) data(strip).get(wang)).isCheck());
        assertFalse(((LibraryListClassMatesEntity.StudentsBean) data(strip).get(0)).isCheck());
        assertEquals(Arrays.asList("小猪唏哩呼噜", "稻草人", "窗边的小豆豆"), titles(books(library)));

        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.waitUntil(() -> titles(books(library)).size() > 3);
        assertEquals(3, library.getCategory());
    }

    @Test
    public void rankingListComesTwentyAPageAndAFailedPageIsAskedForAgain() {
        AppDriver.server();
        // With read set, every new book also gets a reading record, so all 20 count in the ranking
        // and fill its first page.
        addBooks(20, "m1", true);
        LibraryActivity library = openLibrary();
        AppDriver.click(library, R.id.rbRankingListBooks);
        RecyclerView ranking = library.findViewById(R.id.rvRankingList);
        assertEquals(View.VISIBLE, ((View) ranking.getParent()).getVisibility());
        AppDriver.waitUntil(() -> data(ranking).size() == 20);

        AppDriver.retryFailedPage(library, ranking);
        AppDriver.waitUntil(() -> data(ranking).size() == 26);
        // The 26th item has to be laid out before its view holder exists to be clicked.
        scrollToEnd(ranking);
        ranking.findViewHolderForAdapterPosition(25).itemView.performClick();
        assertEquals(((LibraryListRankEntity.BooksBean) data(ranking).get(25)).getBookId(),
                AppDriver.nextStarted().getStringExtra("bookId"));
    }

    @Test
    public void scanButtonOpensTheScannerToShelveABook() {
        AppDriver.server();
        LibraryActivity library = openLibrary();
        AppDriver.click(library, R.id.ivHomePageTitleRightBtn);
        Intent scan = AppDriver.nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // A missing extra would read as the default 0, so this check proves the library passed
        // type 1.
        assertEquals(1, scan.getIntExtra("type", 0));
    }

    // ------------------------------------------------------------------------------ helpers

    /** Logs in as 李明明 and returns the home page the app opens. */
    static Activity home() {
        return AppDriver.follow(AppDriver.login("13800000001", "123456"));
    }

    /** Opens the library from the home page (its menu entry calls LibraryActivity.start). */
    static LibraryActivity openLibrary() {
        LibraryActivity.start(home());
        LibraryActivity library = (LibraryActivity) AppDriver.followNext();
        // The wait is on the grid because the books arrive after the activity's setup.
        AppDriver.waitUntil(() -> !titles(books(library)).isEmpty());
        return library;
    }

    private static Object currentPage(LibraryActivity library) {
        ViewPager pager = library.findViewById(R.id.vpLibrary);
        // This returns the fragment for the pager's current item; both books and the
        // pull-to-refresh test go through it.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The books grid of the tab shown. */
    private static RecyclerView books(LibraryActivity library) {
        return ((android.support.v4.app.Fragment) currentPage(library)).getView().findViewById(R.id.rvLibrary);
    }

    private static String tab(LibraryActivity library, int i) {
        // An index past the last tab gives a null tab, and the call fails here.
        return String.valueOf(((TabLayout) library.findViewById(R.id.tlTabLayout)).getTabAt(i).getText());
    }

    static String text(View root, int id) {
        // A null root or an unknown id gives "", which lets callers poll a page that has not been
        // made yet.
        View view = root == null ? null : root.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    static List<?> data(RecyclerView list) {
        // The list's adapter must be a BaseQuickAdapter; any other adapter fails the cast.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Titles of the grid's books, without the blanks that fill a row. */
    private static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        for (Object book : data(grid)) {
            // Items with bookId "empty" only pad out a row of the grid, so skipping them makes the
            // counts match the real books.
            if (!"empty".equals(((LibraryListBooksEntity.BooksBean) book).getBookId())) {
                titles.add(((LibraryListBooksEntity.BooksBean) book).getTitle());
            }
        }
        return titles;
    }

    /** Scrolls to the list's end, where the next page is asked for. */
    static void scrollToEnd(RecyclerView list) {
        // For an empty adapter the position is -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.idle();
    }

    /**
     * More books than the seed holds (the lists page 20 at a time): n copies of 夏洛的网 under new ids
     * ("新书0".."新书n-1"), put on the owner's shelf (if any) and, if asked, read by the owner. They go into
     * the backend stand-in's state, which the next reset drops.
     */
    public static void addBooks(int n, String owner, boolean read) {
        List<Object> books = backendList("Books");
        List<Object> shelves = backendList("Shelves");
        List<Object> records = backendList("Records");
        for (int i = 0; i < n; i++) {
            // For example, i=0 gives id x0, ISBN 9790000000010 and title 新书0.
            String id = "x" + i;
            // Each copy starts from the list's first book so every other field is filled in. The
            // list must not be empty, or get(0) throws.
            books.add(copy(books.get(0), "BookId", id, "Isbn", "97900000000" + (10 + i), "Title", "新书" + i));
            if (owner != null) {
                // Each shelf entry copies the first shelf entry, with the single tag t1.
                shelves.add(copy(shelves.get(0), "Owner", owner, "BookId", id, "TagIds", Collections.singletonList("t1")));
            }
            if (read) {
                // The record's MemberId is owner, so with read set and owner null the records have
                // no member.
                records.add(copy(records.get(0), "ReadingRecordId", "rx" + i, "MemberId", owner, "BookId", id, "Note", ""));
            }
        }
    }

    /** One list of the backend stand-in's in-memory state. */
    @SuppressWarnings("unchecked")
    static List<Object> backendList(String name) {
        try {
            // The store object is read from field s of the instance BackendServer.start() returns.
            // A wrong field or list name surfaces as an AssertionError.
            Field state = BackendServer.class.getDeclaredField("s");
            state.setAccessible(true);
            Object store = state.get(BackendServer.start());
            Field list = store.getClass().getDeclaredField(name);
            list.setAccessible(true);
            // The field's own list is returned, so adding to it changes the data the server
            // answers with.
            return (List<Object>) list.get(store);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A copy of one of the backend's records with some fields set anew (name, value, ...). */
    static Object copy(Object record, Object... fields) {
        Gson gson = new Gson();
        // Fields are matched by Gson's JSON names. A name the record's class lacks is dropped when
        // the JSON is read back. An odd number of arguments throws at fields[i + 1].
        JsonObject json = gson.toJsonTree(record).getAsJsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            json.add((String) fields[i], gson.toJsonTree(fields[i + 1]));
        }
        return gson.fromJson(json, record.getClass());
    }
}
