/*
 * The fragment attaches the activity-scoped player from VideoPlayerViewModel to its PlayerView and
 * observes the activity-scoped VideoViewModel. Each emitted video of type VIDEO_FILE_TYPE replaces
 * the player's items, starts playback and binds the cancel and download buttons to
 * VideoActionListener. The public progressBar, statusText and dialog fields are read by
 * DownloadVideoCallback to show download progress. The player outlives the view, so onDestroyView
 * must detach it and remove this fragment's listener.
 */
package com.rensalor.qushuiyin.ui.video

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.google.common.collect.ImmutableList
import com.rensalor.qushuiyin.components.VideoPlayerViewModel
import com.rensalor.qushuiyin.databinding.FragmentPreviewVideoBinding

/**
 * Shows one remote video at a time in a player, or a file layout instead when the video's fileType
 * is not VIDEO_FILE_TYPE.
 */
class PreviewVideoFragment : Fragment() {
    /**
     * Activity scope lets the player survive this fragment's view being recreated.
     */
    private lateinit var viewModel: VideoPlayerViewModel
    /**
     * Null outside the view's lifetime, so the !! accesses below assume a live view.
     */
    var binding: FragmentPreviewVideoBinding? = null
    /**
     * Nullable and accessed with ?. by DownloadVideoCallback, so a missing view is skipped there.
     */
    var progressBar: ProgressBar? = null
    var statusText: TextView? = null
    var dialog: AlertDialog? = null
    private lateinit var playerView: PlayerView
    /**
     * Kept so the exact listener added in onViewCreated can be removed again.
     */
    private var playerListener: Player.Listener? = null

    companion object {
        const val VIDEO_FILE_TYPE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentPreviewVideoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unbinds the shared player so it no longer holds a reference to this view.
        playerView.player = null
        // The player outlives this view, so the listener that reaches this fragment goes with it.
        playerListener?.let { viewModel.player.removeListener(it) }
        binding = null
    }

    override fun onPause() {
        super.onPause()

        // Pauses only the player attached to the view; after onDestroyView nothing is attached and
        // this does nothing.
        playerView.player?.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val videoViewModel = ViewModelProvider(requireActivity()).get(VideoViewModel::class.java)

        // The observer is registered before viewModel and playerView are assigned. LiveData
        // delivers only once the view lifecycle reaches STARTED, which happens after this method
        // returns.
        videoViewModel.video.observe(viewLifecycleOwner) { video ->
            if (VIDEO_FILE_TYPE == video.fileType) {
                playerView.visibility = View.VISIBLE
                binding!!.preview.visibility = View.VISIBLE
                binding!!.fileLayout.visibility = View.GONE
                val mediaItem: MediaItem = MediaItem.fromUri(video.downloadUrl) // 远程URL
                // Passing a list replaces the whole queue, so the previous video stops being
                // played.
                viewModel.player.setMediaItems(ImmutableList.of(mediaItem))
                viewModel.player.prepare()
                viewModel.player.playWhenReady = true

                binding!!.cancel.setOnClickListener(VideoActionListener(this, video, 0))
                binding!!.downloadVideo.setOnClickListener(VideoActionListener(this, video, 1))
            } else {
                binding!!.fileLayout.visibility = View.VISIBLE
                playerView.visibility = View.GONE
                binding!!.preview.visibility = View.GONE
            }
        }

        // Same activity-scoped instance as used by other screens of this activity, so the player
        // is shared.
        viewModel = ViewModelProvider(requireActivity()).get(VideoPlayerViewModel::class.java);

        // 初始化 PlayerView
        playerView = binding!!.playerView
        playerView.player = viewModel.player // 绑定播放器到 PlayerView

        // A new listener is added on each view creation and removed in onDestroyView, so at most
        // one per view is active.
        viewModel.player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                // 播放错误时的处理
                val errorMessage = when (error.errorCode) {
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                        "网络连接失败"
                    }
                    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> {
                        "视频文件未找到"
                    }
                    PlaybackException.ERROR_CODE_DECODING_FAILED -> {
                        "视频解码失败"
                    }
                    else -> {
                        "播放出错: ${error.localizedMessage}"
                    }
                }
                Toast.makeText(this@PreviewVideoFragment.context, errorMessage, Toast.LENGTH_LONG).show()
            }
        }.also { playerListener = it })
    }
}
