package com.rensalor.qushuiyin.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View references for the login layout. They are final and set only by the constructor.
 */
public final class ActivityLoginBinding implements ViewBinding {
    public final Button loginButton;
    public final TextView messageText;
    public final CheckBox rememberCheckBox;

    public ActivityLoginBinding(ConstraintLayout rootView, Button button, TextView textView, CheckBox checkBox) {
        this.loginButton = button;
        this.messageText = textView;
        this.rememberCheckBox = checkBox;
    }
}
