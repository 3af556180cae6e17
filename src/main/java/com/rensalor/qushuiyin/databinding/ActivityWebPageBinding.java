/*
 * Holds the activity_web_page layout's toolbar binding and WebView under a ConstraintLayout root,
 * with bind resolving and binding the toolbar before it takes the WebView.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rensalor.qushuiyin.R;

public final class ActivityWebPageBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CustomToolbarBinding toolbar;
    public final WebView webView;

    public ActivityWebPageBinding(ConstraintLayout rootView, CustomToolbarBinding customToolbarBinding, WebView webView) {
        this.rootView = rootView;
        this.toolbar = customToolbarBinding;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static ActivityWebPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWebPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.activity_web_page, parent, attachToParent));
    }

    public static ActivityWebPageBinding bind(View rootView) {
        // Java evaluates arguments left to right, so a toolbar missing back_button, menu or title
        // throws before the WebView is looked up.
        return new ActivityWebPageBinding((ConstraintLayout) rootView,
                CustomToolbarBinding.bind(BindingViews.require(rootView, R.id.toolbar)), BindingViews.require(rootView, R.id.webView));
    }
}
