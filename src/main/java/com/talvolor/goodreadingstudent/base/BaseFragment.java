package com.talvolor.goodreadingstudent.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base for every fragment of the app.
 *
 * Each subclass inflates its own layout and binds it with ButterKnife in onCreateView. Once that
 * view exists, onViewCreated runs the set-up hooks in this order:
 * arguments ({@link #onInitArgs()}, {@link #initData()}, {@link #loadStudentId()}), then the views
 * ({@link #initData(Bundle)}, {@link #initView(Bundle)}, {@link #onInitView(Bundle)},
 * {@link #setupList(Bundle)}), then {@link #initListener()} and {@link #loadData()}.
 *
 * Visibility: a fragment counts as visible once it has been resumed while not hidden
 * (hide/show in a FragmentTransaction) and with its user-visible hint set (ViewPager pages).
 * Each time it turns visible {@link #onVisible()} runs, preceded the first time by
 * {@link #onLazyLoad()}; each time it turns invisible {@link #onStopLoad()} runs. Leaving for
 * another activity and coming back does not count as a visibility change.
 *
 * Every hook is an empty default, because no hook is overridden by all fragments.
 */
public abstract class BaseFragment extends Fragment {

    /** The host activity, set in onAttach, before any hook runs. */
    protected Context context;

    /** Same object as {@link #context}; some fragments use this name. */
    protected Context mContext;

    /** True from the end of onViewCreated until onDestroyView. */
    private boolean viewReady;
    /** True once onResume has run for the current view. */
    private boolean resumedOnce;
    /** The visibility last reported through onVisible/onStopLoad. */
    private boolean visibleNow;
    /** True once onLazyLoad has run for the current view. */
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // arguments and ids first
        onInitArgs();
        initData();
        loadStudentId();
        // then the views, which the subclass has already bound
        initData(savedInstanceState);
        initView(savedInstanceState);
        onInitView(savedInstanceState);
        setupList(savedInstanceState);
        // listeners and data last
        initListener();
        loadData();
        viewReady = true;
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumedOnce = true;
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        if (visibleNow) {
            visibleNow = false;
            onStopLoad();
        }
        viewReady = false;
        resumedOnce = false;
        lazyLoaded = false;
        super.onDestroyView();
    }

    /**
     * Reports a change of visibility through the hooks; does nothing when it has not changed.
     */
    private void updateVisibility() {
        boolean visible = viewReady && resumedOnce && !isHidden() && getUserVisibleHint();
        if (visible == visibleNow) {
            return;
        }
        visibleNow = visible;
        if (visible) {
            if (!lazyLoaded) {
                lazyLoaded = true;
                onLazyLoad();
            }
            onVisible();
        } else {
            onStopLoad();
        }
    }

    /** Reads the fragment's arguments. */
    protected void onInitArgs() {
    }

    /** Reads the fragment's arguments and initial values. */
    protected void initData() {
    }

    /** Reads the id of the student shown, from the host activity. */
    protected void loadStudentId() {
    }

    /** Sets up the views and may start the first load. */
    protected void initData(Bundle savedInstanceState) {
    }

    /** Sets up the views. */
    protected void initView(Bundle savedInstanceState) {
    }

    /** Sets up the views. */
    protected void onInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Sets up the list and its header and footer. */
    protected void setupList(Bundle savedInstanceState) {
    }

    /** Sets the listeners. */
    protected void initListener() {
    }

    /** Loads the data once the views are set up. */
    protected void loadData() {
    }

    /** Runs the first time the fragment becomes visible. */
    protected void onLazyLoad() {
    }

    /** Runs each time the fragment becomes visible. */
    protected void onVisible() {
    }

    /** Runs each time the fragment stops being visible. */
    protected void onStopLoad() {
    }
}
