/*
 * Shows the account-cancellation screen, where the confirm button is enabled only while the
 * agreement box is checked. The toolbar icon and the confirm button each get an
 * UnregisterClickListener told apart by an integer code. UnregisterCallback handles an OkHttp
 * reply off the main thread: it logs through BuglyLog and posts RequestFailureToast to the UI
 * thread when the call fails or the status is not 2xx.
 */
package com.rensalor.qushuiyin.ui.setting

import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.rensalor.qushuiyin.databinding.ActivityUnregisterBinding

import com.tencent.bugly.crashreport.BuglyLog

import java.io.IOException

import ui.setting.listeners.UnregisterClickListener

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class UnregisterActivity : AppCompatActivity() {
    private lateinit var binding: ActivityUnregisterBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnregisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title.text = "注销帐号"
        binding.toolbar.icon.setOnClickListener(UnregisterClickListener(this, 0))
        window.statusBarColor = Color.TRANSPARENT
        // The listener fires only when the check state changes, so before the first toggle the
        // button keeps whatever enabled state the layout gives it.
        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked: Boolean ->
            binding.confirmButton.isEnabled = isChecked
        }
        binding.confirmButton.setOnClickListener(UnregisterClickListener(this, 1))
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    class UnregisterCallback(private val activity: UnregisterActivity, private val context: UnregisterActivity) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            BuglyLog.e("qsy", "请求异常：" + e.message)
            activity.runOnUiThread(RequestFailureToast(19, context, e))
        }

        override fun onResponse(call: Call, response: Response) {
            // use closes the response even on the early return, and a successful reply is only
            // logged.
            response.use {
                if (!response.isSuccessful) {
                    BuglyLog.e("qsy", "响应异常：" + response)
                    activity.runOnUiThread(RequestFailureToast(18, context, response))
                    return
                }
                BuglyLog.i("qsy", "回调返回结果:" + response.body?.string())
            }
        }

    }

}
