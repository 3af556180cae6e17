/*
 * Builds the screenshot by hand, because the dialog lives in its own window. The activity's decor
 * view is drawn, dimmed, and the dialog's decor view is drawn centred on top. textsOf walks the
 * dialog's view tree depth first and collects the visible, non-blank texts that get printed.
 * Native graphics mode lets drawing into the Bitmap produce real pixels.
 */
package com.rensalor.qushuiyin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The start: launches WelcomeActivity from the manifest as Android does (MyApplication first),
 * prints what the first screen shows and saves it as target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest {
    @Before
    fun server() = StubServer.start()

    @Test
    fun firstScreenShowsTheAgreement() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertTrue(activity.application is MyApplication)
        // The agreement dialog only appears once the paused main looper is advanced, and 300 ms of
        // looper time is enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val dialogView = dialog.window!!.decorView
        val texts = textsOf(dialogView)
        println("First screen (WelcomeActivity, agreement dialog):")
        texts.forEach { println("  $it") }
        val content = dialogView.findViewById<TextView>(R.id.tv_agreement_content).text.toString()
        // The two titles sit at characters 16 to 19 and 21 to 24 of the agreement text.
        // WelcomeTest clicks the spans at these same offsets.
        assertEquals("用户协议", content.substring(16, 20))
        assertEquals("隐私政策", content.substring(21, 25))

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        // Black at alpha 96 of 255 darkens the activity partly, like the shade shown behind a
        // dialog.
        canvas.drawColor(Color.argb(96, 0, 0, 0))
        // Centres the dialog. For example, a 1080-wide screen and a 960-wide dialog shift it right
        // by 60 pixels.
        canvas.translate((screen.width - dialogView.width) / 2f, (screen.height - dialogView.height) / 2f)
        dialogView.draw(canvas)
        File("target").mkdirs()
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/first-screen.png (${screen.width}x${screen.height})")
    }

    /**
     * Hidden views are skipped along with their whole subtrees. A text view gives its text unless
     * it is blank, and any other leaf view gives nothing.
     */
    private fun textsOf(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
