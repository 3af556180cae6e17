/*
 * Wraps the video download layout so its player and buttons are fields found once instead of on
 * each use. inflate builds the view through BindingViews and only attaches it when asked. bind
 * then resolves every id and the toolbar's nested binding. bind also serves callers that already
 * hold an inflated root. A missing id stops construction with its resource name, so none of the
 * require lookups ever yields null.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;
import com.rensalor.qushuiyin.R;

/**
 * Views of the video download screen: the player and its play, pause, replay and download buttons.
 */
public final class ActivityPreviewVideoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CustomToolbarBinding toolbar;
    public final VideoView videoView;
    public final Button playButton;
    public final Button pauseButton;
    public final Button btnReplay;
    public final Button btnDownload;

    public ActivityPreviewVideoBinding(LinearLayout rootView, CustomToolbarBinding toolbar, VideoView videoView, Button playButton, Button pauseButton, Button btnReplay, Button btnDownload) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.videoView = videoView;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.btnReplay = btnReplay;
        this.btnDownload = btnDownload;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The single-argument form uses no parent and does not attach the view.
     */
    public static ActivityPreviewVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPreviewVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.activity_preview_video, parent, attachToParent));
    }

    /**
     * The cast throws unless the layout's root is a LinearLayout.
     */
    public static ActivityPreviewVideoBinding bind(View rootView) {
        return new ActivityPreviewVideoBinding((LinearLayout) rootView,
                CustomToolbarBinding.bind(BindingViews.require(rootView, R.id.toolbar)),
                BindingViews.require(rootView, R.id.videoView),
                BindingViews.require(rootView, R.id.playButton),
                BindingViews.require(rootView, R.id.pauseButton),
                BindingViews.require(rootView, R.id.btnReplay),
                BindingViews.require(rootView, R.id.btnDownload));
    }
}
