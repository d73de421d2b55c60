/*
 * Shows a vertical list with a header view above it, and a floating top bar that appears once the
 * header has scrolled far enough up. onCreateView inflates the layout and binds the annotated
 * fields. initView then hides the title's side buttons, fills the adapter with the integers 0 to
 * 9, attaches the header, and installs a scroll listener that toggles rlCampHeadLayout on every
 * scroll. initData and loadData do nothing here.
 */
package com.talvolor.goodreadingstudent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.adapter.MasterAdapter;
import com.talvolor.goodreadingstudent.base.BaseFragment;
import com.talvolor.goodreadingstudent.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MasterTakeReadFragment extends BaseFragment {
    public static final String TAG = MasterTakeReadFragment.class.getSimpleName();

    @BindView(R.id.rvMaster)
    RecyclerView rvMaster;
    private MasterAdapter adapter;


    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.linMaster)
    LinearLayout linMaster;
    @BindView(R.id.linEditTex)
    LinearLayout linEditTex;
    @BindView(R.id.rbMasterAll)
    RadioButton rbMasterAll;
    @BindView(R.id.rbMasterFree)
    RadioButton rbMasterFree;
    @BindView(R.id.rbMasterHistory)
    RadioButton rbMasterHistory;
    @BindView(R.id.rgMaster)
    RadioGroup rgMaster;
    @BindView(R.id.rlCampHeadLayout)
    RelativeLayout rlCampHeadLayout;


    private View headerView;
    private LinearLayoutManager layoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_master_takeread, container, false);
        // Fills every @BindView field from the inflated view. The fields are null until this runs,
        // and initView relies on them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivHomePageTitleLeftBtn.setVisibility(View.GONE);
        tvHomePageCenterTitle.setText("精品学习提高课程");
        ivHomePageTitleRightBtn.setVisibility(View.GONE);


        // Ten items, the integers 0 through 9, give the list its rows.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i);
        }
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvMaster.setLayoutManager(layoutManager);
        adapter = new MasterAdapter(R.layout.item_master_dapter, list);
        //添加头部
        rvMaster.setAdapter(adapter);
        // The header goes into the adapter's header layout, so it sits above position 0 of the
        // data rows.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_master_read, null);
        adapter.addHeaderView(headerView);

        adapter.getHeaderLayout();
        rvMaster.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 头部滑出后显示顶部悬浮栏
                if (DensityUtils.px2dp(adapter.getHeaderLayout().getTop()) <-113){
                    rlCampHeadLayout.setVisibility(View.VISIBLE);
                }else {
                    rlCampHeadLayout.setVisibility(View.GONE);
                }
            }


        });


    }

    @Override
    protected void loadData() {

    }
}
