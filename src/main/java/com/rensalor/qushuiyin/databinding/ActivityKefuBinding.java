/*
 * Binds the views of the activity_kefu layout. inflate builds that layout and passes its root to
 * bind, which looks up the toolbar and WebView by id and wraps them with the root in one holder
 * whose fields are all final. The toolbar's view is itself passed through
 * CustomToolbarBinding.bind, so its inner views are reached through the toolbar field.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rensalor.qushuiyin.R;

public final class ActivityKefuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  public ActivityKefuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and attachToParent false, so nothing is attached here and the caller must
   * place getRoot() into a view hierarchy itself.
   */
  public static ActivityKefuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityKefuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return bind(BindingViews.inflate(inflater, R.layout.activity_kefu, parent, attachToParent));
  }

  public static ActivityKefuBinding bind(View rootView) {
    // The cast throws ClassCastException unless the given root is a ConstraintLayout, so bind only
    // suits views shaped like this layout's root.
    return new ActivityKefuBinding((ConstraintLayout) rootView,
        CustomToolbarBinding.bind(BindingViews.require(rootView, R.id.toolbar)), BindingViews.require(rootView, R.id.webView));
  }
}
