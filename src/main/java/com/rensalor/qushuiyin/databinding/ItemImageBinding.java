/*
 * Holds the views of one item_image list row, a LinearLayout container, an image and a button,
 * created by inflating that layout or by binding an existing root.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.rensalor.qushuiyin.R;

public final class ItemImageBinding implements ViewBinding {
    /**
     * Returned by getRoot, so it is the row's root view.
     */
    public final LinearLayout container;
    public final ImageView image;
    public final Button button;

    /**
     * Each list item keeps its LinearLayout container, its image view and its download button.
     */
    public ItemImageBinding(LinearLayout container, ImageView image, Button button) {
        this.container = container;
        this.image = image;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }

    public static ItemImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.item_image, parent, attachToParent));
    }

    public static ItemImageBinding bind(View rootView) {
        // The button field is filled from the imageDownload ID, and the root must be a
        // LinearLayout for the cast to succeed.
        return new ItemImageBinding((LinearLayout) rootView, BindingViews.require(rootView, R.id.image),
                BindingViews.require(rootView, R.id.imageDownload));
    }
}
