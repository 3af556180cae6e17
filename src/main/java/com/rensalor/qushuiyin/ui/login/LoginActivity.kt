/*
 * Signs the user in through WeChat and exchanges the resulting code with the server for a member
 * record. The login button sends a WeChat authorization request, and the reply reaches this
 * activity as a new Intent carrying a "code" extra, handled in onNewIntent. That method shows a
 * loading dialog and posts the code asynchronously through HttpUtil.client. handleLoginResponse
 * then stores the member as UserInfo, sets "isLoggedIn", returns RESULT_OK and finishes. Failures
 * show a dialog and are logged to Bugly. onCreate also turns the agreement and privacy phrases in
 * the message text into clickable blue links.
 */
package com.rensalor.qushuiyin.ui.login

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.JsonParser
import com.rensalor.qushuiyin.R
import com.rensalor.qushuiyin.databinding.ActivityLoginBinding
import com.rensalor.qushuiyin.ui.description.WebpageActivity
import com.rensalor.qushuiyin.util.CommonUtils
import com.rensalor.qushuiyin.util.HttpUtil
import com.rensalor.qushuiyin.util.UserInfo
import com.rensalor.qushuiyin.util.UserManager
import com.rensalor.qushuiyin.util.WeChatAPI
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.modelmsg.SendAuth

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class LoginActivity : AppCompatActivity() {
    companion object{
        /**
         * The errcode value treated as success. Any other value takes the failure branch, which
         * shows the server's errmsg.
         */
        val statusCode = 0
        /**
         * Runs on the OkHttp callback thread, so only the error dialog is posted to the UI thread.
         * A missing or mistyped field throws and lands in the catch, which shows the error.
         */
        private fun handleLoginResponse(
            activity: LoginActivity,
            responseBody: String
        ) {
            try {
                val reJsonObject = JsonParser.parseString(responseBody).asJsonObject
                val errCode = reJsonObject["errcode"].asInt
                // For example, errcode 0 saves the member and closes the screen. errcode 1 shows
                // errmsg in a "登录失败" dialog.
                if (errCode == statusCode) {
                    val dataObject = reJsonObject["data"].asJsonObject
                    val sessionKey = dataObject["sessionKey"].asString
                    val memberObject = dataObject["member"].asJsonObject
                    // userManager is private to LoginActivity, but the companion object can still
                    // reach it because both are declared inside the same class.
                    activity.userManager.saveUserInfo(
                        UserInfo(
                            // 会员ID
                            memberObject["id"].asString,
                            // 免费次数
                            memberObject["freecount"].asInt,
                            // 已免费次数
                            memberObject["dayCount"].asInt,
                            // 是否会员
                            memberObject["isMember"].asBoolean,
                            // 会员过期时间
                            memberObject["expiration"].asString,
                            sessionKey,
                            // 昵称
                            memberObject["nickName"].asString,
                            // 头像
                            memberObject["avatarUrl"].asString
                        )
                    )
                    // The logged-in flag is written only once the member fields are parsed and saved.
                    val editor = activity.userManager.prefs.edit()
                    editor.putBoolean("isLoggedIn", true)
                    editor.apply()
                    // The result must be set before finish() so the launching screen receives
                    // RESULT_OK.
                    activity.setResult(RESULT_OK)
                    activity.finish()
                } else {
                    BuglyLog.e("qsy", "登录失败：" + reJsonObject["errmsg"].asString)
                    activity.runOnUiThread {
                        CommonUtils.showMessageDialog(
                            activity,
                            "登录失败",
                            reJsonObject["errmsg"].asString
                        )
                    }
                }
            } catch (e: Exception) {
                // The raw response body is logged with the exception so the unparseable payload
                // can be inspected.
                BuglyLog.e("解析登录信息异常", responseBody)
                // 将异常报上Bugly
                CrashReport.postCatchedException(e)
                activity.runOnUiThread {
                    CommonUtils.showMessageDialog(activity, "登录失败", e.toString())
                }
            }
        }
    }

    private lateinit var binding: ActivityLoginBinding

    /**
     * Created in onCreate and used both for saving the member and for its prefs.
     */
    private lateinit var userManager: UserManager
    /**
     * Assigned only in onNewIntent, so it exists only after a code has arrived.
     */
    private lateinit var progressDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 设置登录页面全屏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        userManager = UserManager(this)
        // 微信登录
        binding.loginButton.setOnClickListener {
            // The authorization result is not returned here. It arrives later as an Intent handled
            // by onNewIntent.
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo"
            WeChatAPI.api.sendReq(req)
        }
        val textView = binding.messageText

        // 创建 SpannableString
        val spannableString = SpannableString(textView.text)

        // 用户协议的超链接
        val userAgreementStart = "《用户协议》".let {
            // Finds the position of the first occurrence of the phrase in the text set by the
            // layout.
            textView.text.indexOf(it)
        }
        // The end index is exclusive. If the phrase starts at 10, its 6 characters give an end of
        // 16.
        val userAgreementEnd = userAgreementStart + "《用户协议》".length
        // 为用户协议设置点击事件
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 在这里处理用户协议的点击事件
                val intent = Intent(this@LoginActivity, WebpageActivity::class.java)
                intent.putExtra("title", "用户协议")
                intent.putExtra("link", "https://h5.appsite.example/watermark/appPage/xieyi.html")
                startActivity(intent)
            }
        }, userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置用户协议超链接的样式
        spannableString.setSpan(
            ForegroundColorSpan(android.graphics.Color.BLUE),
            userAgreementStart,
            userAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val privacyPolicyStart = "《隐私政策》".let {
            textView.text.indexOf(it)
        }
        val privacyPolicyEnd = privacyPolicyStart + "《隐私政策》".length
        // 为隐私政策设置点击事件
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 在这里处理隐私政策的点击事件
                val intent = Intent(this@LoginActivity, WebpageActivity::class.java)
                intent.putExtra("title", "隐私政策")
                intent.putExtra("link", "https://h5.appsite.example/watermark/appPage/yinsi_android.html")
                startActivity(intent)
            }
        }, privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置隐私政策超链接的样式
        spannableString.setSpan(
            ForegroundColorSpan(android.graphics.Color.BLUE),
            privacyPolicyStart,
            privacyPolicyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置 SpannableString 到 TextView
        textView.text = spannableString

        // 设置 TextView 可点击
        textView.movementMethod = LinkMovementMethod.getInstance()


    }

    /**
     * The isShowing check makes repeat calls harmless. Both onResponse paths can reach this method
     * after it has already dismissed the dialog.
     */
    fun dismissProgressDialog() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * Called when an Intent is delivered to this existing activity instance, here the WeChat
     * callback with the authorization code.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 处理微信回调
        // 获取微信回调的code
        val code = intent.getStringExtra("code")
        if (code != null) {
            // 登录耗时处理
            /* 创建对话框 */
            val builder = AlertDialog.Builder(this)
            val inflater: LayoutInflater = layoutInflater
            val dialogView: View = inflater.inflate(R.layout.paylayout, null)
            builder.setView(dialogView)
            // The dialog cannot be cancelled, so the user cannot leave the loading state while the
            // request is in flight.
            builder.setCancelable(false)
            val tvLoading: TextView = dialogView.findViewById(R.id.tv_load_dialog)
            tvLoading.text = "加载中..."
            progressDialog = builder.create()
            progressDialog.show()
            /* 封装的代码 */
            try {
                // The form sends the app id, the WeChat code, the channel and a version field to
                // the login endpoint.
                val requestBody: RequestBody = FormBody.Builder()
                    // APPID
                    .add("appid", "YOUR_APP_ID")
                    .add("code", code)
                    // 渠道
                    .add("channel", "mp_weixin")
                    // 新增字段 必填
                    .add("version", "a1")
                    .build()
                val callback: Callback = object : Callback {
                    // Transport failures such as no network or a timeout land here, on an OkHttp
                    // background thread. The dialog is therefore posted with runOnUiThread.
                    override fun onFailure(call: Call, e: IOException) {
                        dismissProgressDialog()
                        // 打印失败日志
                        BuglyLog.e("qsy", "Request Failed: " + e.message)
                        runOnUiThread {
                            CommonUtils.showMessageDialog(
                                this@LoginActivity,
                                "发起登录请求失败",
                                e.toString()
                            )
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response body on every exit from the block, including the
                        // early return.
                        response.use {
                            if (!response.isSuccessful) {
                                BuglyLog.e("qsy", "Unexpected code $response")
                                dismissProgressDialog()
                                // This return leaves onResponse itself, skipping the later
                                // dismissal, so the dialog is dismissed just before it.
                                return
                            }
                            // The body can be read only once, so it is read into a string and then
                            // handed to the parser.
                            val responseBody = response.body?.string()
                            if (responseBody != null) {
                                handleLoginResponse(this@LoginActivity, responseBody)
                            }
                        }
                        // Reached after a non-null or null body. With a null body nothing is
                        // parsed and no message is shown.
                        dismissProgressDialog()
                    }
                }
                val request: Request = Request.Builder()
                    .url("https://xcx.appsite.example/mppay/sendCode")
                    .post(requestBody)
                    .build()
                // enqueue returns immediately. The result arrives later in one of the two callback
                // methods.
                HttpUtil.client.newCall(request).enqueue(callback)
            } catch (e: Exception) {
                // Covers errors thrown while building or enqueueing the request, not network
                // errors, which go to onFailure.
                dismissProgressDialog()
                // 将异常报上Bugly
                CrashReport.postCatchedException(e)
            }
        } else {
            // Reached when the Intent has no "code" extra. No request is sent and no loading
            // dialog was created.
            CommonUtils.showMessageDialog(
                this@LoginActivity,
                "登录失败",
                "返回code为空"
            )
        }
    }
}
