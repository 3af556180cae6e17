/*
 * Routes a view click to one of five actions chosen by the action code given at construction:
 * downloading an image through an adapter, the home screen's fast-download flow, opening the
 * unregister screen for a result, copying text to the clipboard, or a batch image download. The
 * owner and payload are untyped, and each branch casts them to the types its action expects. A
 * listener built with a mismatched pair therefore throws ClassCastException only when it is
 * clicked, not when it is created.
 */
package com.rensalor.qushuiyin.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.rensalor.qushuiyin.ui.home.HomeFragment
import com.rensalor.qushuiyin.ui.login.LoginActivity
import com.rensalor.qushuiyin.ui.setting.SettingActivity
import com.rensalor.qushuiyin.ui.setting.UnregisterActivity
import com.rensalor.qushuiyin.ui.video.CopyWritingFragment
import com.rensalor.qushuiyin.ui.video.ExtractVideoActivity
import com.rensalor.qushuiyin.ui.video.PreviewImageFragment
import com.rensalor.qushuiyin.util.UserManager
import kotlin.text.Regex
import kotlin.text.RegexOption

class ActionClickListener(
    private val action: Int,     // 第一个参数提供
    private val owner: Any, // 第二个参数提供
    private val payload:Any
) : View.OnClickListener {

    /**
     * Codes 0 to 3 each pick a branch in onClick, and any other value falls through to the
     * batch-download branch.
     */
    companion object {
        const val Constant_DownLoad = 0
        const val Constant_FastDownLoad = 1
        const val Constant_CheckBoxLogOut = 2
        const val Constant_CopyWriteArea = 3
    }

    override fun onClick(v: View) {
        when (action) {
            Constant_DownLoad -> {
                val adapter = owner as ImageAdapter
                val imageUrl = payload as String
                adapter.onImageClick(imageUrl)
            }

            Constant_FastDownLoad -> {
                val homeInstance: HomeFragment = owner as HomeFragment
                val userManager: UserManager = payload as UserManager
                val url: String = homeInstance.binding!!.etLink.text.toString()
                if (!Regex("(https?://|www\\.)[^\\s]+", RegexOption.IGNORE_CASE).containsMatchIn(url)) {
                    Toast.makeText(homeInstance.context, "请先粘贴链接!", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // A missing isLoggedIn preference counts as logged out, so the user goes to
                    // login instead of extraction.
                    if (!userManager.prefs.getBoolean("isLoggedIn", false)) {
                        val intent = Intent(homeInstance.context, LoginActivity::class.java)
                        homeInstance.startActivity(intent)
                    } else {
                        val videoUrl: String =
                            homeInstance.binding!!.etLink.text.toString()
                        val intent = Intent(homeInstance.context, ExtractVideoActivity::class.java).apply {
                            putExtra("link", videoUrl)
                        }
                        homeInstance.startActivity(intent)
                    }
                }
            }

            Constant_CheckBoxLogOut -> {
                val activity: SettingActivity = owner as SettingActivity
                // Launching through the owner's registered launcher delivers the unregister
                // screen's result to that launcher's callback.
                val launcher: ActivityResultLauncher<Intent> = payload as ActivityResultLauncher<Intent>
                launcher.launch(Intent(activity, UnregisterActivity::class.java))
            }

            Constant_CopyWriteArea -> {
                val fragment:CopyWritingFragment = owner as CopyWritingFragment
                val text:String = payload as String
                val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("simple text", text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(fragment.requireContext(), "已复制到剪贴板", Toast.LENGTH_SHORT).show()
            }

            else -> {
                val fragment: PreviewImageFragment = owner as PreviewImageFragment
                val imageUrls: List<String> = payload as List<String>
                PreviewImageFragment.startBatchDownload(fragment,imageUrls)
            }

        }
    }
}
