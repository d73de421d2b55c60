/*
 * Shows one student's reading data in a single vertical list: a header with four reading figures
 * and a link to the reading history, the reading records as list rows, and a footer with two
 * nested grids, one for books being read (three columns) and one for books already read (four
 * columns). setupList builds the adapters, header and footer with no data, and bindHome later
 * fills all of them from one ClassmateHomeEntity, so bindHome must come after setupList. Both book
 * grids are padded with placeholder items whose bookId is "empty" so that their last row is full,
 * and taps on those placeholders do nothing. Taps open book detail, the record editor, the reading
 * history or the full book lists, passing the student id taken from the host activity.
 */
package com.talvolor.goodreadingstudent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.classcamp.StudentHomeActivity;
import com.talvolor.goodreadingstudent.activity.classcamp.StudentReadedBookActivity;
import com.talvolor.goodreadingstudent.activity.classcamp.StudentReadingBookActivity;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingRecordEditActivity;
import com.talvolor.goodreadingstudent.adapter.LibraryListAdapter;
import com.talvolor.goodreadingstudent.adapter.ReadingAdapter;
import com.talvolor.goodreadingstudent.adapter.ReadingBookAdapter;
import com.talvolor.goodreadingstudent.base.BaseFragment;
import com.talvolor.goodreadingstudent.entity.ClassmateHomeEntity;
import com.talvolor.goodreadingstudent.entity.LibraryListBooksEntity;
import com.talvolor.goodreadingstudent.entity.ReadingReadingRecordsEntity;

import java.util.List;

/**
 * 学生阅读数据
 */

public class StudentHomeReadFragment extends BaseFragment {

    public static final String TAG = StudentHomeReadFragment.class.getSimpleName();

    /**
     * Bound in onCreateView from the fragment layout; every other view field below is looked up by
     * hand from the header or footer instead.
     */
    @BindView(R.id.rvStudentHomeRead)
    RecyclerView rvStudentHomeRead;

    // 阅读记录
    private ReadingAdapter readingAdapter;

    /******** 头部 ********/
    private TextView classicRatio;
    // 确认比例
    private TextView confirmRatio;
    // 天均阅读分钟
    private TextView averageDayMinutes;
    // 天均阅读字数
    private TextView averageDayWords;
    // 阅读记录
    private LinearLayout readingRecordLayout;


    /******** 尾部 ********/
    // 在读图书 - 标题布局
    private RelativeLayout readingBookTitleLayout;
    // 在读图书 - 标题
    private TextView readingBookTitle;
    // 在读图书 - 分割线
    private TextView readingLine;
    // 在读图书 - 列表
    private RecyclerView readingBookList;
    // 在读图书列表数据
    private ReadingBookAdapter readingBookAdapter;

    // 已读图书 - 标题布局
    private RelativeLayout readedBookTitleLayout;
    // 已读图书 - 标题
    private TextView readedBookTitle;
    // 已读图书 - 分割线
    private TextView readedLine;
    // 已读图书 - 列表
    private RecyclerView readedBookList;
    // 已读图书列表数据
    private LibraryListAdapter readedBookAdapter;

