/*
 * Holds the activity_video_edit layout's RelativeLayout root, range slider, save button and
 * VideoView, with bind fetching each child by ID in constructor order.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.RangeSlider;
import com.rensalor.qushuiyin.R;

public final class ActivityVideoEditBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RangeSlider rangeSlider;
    public final Button saveButton;
    public final VideoView videoView;

    public ActivityVideoEditBinding(RelativeLayout rootView, RangeSlider rangeSlider, Button saveButton, VideoView videoView) {
        this.rootView = rootView;
        this.rangeSlider = rangeSlider;
        this.saveButton = saveButton;
        this.videoView = videoView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static ActivityVideoEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVideoEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.activity_video_edit, parent, attachToParent));
    }

    public static ActivityVideoEditBinding bind(View rootView) {
        // Unlike most screens here, the root is cast to RelativeLayout, so changing the layout's
        // top view to another type breaks this cast.
        return new ActivityVideoEditBinding((RelativeLayout) rootView, BindingViews.require(rootView, R.id.rangeSlider),
                BindingViews.require(rootView, R.id.saveButton), BindingViews.require(rootView, R.id.videoView));
    }
}
