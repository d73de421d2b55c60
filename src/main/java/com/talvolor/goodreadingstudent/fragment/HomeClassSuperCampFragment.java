/*
 * Shows the home-page class camp screen: a two-column grid of four menu tiles under a title bar
 * whose header slides as the list scrolls. onCreateView inflates the layout and binds the view
 * fields. initView then builds the tile list with loadMenuData, hands it to a
 * ClassBaseCampAdapter, and attaches two listeners: a click listener that routes by tile position
 * and a scroll listener that moves the header. The click switch depends on the tile order built in
 * loadMenuData: index 0 opens the classmates screen, 1 the group chat and 2 the class feed.
 */
package com.talvolor.goodreadingstudent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.classcamp.SidekicksPortraitActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadDynamicActivity;
import com.talvolor.goodreadingstudent.adapter.ClassBaseCampAdapter;
import com.talvolor.goodreadingstudent.base.BaseFragment;
import com.talvolor.goodreadingstudent.entity.ChatTokenEntity;
import com.talvolor.goodreadingstudent.entity.HomepageHeadviewMenuEntity;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.talvolor.goodreadingstudent.utils.decoration.GridSpacingItemDecoration;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description  : 首页 班级大本营 Fragment</p>
 */
public class HomeClassSuperCampFragment extends BaseFragment {

    public static final String TAG = HomeClassSuperCampFragment.class.getSimpleName();

    @BindView(R.id.rlCampHeadLayout)
    RelativeLayout rlCampHeadLayout;
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.rvClassBaseCamp)
    RecyclerView rvClassBaseCamp;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;

    // 菜单项数据
    List<HomepageHeadviewMenuEntity> menuEntities;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_class_super_camp, container,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // 标题栏
        ivHomePageTitleLeftBtn.setVisibility(View.GONE);
        ivHomePageTitleRightBtn.setVisibility(View.GONE);
        tvHomePageCenterTitle.setText("班级大本营");

        // Must run before the adapter is built, because it is what assigns menuEntities, the list
        // the adapter receives.
        loadMenuData();
        ClassBaseCampAdapter classBaseCampAdapter = new ClassBaseCampAdapter(R.layout.item_home_camp,menuEntities);

        // Two columns; the decoration's first argument, 2, matches this span count and is followed
        // by four spacing values given in dp and converted with DensityUtils.dp2px.
        rvClassBaseCamp.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvClassBaseCamp.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(50.0F), DensityUtils.dp2px(140.0F), DensityUtils.dp2px(40.0F), DensityUtils.dp2px(37.0F)));
        rvClassBaseCamp.setAdapter(classBaseCampAdapter);

        classBaseCampAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Positions follow the order built in loadMenuData. Position 3 (the fourth tile,
                // 今日作业) and any other position fall to default and do nothing here.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getActivity(), SidekicksPortraitActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        // 跳转聊天室
                        String chatData = PreferenceHelper.getInstance("config").getString("chatData");
                        ChatTokenEntity chatToken = new Gson().fromJson(chatData, ChatTokenEntity.class);
                        RongIM.getInstance().startGroupChat(mContext, chatToken.getGroupId(), chatToken.getClassName());
                        break;
                    case 2:
                        // 跳转班级动态
                        ReadDynamicActivity.start(mContext);
                        break;
                    default:
                        break;
                }
            }
        });

        rvClassBaseCamp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // RecyclerView滑动监听
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 分别代表的是左，上，右，下的边距
                RelativeLayout.LayoutParams paramsHead = (RelativeLayout.LayoutParams) rlCampHeadLayout.getLayoutParams();
                // Subtracting each dy keeps topMargin equal to the negative of the total vertical
                // scroll. Starting at 0, scrolling down 30px and then 10px gives -40, which lifts
                // the header 40px with the list; scrolling back up (negative dy) adds the distance
                // back.
                paramsHead.setMargins(0, paramsHead.topMargin - dy, 0, 0);
                // Reassigning the params requests a new layout pass, so the changed margin is
                // drawn.
                rlCampHeadLayout.setLayoutParams(paramsHead);

            }
        });
    }

    /**
     * 加载菜单数据
     */
    private void loadMenuData() {

        // icons and icon_str are parallel lists: entry i of each forms tile i, so adding a tile
        // means adding to both lists at the same index.
        List<Integer> icons = new ArrayList<>();
        icons.clear();
        icons.add(R.drawable.class_base_camp_friend);
        icons.add(R.drawable.class_base_camp_chat);
        icons.add(R.drawable.class_base_camp_state);
        icons.add(R.drawable.class_base_camp_job_finish);

        List<String> icon_str = new ArrayList<>();
        icon_str.clear();
        icon_str.add("小伙伴们");
        icon_str.add("聊天室");
        icon_str.add("班级动态");
        icon_str.add("今日作业");

        menuEntities = new ArrayList<>();
        // The loop is bounded by icon_str's size and reads icons at the same index, so icons needs
        // at least as many entries.
        for (int i = 0; i<icon_str.size();i++){
            HomepageHeadviewMenuEntity menuEntity = new HomepageHeadviewMenuEntity();
            menuEntity.setIconId(icons.get(i));
            menuEntity.setIconStr(icon_str.get(i));
            menuEntities.add(menuEntity);
        }

    }

    @Override
    protected void initListener() {

    }
}
