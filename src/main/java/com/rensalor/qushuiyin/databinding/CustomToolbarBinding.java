/*
 * Binds a toolbar layout whose root is a ConstraintLayout, keeping its back button icon and its
 * title text. bind requires three children and throws NullPointerException carrying the resource
 * name of the first one that is absent. The menu child is checked but never stored, so this
 * binding gives callers no reference to it.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensalor.qushuiyin.R;

public final class CustomToolbarBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Filled from the back_button view.
     */
    public final ImageView icon;
    public final TextView title;

    public CustomToolbarBinding(ConstraintLayout rootView, ImageView icon, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up back_button, menu and title in that order. missingId tracks the ID being checked, so the
     * error names the first one missing.
     */
    public static CustomToolbarBinding bind(View rootView) {
        int missingId = R.id.back_button;
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.back_button);
        if (imageView != null) {
            missingId = R.id.menu;
            if (ViewBindings.findChildViewById(rootView, R.id.menu) != null) {
                missingId = R.id.title;
                TextView textView = ViewBindings.findChildViewById(rootView, R.id.title);
                if (textView != null) {
                    // the root view has to be a ConstraintLayout
                    return new CustomToolbarBinding((ConstraintLayout) rootView, imageView, textView);
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns the tracked ID into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
