/*
 * Checks MainActivity's bottom navigation and both update paths. A manual check from
 * SettingActivity must end in a DownloadManager request for the APK the server offers. When a
 * downloaded update is already waiting, MainActivity must offer it for install on start.
 */
package com.rensalor.qushuiyin

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import androidx.navigation.findNavController
import com.rensalor.qushuiyin.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun server() = StubServer.start()

    @Test
    fun bottomNavigationSwitchesBetweenHomeAndMine() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.nav_host_fragment_activity_main)
        assertEquals(R.id.navigation_home, navController.currentDestination!!.id)
        // Setting the selected item is enough for the NavController to reach the mine destination
        // before the next line runs.
        activity.binding.bottomNavigation.selectedItemId = R.id.navigation_mine
        assertEquals(R.id.navigation_mine, navController.currentDestination!!.id)
    }

    @Test
    fun manualCheckFromSettingsDownloadsTheNewerVersion() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.clickMenu.performClick()
        // The toast only confirms that the check has started.
        assertEquals("正在检测新版本", ShadowToast.getTextOfLatestToast())
        val downloads = settings.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The server's answer arrives off the main thread, so the test polls until exactly one
        // download is queued, then reads its URI from the download table.
        waitUntil("the update download") { shadowOf(downloads).requestCount == 1 }
        downloads.query(DownloadManager.Query()).use {
            it.moveToFirst()
            assertEquals("https://update.example/app-update.apk", it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)))
        }
    }

    @Test
    fun aPendingDownloadedUpdateIsOfferedForInstall() {
        val context = RuntimeEnvironment.getApplication()
        // The pending update is recorded as versionCode 2 in UpdatePrefs, with a matching
        // update_2.apk in the app's external downloads folder.
        context.getSharedPreferences("UpdatePrefs", Context.MODE_PRIVATE).edit().putLong("versionCode", 2).commit()
        File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_2.apk").writeText("apk")
        val apkUri = Uri.parse("content://com.rensalor.qushuiyin.fileprovider/downloads/update_2.apk")
        // Registering an installer for the package-archive VIEW intent gives that intent an
        // activity to resolve to in Robolectric's package manager.
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW).setDataAndType(apkUri, "application/vnd.android.package-archive"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "installer"; name = "Install" } })

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // On start, MainActivity offers the APK through the fileprovider content URI rather than
        // through a file path.
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals(apkUri, install.data)
    }
}
