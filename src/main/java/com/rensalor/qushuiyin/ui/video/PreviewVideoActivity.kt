/*
 * Plays a remote video whose id and address arrive as intent extras, with its own play and pause
 * buttons, a replay button and a download button. onCreate reads the extras and wires every
 * button. The play and pause buttons are always toggled as a pair, so exactly one is visible.
 * onPause stores the playback position and onResume seeks back to it.
 */
package com.rensalor.qushuiyin.ui.video

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.rensalor.qushuiyin.databinding.ActivityPreviewVideoBinding
import com.rensalor.qushuiyin.model.Video
import okhttp3.OkHttpClient
import okhttp3.Request

class PreviewVideoActivity : AppCompatActivity() {

    companion object {
        /**
         * Fallback when the "id" extra is absent, and also passed as an int field of the Video
         * built for downloading.
         */
        const val DEFAULT_VALUE: Int = 0
    }

    var videoId = 0
    var downloadUrl = ""
    lateinit var binding: ActivityPreviewVideoBinding
    lateinit var videoView: VideoView
    var alertDialog: AlertDialog? = null
    var progressBar: ProgressBar? = null
    var titleView: TextView? = null
    // Where playback stood when the screen was last paused.
    var playPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title.text = "视频下载"
        binding.toolbar.icon.setOnClickListener {
            finish()
        }

        videoId = intent.getIntExtra("id", DEFAULT_VALUE)
        // The string template turns a missing extra into the text "null", which then goes through
        // the scheme check unchanged.
        downloadUrl = "${intent.getStringExtra("downloadUrl")}"
        if (!downloadUrl.startsWith("https://")) {
            downloadUrl = downloadUrl.replace("http://", "https://")
        }

        videoView = binding.videoView
        videoView.apply {
            setVideoURI(Uri.parse(downloadUrl))
            val mediaController = MediaController(this@PreviewVideoActivity)
            // Anchors the controller's bar to the video view.
            mediaController.setAnchorView(this)
            setMediaController(mediaController)
        }

        val playButton = binding.playButton
        val pauseButton = binding.pauseButton

        // 播放
        playButton.setOnClickListener {
            binding.apply {
                // 播放按钮隐藏
                playButton.visibility = View.GONE
                // 暂停按钮显示
                pauseButton.visibility = View.VISIBLE
                videoView.start()
            }
        }

        // 暂停
        pauseButton.setOnClickListener {
            pauseButton.visibility = View.GONE
            playButton.visibility = View.VISIBLE
            videoView.pause()
        }


        // 视频播放完成的监听器
        videoView.setOnCompletionListener {
            // 将按钮状态恢复为初始状态
            playButton.visibility = View.VISIBLE
            // Completion leaves playback stopped, so only the play button stays visible.
            pauseButton.visibility = View.GONE
        }

        // 下载预览视频
        binding.btnDownload.setOnClickListener {
            // Each tap builds a new client and enqueues an asynchronous request, so taps are not
            // deduplicated; the callback gets a Video made from the id and the address twice, a
            // fresh fragment and this activity.
            OkHttpClient().newCall(Request.Builder().url(downloadUrl).build()).enqueue(DownloadVideoCallback(Video(videoId, downloadUrl, downloadUrl, null, DEFAULT_VALUE, false, null), PreviewVideoFragment(), this))
        }

        binding.btnReplay.setOnClickListener {
            // Suspending and then setting the URI again reloads the stream, so playback restarts
            // from the beginning.
            videoView.suspend()
            videoView.setVideoURI(Uri.parse(downloadUrl))
            videoView.start()

            // Playback is running again, so the pause button is shown.
            playButton.visibility = View.GONE
            pauseButton.visibility = View.VISIBLE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player when the screen is destroyed.
        videoView.suspend()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause: the video comes back at the position it was paused at, not from the
        // start.
        videoView.seekTo(playPosition)

    }

    override fun onPause() {
        super.onPause()
        // Read before pausing, so the saved position is the point where playback stopped.
        playPosition = videoView.currentPosition
        videoView.pause()
    }


}
