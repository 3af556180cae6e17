/*
 * Shows a two-column grid of images whose URLs arrive as one comma-separated intent extra, and
 * saves them to the public Pictures folder through the system DownloadManager. Each grid item can
 * start its own download or open a preview dialog, and the bottom button enqueues every URL. All
 * enqueues go through one helper that records the returned id in downloadId. A receiver registered
 * in onCreate and removed in onDestroy listens for completions and, when the finished id matches,
 * starts the next URL taken from pendingUrls.
 */
package com.rensalor.qushuiyin.ui.video

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.rensalor.qushuiyin.components.ImageAdapter
import com.rensalor.qushuiyin.components.ImagePreviewFragment
import com.rensalor.qushuiyin.databinding.ActivityPreviewImageBinding
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import java.util.LinkedList
import java.util.UUID

class PreviewImageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPreviewImageBinding
    /**
     * Drained one URL per matching completion broadcast; polling an empty queue yields null and
     * starts nothing.
     */
    private val pendingUrls = LinkedList<String>()
    private var downloadManager: DownloadManager? = null
    /**
     * Only the id of the most recent enqueue is kept; -1 means nothing has been enqueued or the
     * manager was unavailable.
     */
    private var downloadId: Long = -1 // 添加一个变量用来存储downloadId

    /**
     * Enqueues one URL; the file name joins the current millis with a random UUID, so repeated
     * downloads of the same image get distinct names.
     */
    private fun handleDownloadButtonClick(imgUrl: String) {
        try {
            // 使用 DownloadManager 下载图片
            val request = DownloadManager.Request(Uri.parse(imgUrl))
                .setTitle("Downloading image")
                .setDescription("Downloading image using DownloadManager")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_PICTURES,
                    "${System.currentTimeMillis()}_${UUID.randomUUID()}.jpg"
                )
            downloadId = downloadManager?.enqueue(request) ?: -1
            println("下载图片ID：$downloadId")

            // 显示提示信息
            Toast.makeText(this, "下载开始", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            // On any failure, such as a URL scheme DownloadManager rejects, the URL goes to the
            // Bugly log and the exception is reported, with no message shown to the user.
            BuglyLog.e("qsy", imgUrl)
            CrashReport.postCatchedException(e)
        }
    }
    companion object {
        private const val NO_VALUE=0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化 ViewBinding
        binding = ActivityPreviewImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title.text = "图片预览"
        binding.toolbar.icon.setOnClickListener { finish() }
        // 从 Intent 中获取数据
        val imgUrls =  intent.getStringExtra("downloadUrl").toString().split(",")
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        val adapter = ImageAdapter(
            imgUrls,
            onButtonClick = { imgUrl->
                // 使用 imgUrl 下载图片
                handleDownloadButtonClick(imgUrl)
            },
            onImageClick = { imgUrl ->
                val dialog = ImagePreviewFragment.newInstance(imgUrl)
                dialog.show(supportFragmentManager, "image_preview")
            }
        )
        binding.recyclerView.adapter = adapter

        binding.button.setOnClickListener {

            // Every URL is enqueued straight away without waiting for completions, so downloadId
            // ends up holding only the last one's id.
            imgUrls.forEach { imgUrl->
                // 使用 imgURL 下载图片
                handleDownloadButtonClick(imgUrl)
            }

        }

        // Assigned after the listeners are set up; clicks can only arrive once onCreate has
        // returned, so the helper sees a non-null manager.
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The receiver is a property created with the activity, so it already exists here; on API
        // 33 and above it is registered with an explicit exported flag so the download service's
        // broadcast can reach it.
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // 注册 BroadcastReceiver
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // android 13
            registerReceiver(downloadCompleteReceiver, filter, Context.RECEIVER_EXPORTED)

        }else{
            //其它版本
            registerReceiver(downloadCompleteReceiver, filter)
        }
    }

    /**
     * Unregistering balances the registration in onCreate; leaving it registered would leak the
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregister DownloadCompleteReceiver
        unregisterReceiver(downloadCompleteReceiver)
    }

    // BroadcastReceiver implementation for download completion
    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Get download ID from intent
            val completedId =  intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            println("EXTRA_DOWNLOAD_ID:" +completedId)
            println("downloadId:" +downloadId)


            // Broadcasts for other downloads are ignored; e.g. enqueuing ids 5, 6 and 7 leaves
            // downloadId at 7, so only the third completion passes this check.
            if (completedId == downloadId) {
                pendingUrls.poll()?.let {
                    handleDownloadButtonClick(it)
                }
            }
        }
    }

}
