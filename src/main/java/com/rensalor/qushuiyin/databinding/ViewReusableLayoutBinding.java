package com.rensalor.qushuiyin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewReusableLayoutBinding implements ViewBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * No root is stored; the image view must already sit in a parent before getRoot is called.
   */
  public ViewReusableLayoutBinding(@NonNull ImageView imageView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.imageView = imageView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  // The layout keeps no root view of its own; the parent its views were inflated into serves as root.
  @Override
  @NonNull
  public View getRoot() {
    // Before the image view is attached the parent is null, so getRoot returns null despite the
    // annotation.
    return (View) imageView.getParent();
  }
}
