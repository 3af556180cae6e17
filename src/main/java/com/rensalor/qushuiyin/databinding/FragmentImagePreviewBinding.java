package com.rensalor.qushuiyin.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class FragmentImagePreviewBinding implements ViewBinding {
    public final FrameLayout container;
    public final ImageView previewImage;

    /**
     * Takes no separate root parameter; the FrameLayout container and the preview image are both
     * stored.
     */
    public FragmentImagePreviewBinding(FrameLayout container, ImageView previewImage) {
        this.container = container;
        this.previewImage = previewImage;
    }
}
