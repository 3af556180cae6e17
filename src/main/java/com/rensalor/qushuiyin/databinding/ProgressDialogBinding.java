/*
 * Holds only a progress dialog's root view; with no inflate or bind here, callers construct it
 * from a root they already have.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ProgressDialogBinding implements ViewBinding {
    private final View rootView;

    public ProgressDialogBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
