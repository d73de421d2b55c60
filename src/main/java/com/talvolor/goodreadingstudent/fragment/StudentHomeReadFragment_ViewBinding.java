/*
 * Binds the rvStudentHomeRead field of StudentHomeReadFragment to the view with that id under the
 * given root, failing if the view is missing or of another type. unbind clears that field and
 * drops the reference to the fragment.
 */
package com.talvolor.goodreadingstudent.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class StudentHomeReadFragment_ViewBinding implements Unbinder {
    private StudentHomeReadFragment target;

    @UiThread
    public StudentHomeReadFragment_ViewBinding(StudentHomeReadFragment target, View source) {
        this.target = target;

        target.rvStudentHomeRead = Utils.findRequiredViewAsType(source, R.id.rvStudentHomeRead, "field 'rvStudentHomeRead'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StudentHomeReadFragment target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvStudentHomeRead = null;
    }
}
