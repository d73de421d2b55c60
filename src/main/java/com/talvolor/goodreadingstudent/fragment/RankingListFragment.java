/*
 * Shows one ranking list inside RankingListActivity, plus a fixed panel with the signed-in
 * student's own place. newInstance stores the ranking type and its display name as arguments, and
 * initData reads them back. initView sets up the list with a title header and starts a first
 * refresh. Each refresh, by pull or on start, sends a RankingListRequest built from the activity's
 * rank type, this fragment's type and the login token. rankCallback then fills the title, the
 * student panel and the adapter, or on error just stops the spinner.
 */
package com.talvolor.goodreadingstudent.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.activity.homepage.RankingListActivity;
import com.talvolor.goodreadingstudent.adapter.RankingListAdapter;
import com.talvolor.goodreadingstudent.base.BaseFragment;
import com.talvolor.goodreadingstudent.entity.TopListEntity;
import com.talvolor.goodreadingstudent.http.api.RankingListRequest;
import com.talvolor.goodreadingstudent.utils.ImageLoader;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.List;

public class RankingListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srlRankPull)
    SwipeRefreshLayout srlRankPull;
    @BindView(R.id.rvRankingList)
    RecyclerView rvRankingList;
    @BindView(R.id.ivCrown)
    ImageView ivCrown;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSelfTopNum)
    TextView tvSelfTopNum;
    @BindView(R.id.skRankingSeekbar)
    ProgressBar skRankingSeekbar;
    @BindView(R.id.tvSelfNum)
    TextView tvSelfNum;

    private RankingListAdapter adapter;

    private int type;

    private String typeName;
    private String gradeName;
    private TextView titleView;
    private RankingListActivity activity;


    /**
     * The keys "mType" and "typeName" must match the ones initData reads.
     */
    public static RankingListFragment newInstance(int type, String typeName) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mType", type);
        bundle.putString("typeName",typeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_ranking_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        type = bundle.getInt("mType");
        typeName = bundle.getString("typeName");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        srlRankPull.setOnRefreshListener(this);
        rvRankingList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        adapter = new RankingListAdapter(R.layout.item_ranking_list,null);
        adapter.bindToRecyclerView(rvRankingList);
        adapter.disableLoadMoreIfNotFullPage();
        View view = LayoutInflater.from(context).inflate(R.layout.head_rankinglist_title,null);
        adapter.addHeaderView(view);
        // The title view is kept so rankCallback can set its text after each response.
        titleView = view.findViewById(R.id.tvRankListTitle);


        // Posted so that once the view is attached, the spinner shows and the first load starts
        // without waiting for the user to pull.
        srlRankPull.post(new Runnable() {
            @Override
            public void run() {
                srlRankPull.setRefreshing(true);
                onRefresh();
            }
        });

    }

    @Override
    protected void loadData() {

    }

    private void loadRankingList(){
        // Assumes the hosting context is a RankingListActivity that is also the
        // RxAppCompatActivity used below; any other host throws ClassCastException. gradeName is
        // re-read on every load, so the title follows the activity's current value.
        activity = (RankingListActivity) context;
        int rankType = activity.getRankType();
        gradeName = activity.getRankTitle();
        RankingListRequest request = new RankingListRequest(rankCallback, (RxAppCompatActivity) context);
        request.setParams(rankType,type, StudentApplication.getInstance().getLoginUser().getToken());
        HttpManager.getInstance().doHttpDeal(request);

    }

    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<TopListEntity> rankCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<TopListEntity>(){

        @Override
        public void onNext(TopListEntity listEntity) {
            // The spinner is stopped first so it ends even when the response is null.
            if(srlRankPull.isRefreshing()){
                srlRankPull.setRefreshing(false);
            }
            if(listEntity != null){
                activity.setSchoolName(listEntity.getSchoolGradeClass());
                // Builds the header as gradeName-typeName(unit). For gradeName "A", typeName "B"
                // and unit "C" it reads "A-B(C)".
                titleView.setText(new StringBuffer().append(gradeName).append("-").append(typeName)
                        .append("(").append(listEntity.getUnit()).append(")"));
                List<TopListEntity.StudentsBean> students = listEntity.getStudents();
                int maxNumber = listEntity.getMaxNumber();
                adapter.setMaxNumber(maxNumber);
                if(students != null && students.size() != 0){
                    for (int i=0; i<students.size(); i++){
                        TopListEntity.StudentsBean bean = students.get(i);

                        // The crown is made visible on every pass of the loop, so it stays visible
                        // even when no entry is marked as self. Only the self entry changes the
                        // panel below.
                        ivCrown.setVisibility(View.VISIBLE);
                        if(bean.isIsSelf()){
                            ImageLoader.loadImage(context,bean.getAvatar(),ivHead);
                            tvName.setText(new StringBuffer().append(bean.getName()).append("(我自己)").toString());
                            tvSelfNum.setText(String.valueOf(bean.getNumber()));
                            // Share of the top score as a whole percent, truncated: 45 of a
                            // maxNumber of 60 gives 75, and 59 of 60 gives 98. With maxNumber 0,
                            // the double division gives Infinity, which casts to
                            // Integer.MAX_VALUE, or NaN for a zero number, which casts to 0.
                            int progress = (int) (((double)bean.getNumber() / maxNumber) * 100);
                            skRankingSeekbar.setProgress(progress);
                            Typeface typeface = Typeface.createFromAsset(context.getAssets(),"fonts/cushngh.ttf");
                            tvSelfTopNum.setTypeface(typeface);
                            // Rank is the list position plus one, so the student at index 4 is
                            // shown as 5.
                            tvSelfTopNum.setText(String.valueOf((i+1)));

                            // Indexes 0 to 2 show a crown image for first, second and third place
                            // and hide the number. From index 3 on, the number shows instead.
                            if (i > 2){
                                ivCrown.setVisibility(View.INVISIBLE);
                                tvSelfTopNum.setVisibility(View.VISIBLE);
                            }else{
                                ivCrown.setVisibility(View.VISIBLE);
                                tvSelfTopNum.setVisibility(View.INVISIBLE);
                                if(i == 0){
                                    ivCrown.setImageResource(R.drawable.homepage_ranking_crown_one);
                                }else if(i == 1){
                                    ivCrown.setImageResource(R.drawable.homepage_ranking_crown_two);
                                }else if (i == 2){
                                    ivCrown.setImageResource(R.drawable.homepage_ranking_crown_three);
                                }
                            }


                        }


                    }
                }
                // Replaces the rows with this response's list, so a refresh never appends to the
                // previous one.
                adapter.setNewData(students);

            }
            // The empty view is set after every success, including a null response, so the adapter
            // shows item_empty whenever it holds no rows.
            adapter.setEmptyView(R.layout.item_empty);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Errors only stop the spinner; the rows from the last success stay.
            if(srlRankPull.isRefreshing()){
                srlRankPull.setRefreshing(false);
            }
        }


    };


    @Override
    public void onRefresh() {
        loadRankingList();
    }
}
