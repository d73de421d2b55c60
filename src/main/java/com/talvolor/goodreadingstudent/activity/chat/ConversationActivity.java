/*
 * Shows a screen with a back button that closes it, a centered title read from the "title" query
 * parameter of the launching intent's data URI, and a hidden right button. All setup happens in
 * initData, and initView and initListener do nothing.
 */
package com.talvolor.goodreadingstudent.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.base.BaseActivity;

public class ConversationActivity extends BaseActivity {

	@BindView(R.id.ivHomePageTitleLeftBtn)
	ImageView ivHomePageTitleLeftBtn;
	@BindView(R.id.tvHomePageCenterTitle)
	TextView tvHomePageCenterTitle;
	@BindView(R.id.ivHomePageTitleRightBtn)
	ImageView ivHomePageTitleRightBtn;

	@Override
	protected void initView() {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.act_conversation);
		// Binding has to follow setContentView, because the views are looked up in the layout that
		// was just installed.
		ButterKnife.bind(ConversationActivity.this);

		ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
		ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		tvHomePageCenterTitle.setText(getIntent().getData().getQueryParameter("title"));
		ivHomePageTitleRightBtn.setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {

	}

}
