/*
 * Drives the recommended-books screen under Robolectric against the local backend that
 * AppDriver.server() starts. The tests cover the catalog tabs, the grade and term filter, paging
 * of long catalogs, and filtering when the catalogs never arrived. Each test opens the screen
 * through openRecommend, which waits until a chosen page's list holds titles. filter works the
 * filter dialog. page and titles read one pager page's RecyclerView back as a list of book titles,
 * so tests compare plain strings.
 */
package com.talvolor.goodreadingstudent.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.activity.homepage.RecommendBookActivity;
import com.talvolor.goodreadingstudent.entity.BookListListBooksEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 推荐书单: RecommendBookActivity with its RecommendFragment pages, opened from the home page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    @Test
    public void catalogsAreTabsOpeningOnMyGradeAndABookOpensItsDetails() {
        AppDriver.server();
        // The selected tab must be the third of six, 三年级, which is index 2, the same page
        // openRecommend is told to wait for.
        RecommendBookActivity recommend = openRecommend(2);
        TabLayout tabs = recommend.findViewById(R.id.tlTabTitle);
        assertEquals(6, tabs.getTabCount());
        assertEquals("三年级", String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText()));
        assertEquals(Arrays.asList("夏洛的网", "小王子", "昆虫记", "草房子", "窗边的小豆豆", "我和小姐姐克拉拉"), titles(page(recommend, 2)));

        // Adapter position 1 is the second book, 小王子. Clicking its row must start
        // BookDetailActivity with that book's id, b2, as the bookId extra.
        page(recommend, 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = AppDriver.nextStarted();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b2", detail.getStringExtra("bookId"));
    }

    @Test
    public void gradeAndTermFilterReloadsThePages() {
        AppDriver.server();
        RecommendBookActivity recommend = openRecommend(2);
        // Grade 2 and term 2 are chosen. The reload is awaited by page 2 shrinking from six titles
        // to the three that match, and page 3 is left holding one.
        filter(recommend, 2, 2);
        AppDriver.waitUntil(() -> titles(page(recommend, 2)).size() == 3);
        assertEquals(Arrays.asList("草房子", "窗边的小豆豆", "我和小姐姐克拉拉"), titles(page(recommend, 2)));
        assertEquals(Arrays.asList("青铜葵花"), titles(page(recommend, 3)));
        assertEquals(2, recommend.getSelectedTerm());
    }

    @Test
    public void booksComeTwentyAPageAndAFailedPageIsAskedForAgain() {
        AppDriver.server();
        // Twenty more books are added to the backend, and twenty entries x0 to x19, all term 1,
        // are appended to catalog 2's Books. That page then lists 6 seeded books plus 20, which is
        // 26.
        LibraryTest.addBooks(20, null, false);
        List<Object> catalogs = LibraryTest.backendList("Catalogs");
        // The catalog is turned into a JSON tree only to reach its Books array. catalogs.set then
        // swaps in what LibraryTest.copy builds from that catalog and the grown array.
        JsonArray items = new Gson().toJsonTree(catalogs.get(2)).getAsJsonObject().getAsJsonArray("Books");
        for (int i = 0; i < 20; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("BookId", "x" + i);
            item.addProperty("Term", 1);
            items.add(item);
        }
        catalogs.set(2, LibraryTest.copy(catalogs.get(2), "Books", items));
        RecommendBookActivity recommend = openRecommend(2);
        // Only 20 of the 26 titles come with the first load.
        assertEquals(20, titles(page(recommend, 2)).size());
        // After retryFailedPage the list must grow to all 26, with 新书19 last at index 25.
        AppDriver.retryFailedPage(recommend, page(recommend, 2));
        AppDriver.waitUntil(() -> titles(page(recommend, 2)).size() == 26);
        assertEquals("新书19", titles(page(recommend, 2)).get(25));
    }

    @Test
    public void filterWithASingleCatalogReloadsThatOne() {
        AppDriver.server();
        List<Object> catalogs = LibraryTest.backendList("Catalogs");
        // Clearing index 3 onward first and then indices 0 and 1 leaves only the catalog that was
        // at index 2, so it becomes page 0. Clearing 0 and 1 first would shift the entries and
        // make the second clear remove the wrong ones.
        catalogs.subList(3, catalogs.size()).clear();
        catalogs.subList(0, 2).clear();
        RecommendBookActivity recommend = openRecommend(0);
        filter(recommend, 3, 1);
        AppDriver.waitUntil(() -> titles(page(recommend, 0)).size() == 3);
        assertEquals(Arrays.asList("夏洛的网", "小王子", "昆虫记"), titles(page(recommend, 0)));
    }

    @Test
    public void filterBeforeTheCatalogsHaveComeWaitsForThem() {
        Activity home = LibraryTest.home();
        // With an expired token the catalog request ends in the login-expired toast, so no pages
        // load. Filtering afterwards must still leave the screen open.
        StudentApplication.getInstance().getLoginUser().setToken("expired");
        RecommendBookActivity.start(home);
        RecommendBookActivity recommend = (RecommendBookActivity) AppDriver.followNext();
        assertTrue(AppDriver.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        filter(recommend, 3, 1);
        assertFalse(recommend.isFinishing());
    }

    /** Logs in and opens the recommended books the way the home page does; waits for a page's list. */
    private static RecommendBookActivity openRecommend(int shownPage) {
        RecommendBookActivity.start(LibraryTest.home());
        RecommendBookActivity recommend = (RecommendBookActivity) AppDriver.followNext();
        // The adapter check comes first and short-circuits, because page() calls getItem on the
        // adapter and a null adapter would throw.
        AppDriver.waitUntil(() -> ((ViewPager) recommend.findViewById(R.id.vpRecommendBook)).getAdapter() != null
                && !titles(page(recommend, shownPage)).isEmpty());
        return recommend;
    }

    /** Picks a grade and a term in the filter dialog (the title's right button) and confirms. */
    private static void filter(RecommendBookActivity recommend, int grade, int term) {
        // The title bar's right button opens the filter dialog, and the latest dialog is taken to
        // be that one.
        AppDriver.click(recommend, R.id.ivHomePageTitleRightBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.npFilterGrade)).setValue(grade);
        ((NumberPicker) dialog.findViewById(R.id.npFilterTerm)).setValue(term);
        // AppDriver.idle runs after the confirm click so callers can check the result straight
        // away.
        dialog.findViewById(R.id.btnFilterOk).performClick();
        AppDriver.idle();
    }

    private static RecyclerView page(RecommendBookActivity recommend, int i) {
        ViewPager pager = recommend.findViewById(R.id.vpRecommendBook);
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        // While the fragment has no view this yields null, and titles turns that into an empty
        // list, so waiting conditions can poll before the pages exist.
        return page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.rvRecommend);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // A null list gives an empty list, never an exception.
        if (list != null) {
            for (Object book : LibraryTest.data(list)) {
                // Every adapter item is cast to BooksBean, so the list must hold only book beans.
                titles.add(((BookListListBooksEntity.BooksBean) book).getTitle());
            }
        }
        return titles;
    }
}
