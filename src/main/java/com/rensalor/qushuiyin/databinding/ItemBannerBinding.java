/*
 * Holds a banner item's two views, a FrameLayout and an ImageView, as final fields set by the
 * constructor.
 */
package com.rensalor.qushuiyin.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  public ItemBannerBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView) {
    this.frameLayout = frameLayout;
    this.imageView = imageView;
  }

  /**
   * The frameLayout field doubles as the root, so no separate root field is kept.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return frameLayout;
  }
}
