/*
 * Holds the activity_unregister layout's agree checkbox, confirm button and a toolbar with its own
 * nested binding, where bind looks up the toolbar view by ID and then runs
 * CustomToolbarBinding.bind on it.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rensalor.qushuiyin.R;

public final class ActivityUnregisterBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CheckBox agreeCheckBox;
    public final Button confirmButton;
    public final CustomToolbarBinding toolbar;

    public ActivityUnregisterBinding(ConstraintLayout rootView, CheckBox checkBox, Button button, CustomToolbarBinding customToolbarBinding) {
        this.rootView = rootView;
        this.agreeCheckBox = checkBox;
        this.confirmButton = button;
        this.toolbar = customToolbarBinding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static ActivityUnregisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUnregisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.activity_unregister, parent, attachToParent));
    }

    public static ActivityUnregisterBinding bind(View rootView) {
        // The nested toolbar bind throws NullPointerException naming the first missing
        // back_button, menu or title view, so a broken toolbar layout fails this bind too; the
        // root must also cast to ConstraintLayout.
        return new ActivityUnregisterBinding((ConstraintLayout) rootView, BindingViews.require(rootView, R.id.agreeCheckBox),
                BindingViews.require(rootView, R.id.confirmButton),
                CustomToolbarBinding.bind(BindingViews.require(rootView, R.id.toolbar)));
    }
}
