package com.rensalor.qushuiyin.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import java.io.File

object CommonUtils {
    // The version code from the manifest, widened to Long as the update check compares it.
    fun getVersionCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists only from API 28 (P); older devices have just the int
        // versionCode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    }

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    // A message dialog with one button that closes it.
    fun showMessageDialog(activity: Activity, title: String, message: String) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("确定", null)
            .show()
    }

    // The size of everything under cacheDir, e.g. "1.5 MB".
    fun getCacheSize(context: Context): String {
        // Counts file sizes only; directories add nothing themselves.
        val bytes = context.cacheDir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
        return when {
            bytes < 1024 -> "$bytes B"
            // E.g. 1536 bytes gives "1.5 KB" and 1048576 gives "1.0 MB". The decimal separator
            // follows the default locale.
            bytes < 1024 * 1024 -> String.format("%.1f KB", bytes / 1024.0)
            else -> String.format("%.1f MB", bytes / (1024.0 * 1024))
        }
    }

    // Deletes what the folder holds and keeps the folder itself.
    fun clearCache(dir: File) {
        // listFiles gives null when dir is missing or not a directory, and then nothing is
        // deleted.
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
