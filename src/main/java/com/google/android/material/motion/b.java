/*
 * Acts as a single ValueAnimator listener shared by two kinds of view, with the int given at
 * construction choosing the branch taken on every frame. Nothing is kept between frames: each
 * update reads the animator's current value or fraction and pushes it straight into the held view.
 * The view passed in must therefore be of the type its mode's branch casts to, or every frame
 * throws ClassCastException.
 */
package com.google.android.material.motion;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.navigation.DrawerLayoutUtils;

public final class b implements ValueAnimator.AnimatorUpdateListener {
    public final int a;
    public final ViewGroup b;

    public b(ViewGroup view, int i) {
        this.a = i;
        this.b = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.a;
        ViewGroup viewGroup = this.b;
        // 0: animates the corner radius of a clippable layout; otherwise fades a drawer's scrim
        switch (i) {
            // getAnimatedValue is cast to Float, so this mode needs a float animator; the clip
            // bounds are re-read from the view on each frame, so the clip follows the view's
            // current position.
            case 0:
                ((ClippableRoundedCornerLayout) viewGroup).updateClipBoundsAndCornerRadius(viewGroup.getLeft(), viewGroup.getTop(), viewGroup.getRight(), viewGroup.getBottom(), ((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                // This branch reads the fraction rather than the animated value, so it works with
                // an animator of any value type.
                float animatedFraction = valueAnimator.getAnimatedFraction();
                ((DrawerLayout) viewGroup).setScrimColor(ColorUtils.e(-1728053248, AnimationUtils.c(DrawerLayoutUtils.a, animatedFraction, 0)));
                return;
        }
    }
}
