package com.rensalor.qushuiyin.databinding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.RangeSlider;

public final class ActivityVideoEditBinding implements ViewBinding {
    public final RangeSlider rangeSlider;
    public final Button saveButton;
    public final VideoView videoView;

    /**
     * The root is a RelativeLayout. The slider, save button and video view are kept as final
     * fields.
     */
    public ActivityVideoEditBinding(RelativeLayout rootView, RangeSlider rangeSlider, Button saveButton, VideoView videoView) {
        this.rangeSlider = rangeSlider;
        this.saveButton = saveButton;
        this.videoView = videoView;
    }
}
