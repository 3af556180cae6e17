package com.rensalor.qushuiyin.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields, so it exposes no typed views.
 */
public final class ProgressDialogBinding implements ViewBinding {
}
