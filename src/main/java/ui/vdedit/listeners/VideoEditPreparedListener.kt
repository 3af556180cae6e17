/*
 * When the player is prepared, stores the video length in milliseconds on the activity and makes
 * it the range slider's maximum.
 */
package ui.vdedit.listeners

import android.media.MediaPlayer

import com.rensalor.qushuiyin.ui.vdedit.VideoEditActivity

class VideoEditPreparedListener(private val activity: VideoEditActivity) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        activity.duration = mp.duration
        activity.rangeSlider.valueTo = activity.duration.toFloat()
    }
}
