/*
 * Binds the views of the activity_preview_image layout: a Button, a RecyclerView and a toolbar
 * under a ConstraintLayout root. Both inflate overloads end in bind, which resolves each child by
 * id from the root and stores it in a final field. The binding therefore keeps one reference per
 * view, and callers read the fields instead of searching the hierarchy again.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rensalor.qushuiyin.R;

public final class ActivityPreviewImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  public ActivityPreviewImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull RecyclerView recyclerView, @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and attachToParent false, leaving the caller to attach
   * the returned root.
   */
  public static ActivityPreviewImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent and attachToParent on to BindingViews.inflate unchanged; bind then works on
   * whatever root view that call returns.
   */
  public static ActivityPreviewImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return bind(BindingViews.inflate(inflater, R.layout.activity_preview_image, parent, attachToParent));
  }

  public static ActivityPreviewImageBinding bind(View rootView) {
    // Arguments follow the constructor's order: button, recyclerView, then the toolbar view
    // wrapped by CustomToolbarBinding.bind. The root cast fails with ClassCastException unless it
    // is a ConstraintLayout.
    return new ActivityPreviewImageBinding((ConstraintLayout) rootView, BindingViews.require(rootView, R.id.button),
        BindingViews.require(rootView, R.id.recyclerView), CustomToolbarBinding.bind(BindingViews.require(rootView, R.id.toolbar)));
  }
}
