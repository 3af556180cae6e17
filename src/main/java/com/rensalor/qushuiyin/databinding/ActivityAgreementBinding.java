/*
 * Holds the views of a screen built on a ConstraintLayout root: a toolbar wrapped in its own
 * CustomToolbarBinding and a WebView, kept as final fields set once by the constructor.
 */
package com.rensalor.qushuiyin.databinding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  public ActivityAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Returns the root exactly as passed to the constructor, so the root is whatever view the
   * binding was built from.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
