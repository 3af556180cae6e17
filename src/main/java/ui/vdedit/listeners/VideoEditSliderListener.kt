/*
 * Seeks the activity's video to the start of the selected range while the user drags the slider.
 */
package ui.vdedit.listeners

import com.google.android.material.slider.RangeSlider
import com.rensalor.qushuiyin.ui.vdedit.VideoEditActivity

class VideoEditSliderListener(private val activity: VideoEditActivity) : RangeSlider.OnChangeListener {

    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        onRangeChanged(slider, fromUser)
    }

    private fun onRangeChanged(slider: RangeSlider, fromUser: Boolean) {
        if (fromUser) {
            // Moving either thumb seeks to the lower one, values[0], whose value is in
            // milliseconds.
            activity.videoView.seekTo(slider.values[0].toInt())
        }
    }

}
