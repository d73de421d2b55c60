/*
 * Shows a 21-day reading-habit grid. initListener requests the days, and daysCallback copies each
 * day, with its two icons from getDayIcons and getActiveDayIcons, into the adapter, showing a tip
 * when today has status 2. Error code 1027 instead fills 21 placeholder cells, switches the
 * adapter mode and shows another tip. Tapping a cell's child view stores its date in selectedDate,
 * openBox sends that date, and openBoxCallback shows the star dialog with the streak and the
 * reward. Views, the adapter and both dialogs are created in initData and must exist before any
 * response arrives.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.http.api.DaysListRequest;
import com.talvolor.goodreadingstudent.http.api.OpenBoxRequest;
import com.talvolor.goodreadingstudent.adapter.TwentyOneDayAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.IsLandOpenBoxEntity;
import com.talvolor.goodreadingstudent.entity.IslandF21DaysEntity;
import com.talvolor.goodreadingstudent.ui.MessageDialog;
import com.talvolor.goodreadingstudent.ui.StarDialog;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

public class TwentyOneDaysActivity extends BaseActivity {
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.rvTwentyOneDay)
    RecyclerView rvTwentyOneDay;

    private TwentyOneDayAdapter adapter;

    private MessageDialog tipDialog;
    private StarDialog starDialog;

    /**
     * Date of the last tapped cell, set by the item-child click handler just before openBox reads
     * it.
     */
    private String selectedDate;

    private HttpOnNextListener<IslandF21DaysEntity> daysCallback = new HttpOnNextListener<IslandF21DaysEntity>() {
        @Override
        public void onNext(IslandF21DaysEntity data) {
            if (null != data) {
                List<IslandF21DaysEntity.DaysBean> dayBeans = data.getDays();
                List<IslandF21DaysEntity.DaysBean> recycleViewDays = new ArrayList<>();
                // A null or empty day list still reaches setNewData below, which then clears the
                // grid.
                if (null != dayBeans && dayBeans.size() != 0) {
                    for (int i = 0; i < dayBeans.size(); i++) {
                        // The tip is shown from inside the loop, so it fires once for each entry
                        // that is today with status 2.
                        if (dayBeans.get(i).isToday() && dayBeans.get(i).getCheckStatus() == 2) {
                            tipDialog.setMessage("今天你还没有开始记录阅读哦！");
                            tipDialog.show();
                        }
                        // Copies only date, status, stars and box status into a fresh bean, then
                        // adds the icons; index i picks both icons, and each icon list holds 21
                        // entries, so the loop expects at most 21 days.
                        IslandF21DaysEntity.DaysBean beanTemp = new IslandF21DaysEntity.DaysBean();
                        beanTemp.setSpecDate(dayBeans.get(i).getSpecDate());
                        beanTemp.setCheckStatus(dayBeans.get(i).getCheckStatus());
                        beanTemp.setStarNum(dayBeans.get(i).getStarNum());
                        beanTemp.setBoxStatus(dayBeans.get(i).getBoxStatus());
                        beanTemp.setDayNum(getDayIcons().get(i));
                        beanTemp.setErrorDayNum(getActiveDayIcons().get(i));
                        recycleViewDays.add(beanTemp);
                    }
                }

                adapter.setNewData(recycleViewDays);
            }
        }

        @Override
        public void onError(Throwable e) {
            // super.onError(e) runs first, so the base listener handles every error before the
            // code check.
            super.onError(e);
            // The cause's message holds the error code. Only "1027" gets handling beyond
            // super.onError(e); an error without a code gets none.
            if (e.getCause() == null || e.getCause().getMessage() == null) return;
            switch (e.getCause().getMessage()) {
                case "1027":
                    adapter.setMode(100);
                    List<IslandF21DaysEntity.DaysBean> recycleViewDays = new ArrayList<>();
                    // Builds 21 cells that carry only their two icons, matching the size of the
                    // icon lists; no date, status or stars are set.
                    for (int i = 0; i < 21; i++) {
                        IslandF21DaysEntity.DaysBean beanTemp = new IslandF21DaysEntity.DaysBean();
                        beanTemp.setDayNum(getDayIcons().get(i));
                        beanTemp.setErrorDayNum(getActiveDayIcons().get(i));
                        recycleViewDays.add(beanTemp);
                    }
                    tipDialog.setMessage("你还没有开始记录阅读呢！");
                    tipDialog.show();
                    adapter.setNewData(recycleViewDays);
                    break;
            }
        }
    };
    private HttpOnNextListener<IsLandOpenBoxEntity> openBoxCallback = new HttpOnNextListener<IsLandOpenBoxEntity>() {
        @Override
        public void onNext(IsLandOpenBoxEntity data) {
            if (null != data) {
                starDialog.setStarNum(data.getStarNum());
                // Example: 7 continuous days and 3 stars put 7 in the streak line and 3 in the
                // reward line, and setStarNum above also receives 3.
                starDialog.setContent(new StringBuffer()
                        .append("你已坚持连续")
                        .append(data.getContinueDays())
                        .append("天阅读!\n")
                        .append("奖励")
                        .append(data.getStarNum())
                        .append("颗星星").toString());
                starDialog.show();
            }
        }
    };

    /**
     * Starts the screen with no extras; nothing in this class reads the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TwentyOneDaysActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The views are bound first, because the title bar, grid and dialog setup below all use
        // them.
        setContentView(R.layout.act_twenty_one_days);
        ButterKnife.bind(this);

        initTitleBar();
        initRecyclerView();
        initDialogs();
    }

    private void initTitleBar() {
        tvHomePageCenterTitle.setText("21天好习惯");
        ivHomePageTitleRightBtn.setImageResource(R.drawable.friends_head_portrait_again_cut);
        ivHomePageTitleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        // Five columns, so 21 cells fill four rows and leave one cell on a fifth.
        rvTwentyOneDay.setLayoutManager(new GridLayoutManager(context, 5));
        // Starts empty; daysCallback or the 1027 path supplies the list through setNewData.
        adapter = new TwentyOneDayAdapter(R.layout.item_twenty_one, null);
        rvTwentyOneDay.setAdapter(adapter);
        // Fires only for child views that TwentyOneDayAdapter registers for clicks, not for taps
        // on the whole item.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The date is stored in a field because openBox reads selectedDate instead of
                // taking an argument.
                IslandF21DaysEntity.DaysBean daysBean = (IslandF21DaysEntity.DaysBean) adapter.getItem(position);
                selectedDate = daysBean.getSpecDate();
                openBox();
            }
        });

    }

    private void initDialogs() {
        tipDialog = new MessageDialog(context);
        // Both dialogs only dismiss themselves on their button; neither starts a further request.
        tipDialog.setOnConfirmListener(new MessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                tipDialog.dismiss();
            }
        });
        starDialog = new StarDialog(context);
        starDialog.setOnStarClickListener(new StarDialog.OnStarClickListener() {
            @Override
            public void onStarClick() {
                starDialog.dismiss();
            }
        });
    }

    @Override
    protected void initListener() {
        // The response goes to daysCallback, which needs the adapter and tipDialog from initData.
        DaysListRequest daysRequest = new DaysListRequest(daysCallback, TwentyOneDaysActivity.this);
        daysRequest.setToken(StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(daysRequest);
    }

    private void openBox() {
        OpenBoxRequest openBoxRequest = new OpenBoxRequest(openBoxCallback, TwentyOneDaysActivity.this);
        // Sends whatever selectedDate holds, so a cell tap must set it first.
        openBoxRequest.setParams(selectedDate, StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(openBoxRequest);
    }

    /**
     * Index i holds the icon for day i + 1, and indices 6, 13 and 20 hold
     * good_hobby_treasure_chest_close; a fresh list is built on each call.
     */
    private List<Integer> getDayIcons() {
        List<Integer> dayIcons = new ArrayList<>();
        dayIcons.add(R.drawable.good_hobby_one);
        dayIcons.add(R.drawable.good_hobby_two);
        dayIcons.add(R.drawable.good_hobby_three);
        dayIcons.add(R.drawable.good_hobby_four);
        dayIcons.add(R.drawable.good_hobby_five);
        dayIcons.add(R.drawable.good_hobby_six);
        dayIcons.add(R.drawable.good_hobby_treasure_chest_close);
        dayIcons.add(R.drawable.good_hobby_eight);
        dayIcons.add(R.drawable.good_hobby_nine);
        dayIcons.add(R.drawable.good_hobby_ten);
        dayIcons.add(R.drawable.good_hobby_eleven);
        dayIcons.add(R.drawable.good_hobby_twelve);
        dayIcons.add(R.drawable.good_hobby_thirteen);
        dayIcons.add(R.drawable.good_hobby_treasure_chest_close);
        dayIcons.add(R.drawable.good_hobby_fifteen);
        dayIcons.add(R.drawable.good_hobby_sixteen);
        dayIcons.add(R.drawable.good_hobby_seventeen);
        dayIcons.add(R.drawable.good_hobby_eighteen);
        dayIcons.add(R.drawable.good_hobby_nineteen);
        dayIcons.add(R.drawable.good_hobby_twenty);
        dayIcons.add(R.drawable.good_hobby_treasure_chest_close);
        return dayIcons;
    }

    private List<Integer> getActiveDayIcons() {
        // Same order as getDayIcons but with _active drawables, except that indices 6, 13 and 20
        // hold the same good_hobby_treasure_chest_close, so those cells look alike in both lists.
        List<Integer> activeDayIcons = new ArrayList<>();
        activeDayIcons.add(R.drawable.good_hobby_one_active);
        activeDayIcons.add(R.drawable.good_hobby_two_active);
        activeDayIcons.add(R.drawable.good_hobby_three_active);
        activeDayIcons.add(R.drawable.good_hobby_four_active);
        activeDayIcons.add(R.drawable.good_hobby_five_active);
        activeDayIcons.add(R.drawable.good_hobby_six_active);
        activeDayIcons.add(R.drawable.good_hobby_treasure_chest_close);
        activeDayIcons.add(R.drawable.good_hobby_eight_active);
        activeDayIcons.add(R.drawable.good_hobby_nine_active);
        activeDayIcons.add(R.drawable.good_hobby_ten_active);
        activeDayIcons.add(R.drawable.good_hobby_eleven_active);
        activeDayIcons.add(R.drawable.good_hobby_twelve_active);
        activeDayIcons.add(R.drawable.good_hobby_thirteen_active);
        activeDayIcons.add(R.drawable.good_hobby_treasure_chest_close);
        activeDayIcons.add(R.drawable.good_hobby_fifteen_active);
        activeDayIcons.add(R.drawable.good_hobby_sixteen_active);
        activeDayIcons.add(R.drawable.good_hobby_seventeen_active);
        activeDayIcons.add(R.drawable.good_hobby_eighteen_active);
        activeDayIcons.add(R.drawable.good_hobby_nineteen_active);
        activeDayIcons.add(R.drawable.good_hobby_twenty_active);
        activeDayIcons.add(R.drawable.good_hobby_treasure_chest_close);
        return activeDayIcons;
    }
}
