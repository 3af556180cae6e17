/*
 * Tests SettingActivity and UnregisterActivity against StubServer. It covers the version line,
 * cache size and clearing, logout behind a confirmation, a failed logout request, and account
 * removal behind a tick box. After logout or unregister, the tests check local state through
 * UserManager and ask the server whether the session key still works.
 */
package com.rensalor.qushuiyin

import android.app.Activity
import android.content.DialogInterface
import com.rensalor.qushuiyin.ui.setting.SettingActivity
import com.rensalor.qushuiyin.ui.setting.UnregisterActivity
import com.rensalor.qushuiyin.util.HttpUtil
import com.rensalor.qushuiyin.util.UserManager
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.StubServer
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun server() = StubServer.start()

    /**
     * Calls getLoginInfo synchronously with the given session key through the app's HttpUtil
     * client. A body holding errcode 402 means the server no longer knows the session, so a key
     * from signIn gives true until logout ends it.
     */
    private fun sessionIsKnown(sessionKey: String): Boolean {
        val request = Request.Builder().url("https://api.example/xcx/getLoginInfo?memberid=1").addHeader("sessionKey", sessionKey).build()
        return HttpUtil.client.newCall(request).execute().use { !it.body!!.string().contains("\"errcode\":402") }
    }

    @Test
    fun clearsTheCacheAndLogsOut() {
        val user = signIn()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("当前版本 V1.0", activity.binding.versionText.text.toString())
        // 2048 bytes are written to the cache, and a second screen is built afterwards so its size
        // line counts them: 2048 / 1024 gives "2.0 KB".
        File(activity.cacheDir, "pic.jpg").writeBytes(ByteArray(2048))
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val subtitle = settings.binding.clearCacheItem.findViewById<android.widget.TextView>(R.id.tv_sub_title)
        assertEquals("2.0 KB", subtitle.text.toString())
        settings.binding.clearCacheItem.performClick()
        assertEquals(0, settings.cacheDir.listFiles()!!.size)
        // Clearing empties the cache directory and resets the size line to "0 B" straight away,
        // with no wait.
        assertEquals("0 B", subtitle.text.toString())

        settings.binding.button.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("您确定退出登录吗？", shadowOf(dialog).message)
        // Confirming must clear the saved user and also end the session at the server; the test
        // polls for each.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the local logout") { UserManager(settings).getUserInfo() == null }
        waitUntil("the server to end the session") { !sessionIsKnown(user.sessionKey) }
    }

    @Test
    fun aFailedLogoutRequestIsShown() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The callback is called directly with an unsent call and an IOException, so no request
        // goes out. Its toast repeats the exception message after a prefix.
        SettingActivity.LogoutCallback(activity, activity).onFailure(HttpUtil.client.newCall(Request.Builder().url("https://api.example/").build()), IOException("网络不可用"))
        waitForToast("请求失败：网络不可用")
    }

    @Test
    fun unregisterNeedsTheTickThenEndsTheAccount() {
        val user = signIn()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.resultMenu.performClick()
        val open = shadowOf(settings).nextStartedActivityForResult.intent
        assertEquals(UnregisterActivity::class.java.name, open.component!!.className)

        val activity = Robolectric.buildActivity(UnregisterActivity::class.java, open).setup().get()
        val button = activity.findViewById<android.widget.Button>(R.id.confirmButton)
        val tick = activity.findViewById<android.widget.CheckBox>(R.id.agreeCheckBox)
        // The confirm button stays disabled until the box is ticked.
        assertFalse(button.isEnabled)
        tick.isChecked = true
        assertTrue(button.isEnabled)
        button.performClick()
        val notNow = ShadowAlertDialog.getLatestAlertDialog()
        // The negative button closes the dialog but leaves the screen open.
        notNow.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil("the dialog to close") { !notNow.isShowing }
        assertFalse(activity.isFinishing)
        button.performClick()
        // Confirming must end with RESULT_OK, the saved user gone and the session key refused by
        // the server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("unregister") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNull(UserManager(activity).getUserInfo())
        waitUntil("the server to end the account") { !sessionIsKnown(user.sessionKey) }
    }
}