    // 学生id
    private String studentId;
    // 学生姓名
    private String studentName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_student_home_read, container, false);
        // Only rvStudentHomeRead lives in this layout; the header and footer views are inflated
        // and found later, in setupHeader and setupFooter.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
    }

    /**
     * 加载传入的student id
     */
    @Override
    protected void loadStudentId() {
        // Assumes the fragment is hosted by StudentHomeActivity; any other host makes this cast
        // throw ClassCastException. The id is later sent to book detail, the reading history and
        // the book list pages.
        studentId = ((StudentHomeActivity) context).getMemberId();
    }

    /**
     * 设置controller并显示页面
     *
     * @param savedInstanceState 闪存信息
     */
    @Override
    protected void setupList(Bundle savedInstanceState) {
        // 创建列表
        rvStudentHomeRead.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // 阅读记录 - 数据
        readingAdapter = new ReadingAdapter(R.layout.item_homepage_contentview_adapter, null);
        // 关联adapter
        rvStudentHomeRead.setAdapter(readingAdapter);
        // 禁用嵌套滚动
        rvStudentHomeRead.setNestedScrollingEnabled(false);

        // 阅读记录 - 事件
        readingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转到图书详细
                Intent intent = new Intent(context, BookDetailActivity.class);
                ReadingReadingRecordsEntity.ReadingBooksBean readingBook = (ReadingReadingRecordsEntity.ReadingBooksBean) readingAdapter.getItem(position);
                // When the position has no item, the detail page still opens, only without a
                // bookId extra.
                if (readingBook != null) {
                    intent.putExtra("bookId", readingBook.getBookId());
                }
                // 学生id
                intent.putExtra("targetStudentId", studentId);
                startActivity(intent);
            }
        });

        // 阅读记录 - 子事件
        readingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转到阅读记录编辑页面
                String readingRecordId;
                ReadingReadingRecordsEntity.ReadingBooksBean readingRecord = (ReadingReadingRecordsEntity.ReadingBooksBean) readingAdapter.getItem(position);
                // Unlike the row click above, nothing opens when the item is missing.
                if (readingRecord != null) {
                    // 取得readingRecordId
                    readingRecordId = readingRecord.getReadingRecordId();
                    // 跳转至阅读记录编辑页面
                    Intent intent = new Intent(context, ReadingRecordEditActivity.class);
                    // The edit page gets only the record id, not the student id.
                    intent.putExtra("readingRecordId", readingRecordId);
                    startActivity(intent);
                }
            }
        });

        // 设置头部及尾部信息
        setupHeader();
        // Both helpers need readingAdapter to exist already, since they attach their views to it;
        // they also fill the view fields that bindHome later writes to.
        setupFooter();
    }

    /******************************** 设置头部/尾部信息控制 *****************************************/

    private void setupHeader() {

        // 阅读情况
        View header = LayoutInflater.from(context).inflate(R.layout.head_student_home_read, rvStudentHomeRead, false);
        // The header is shown above the record rows and scrolls with them as the first item of the
        // list.
        readingAdapter.addHeaderView(header);

        // 创建阅读情况
        classicRatio = header.findViewById(R.id.tvClassicRadio);
        confirmRatio = header.findViewById(R.id.tvConfirmRatio);
        averageDayMinutes = header.findViewById(R.id.tvAverageDayMinutes);
        averageDayWords = header.findViewById(R.id.tvAverageDayWords);
        // The reading-history link stays hidden until bindHome finds at least one record.
        readingRecordLayout = header.findViewById(R.id.llReadingRecord);
        // 默认隐藏
        readingRecordLayout.setVisibility(View.GONE);

        // 阅读记录
        TextView readingRecord = header.findViewById(R.id.tvReadingRecord);
        // 阅读记录 - 事件
        readingRecord.setOnClickListener(new View.OnClickListener() {
            // studentName is set only in bindHome, so a tap before data arrives passes a null
            // name.
            @Override
            public void onClick(View v) {
                // 打开阅读记录
                ReadingActivity.start(context, studentId, studentName);
            }
        });
    }

    /**
     * 设置尾部
     */
    private void setupFooter() {
        View footer = LayoutInflater.from(context).inflate(R.layout.foot_student_home_read, null);
        // The footer sits below the record rows and holds both book grids, each with its own title
        // row, divider and adapter.
        readingAdapter.addFooterView(footer);

        // 在读图书
        readingBookTitleLayout = footer.findViewById(R.id.rlReadingBookTitleLayout);
        readingBookTitle = footer.findViewById(R.id.tvReadingBookTitle);
        TextView readingBookMore = footer.findViewById(R.id.tvReadingBookMore);
        // 分割线
        readingLine = footer.findViewById(R.id.tvReadingLine);

        // 在读图书更多
        readingBookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StudentReadingBookActivity.class);
                // The id travels here as memberId, while book detail receives the same id as
                // targetStudentId.
                intent.putExtra("memberId", studentId);
                startActivity(intent);
            }
        });

        // 默认隐藏
        readingBookTitleLayout.setVisibility(View.GONE);
        // Title row, title and divider start hidden; bindReadingBooks shows them only for a
        // non-empty list.
        readingBookTitle.setVisibility(View.GONE);
        readingLine.setVisibility(View.GONE);

        // 在读图书
        readingBookList = footer.findViewById(R.id.rvReadingBook);
        // 三列网格
        readingBookList.setLayoutManager(new GridLayoutManager(context, 3));
        // 空数据
        readingBookAdapter = new ReadingBookAdapter(R.layout.item_readingbook, null);
        // 关联adapter
        readingBookList.setAdapter(readingBookAdapter);

        // 已读图书
        readedBookTitleLayout = footer.findViewById(R.id.rlReadedBookTitleLayout);
        readedBookTitle = footer.findViewById(R.id.tvReadedBookTitle);
        TextView readedBookMore = footer.findViewById(R.id.tvReadedBookMore);
        // 分割线
        readedLine = footer.findViewById(R.id.tvReadedLine);

        // 已读图书更多
        readedBookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StudentReadedBookActivity.class);
                // Same memberId extra as the in-reading list page above.
                intent.putExtra("memberId", studentId);
                startActivity(intent);
            }
        });

        // 默认隐藏
        readedBookTitleLayout.setVisibility(View.GONE);
        // Hidden until bindReadBooks receives at least one read book.
        readedBookTitle.setVisibility(View.GONE);
        readedLine.setVisibility(View.GONE);

        // 已读图书列表
        readedBookList = footer.findViewById(R.id.rvReadedBook);
        // 四列网格
        readedBookList.setLayoutManager(new GridLayoutManager(context, 4));
        // 已读图书列表数据
        readedBookAdapter = new LibraryListAdapter(R.layout.item_library_booklist_adapter, null);
        // 关联adapter
        readedBookList.setAdapter(readedBookAdapter);
    }

    /******************************** 设置头部/尾部信息控制 *****************************************/

    /**
     * 绑定首页所有功能信息
     *
     * @param home 阅读情况
     */
    public void bindHome(ClassmateHomeEntity home) {
        // Needs setupList to have run, because it writes to the header and footer views and
        // adapters created there. The name is kept for the reading-history link in the header.
        studentName = home.getName();

        // 头

        // 绑定阅读情况信息
        classicRatio.setText(String.valueOf(home.getClassicRatio()));
        // Each figure is shown as String.valueOf of its getter, with no unit or formatting added.
        confirmRatio.setText(String.valueOf(home.getParentsConfirmRatio()));
        averageDayMinutes.setText(String.valueOf(home.getAverageDayMinutes()));
        averageDayWords.setText(String.valueOf(home.getAverageDayWords()));

        // 隐藏阅读记录
        if (home.getReadingRecords().size() != 0) {
            // The history link appears only when there is at least one reading record.
            readingRecordLayout.setVisibility(View.VISIBLE);
        } else {
            readingRecordLayout.setVisibility(View.GONE);
        }

        // 身(阅读内容)

        // 绑定阅读记录
        readingAdapter.setNewData(home.getReadingRecords());

        // 尾

        // 绑定在读图书列表
        bindReadingBooks(home.getReadingBooks());

        // 绑定已读图书列表
        bindReadBooks(home.getReadBooks());
    }

    /**
     * 绑定在读列表
     *
     * @param readingBooks 在读图书列表
     */
    private void bindReadingBooks(List<ClassmateHomeEntity.ReadingBooksBean> readingBooks) {
        // The count is taken before padding, so the title shows the real number of books, not the
        // padded size.
        int count = readingBooks == null ? 0 : readingBooks.size();
        // 如果在读图书列表为空，则隐藏标题和分割
        if (readingBooks == null || readingBooks.size() == 0) {
            readingBookTitleLayout.setVisibility(View.GONE);
            readingBookTitle.setVisibility(View.GONE);
            readingLine.setVisibility(View.GONE);
        } else {
            readingBookTitleLayout.setVisibility(View.VISIBLE);
            readingBookTitle.setVisibility(View.VISIBLE);
            readingLine.setVisibility(View.VISIBLE);

            // Pads to a multiple of three so the grid ends on a full row. For example, 4 books
            // give remainder 1 and two placeholders, so 6 cells are shown while the title still
            // says 4. The placeholders are appended to the list passed in, which is the entity's
            // own list.
            int remainder = readingBooks.size() % 3;
            if (remainder != 0) {
                for (int i = 0; i < 3 - remainder; i++) {
                    // Only bookId is set on a placeholder; the click handler below checks it to
                    // skip these cells.
                    ClassmateHomeEntity.ReadingBooksBean book = new ClassmateHomeEntity.ReadingBooksBean();
                    book.setBookId("empty");
                    readingBooks.add(book);
                }
            }
        }

        // 图书列表标题
        readingBookTitle.setText(new StringBuffer().append("在读的书").append("(").append(count).append(")").toString());

        // 显示在读图书列表
        readingBookAdapter.setNewData(readingBooks);
        // A new listener replaces the old one on each bind.
        readingBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassmateHomeEntity.ReadingBooksBean readingBook = (ClassmateHomeEntity.ReadingBooksBean) readingBookAdapter.getItem(position);
                // Real items need a non-null bookId, since equals is called on it directly.
                if (readingBook != null && !readingBook.getBookId().equals("empty")) {
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("bookId", readingBook.getBookId());
                    intent.putExtra("targetStudentId", studentId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 绑定已读列表
     *
     * @param readedBooks 已读图书列表
     */
    private void bindReadBooks(List<LibraryListBooksEntity.BooksBean> readedBooks) {
        // Counted before padding, as in bindReadingBooks, so the title shows only real books.
        int count = readedBooks == null ? 0 : readedBooks.size();
        // 如果已读图书列表为空，则隐藏标题和分割
        if (readedBooks == null || readedBooks.size() == 0) {
            readedBookTitleLayout.setVisibility(View.GONE);
            readedBookTitle.setVisibility(View.GONE);
            readedLine.setVisibility(View.GONE);
        } else {
            readedBookTitleLayout.setVisibility(View.VISIBLE);
            readedBookTitle.setVisibility(View.VISIBLE);
            readedLine.setVisibility(View.VISIBLE);

            // Same padding for the four-column grid. For example, 5 books give remainder 1 and
            // three placeholders, so 8 cells fill two rows while the title says 5.
            int remainder = readedBooks.size() % 4;
            if (remainder != 0) {
                for (int i = 0; i < 4 - remainder; i++) {
                    LibraryListBooksEntity.BooksBean book = new LibraryListBooksEntity.BooksBean();
                    book.setBookId("empty");
                    readedBooks.add(book);
                }
            }
        }

        // 图书列表标题
        readedBookTitle.setText(new StringBuffer().append("已读的书").append("(").append(count).append(")").toString());

        // 显示已读图书列表
        readedBookAdapter.setNewData(readedBooks);
        readedBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LibraryListBooksEntity.BooksBean readedBook = readedBookAdapter.getItem(position);
                // Placeholder cells are ignored; real items open book detail for this student.
                if (readedBook != null && !readedBook.getBookId().equals("empty")) {
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("bookId", readedBook.getBookId());
                    intent.putExtra("targetStudentId", studentId);
                    startActivity(intent);
                }
            }
        });
    }
}
