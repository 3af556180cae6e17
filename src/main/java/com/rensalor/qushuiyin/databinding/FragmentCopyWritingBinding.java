/*
 * Holds the fragment_copy_writing layout's text input and submit button under a ConstraintLayout
 * root, created through inflate or bind.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rensalor.qushuiyin.R;

public final class FragmentCopyWritingBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EditText inputText;
    public final Button submitButton;

    /**
     * The button comes before the text field in this parameter list, the reverse of the field
     * declarations, and bind passes them in this same order.
     */
    public FragmentCopyWritingBinding(ConstraintLayout rootView, Button submitButton, EditText inputText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputText = inputText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument inflate exists here, so callers always supply the parent and the
     * attach flag.
     */
    public static FragmentCopyWritingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.fragment_copy_writing, parent, attachToParent));
    }

    public static FragmentCopyWritingBinding bind(View rootView) {
        return new FragmentCopyWritingBinding((ConstraintLayout) rootView, BindingViews.require(rootView, R.id.submitButton),
                BindingViews.require(rootView, R.id.inputText));
    }
}
