package com.rensalor.qushuiyin.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemImageBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView image;

    /**
     * Each list item keeps its LinearLayout container and its image view.
     */
    public ItemImageBinding(LinearLayout container, ImageView image) {
        this.container = container;
        this.image = image;
    }
}
