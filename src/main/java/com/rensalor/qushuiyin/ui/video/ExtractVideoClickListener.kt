/*
 * One click listener class serves three buttons, chosen by action. ACTION_CLOSE finishes the
 * activity and ACTION_CLEAR empties the link field. Any other value first checks that the field
 * holds something URL-like, then hands the text to the activity's extractVideo.
 */
package com.rensalor.qushuiyin.ui.video

import android.view.View
import android.widget.Toast

class ExtractVideoClickListener(
    private val activity: ExtractVideoActivity,
    private val action: Int
) : View.OnClickListener {
    companion object {
        const val ACTION_CLOSE = 0
        const val ACTION_CLEAR = 1
    }

    override fun onClick(view: View?) {
        when (action) {
            ACTION_CLOSE -> {
                activity.finish()
            }

            ACTION_CLEAR -> {
                activity.binding.linkEditText.setText("")
            }

            else -> {
                // Focus is cleared before validating, on both the error and the extract path.
                activity.binding.linkEditText.clearFocus()
                val urlPattern = Regex("(https?://|www\\.)[^\\s]+", RegexOption.IGNORE_CASE)

                if (!urlPattern.containsMatchIn(activity.binding.linkEditText.text.toString())) {
                    activity.let {
                        Toast.makeText(
                            it,
                            "请先粘贴链接!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return
                }

                // The whole field text is passed, not only the matched URL.
                activity.extractVideo(activity.binding.linkEditText.text.toString())
            }
        }
    }
}
