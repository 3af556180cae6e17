/*
 * Holds typed references to the activity_login layout's root ConstraintLayout, login button,
 * message text and remember checkbox, created by inflating that layout or by binding a root that
 * already exists.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rensalor.qushuiyin.R;

public final class ActivityLoginBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button loginButton;
    public final TextView messageText;
    public final CheckBox rememberCheckBox;

    public ActivityLoginBinding(ConstraintLayout rootView, Button button, TextView textView, CheckBox checkBox) {
        this.rootView = rootView;
        this.loginButton = button;
        this.messageText = textView;
        this.rememberCheckBox = checkBox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller has to place the returned root
     * itself.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.activity_login, parent, attachToParent));
    }

    /**
     * The root is cast to ConstraintLayout, so a layout whose top view is another type fails with
     * ClassCastException; children are passed in constructor order: button, text, checkbox.
     */
    public static ActivityLoginBinding bind(View rootView) {
        return new ActivityLoginBinding((ConstraintLayout) rootView, BindingViews.require(rootView, R.id.login_button),
                BindingViews.require(rootView, R.id.message_text), BindingViews.require(rootView, R.id.remember_check_box));
    }
}
