package com.rensalor.qushuiyin

import android.content.Intent
import android.os.Looper
import com.rensalor.qushuiyin.ui.login.LoginActivity
import com.rensalor.qushuiyin.util.UserInfo
import com.rensalor.qushuiyin.util.UserManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Runs the main looper until the condition holds; answers from the stand-in arrive on other threads.
 * The clock moves on with real time, so the player's timed work runs too.
 */
fun waitUntil(what: String, condition: () -> Boolean) {
    // Gives up after 15 s; check() throws with the name of what was awaited.
    val end = System.currentTimeMillis() + 15_000
    // Runs already posted work before the first test of the condition.
    shadowOf(Looper.getMainLooper()).idle()
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
        // Sleeping 20 ms of real time and advancing the looper clock by the same 20 ms lets timed
        // posts come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

fun waitForToast(text: String) = waitUntil("toast $text") { ShadowToast.showedToast(text) }

/** Signs in the way WeChat's answer does: LoginActivity gets a code and trades it at the stand-in. */
fun signIn(): UserInfo {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
    login.newIntent(Intent().putExtra("code", "wx-auth-code"))
    waitUntil("login") { login.get().isFinishing }
    // Fails here if login finished without saving a user.
    return UserManager(login.get()).getUserInfo()!!
}
