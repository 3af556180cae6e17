/*
 * Holds the video tab's views in final fields. bind finds them once through BindingViews.require,
 * which throws with the id's name when one is missing. The player is a media3 PlayerView, not the
 * platform VideoView that ActivityPreviewVideoBinding holds. Like the other fragment bindings,
 * this class has only the three-argument inflate.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.rensalor.qushuiyin.R;

/**
 * Views of the video tab: the player, its cancel and download buttons, and the note shown for image posts.
 */
public final class FragmentPreviewVideoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final PlayerView playerView;
    public final LinearLayout preview;
    public final Button cancel;
    /**
     * The test starts a download by clicking this view's id.
     */
    public final Button downloadVideo;
    public final LinearLayout fileLayout;

    public FragmentPreviewVideoBinding(LinearLayout rootView, PlayerView playerView, LinearLayout preview, Button cancel, Button downloadVideo, LinearLayout fileLayout) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.preview = preview;
        this.cancel = cancel;
        this.downloadVideo = downloadVideo;
        this.fileLayout = fileLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPreviewVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.fragment_preview_video, parent, attachToParent));
    }

    /**
     * The root must be a LinearLayout, or the cast throws.
     */
    public static FragmentPreviewVideoBinding bind(View rootView) {
        return new FragmentPreviewVideoBinding((LinearLayout) rootView,
                BindingViews.require(rootView, R.id.playerView),
                BindingViews.require(rootView, R.id.preview),
                BindingViews.require(rootView, R.id.cancel),
                BindingViews.require(rootView, R.id.downloadVideo),
                BindingViews.require(rootView, R.id.fileLayout));
    }
}
