/*
 * Shows a one-button message dialog with a fixed title.
 */
package com.rensalor.qushuiyin.util

import android.app.Activity

object DialogHelper {
    fun showMessageDialog(activity: Activity, message: String) {
        CommonUtils.showMessageDialog(activity, "提示", message)
    }
}
