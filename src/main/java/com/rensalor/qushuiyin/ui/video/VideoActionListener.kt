/*
 * Handles the video tab's two buttons by action: 0 closes the host activity, and any other value
 * starts a download. The progress bar, status text and dialog are stored on the fragment before
 * the call is queued. DownloadVideoCallback receives that fragment, so it can reach them.
 */
package com.rensalor.qushuiyin.ui.video

import android.app.AlertDialog
import android.view.View
import com.rensalor.qushuiyin.R
import com.rensalor.qushuiyin.model.Video
import com.rensalor.qushuiyin.util.HttpUtil
import okhttp3.Request

/**
 * The video tab's buttons: 0 cancel leaves the screen, 1 downloads the video behind a progress
 * dialog that DownloadVideoCallback fills and closes.
 */
class VideoActionListener(
    private val fragment: PreviewVideoFragment,
    private val video: Video,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = fragment.requireActivity()
        if (action == 0) {
            activity.finish()
            return
        }
        val view = fragment.layoutInflater.inflate(R.layout.progress_dialog, null)
        fragment.progressBar = view.findViewById(R.id.progressBar)
        fragment.statusText = view.findViewById(R.id.progressText)
        fragment.statusText?.text = "正在下载视频... 0%"
        // The dialog is not cancelable, so Back cannot close it while the download runs.
        fragment.dialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).create()
        fragment.dialog?.show()
        HttpUtil.client.newCall(Request.Builder().url(video.downloadUrl).build())
            .enqueue(DownloadVideoCallback(video, fragment, activity))
    }
}
