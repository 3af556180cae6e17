package com.rensalor.qushuiyin.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ViewMenuLayoutBinding implements ViewBinding {
    public final ImageView leftIcon;
    public final TextView leftText;
    public final ImageView rightIcon;
    public final TextView rightText;

    /**
     * Icons come first, then texts. With two parameters of each type, swapping left and right
     * still compiles.
     */
    public ViewMenuLayoutBinding(ImageView leftIcon, ImageView rightIcon, TextView leftText, TextView rightText) {
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
