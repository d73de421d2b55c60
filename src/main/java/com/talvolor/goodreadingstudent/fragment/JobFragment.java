package com.talvolor.goodreadingstudent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.base.BaseFragment;

/**
 * 作业 tab of a student's home page. The home page hands it no data, so it only shows that there
 * is nothing here yet.
 */
public class JobFragment extends BaseFragment {

    public static final String TAG = JobFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_job, container, false);
    }
}
