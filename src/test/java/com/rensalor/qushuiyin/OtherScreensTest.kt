/*
 * Exercises screens that need no server: image preview, video preview, the web page screen and the
 * video editor's range slider. launch builds the intent from string pairs and runs it through
 * setup, so each screen sees its extras from its first create.
 */
package com.rensalor.qushuiyin

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensalor.qushuiyin.ui.description.WebpageActivity
import com.rensalor.qushuiyin.ui.vdedit.VideoEditActivity
import com.rensalor.qushuiyin.ui.video.PreviewImageActivity
import com.rensalor.qushuiyin.ui.video.PreviewVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView
import ui.vdedit.listeners.VideoEditSliderListener

@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    /**
     * The reified T lets one helper both name the activity class for the intent and return the
     * activity typed.
     */
    private inline fun <reified T : android.app.Activity> launch(vararg extras: Pair<String, String>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), T::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun previewImagesEnqueueTheirDownloads() {
        // Two URLs joined by a comma become two grid items.
        val activity = launch<PreviewImageActivity>("downloadUrl" to "https://share.example/media/pic1.png,https://share.example/media/pic2.png")
        assertEquals("图片预览", activity.findViewById<TextView>(R.id.title).text.toString())
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) needs these two calls.
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 1000)
        assertEquals(2, grid.adapter!!.itemCount)
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        grid.getChildAt(0).findViewById<Button>(R.id.imageDownload).performClick()
        // The item's own button queues one download. The page-wide button then queues one per
        // image, taking the count from 1 to 3.
        assertEquals(1, downloads.requestCount)
        activity.findViewById<Button>(R.id.button).performClick()
        assertEquals(3, downloads.requestCount)
    }

    @Test
    fun previewVideoComesBackPausedWhereItWas() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PreviewVideoActivity::class.java)
            .putExtra("downloadUrl", "https://share.example/media/clip.mp4")
        val controller = Robolectric.buildActivity(PreviewVideoActivity::class.java, intent).setup()
        val video = controller.get().videoView
        // After seeking to 5000 ms, pausing and resuming the activity must keep that position and
        // leave the video paused.
        video.seekTo(5000)
        controller.pause().resume()
        assertEquals(5000, video.currentPosition)
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).currentVideoState)
    }

    @Test
    fun webPageShowsItsTitleAndLoadsItsLink() {
        val activity = launch<WebpageActivity>("title" to "隐私政策", "link" to "https://h5.webpage.example/watermark/appPage/yinsi_android.html")
        assertEquals("隐私政策", activity.binding.toolbar.title.text.toString())
        assertEquals("https://h5.webpage.example/watermark/appPage/yinsi_android.html",
            shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // The toolbar icon closes the page.
        activity.binding.toolbar.icon.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlyDraggingTheSliderSeeksTheVideo() {
        val activity = launch<VideoEditActivity>("videoUri" to "/sdcard/clip.mp4")
        // The slider is set to 20 and 80, and the listener is built directly and called by hand to
        // compare a programmatic change with a user drag.
        activity.rangeSlider.values = listOf(20f, 80f)
        val listener = VideoEditSliderListener(activity)
        // With fromUser false the player stays at 0. With true, the slider value 20 becomes the
        // player position 20.
        listener.onValueChange(activity.rangeSlider, 20f, false)
        assertEquals(0, activity.videoView.currentPosition)
        listener.onValueChange(activity.rangeSlider, 20f, true)
        assertEquals(20, activity.videoView.currentPosition)
    }
}
