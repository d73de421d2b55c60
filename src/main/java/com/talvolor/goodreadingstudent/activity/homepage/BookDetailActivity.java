/*
 * Shows one book for one student: a header with the book's data, reading stats and notes, and
 * below it groups of classmates who are reading, have read or own the book. Every onResume loads
 * all of this with the "bookId" and "targetStudentId" extras, and showBookInfo spreads the
 * response over the header views and both adapters. The header is inflated by hand as a header
 * view of the avatar-group list, and the notes list sits inside it. bookInformation keeps the last
 * book data, because the record button and the finish dialog read it later. The options dialog
 * sends a request and closes the screen when it answers; the finish dialog leads on to
 * ReadOverRecordActivity.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.api.request.LoadBookInfoRequest;
import com.talvolor.goodreadingstudent.api.request.LikeReadingNoteRequest;
import com.talvolor.goodreadingstudent.api.request.BookDetailRequest;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadOverRecordActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingRecordActivity;
import com.talvolor.goodreadingstudent.adapter.BookDetailAvatarGroupAdapter;
import com.talvolor.goodreadingstudent.adapter.BookDetailNotesAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.utils.decoration.SpaceItemDecoration;
import com.talvolor.goodreadingstudent.entity.AvatarGroupEntity;
import com.talvolor.goodreadingstudent.entity.LibraryLoadBookInfoEntity;
import com.talvolor.goodreadingstudent.entity.ReadingLikeReadingNoteEntity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.ui.ConfirmDialog;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.talvolor.goodreadingstudent.utils.ImageLoader;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：图书详情
 */
public class BookDetailActivity extends BaseActivity {

    /**
     * The notes list inside the header view of rvAvatarGroup, not a view of the activity layout
     * itself.
     */
    private RecyclerView headerNotesList;

    /**
     * Gets the response of every onResume load and hands it to showBookInfo.
     */
    private HttpOnNextListener loadBookInfoCallback = new HttpOnNextListener<LibraryLoadBookInfoEntity>() {
        @Override
        public void onNext(LibraryLoadBookInfoEntity result) {
            showBookInfo(result);
        }
    };

    /**
     * Any successful response closes the screen; the returned entity is not read.
     */
    private HttpOnNextListener finishCallback = new HttpOnNextListener<StudentLoginEntity>() {
        @Override
        public void onNext(StudentLoginEntity result) {
            finish();
        }
    };

    /**
     * These header views are looked up in initRecyclerViews, not bound by id, and stay null until
     * it has run.
     */
    private ImageView ivIcon;
    private ImageView ivRecord;
    private TextView tvTitle;
    private LinearLayout llRank;
    private RatingBar rbRank;
    private TextView tvRank;
    private TextView tvAuthor;
    private TextView tvPublisher;

    private TextView tvClassmatesReadPercent;
    private RelativeLayout rlClassmatesReadPercent;
    private TextView tvTotalPages;

    private TextView tvReadPages;
    private TextView tvReadDays;
    private TextView tvMinutes;


    private SeekBar sbProgress;
    private TextView tvProgress;
    private LinearLayout llNote;
    private TextView tvNote;
    private CheckBox cbIsSelf;

    private BookDetailAvatarGroupAdapter avatarGroupAdapter;
    private BookDetailNotesAdapter notesAdapter;
    /**
     * The full note list of the last response; the filter listener reads this field when the box
     * changes, so it always filters the newest list.
     */
    private List<LibraryLoadBookInfoEntity.NotesBean> notes;


    private ConfirmDialog optionsDialog;
    private ConfirmDialog finishDialog;

    /**
     * Kept across responses: a response without book data leaves the previous one in place. It is
     * null until the first response that has book data.
     */
    private LibraryLoadBookInfoEntity.BookInformationBean bookInformation;

    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;

    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;

    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;

    @BindView(R.id.rvAvatarGroup)
    RecyclerView rvAvatarGroup;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set and bound before the init methods below run, because they use the
        // bound views.
        setContentView(R.layout.act_book_detail);
        ButterKnife.bind(this);

