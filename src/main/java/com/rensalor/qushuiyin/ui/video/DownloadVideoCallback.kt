package com.rensalor.qushuiyin.ui.video

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.thread.PictureThreadUtils
import com.rensalor.qushuiyin.model.Video
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Streams the video to app storage with progress updates, then copies it into the shared media
 * collection.
 */
class DownloadVideoCallback(
    private val video: Video,
    private val fragment: PreviewVideoFragment,
    private val activity: FragmentActivity
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        val message = if (video.showVPNTip) {
            "发生错误，如果是外网链接请先打开VPN再下载。"
        } else {
            "发生错误，请检查网络重试。"
        }

        //更新UI
        PictureThreadUtils.runOnUiThread {
            fragment.progressBar?.visibility = View.GONE
            fragment.statusText?.visibility = View.GONE
            fragment.dialog?.dismiss()
            Toast.makeText(
                activity,
                message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // An error status carries no video, so it is reported like a failed request.
        if (!response.isSuccessful) {
            response.close()
            onFailure(call, IOException("Unexpected code $response"))
            return
        }
        // 使用 response.body() 安全地获取 ResponseBody，避免空指针异常
        val body: ResponseBody? = response.body

        // contentLength is -1 when the size is unknown; then the percentage below stays 0.
        val totalBytes = body?.contentLength()

        // 检查 body 是否为空
        body?.let {
            val inputStream: InputStream = it.byteStream()

            // 读取数据的缓冲区
            val buffer = ByteArray(8 * 1024) // 8KB buffer size
            var bytesRead: Int
            var totalBytesRead: Long = 0

            // The same file name is reused, so each download overwrites the previous one.
            val file = File(activity.getExternalFilesDir(null), "downloaded_video.mp4")

            val fileOutputStream = FileOutputStream(file)

            // 开始读取流并写入文件
            try {
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    fileOutputStream.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead

                    // 更新进度
                    val progress = if (totalBytes!! > 0) (totalBytesRead * 100 / totalBytes).toInt() else 0
                    // The value is captured per chunk, so each posted update shows that chunk's
                    // progress.
                    PictureThreadUtils.runOnUiThread {
                        // 更新进度值
                        fragment.progressBar?.progress = progress
                        fragment.statusText?.text = "正在下载视频... $progress%"
                    }
                }
            } catch (e: IOException) {
                // A read that breaks off midway is reported like a failed request.
                onFailure(call, e)
                return
            } finally {
                // 完成写入，关闭流
                fileOutputStream.close()
                inputStream.close()
            }

            val contentValues = ContentValues().apply {
                // A random name keeps gallery entries from colliding across downloads.
                put(MediaStore.Video.Media.DISPLAY_NAME, "video_${UUID.randomUUID()}.mp4")
                put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                // RELATIVE_PATH is honoured by MediaStore only from Android 10 on.
                put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }

            // 将视频保存到相册
            var saved = false
            try {
                val videoUri =
                    activity.contentResolver.insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )

                // insert returns null when the entry cannot be created; then nothing is copied,
                // and the user is told so when the dialog is dismissed.
                if (videoUri != null) {
                    val outputStream = activity.contentResolver.openOutputStream(videoUri)!!
                    val inputStream = FileInputStream(file)

                    try {
                        inputStream.copyTo(outputStream)
                    } finally {
                        inputStream.close()
                        outputStream.close()
                    }
                    saved = true

                    MediaScannerConnection.scanFile(
                        fragment.context, arrayOf(file.absolutePath), arrayOf("video/mp4"), null
                    )
                }
            } catch (e: Exception) {
                // Failures in the gallery copy are reported, not rethrown, so the dialog is
                // dismissed either way, with a message.
                CrashReport.postCatchedException(e)
            }

            // 更新UI
            PictureThreadUtils.runOnUiThread {
                fragment.dialog?.dismiss()
                if (!saved) {
                    Toast.makeText(activity, "保存到相册失败", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }
}
