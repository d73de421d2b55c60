/*
 * Lets a logged-in student write homework text, keeps it as a per-user draft in the "config"
 * preferences, and sends it to the server for a preview. The text box can be filled from demo text
 * or previous text passed in the starting Intent, or it can be cleared, and every edit is written
 * back to the draft key. Pressing preview sends the text with the user's token through
 * HomeworkPreviewRequest. A non-null response opens HomeWorkPreviewActivity with the text and the
 * returned entity.
 */
package com.talvolor.goodreadingstudent.activity.classcamp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.HomeworkPreviewEntity;
import com.talvolor.goodreadingstudent.http.request.HomeworkPreviewRequest;
import com.talvolor.goodreadingstudent.utils.DateUtils;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HomeWorkInputActivity extends BaseActivity {
	@BindView(R.id.ivHomePageTitleLeftBtn)
	ImageView ivHomePageTitleLeftBtn;
	@BindView(R.id.tvHomePageCenterTitle)
	TextView tvHomePageCenterTitle;
	@BindView(R.id.ivHomePageTitleRightBtn)
	ImageView ivHomePageTitleRightBtn;
	@BindView(R.id.tvCheckintime)
	TextView tvCheckintime;
	@BindView(R.id.etContent)
	EditText etContent;
	@BindView(R.id.ivDemo)
	ImageView ivDemo;
	@BindView(R.id.ivClear)
	ImageView ivClear;
	@BindView(R.id.ivLastWork)
	ImageView ivLastWork;
	@BindView(R.id.ivPreview)
	ImageView ivPreview;

	/**
	 * Texts from the "demoContent" and "lastContent" Intent extras; either may be absent, so the
	 * buttons check for empty text before moving the cursor.
	 */
	private String demoContent;
	private String lastContent;

	@Override
	protected void initView() {
		Intent intent = getIntent();
		demoContent = intent.getStringExtra("demoContent");
		lastContent = intent.getStringExtra("lastContent");
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.act_home_work_input);
		ButterKnife.bind(this);
		initTitleBar();

		// Shows today's date as year, month, day and weekday name, formatted for the device's
		// default locale.
		String dateString = DateUtils.format(new Date(), new SimpleDateFormat("yyyy年MM月dd日 E", Locale.getDefault()));
		tvCheckintime.setText(dateString);

		ivDemo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replacing the text also fires the draft watcher, so the demo text becomes the
				// saved draft. The cursor is moved to the end only when there is text to place it
				// after.
				etContent.setText(demoContent);
				if(!StringUtils.isEmpty(demoContent))
					etContent.setSelection(demoContent.length());
			}
		});
		ivClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing fires the watcher too, so the saved draft becomes an empty string.
				etContent.setText("");
			}
		});
		ivLastWork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etContent.setText(lastContent);
				if(!StringUtils.isEmpty(lastContent))
					etContent.setSelection(lastContent.length());
			}
		});
		ivPreview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitHomework();
			}
		});

		// The draft key is memberId followed by "homeworkContent", so each user has a separate
		// draft.
		String memberId = StudentApplication.getInstance().getLoginUser().getMemberId();
		// 输入内容按用户保存为草稿
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every change, including the programmatic setText calls, so the stored
				// draft tracks the field.
				PreferenceHelper.getInstance("config").put(memberId + "homeworkContent", etContent.getText().toString());
			}
		});
		// The watcher is registered before the draft is restored, so restoring writes the same
		// value back; an empty draft leaves the field untouched.
		String content = PreferenceHelper.getInstance("config").getString(memberId + "homeworkContent");
		if(!StringUtils.isEmpty(content)) {
			etContent.setText(content);
			etContent.setSelection(content.length());
		}
	}

	private void initTitleBar() {
		ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
		ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvHomePageCenterTitle.setText(R.string.home_work_input);
		ivHomePageTitleRightBtn.setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {

	}

	/**
	 * Sends the current text and the login token. The preview screen is opened only from the
	 * callback.
	 */
	private void submitHomework() {
		HomeworkPreviewRequest previewRequest = new HomeworkPreviewRequest(previewCallback, this);
		previewRequest.setParams(etContent.getText().toString(), StudentApplication.getInstance().getLoginUser().getToken());
		com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(previewRequest);
	}

	private HttpOnNextListener<HomeworkPreviewEntity> previewCallback = new HttpOnNextListener<HomeworkPreviewEntity>() {
		@Override
		public void onNext(HomeworkPreviewEntity homeworkPreviewEntity) {
			// A null entity opens nothing. The text is read from the field again here, when the
			// response arrives.
			if(homeworkPreviewEntity != null) {
				Intent intent = new Intent(context, HomeWorkPreviewActivity.class);
				intent.putExtra("content", etContent.getText().toString());
				intent.putExtra("homework", homeworkPreviewEntity);
				startActivity(intent);
			}
		}
	};
}
