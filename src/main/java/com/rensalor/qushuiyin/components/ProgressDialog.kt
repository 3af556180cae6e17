package com.rensalor.qushuiyin.components

import android.app.AlertDialog

/**
 * Holds a dialog field but exposes no operations.
 */
class ProgressDialog {
    private var dialog: AlertDialog? = null
}
