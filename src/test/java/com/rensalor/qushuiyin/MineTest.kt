/*
 * Tests MineFragment on its own, hosted in a bare FragmentActivity while StubServer runs. It
 * covers the signed-out view, the signed-in view whose counts come from getLoginInfo, sign-out
 * when the server no longer knows the saved session, and where each menu row leads. User state
 * lives in UserManager's preferences, so signIn or saved user info must be in place before the
 * fragment is created.
 */
package com.rensalor.qushuiyin

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.rensalor.qushuiyin.ui.kefu.KefuActivity
import com.rensalor.qushuiyin.ui.login.LoginActivity
import com.rensalor.qushuiyin.ui.mine.MineFragment
import com.rensalor.qushuiyin.ui.setting.SettingActivity
import com.rensalor.qushuiyin.util.UserInfo
import com.rensalor.qushuiyin.util.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MineTest {
    @Before
    fun server() = StubServer.start()

    private fun mine(): Pair<FragmentActivity, MineFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MineFragment()
        // commitNow attaches the fragment synchronously, so its binding can be read as soon as
        // this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun signedOutThenSignedInWithCountsFromTheServer() {
        val (activity, fragment) = mine()
        assertEquals("未登录", fragment.binding.nickNameView.text.toString())
        assertEquals(View.VISIBLE, fragment.binding.loginBtnView.visibility)
        fragment.binding.loginBtnView.performClick()
        // The login button opens LoginActivity for a result, not with a plain start.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)

        val user = signIn()
        // A stale local count: the page must show what getLoginInfo answers.
        UserManager(activity).setCurrentUserInfo(10, 99, "")
        // A fresh fragment reads the signed-in state when it is created. Its count text only shows
        // the server's numbers after the answer arrives, hence the wait.
        val (_, signedIn) = mine()
        waitUntil("the fresh counts") { signedIn.binding.countView.text.toString() == "今日已用 0 次，免费 10 次" }
        assertEquals(user.nickName, signedIn.binding.nickNameView.text.toString())
        assertEquals(View.GONE, signedIn.binding.loginBtnView.visibility)
    }

    @Test
    fun aLapsedSessionSignsOut() {
        val context = RuntimeEnvironment.getApplication()
        val userManager = UserManager(context)
        // The server does not recognise this saved session key, so the fragment's info request is
        // refused and the fragment signs out, clearing the saved user.
        userManager.saveUserInfo(UserInfo("7", 10, 1, false, "", "unknown-session", "旧用户", null))
        userManager.prefs.edit().putBoolean("isLoggedIn", true).commit()
        val (_, fragment) = mine()
        waitUntil("the signed-out state") { fragment.binding.nickNameView.text.toString() == "未登录" }
        assertNull(userManager.getUserInfo())
    }

    @Test
    fun menuRowsOpenTheirScreens() {
        val (activity, fragment) = mine()
        fragment.binding.settingLayoutView.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        fragment.binding.qaLayoutView.performClick()
        assertEquals(KefuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        fragment.binding.vipLayoutView.performClick()
        // While signed out, the VIP row opens LoginActivity, and the collection row only shows a
        // toast.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        fragment.binding.collectionLayout.performClick()
        assertEquals("收藏功能暂未开放", ShadowToast.getTextOfLatestToast())
    }
}
