/*
 * Holds the fragment_image_preview layout's FrameLayout root, exposed as container, and its single
 * ImageView.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.rensalor.qushuiyin.R;

public final class FragmentImagePreviewBinding implements ViewBinding {
    /**
     * Also what getRoot returns; there is no separate root field.
     */
    public final FrameLayout container;
    public final ImageView previewImage;

    public FragmentImagePreviewBinding(FrameLayout container, ImageView previewImage) {
        this.container = container;
        this.previewImage = previewImage;
    }

    @Override
    public FrameLayout getRoot() {
        return container;
    }

    public static FragmentImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.fragment_image_preview, parent, attachToParent));
    }

    public static FragmentImagePreviewBinding bind(View rootView) {
        // The root must be a FrameLayout for the cast to hold, and the image is taken from the
        // previewImage ID.
        return new FragmentImagePreviewBinding((FrameLayout) rootView, BindingViews.require(rootView, R.id.previewImage));
    }
}
