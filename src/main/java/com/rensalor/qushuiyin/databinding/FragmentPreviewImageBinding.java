package com.rensalor.qushuiyin.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentPreviewImageBinding implements ViewBinding {
    public final Button actionButton;
    public final RecyclerView imageList;
    public final TextView titleText;

    /**
     * The arguments run button, title, list, which differs from the field order, so callers must
     * follow this order.
     */
    public FragmentPreviewImageBinding(ConstraintLayout rootView, Button actionButton, TextView titleText, RecyclerView imageList) {
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.imageList = imageList;
    }
}
