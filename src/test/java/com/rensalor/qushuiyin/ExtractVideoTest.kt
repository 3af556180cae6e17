/*
 * Robolectric tests that drive ExtractVideoActivity against a stub server started before each
 * test. Each test calls signIn and opens the screen with a link extra. It then waits on the
 * outcome and checks toasts, dialogs, saved files and view contents.
 */
package com.rensalor.qushuiyin

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.rensalor.qushuiyin.components.ViewPagerAdapter
import com.rensalor.qushuiyin.model.Video
import com.rensalor.qushuiyin.ui.video.ExtractVideoActivity
import com.rensalor.qushuiyin.ui.video.PreviewImageFragment
import com.rensalor.qushuiyin.ui.video.VideoViewModel
import com.rensalor.qushuiyin.util.UserInfo
import com.rensalor.qushuiyin.util.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExtractVideoTest {
    @Before
    fun server() = StubServer.start()

    /**
     * setup takes the activity through create, start and resume, and the helper returns it with
     * the VideoViewModel scoped to that activity.
     */
    private fun extract(link: String): Pair<ExtractVideoActivity, VideoViewModel> {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExtractVideoActivity::class.java).putExtra("link", link)
        val activity = Robolectric.buildActivity(ExtractVideoActivity::class.java, intent).setup().get()
        return activity to ViewModelProvider(activity).get(VideoViewModel::class.java)
    }

    /**
     * Idling the main looper lets the pager attach the new page's fragment before the test looks
     * up its views.
     */
    private fun showTab(activity: ExtractVideoActivity, index: Int) {
        activity.binding.viewPager.currentItem = index
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aVideoLinkPlaysAndDownloadsTheVideo() {
        signIn()
        // The link is wrapped in surrounding share text, and the analysis must still succeed.
        val (activity, model) = extract("分享一个视频 https://share.example/share/video1.html 快来看")
        waitUntil("the analysis") { model.video.value != null }
        val video = model.video.value!!
        assertEquals(0, video.fileType)
        assertEquals("https://share.example/media/clip.mp4", video.downloadUrl)
        assertEquals("海边日落延时摄影", video.title)

        activity.findViewById<Button>(R.id.downloadVideo).performClick()
        val saved = File(activity.getExternalFilesDir(null), "downloaded_video.mp4")
        // The progress dialog closing signals that the download finished, after which the saved
        // file's size is compared with the stub's file.
        waitUntil("the video file") { !ShadowAlertDialog.getLatestDialog().isShowing }
        assertEquals(File("stubs/server/files/media/clip.mp4").length(), saved.length())

        showTab(activity, 2)
        assertEquals("海边日落延时摄影", activity.findViewById<EditText>(R.id.inputText).text.toString())
        activity.findViewById<Button>(R.id.submitButton).performClick()
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRecreatedVideoTabReportsPlaybackAndDownloadErrorsOnce() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ExtractVideoActivity::class.java)
            .putExtra("link", "https://share.example/share/video1.html")
        val controller = Robolectric.buildActivity(ExtractVideoActivity::class.java, intent).setup()
        val pages = controller.get().binding.viewPager.adapter as ViewPagerAdapter
        assertNotSame(pages.createFragment(0), pages.createFragment(0))
        waitUntil("the analysis") { ViewModelProvider(controller.get()).get(VideoViewModel::class.java).video.value != null }
        // The controller now returns a new activity while the view model survives. A new tab
        // therefore observes the old state afresh.
        controller.recreate()
        val activity = controller.get()
        val missing = Video(0, "x", "https://share.example/media/missing.mp4", null, 0, false, "missing")
        ViewModelProvider(activity).get(VideoViewModel::class.java).setVideo(missing)
        waitUntil("the playback error") { ShadowToast.shownToastCount() > 0 }
        // Exactly one toast is allowed: the recreated tab must not report the playback error once
        // for each observer.
        assertEquals(1, ShadowToast.shownToastCount())

        activity.findViewById<Button>(R.id.downloadVideo).performClick()
        waitForToast("发生错误，请检查网络重试。")
        // After a failed download, the progress dialog must be closed, not left showing.
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing)
    }

    @Test
    fun anImageLinkShowsTheGridAndSavesEveryImage() {
        signIn()
        val (activity, model) = extract("https://share.example/share/album1.html")
        waitUntil("the analysis") { model.video.value != null }
        // fileType 1 marks an image post, against 0 for the video test.
        assertEquals(1, model.video.value!!.fileType)
        showTab(activity, 1)
        val grid = activity.findViewById<RecyclerView>(R.id.imageList)
        assertEquals(3, grid.adapter!!.itemCount)
        val images = activity.supportFragmentManager.fragments.filterIsInstance<PreviewImageFragment>().single()
        images.requireView().findViewById<Button>(R.id.actionButton).performClick()
        waitForToast("图片下载成功")
    }

    @Test
    fun errorsAreShownAndTheLinkFieldIsChecked() {
        signIn()
        val (activity, model) = extract("https://share.example/share/empty.html")
        waitForToast("该链接中没有视频或图片")

        // The clear button empties the link field, after which the parse button refuses with the
        // paste-first toast.
        activity.binding.imageButton.performClick()
        assertEquals("", activity.binding.linkEditText.text.toString())
        activity.binding.actionButton.performClick()
        assertEquals("请先粘贴链接!", ShadowToast.getTextOfLatestToast())

        // The toast count is taken here so that the wait below can require exactly three new
        // toasts.
        val shown = ShadowToast.shownToastCount()
        // Three bad answers follow: non-JSON, an errcode of 0 with only downloadUrl, and a
        // non-zero errcode. Each must toast, the last as a parse failure.
        ExtractVideoActivity.handleResponse(activity, "x", "<html>")
        ExtractVideoActivity.handleResponse(activity, "x", "{\"errcode\":0,\"data\":{\"downloadUrl\":\"https://share.example/media/clip.mp4\"}}")
        ExtractVideoActivity.handleResponse(activity, "x", "{\"errcode\":500}")
        waitUntil("the parse errors") { ShadowToast.shownToastCount() == shown + 3 }
        assertEquals("解析失败", ShadowToast.getTextOfLatestToast())

        val userManager = UserManager(activity)
        // A session key the stub does not accept makes the next parse be refused, and no video may
        // reach the view model.
        userManager.saveUserInfo(userManager.getUserInfo()!!.copy(sessionKey = "lapsed"))
        activity.binding.linkEditText.setText("https://share.example/share/video1.html")
        activity.binding.actionButton.performClick()
        waitForToast("禁止访问")
        assertEquals(null, model.video.value)
    }
}
