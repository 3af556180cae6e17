package com.rensalor.qushuiyin.databinding;

import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentCopyWritingBinding implements ViewBinding {
    public final EditText inputText;
    public final Button submitButton;

    /**
     * The parameters are button then text field, the reverse of the field declarations.
     */
    public FragmentCopyWritingBinding(ConstraintLayout rootView, Button submitButton, EditText inputText) {
        this.submitButton = submitButton;
        this.inputText = inputText;
    }
}
