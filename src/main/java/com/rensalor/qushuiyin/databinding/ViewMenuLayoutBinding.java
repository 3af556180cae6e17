/*
 * Holds a menu row's left and right icons and texts, bound from an existing root view of any type,
 * since the root is never cast.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rensalor.qushuiyin.R;

public final class ViewMenuLayoutBinding implements ViewBinding {
    private final View rootView;
    public final ImageView leftIcon;
    public final TextView leftText;
    public final ImageView rightIcon;
    public final TextView rightText;

    /**
     * Icons come before texts in this parameter list, unlike the order the fields are declared in.
     */
    public ViewMenuLayoutBinding(View rootView, ImageView leftIcon, ImageView rightIcon, TextView leftText, TextView rightText) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewMenuLayoutBinding bind(View rootView) {
        // Arguments follow the constructor order, so leftText gets the tv_title view and rightText
        // gets tv_sub_title.
        return new ViewMenuLayoutBinding(rootView, BindingViews.require(rootView, R.id.iv_left_icon),
                BindingViews.require(rootView, R.id.iv_right_icon), BindingViews.require(rootView, R.id.tv_title),
                BindingViews.require(rootView, R.id.tv_sub_title));
    }
}
