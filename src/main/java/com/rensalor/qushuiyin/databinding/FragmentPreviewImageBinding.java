/*
 * Holds the fragment_preview_image layout's action button, title text and RecyclerView list under
 * a ConstraintLayout root, created through inflate or bind.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rensalor.qushuiyin.R;

public final class FragmentPreviewImageBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button actionButton;
    public final RecyclerView imageList;
    public final TextView titleText;

    /**
     * Parameter order is button, title, list, and bind passes the actionButton, titleText and
     * imageList IDs in that same order, so both sides must change together.
     */
    public FragmentPreviewImageBinding(ConstraintLayout rootView, Button actionButton, TextView titleText, RecyclerView imageList) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.imageList = imageList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with the caller's parent and attach flag, then binds the resulting root.
     */
    public static FragmentPreviewImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.fragment_preview_image, parent, attachToParent));
    }

    public static FragmentPreviewImageBinding bind(View rootView) {
        return new FragmentPreviewImageBinding((ConstraintLayout) rootView, BindingViews.require(rootView, R.id.actionButton),
                BindingViews.require(rootView, R.id.titleText), BindingViews.require(rootView, R.id.imageList));
    }
}
