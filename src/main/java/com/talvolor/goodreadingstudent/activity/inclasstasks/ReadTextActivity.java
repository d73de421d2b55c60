/*
 * Shows a vertical list of twenty rows under an inflated header, with a back button in the title
 * bar. The rows come from the integers 0 to 19 built locally, so nothing is fetched, and
 * ReadTextAdapter turns each into an item_read_text row. initView and initListener are empty, so
 * all setup happens in initData.
 */
package com.talvolor.goodreadingstudent.activity.inclasstasks;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.adapter.ReadTextAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ReadTextActivity extends BaseActivity {
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.rvReadText)
    RecyclerView rvReadText;
    /**
     * Created in initData with the twenty-item list; the header is added to it there too.
     */
    private ReadTextAdapter adapter;
    @BindView(R.id.linReadText)
    LinearLayout linReadText;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_read_text);
        ButterKnife.bind(this);
        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvHomePageCenterTitle.setText("朗读课文");
        ivHomePageTitleRightBtn.setVisibility(View.GONE);
        // One entry per row: values 0 through 19, giving twenty rows below the header.
        List<Integer> list=new ArrayList<>();
        for(int i=0;i<20;i++){
            list.add(i);
        }
        rvReadText.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        adapter=new ReadTextAdapter(R.layout.item_read_text,list);
        rvReadText.setAdapter(adapter);

        // linReadText is given as parent only so the inflater can build fitting layout params;
        // with attachToRoot false the view is not added to it, and addHeaderView places it above
        // the first row instead.
        View view=LayoutInflater.from(context).inflate(R.layout.head_read_text,linReadText,false);
        adapter.addHeaderView(view);
    }

    @Override
    protected void initListener() {

    }
}
