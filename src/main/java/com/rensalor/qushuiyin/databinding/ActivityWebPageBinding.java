package com.rensalor.qushuiyin.databinding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebPageBinding implements ViewBinding {
    public final CustomToolbarBinding toolbar;
    public final WebView webView;

    /**
     * The toolbar arrives as a nested binding and sits alongside the web view.
     */
    public ActivityWebPageBinding(ConstraintLayout rootView, CustomToolbarBinding customToolbarBinding, WebView webView) {
        this.toolbar = customToolbarBinding;
        this.webView = webView;
    }
}
