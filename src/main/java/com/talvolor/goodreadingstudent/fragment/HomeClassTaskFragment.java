/*
 * Shows the home-page in-class task screen: a two-column grid of two tiles under a title bar with
 * both side buttons hidden. onCreateView inflates the layout and binds the views. initView builds
 * the tile list with loadMenuData and feeds it to the same ClassBaseCampAdapter and item layout
 * that the class camp screen uses, then attaches a click listener. Unlike that screen, the click
 * does not depend on which tile was tapped.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.inclasstasks.TextListActivity;
import com.talvolor.goodreadingstudent.adapter.ClassBaseCampAdapter;
import com.talvolor.goodreadingstudent.base.BaseFragment;
import com.talvolor.goodreadingstudent.entity.HomepageHeadviewMenuEntity;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.talvolor.goodreadingstudent.utils.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description  : 首页 课内任务 Fragment</p>
 */
public class HomeClassTaskFragment extends BaseFragment {

    public static final String TAG = HomeClassTaskFragment.class.getSimpleName();

    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.rvClassTask)
    RecyclerView rvClassTask;
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;

    /**
     * Tile data, assigned by loadMenuData; it is null until initView calls that method.
     */
    List<HomepageHeadviewMenuEntity> menuEntities;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates without attaching to the container and binds the @BindView fields to views
        // inside rootView.
        View rootView = inflater.inflate(R.layout.frag_class_task, container,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tvCenterTitle.setText("课内任务");
        ivHomePageTitleLeftBtn.setVisibility(View.GONE);
        ivHomePageTitleRightBtn.setVisibility(View.GONE);

        // Called before the adapter is constructed, because it is what assigns menuEntities.
        loadMenuData();
        ClassBaseCampAdapter classBaseCampAdapter = new ClassBaseCampAdapter(R.layout.item_home_camp,menuEntities);

        rvClassTask.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Span count 2 matches the layout manager. The four dp values, converted by
        // DensityUtils.dp2px, are 66/131/57/49, compared with 50/140/40/37 on the class camp
        // screen.
        rvClassTask.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(66.0F), DensityUtils.dp2px(131.0F), DensityUtils.dp2px(57.0F), DensityUtils.dp2px(49.0F)));
        rvClassTask.setAdapter(classBaseCampAdapter);
        classBaseCampAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Every position, 0 or 1, opens TextListActivity; position is never read.
                Intent intent = new Intent(getActivity(),TextListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void loadMenuData() {

        // icons and icon_str are index-aligned: tile i takes icons entry i and icon_str entry i.
        List<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.in_class_tasks_text);
        icons.add(R.drawable.in_class_tasks_writer);
        List<String> icon_str = new ArrayList<>();
        icon_str.add("听课读文");
        icon_str.add("小作家");

        menuEntities = new ArrayList<>();
        // The loop is bounded by icon_str's size, so icons must have at least as many entries.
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
