/*
 * Drives the home screen and the sign-in flow under Robolectric, with StubServer started before
 * each test. The home tests build MainActivity, take the HomeFragment held by the navigation host,
 * click its views and read the started activities from the shadow's queue. The sign-in tests
 * follow the whole path of a WeChat answer. LoginActivity sends the auth request, WXEntryActivity
 * hands the code back, and LoginActivity trades that code at the server and saves the user through
 * UserManager.
 */
package com.rensalor.qushuiyin

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.rensalor.qushuiyin.ui.description.WebpageActivity
import com.rensalor.qushuiyin.ui.home.HomeFragment
import com.rensalor.qushuiyin.ui.kefu.KefuActivity
import com.rensalor.qushuiyin.ui.login.LoginActivity
import com.rensalor.qushuiyin.ui.video.ExtractVideoActivity
import com.rensalor.qushuiyin.util.UserManager
import com.rensalor.qushuiyin.util.WeChatAPI
import com.rensalor.qushuiyin.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class HomeAndLoginTest {
    @Before
    fun server() = StubServer.start()

    private fun home(): Pair<Activity, HomeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start destination must be the only child of the navigation host, so single() fails
        // the test if any other fragment is there.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        return activity to host.childFragmentManager.fragments.single() as HomeFragment
    }

    /**
     * Each call takes the next intent off the activity's started queue, so calls must come in the
     * same order as the clicks that started them.
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun pasteAndParseFollowTheLinkAndTheLogin() {
        val (activity, home) = home()
        val binding = home.binding!!
        binding.pasteButton.performClick()
        // Pasting before anything is on the clipboard must show the empty-clipboard toast.
        assertEquals("剪贴板为空", ShadowToast.getTextOfLatestToast())
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "好看 https://share.example/share/video1.html"))
        binding.pasteButton.performClick()
        // The whole clip text lands in the field, including the words before the link.
        assertEquals("好看 https://share.example/share/video1.html", binding.etLink.text.toString())

        binding.parseButton.performClick()
        // While signed out, parsing opens LoginActivity. After signIn the same click reaches
        // ExtractVideoActivity, and its "link" extra carries the field text exactly as pasted, not
        // only the URL.
        assertEquals(LoginActivity::class.java.name, started(activity).component!!.className)
        signIn()
        binding.parseButton.performClick()
        val extract = started(activity)
        assertEquals(ExtractVideoActivity::class.java.name, extract.component!!.className)
        assertEquals("好看 https://share.example/share/video1.html", extract.getStringExtra("link"))

        // Text that holds no link gets the paste-first toast.
        binding.etLink.setText("没有链接")
        binding.parseButton.performClick()
        assertEquals("请先粘贴链接!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun menuRowsOpenTutorialAndCustomerService() {
        val (activity, home) = home()
        // The tutorial row opens WebpageActivity with a "title" extra, the help row opens
        // KefuActivity, and the history row answers with a toast.
        home.binding!!.tutorialMenu.performClick()
        val tutorial = started(activity)
        assertEquals(WebpageActivity::class.java.name, tutorial.component!!.className)
        assertEquals("使用教程", tutorial.getStringExtra("title"))
        home.binding!!.helpMenu.performClick()
        assertEquals(KefuActivity::class.java.name, started(activity).component!!.className)
        home.binding!!.historyMenu.performClick()
        assertEquals("暂无解析记录功能", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun weChatAnswerSignsInThroughTheServer() {
        val sent = mutableListOf<BaseReq>()
        val real = WeChatAPI.api
        // The proxy records each sendReq argument and forwards every call to the real API, so the
        // login button works as usual while the test sees what was sent.
        WeChatAPI.api = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
            if (method.name == "sendReq") sent.add(args[0] as BaseReq)
            // A proxy receives null args for methods without parameters, hence the empty array for
            // invoke.
            method.invoke(real, *(args ?: emptyArray()))
        } as IWXAPI
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = login.get()
        activity.findViewById<TextView>(R.id.login_button).performClick()
        // Exactly one request goes out, and it is an auth request for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", (sent.single() as SendAuth.Req).scope)

        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // WXEntryActivity turns the auth response into an intent back to LoginActivity and then
        // finishes itself.
        entry.onResp(SendAuth.Resp().apply { code = "wx-auth-code" })
        val answer = shadowOf(entry).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, answer.component!!.className)
        assertTrue(entry.isFinishing)

        // Delivering that intent to the running LoginActivity shows the loading dialog at once.
        // The wait covers the code exchange with the server, after which the screen finishes with
        // RESULT_OK and the saved nickname starts with the 微信用户 prefix.
        login.newIntent(answer)
        assertEquals("加载中...", ShadowAlertDialog.getLatestDialog().findViewById<TextView>(R.id.tv_load_dialog).text)
        waitUntil("login") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val prefs = UserManager(activity).prefs
        assertTrue(prefs.getBoolean("isLoggedIn", false))
        assertTrue(UserManager(activity).getUserInfo()!!.nickName!!.startsWith("微信用户"))
    }

    @Test
    fun refusedOrMissingCodesShowWhyAndLinksOpenTheAgreements() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = login.get()
        // An empty code reaches the server and is refused there, so the "invalid code" message
        // needs a wait. An intent with no code at all is rejected locally, so its dialog is
        // checked straight away.
        login.newIntent(Intent().putExtra("code", ""))
        waitUntil("the refusal") { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message == "invalid code" } == true }
        assertEquals("登录失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        login.newIntent(Intent())
        assertEquals("返回code为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        // handleLoginResponse is a private companion method, reached by reflection. Feeding it
        // errcode 0 with an empty member object must end in the failure dialog and leave
        // isLoggedIn false.
        val handle = LoginActivity.Companion::class.java.getDeclaredMethod("handleLoginResponse", LoginActivity::class.java, String::class.java)
        handle.isAccessible = true
        handle.invoke(LoginActivity.Companion, activity, "{\"errcode\":0,\"data\":{\"sessionKey\":\"k\",\"member\":{}}}")
        // The wait watches for the message to differ from the previous dialog's text, since the
        // parse error's wording is not fixed here.
        waitUntil("the parse error") { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message != "返回code为空" }
        assertEquals("登录失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertEquals(false, UserManager(activity).prefs.getBoolean("isLoggedIn", false))

        val text = activity.findViewById<TextView>(R.id.message_text)
        // Clicking every clickable span in the message starts two pages. Comparing their titles as
        // a set ignores which span comes first.
        val spans = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        spans.forEach { it.onClick(text) }
        assertEquals(setOf("用户协议", "隐私政策"), List(2) { started(activity).getStringExtra("title") }.toSet())
    }
}
