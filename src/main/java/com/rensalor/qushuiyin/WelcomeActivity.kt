/*
 * Shows a splash screen that waits 300 ms after creation. On first launch it then shows a
 * non-cancelable agreement dialog; otherwise it opens MainActivity and finishes. The first-launch
 * flag is read once from MyPrefs before the delay, and AgreementClickListener writes it false on
 * agree through the shared prefsName and firstTimeKey. The dialog text gets two clickable ranges
 * that open WebpageActivity, and its buttons use the two AgreementClickListener constructors.
 */
package com.rensalor.qushuiyin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.rensalor.qushuiyin.databinding.ActivityWelcomeBinding
import com.rensalor.qushuiyin.ui.description.WebpageActivity

class WelcomeActivity : AppCompatActivity() {
    /**
     * Public so AgreementClickListener writes to the same preferences file and key this activity
     * reads.
     */
    val prefsName="MyPrefs"
    val firstTimeKey="isFirstTime"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate (savedInstanceState)
        val binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView (binding.root)
            // 允许窗口延伸到屏幕边界之外，不受系统栏限制
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // 检查是否是应用第一次启动
        val sharedPreferences= getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            // Defaults to true, so a fresh install or cleared data shows the dialog; read before
            // posting, so the delayed block uses this captured value.
            val isFirstLogin=sharedPreferences.getBoolean(firstTimeKey, true)
        // 延迟300毫秒  // 只有第一次登录才显示弹窗
        Handler(Looper.getMainLooper()).postDelayed({
            if(isFirstLogin){
                // 显示授权协议弹窗
                    val builder= AlertDialog.Builder(this)
                    val dialogView=layoutInflater.inflate(R.layout.dialog_agreement, null)
                    val dialog = builder.setView(dialogView).create()
                    // 使用SpannableString设置链接
                    val agreementText=SpannableString(dialogView.findViewById<TextView>(R.id.tv_agreement_content).text)
                    val privacyPolicySpan="隐私政策"
                    val termsOfServiceSpan = "用户协议"
                    agreementText.setSpan(
                        termsOfServiceSpan,16,20, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    agreementText.setSpan(
                        privacyPolicySpan,21,25, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                // 配置Span点击事件
                    agreementText.setSpan(TermsOfServiceSpan(this, this),
                        16,20,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    agreementText.setSpan(PrivacyPolicySpan(this, this),
                        21, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    dialogView.findViewById<TextView>(R.id.tv_agreement_content).text = agreementText
                    // LinkMovementMethod is what lets touches reach ClickableSpan.onClick; without
                    // it the ranges do nothing.
                    dialogView.findViewById<TextView>(R.id.tv_agreement_content).movementMethod = LinkMovementMethod.getInstance()
                    // 设置"同意协议"的点击事件
                    dialogView.findViewById<Button>(R.id.btn_agree).setOnClickListener(
                        AgreementClickListener(this, dialog)
                    )
                    // 拒绝则关闭弹窗并退出
                    dialogView.findViewById<Button>(R.id.btn_disagree).setOnClickListener(
                        AgreementClickListener(dialog, this)
                    )
                    // 拦截返回键，防止用户在不点击任何按钮的情况下通过返回键关闭弹窗
                    dialog.setOnKeyListener { _, keyCode, _ ->
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // 返回 true，表示我们已经处理了返回键事件，不再传递
                            true
                        } else {
                            false
                        }
                    }
                    /*
                    * setCancelable(false)：这会阻止用户通过点击弹窗外部区域或按下返回键来关闭 AlertDialog。
                    * */
                    dialog.setCancelable(false)

                    dialog.show()
                    // 设置对话框宽度，确保有足够空间显示完整文字
                    val window= dialog.window
                    window?.let { dialogWindow ->
                    // 获取对话框的LayoutParams
                        val lp=dialogWindow.attributes
                    // 设置宽度为屏幕宽度的90%
                        val displayMetrics=resources.displayMetrics
                        // A 1080-pixel-wide display gives 972; toInt truncates, so 1081 (972.9)
                        // also gives 972.
                        lp.width=(displayMetrics.widthPixels * 0.90).toInt()
                        dialogWindow.attributes = lp
                    }

            }else{
                // Returning users skip the dialog; finish() removes this activity so back from
                // MainActivity does not return here.
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }, 300)
    }

    /**
     * Each click on the terms range starts a new WebpageActivity with "title" and "link" extras.
     */
    class TermsOfServiceSpan(private val contextActivity: WelcomeActivity, private val startingActivity: WelcomeActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(contextActivity, WebpageActivity::class.java)
            intent.putExtra("title", "用户协议")
            intent.putExtra("link", "https://h5.webpage.example/watermark/appPage/xieyi.html")
            startingActivity.startActivity(intent)
        }
    }

    /**
     * Mirrors TermsOfServiceSpan for the privacy range, with its own title and link.
     */
    class PrivacyPolicySpan(private val contextActivity: WelcomeActivity, private val startingActivity: WelcomeActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(contextActivity, WebpageActivity::class.java)
            intent.putExtra("title", "隐私政策")
            intent.putExtra("link", "https://h5.webpage.example/watermark/appPage/yinsi_android.html")
            startingActivity.startActivity(intent)
        }
    }
}