        // Fixed order: initTitleBar wires the right button to optionsDialog, which is only created
        // by initDialogs, and the button stays hidden until data arrives.
        initTitleBar();

        initDialogs();

        initRecyclerViews();
    }

    private void initTitleBar() {
        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvHomePageCenterTitle.setText(R.string.book_detail);

        ivHomePageTitleRightBtn.setImageResource(R.drawable.book_detail_icon);
        ivHomePageTitleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsDialog.show();
            }
        });
        // Hidden at first; showBookInfo shows it only when the book is the student's own.
        ivHomePageTitleRightBtn.setVisibility(View.GONE);
    }

    private void initDialogs() {
        optionsDialog = new ConfirmDialog(context);
        optionsDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // The book id is taken from the intent when the user confirms, not from
                // bookInformation, so this works before any data has loaded.
                BookDetailRequest request = new BookDetailRequest(finishCallback, BookDetailActivity.this);
                String bookId = getIntent().getStringExtra("bookId");
                request.load(bookId, StudentApplication.getInstance().getLoginUser().getToken());
                com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
            }

            @Override
            public void onCancel() {

            }
        });

        finishDialog = new ConfirmDialog(context);
        finishDialog.setContent("你完成了阅读吗？");
        finishDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Uses the book id of the last loaded book data.
                ReadOverRecordActivity.start(context, bookInformation.getBookId());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initRecyclerViews() {
        // The outer list shows the classmate groups, one row per group, under the book header.
        rvAvatarGroup.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        avatarGroupAdapter = new BookDetailAvatarGroupAdapter(R.layout.item_avatar_group, null);
        rvAvatarGroup.setAdapter(avatarGroupAdapter);
        rvAvatarGroup.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(30.0F), OrientationHelper.VERTICAL, 1));

        // Inflated against rvAvatarGroup without attaching it, so it gets that list's layout
        // params; the adapter then adds it as its header.
        View headView = LayoutInflater.from(context).inflate(R.layout.head_book_detail, rvAvatarGroup, false);
        avatarGroupAdapter.addHeaderView(headView);

        headerNotesList = (RecyclerView) headView.findViewById(R.id.rvReadNotes);
        headerNotesList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        notesAdapter = new BookDetailNotesAdapter(R.layout.item_read_notes, null);
        headerNotesList.setAdapter(notesAdapter);

        // Only taps on the like count are handled; every other child id is ignored.
        notesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tvLikeNum:
                        LibraryLoadBookInfoEntity.NotesBean bean = (LibraryLoadBookInfoEntity.NotesBean) notesAdapter.getItem(position);
                        if (bean != null) {
                            // Asks for the opposite of the current state: a liked note sends
                            // false, an unliked one sends true.
                            likeNote(position, !bean.isIsLike(), bean.getNoteId());
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        ivIcon = (ImageView) headView.findViewById(R.id.ivIcon);
        ivRecord = (ImageView) headView.findViewById(R.id.ivRecord);
        tvTitle = (TextView) headView.findViewById(R.id.tvTitle);
        llRank = (LinearLayout) headView.findViewById(R.id.llRank);
        rbRank = (RatingBar) headView.findViewById(R.id.rbRank);
        tvRank = (TextView) headView.findViewById(R.id.tvRank);
        tvAuthor = (TextView) headView.findViewById(R.id.tvAuthor);
        tvPublisher = (TextView) headView.findViewById(R.id.tvPublisher);
        tvClassmatesReadPercent = (TextView) headView.findViewById(R.id.tvClassmatesReadPercent);
        rlClassmatesReadPercent = (RelativeLayout) headView.findViewById(R.id.rlClassmatesReadPercent);
        tvTotalPages = (TextView) headView.findViewById(R.id.tvTotalPages);
        tvReadPages = (TextView) headView.findViewById(R.id.tvReadPages);
        tvReadDays = (TextView) headView.findViewById(R.id.tvReadDays);
        tvMinutes = (TextView) headView.findViewById(R.id.tvMinutes);
        sbProgress = (SeekBar) headView.findViewById(R.id.sbProgress);
        tvProgress = (TextView) headView.findViewById(R.id.tvProgress);
        llNote = (LinearLayout) headView.findViewById(R.id.llNote);
        tvNote = (TextView) headView.findViewById(R.id.tvNote);
        cbIsSelf = (CheckBox) headView.findViewById(R.id.tvIsSelf);

        // Sections start hidden until data arrives; the rank row is INVISIBLE rather than GONE, so
        // its space is kept.
        rlClassmatesReadPercent.setVisibility(View.GONE);
        llRank.setVisibility(View.INVISIBLE);
        llNote.setVisibility(View.GONE);

        ivRecord.setVisibility(View.GONE);
        // Reads bookInformation when tapped; the button is only shown after a response with book
        // data set isShowPlus.
        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ReadingRecordActivity.class);
                intent.putExtra("isbn", bookInformation.getIsbn());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, for example after a record screen closes, so the
        // stats and notes are loaded again each time.
        super.onResume();

        LoadBookInfoRequest request = new LoadBookInfoRequest(loadBookInfoCallback, this);
        request.load(getIntent().getStringExtra("bookId"),
                getIntent().getStringExtra("targetStudentId"),
                false,
                StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    private void showBookInfo(LibraryLoadBookInfoEntity result) {
        if (result != null) {
            // Only a non-null book block replaces the stored one, so the fields below may show the
            // data of an earlier response.
            if (result.getBookInformation() != null) bookInformation = result.getBookInformation();
            if (bookInformation != null) {
                tvTotalPages.setText(String.valueOf(bookInformation.getTotalPages()));
                ImageLoader.loadImage(context, bookInformation.getIconUrl(), ivIcon);
                tvTitle.setText(bookInformation.getTitle());

                int rank = bookInformation.getRank();
                // Rank 0 means no rank: the row is hidden but keeps its space. Any other value is
                // shown both as text and as the bar's rating, so 4 gives "4".
                if (rank == 0) {
                    llRank.setVisibility(View.INVISIBLE);
                } else {
                    llRank.setVisibility(View.VISIBLE);
                    tvRank.setText(String.valueOf(rank));
                    rbRank.setRating(rank);
                }

                tvAuthor.setText(StringUtils.formatAuthor(bookInformation.getAuthor()));
                tvPublisher.setText(bookInformation.getPublisher());

                int classmatesReadPercent = bookInformation.getClassmatesReadPercent();
                // Zero or negative hides the row; 35 shows "35%".
                if (classmatesReadPercent <= 0) {
                    rlClassmatesReadPercent.setVisibility(View.GONE);
                } else {
                    rlClassmatesReadPercent.setVisibility(View.VISIBLE);
                    tvClassmatesReadPercent.setText(new StringBuffer().append(classmatesReadPercent).append("%"));
                }

                // The options button is only offered for the student's own book.
                if (bookInformation.isIsOwn()) {
                    ivHomePageTitleRightBtn.setVisibility(View.VISIBLE);
                } else {
                    ivHomePageTitleRightBtn.setVisibility(View.GONE);
                }

                if (bookInformation.isShowPlus()) {
                    ivRecord.setVisibility(View.VISIBLE);
                } else {
                    ivRecord.setVisibility(View.GONE);
                }
            }

            LibraryLoadBookInfoEntity.ReadingInformationBean readingInformation = result.getReadingInformation();
            if (readingInformation != null) {
                tvReadPages.setText(String.valueOf(readingInformation.getReadPages()));
                tvReadDays.setText(String.valueOf(readingInformation.getReadDays()));
                tvMinutes.setText(String.valueOf(readingInformation.getTotalMinutes()));
                // One value feeds both the text and the bar: 40 gives "40%" and bar progress 40.
                int progress = readingInformation.getProgress();
                tvProgress.setText(new StringBuffer().append(progress).append("%"));
                sbProgress.setProgress(progress);

                boolean isNeedFinishAction = readingInformation.isNeedFinishAction();
                // Shown on each response that carries the flag, so every resume can show it again
                // for as long as the server keeps the flag set.
                if (isNeedFinishAction) {
                    finishDialog.show();
                }
            }

            // the progress bar is display-only
            sbProgress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // Replaces the field the filter listener reads, so an older listener would also see
            // the new list.
            notes = result.getNotes();
            if (notes != null && 0 != notes.size()) {
                llNote.setVisibility(View.VISIBLE);
                tvNote.setText(new StringBuffer().append("阅读笔记(").append(notes.size()).append(")"));

                CompoundButton.OnCheckedChangeListener filter = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Example: notes A (own), B and C (own) with the box checked show A and C;
                        // unchecked shows all three.
                        if (isChecked) {
                            List<LibraryLoadBookInfoEntity.NotesBean> selfNotes = new ArrayList<>();
                            for (int i = 0; i < notes.size(); i++) {
                                LibraryLoadBookInfoEntity.NotesBean bean = notes.get(i);
                                if (bean.isIsSelf()) {
                                    selfNotes.add(bean);
                                }
                            }

                            notesAdapter.setNewData(selfNotes);
                        } else {
                            notesAdapter.setNewData(notes);
                        }
                    }
                };
                // A new listener is set on every response and replaces the earlier one.
                cbIsSelf.setOnCheckedChangeListener(filter);
                // A reload keeps the only-my-notes filter as the box shows it.
                filter.onCheckedChanged(cbIsSelf, cbIsSelf.isChecked());
            } else {
                llNote.setVisibility(View.GONE);
            }

            List<LibraryLoadBookInfoEntity.ReadingClassmatesBean> readingClassmates = result.getReadingClassmates();
            List<LibraryLoadBookInfoEntity.ReadingClassmatesBean> readClassmates = result.getReadClassmates();
            List<LibraryLoadBookInfoEntity.ReadingClassmatesBean> ownClassmates = result.getOwnClassmates();

            // Groups are added in a fixed order (reading, read, own) and null or empty lists are
            // skipped, so there are zero to three groups; with only read and own filled there are
            // two.
            List<AvatarGroupEntity> data = new ArrayList<>();
            if (readingClassmates != null && 0 != readingClassmates.size()) {
                data.add(new AvatarGroupEntity("正在读的同学", readingClassmates));
            }

            if (readClassmates != null && 0 != readClassmates.size()) {
                data.add(new AvatarGroupEntity("已阅读本书的同学", readClassmates));
            }

            if (ownClassmates != null && 0 != ownClassmates.size()) {
                data.add(new AvatarGroupEntity("拥有本书的同学", ownClassmates));
            }

            avatarGroupAdapter.setNewData(data);
        }
    }

    /**
     * The note is updated from the server's answer, not ahead of it: the note at position when it
     * was tapped, wherever it sits when the answer arrives. isLike is the state being requested.
     */
    private void likeNote(final int position, boolean isLike, String noteId) {
        // The bean is captured now and the callback uses it later; the filtered list holds the
        // same bean objects as notes, so an update shows in both views.
        final LibraryLoadBookInfoEntity.NotesBean bean = (LibraryLoadBookInfoEntity.NotesBean) notesAdapter.getItem(position);
        HttpOnNextListener callback = new HttpOnNextListener<ReadingLikeReadingNoteEntity>() {
            @Override
            public void onNext(ReadingLikeReadingNoteEntity result) {
                if (null != result) {
                    if (bean != null) {
                        // The server's like state and count are copied over the local ones, and
                        // the whole notes list is redrawn.
                        bean.setIsLike(result.isIsLike());
                        bean.setLikeNum(result.getLikeNum());
                        notesAdapter.notifyDataSetChanged();
                    }
                }
            }
        };

        LikeReadingNoteRequest request = new LikeReadingNoteRequest(callback, this);
        // isLike is the state being asked for, taken from the tapped note in the click listener.
        request.load(isLike, noteId, StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }
}
