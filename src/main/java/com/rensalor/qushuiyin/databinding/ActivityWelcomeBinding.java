package com.rensalor.qushuiyin.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes no views; the constructor only accepts the root layout.
 */
public final class ActivityWelcomeBinding implements ViewBinding {

    public ActivityWelcomeBinding(ConstraintLayout rootView) {
    }
}
