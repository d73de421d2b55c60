/*
 * Checks the ranking screen. openRanking starts RankingListActivity from a logged-in home page and
 * waits until the first tab's list is filled. page fetches a tab's fragment view through the pager
 * adapter, and list reads that view's rvRankingList data. list returns an empty list while the
 * view is still null, so waitUntil conditions can poll before the page exists. The period radio
 * buttons and the three tabs combine into titles such as 周榜-太阳排行(个), and the pinned self entry is
 * compared with the list's own data.
 */
package com.talvolor.goodreadingstudent.library;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.homepage.RankingListActivity;
import com.talvolor.goodreadingstudent.entity.TopListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static com.talvolor.goodreadingstudent.library.LibraryTest.text;
import static org.junit.Assert.assertTrue;

/** 排行榜: RankingListActivity with its RankingListFragment tabs, opened from the home page. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Test
    public void rankingOpensOnTheWeeksSuns() {
        AppDriver.server();
        RankingListActivity ranking = openRanking();
        assertTrue(AppDriver.texts(ranking).containsAll(List.of("排行榜", "周榜", "太阳排行", "本数排行", "时长排行")));
        assertEquals("周榜-太阳排行(个)", text(page(ranking, 0), R.id.tvRankListTitle));
        assertTrue(list(ranking, 0).size() > 1);
    }

    @Test
    public void weekTermAndAllEachRankSunsBooksAndMinutes() {
        AppDriver.server();
        RankingListActivity ranking = openRanking();
        TabLayout tabs = ranking.findViewById(R.id.tlTablayout);
        int[] periods = {R.id.rbWeek, R.id.rbTerm, R.id.rbAll};
        String[] names = {"周榜", "学期榜", "总榜"};
        String[] types = {"太阳排行(个)", "本数排行(本)", "时长排行(分钟)"};
        // Starting at 总榜 (index 2) makes the first click a change away from the opening week view,
        // and the loop ends with a change back. Each title waited for therefore has to be drawn
        // anew.
        for (int p = 2; p >= 0; p--) {
            AppDriver.click(ranking, periods[p]);
            for (int t = 0; t < 3; t++) {
                tabs.getTabAt(t).select();
                String title = names[p] + "-" + types[t];
                // The title is the assertion message, so a timeout names the period and type that
                // failed. Each wait reads the page of whichever tab is selected.
                assertTrue(title, AppDriver.waitUntil(() -> title.equals(text(page(ranking, tabs.getSelectedTabPosition()), R.id.tvRankListTitle))));
            }
        }
        AppDriver.click(ranking, R.id.rbAll);
        tabs.getTabAt(0).select();
        AppDriver.waitUntil(() -> "总榜-太阳排行(个)".equals(text(page(ranking, 0), R.id.tvRankListTitle)));
        assertEquals("36", text(page(ranking, 0), R.id.tvSelfNum));
    }

    @Test
    public void myOwnEntryIsPinnedOnTop() {
        AppDriver.server();
        RankingListActivity ranking = openRanking();
        List<TopListEntity.StudentsBean> students = list(ranking, 0);
        int mine = 0;
        // This walks to the entry flagged as self. A list with no such entry runs past its end and
        // throws.
        while (!students.get(mine).isIsSelf()) {
            mine++;
        }
        View top = page(ranking, 0);
        assertEquals("李明明(我自己)", text(top, R.id.tvName));
        assertEquals(String.valueOf(students.get(mine).getNumber()), text(top, R.id.tvSelfNum));
        // tvSelfTopNum shows only when the self entry sits after the first three (index > 2). For
        // example, index 3 shows it and index 2 leaves it invisible.
        assertEquals(mine > 2 ? View.VISIBLE : View.INVISIBLE, top.findViewById(R.id.tvSelfTopNum).getVisibility());
    }

    @Test
    public void schoolAndClassAreShown() {
        AppDriver.server();
        RankingListActivity ranking = openRanking();
        assertEquals("杭州市阳光实验小学 三年级2班", ((TextView) ranking.findViewById(R.id.tvSchoolName)).getText().toString());
    }

    /** Logs in and opens the ranking the way the home page does; waits for the first tab's list. */
    private static RankingListActivity openRanking() {
        RankingListActivity.start(LibraryTest.home());
        RankingListActivity ranking = (RankingListActivity) AppDriver.followNext();
        AppDriver.waitUntil(() -> !list(ranking, 0).isEmpty());
        return ranking;
    }

    /** The view of one tab (null while the pager has not made it). */
    private static View page(RankingListActivity ranking, int i) {
        ViewPager pager = ranking.findViewById(R.id.vpRankingList);
        // getItem's fragment has no view until the pager has created that page.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @SuppressWarnings("unchecked")
    private static List<TopListEntity.StudentsBean> list(RankingListActivity ranking, int i) {
        View page = page(ranking, i);
        // A page that is not made yet reads as empty, so openRanking's wait keeps polling instead
        // of failing.
        return page == null ? List.of() : (List<TopListEntity.StudentsBean>) LibraryTest.data(page.findViewById(R.id.rvRankingList));
    }
}
