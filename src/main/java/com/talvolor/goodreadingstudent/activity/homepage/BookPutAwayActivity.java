/*
 * Loads a scanned book by its ISBN, shows its cover and details, and lets the student choose or
 * add tags before sending the book and its chosen tags to the server. initListener sends the book
 * request, and its callback fills the book views, records bookId and appends the server's tags to
 * the shared tags list behind the TagFlowLayout adapter. Tags typed into the input are created
 * through a separate request and join the same list already checked. The put-away button sends
 * bookId with the ids of the checked tags. On success this page finishes and
 * AppManager.finishToActivity is called with CaptureActivity's simple name.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.AppManager;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.adapter.BookTagAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.BookScanBookEntity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.http.request.BookInfoRequest;
import com.talvolor.goodreadingstudent.http.request.PutAwayRequest;
import com.talvolor.goodreadingstudent.http.request.TagAddRequest;
import com.talvolor.goodreadingstudent.utils.ImageLoader;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书上架页
 */
public class BookPutAwayActivity extends BaseActivity {

    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvPublisher)
    TextView tvPublisher;
    @BindView(R.id.tvHaveStudentNum)
    TextView tvHaveStudentNum;//该图书拥有学生人数
    @BindView(R.id.ivHaveStudentNum)
    ImageView ivHaveStudentNum;
    @BindView(R.id.llLabels)
    LinearLayout llLabels;
    @BindView(R.id.tflLabel)
    TagFlowLayout tflLabel;
    @BindView(R.id.etAddTag)
    EditText etAddTag;
    @BindView(R.id.ivAddTag)
    ImageView ivAddTag;
    @BindView(R.id.ivPutAway)
    ImageView ivPutAway;

    /**
     * Built around the tags list, so changes to tags only show after notifyDataChanged.
     */
    private BookTagAdapter adapter;

    private String isbn;
    /**
     * Set only when the book response contains a book, and sent with the put-away request.
     */
    private String bookId;

    /**
     * The one list behind the tag adapter: server tags and tags created here are both appended to
     * it, and each entry's checked flag decides whether its id is sent on put-away.
     */
    List<BookScanBookEntity.TagsBean> tags;

    private HttpOnNextListener bookCallback = new HttpOnNextListener<BookScanBookEntity>() {
        @Override
        public void onNext(BookScanBookEntity entity) {
            showBook(entity);
        }
    };

    private HttpOnNextListener tagCallback = new HttpOnNextListener<BookScanBookEntity.TagsBean>() {
        @Override
        public void onNext(BookScanBookEntity.TagsBean entity) {
            // A null reply adds nothing and leaves the typed text in place. Otherwise the new tag
            // starts checked, so it is sent without an extra tap. Clearing the input fires
            // afterTextChanged, which greys out and disables the add button again.
            if (entity != null) {
                entity.setChecked(true);
                tags.add(entity);
                adapter.notifyDataChanged();
                etAddTag.setText("");
                // The label area is hidden while the list is empty, so the first added tag has to
                // reveal it.
                if (llLabels.getVisibility() == View.GONE) {
                    llLabels.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private HttpOnNextListener putAwayCallback = new HttpOnNextListener<StudentLoginEntity>() {
        @Override
        public void onNext(StudentLoginEntity entity) {
            // Closes this page first, then passes the scan screen's simple class name to
            // AppManager.finishToActivity.
            finish();
            AppManager.getInstance().finishToActivity(CaptureActivity.class.getSimpleName(), false);
        }
    };

    @Override
    protected void initView() {
        isbn = getIntent().getStringExtra("isbn");
        // tags must exist before initTagList passes it to the adapter; otherwise the adapter would
        // be built on null.
        tags = new ArrayList<>();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_book_put_away);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        initTitleBar();

        initTagList();

        ivAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTag();
            }
        });
        // Starts disabled because the input starts empty; the text watcher below turns it on and
        // off.
        ivAddTag.setClickable(false);

        etAddTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input made only of spaces counts as empty after trim, so it keeps the plain icon
                // and an unclickable button.
                String tag = etAddTag.getText().toString().trim();
                if (StringUtils.isEmpty(tag)) {
                    ivAddTag.setImageResource(R.drawable.putaway_add_tag);
                    ivAddTag.setClickable(false);
                } else {
                    ivAddTag.setImageResource(R.drawable.putaway_add_tag_active);
                    ivAddTag.setClickable(true);
                }
            }
        });

        ivPutAway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putAwaySelectedTags();
            }
        });
    }

    private void initTitleBar() {
        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHomePageCenterTitle.setText(R.string.book_shelves);
        ivHomePageTitleRightBtn.setVisibility(View.GONE);
        ivHaveStudentNum.setImageResource(R.drawable.putaway_student_possess);
        // Stays hidden until showBook or a new tag puts at least one entry into tags.
        llLabels.setVisibility(View.GONE);
    }

    private void initTagList() {
        adapter = new BookTagAdapter(context, tags);
        tflLabel.setAdapter(adapter);
        tflLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                BookScanBookEntity.TagsBean bean = adapter.getItem(position);
                // A tap flips the checked flag on the bean itself, which is what
                // putAwaySelectedTags reads later, then redraws the flow layout.
                bean.setChecked(!bean.isChecked());
                adapter.notifyDataChanged();
                return true;
            }
        });
    }

    @Override
    protected void initListener() {
        BookInfoRequest request = new BookInfoRequest(bookCallback, BookPutAwayActivity.this);
        // The book is looked up by the ISBN from the launching intent together with the logged-in
        // user's token.
        request.setParams(isbn, StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    private void showBook(BookScanBookEntity bookScanBookEntity) {
        if (bookScanBookEntity != null) {
            BookScanBookEntity.BookBean bookBean = bookScanBookEntity.getBook();
            if (bookBean != null) {
                bookId = bookBean.getBookId();
                ImageLoader.loadImage(context, bookBean.getIconUrl(), ivIcon);
                tvTitle.setText(bookBean.getTitle());
                tvAuthor.setText(StringUtils.formatAuthor(bookBean.getAuthor()));
                tvPublisher.setText(bookBean.getPublisher());
                tvHaveStudentNum.setText(String.valueOf(bookBean.getHaveStudentNum()));
            }
            // Server tags are appended to what tags already holds, so tags the user added before
            // the reply arrived are kept.
            if (bookScanBookEntity.getTags() != null) tags.addAll(bookScanBookEntity.getTags());
            adapter.notifyDataChanged();
            // Visibility follows the list size after the append: zero entries hide the label area,
            // and one or more show it.
            if (tags == null || tags.size() == 0) {
                llLabels.setVisibility(View.GONE);
            } else {
                llLabels.setVisibility(View.VISIBLE);
            }
        }
    }

    private void submitTag() {
        // The text is sent untrimmed, including any surrounding spaces; the button can only be
        // clicked when the trimmed text is non-empty.
        String tag = etAddTag.getText().toString();
        TagAddRequest request = new TagAddRequest(tagCallback, BookPutAwayActivity.this);
        request.setParams(tag, StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    private void putAwaySelectedTags() {
        List<String> tagIdList = new ArrayList<>();
        // Example: tags A (checked), B (unchecked) and C (checked) give the id list [A, C] in list
        // order. If none are checked, a toast asks for a tag and no request is sent.
        for (int i = 0; i < tags.size(); i++) {
            BookScanBookEntity.TagsBean bean = tags.get(i);
            if (bean.isChecked())
                tagIdList.add(bean.getBookTagId());
        }
        if (tagIdList.size() == 0) {
            ToastUtils.show("请选择图书标签！");
        } else {
            PutAwayRequest request = new PutAwayRequest(putAwayCallback, BookPutAwayActivity.this);
            request.setParams(bookId, StudentApplication.getInstance().getLoginUser().getToken(), tagIdList);
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
        }
    }
}
