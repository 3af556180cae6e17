/*
 * Tests the agreement dialog that WelcomeActivity shows on first launch. Agreeing stores
 * isFirstTime false in MyPrefs and moves on to MainActivity, and later launches go there at once.
 * Disagreeing closes the screen and leaves the flag true. The two titles in the agreement text are
 * clickable links.
 */
package com.rensalor.qushuiyin

import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView
import com.rensalor.qushuiyin.ui.description.WebpageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    private fun launch(): WelcomeActivity {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The dialog only comes up once the main looper runs, so 300 ms of looper time are
        // advanced here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return activity
    }

    @Test
    fun agreeingSavesTheChoiceAndLaterLaunchesGoStraightToMain() {
        val activity = launch()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_agree).performClick()
        assertFalse(activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("isFirstTime", true))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // The stored choice is still there for the second launch, so it starts MainActivity at
        // once.
        val again = launch()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun disagreeingClosesAndAsksAgainNextTime() {
        val activity = launch()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_disagree).performClick()
        assertTrue(activity.isFinishing)
        // Nothing is started and isFirstTime stays true, so the dialog is asked again on the next
        // launch.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("isFirstTime", true))
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        val activity = launch()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_agreement_content)
        assertTrue(content.movementMethod is LinkMovementMethod)
        val text = content.text as Spanned
        // Offsets 16 and 21 are where the two titles begin. getSpans over one character at each
        // offset finds exactly one span, and clicking it opens WebpageActivity titled with the
        // four characters found there.
        for ((offset, title) in listOf(16 to "用户协议", 21 to "隐私政策")) {
            text.getSpans(offset, offset + 1, ClickableSpan::class.java).single().onClick(content)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(WebpageActivity::class.java.name, intent.component!!.className)
            assertEquals(title, intent.getStringExtra("title"))
            assertEquals(title, text.substring(offset, offset + 4))
        }
    }
}
