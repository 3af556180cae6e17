/*
 * Holds only the activity_welcome layout's root ConstraintLayout, so bind looks up no child IDs at
 * all.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rensalor.qushuiyin.R;

public final class ActivityWelcomeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public ActivityWelcomeBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.activity_welcome, parent, attachToParent));
    }

    public static ActivityWelcomeBinding bind(View rootView) {
        // The cast is the only check here: a root that is not a ConstraintLayout throws
        // ClassCastException.
        return new ActivityWelcomeBinding((ConstraintLayout) rootView);
    }
}
