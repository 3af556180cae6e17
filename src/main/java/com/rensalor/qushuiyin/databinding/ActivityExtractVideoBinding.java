/*
 * Holds the extract screen's views, looked up once, so callers reach them as fields. Both inflate
 * overloads pass the layout root to bind. bind finds each view by id through BindingViews.require,
 * which throws on the first one missing, and CustomToolbarBinding's own bind wraps the included
 * toolbar. The root must be a LinearLayout, because bind casts it.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.rensalor.qushuiyin.R;

/**
 * Views of the extract screen: the link field with its clear and parse buttons above the tabs.
 */
public final class ActivityExtractVideoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CustomToolbarBinding toolbar;
    public final EditText linkEditText;
    public final ImageButton imageButton;
    public final Button actionButton;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public ActivityExtractVideoBinding(LinearLayout rootView, CustomToolbarBinding toolbar, EditText linkEditText, ImageButton imageButton, Button actionButton, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.linkEditText = linkEditText;
        this.imageButton = imageButton;
        this.actionButton = actionButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the view detached, for callers that attach the root
     * themselves.
     */
    public static ActivityExtractVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because BindingViews then adds the
     * root to it.
     */
    public static ActivityExtractVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.activity_extract_video, parent, attachToParent));
    }

    /**
     * Views are looked up in argument order, so a layout missing several ids reports the first one
     * in this order.
     */
    public static ActivityExtractVideoBinding bind(View rootView) {
        return new ActivityExtractVideoBinding((LinearLayout) rootView,
                CustomToolbarBinding.bind(BindingViews.require(rootView, R.id.toolbar)),
                BindingViews.require(rootView, R.id.linkEditText),
                BindingViews.require(rootView, R.id.imageButton),
                BindingViews.require(rootView, R.id.actionButton),
                BindingViews.require(rootView, R.id.tabLayout),
                BindingViews.require(rootView, R.id.viewPager));
    }
}
