package com.rensalor.qushuiyin.components

import android.app.AlertDialog

/**
 * Holds the loading dialog of one request, so its callbacks can dismiss it.
 */
class ProgressDialog {
    var dialog: AlertDialog? = null
}
