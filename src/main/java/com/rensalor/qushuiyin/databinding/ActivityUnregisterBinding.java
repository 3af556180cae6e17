package com.rensalor.qushuiyin.databinding;

import android.widget.Button;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityUnregisterBinding implements ViewBinding {
    public final CheckBox agreeCheckBox;
    public final Button confirmButton;
    public final CustomToolbarBinding toolbar;

    /**
     * The toolbar is a nested binding, so its views are reached through toolbar rather than held
     * here directly.
     */
    public ActivityUnregisterBinding(ConstraintLayout rootView, CheckBox checkBox, Button button, CustomToolbarBinding customToolbarBinding) {
        this.agreeCheckBox = checkBox;
        this.confirmButton = button;
        this.toolbar = customToolbarBinding;
    }
}
