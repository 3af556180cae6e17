/*
 * Builds the settings screen: onCreate inflates the view binding, sets the toolbar title and a
 * transparent status bar, and wires each row to a SettingClickListener told apart by an integer
 * code. The cache row shows the size from CommonUtils, and the footer shows the version name. The
 * result menu gets an ActionClickListener that holds an activity-result launcher, so a screen
 * started from it that returns RESULT_OK closes this one. LogoutCallback handles an OkHttp reply
 * on its background thread: it logs through BuglyLog and posts RequestFailureToast to the UI
 * thread on a network failure or a non-2xx status.
 */
package com.rensalor.qushuiyin.ui.setting

import android.graphics.Color
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.rensalor.qushuiyin.components.ActionClickListener
import com.rensalor.qushuiyin.databinding.ActivitySettingBinding
import com.rensalor.qushuiyin.util.CommonUtils

import com.tencent.bugly.crashreport.BuglyLog

import java.io.IOException

import ui.setting.listeners.SettingClickListener

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 设置页面
 */
class SettingActivity : AppCompatActivity() {

    val pageType: Int = 1
    lateinit var binding: ActivitySettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title.text = "设置"
        binding.toolbar.icon.setOnClickListener(SettingClickListener(this, 0))

        window.statusBarColor = Color.TRANSPARENT

        binding.clickMenu.setOnClickListener(
            SettingClickListener(this, 1)
        )
        binding.clearCacheItem.setSubTitle(CommonUtils.getCacheSize(this))
        binding.clearCacheItem.setOnClickListener(SettingClickListener(this, 2))
        val versionName = CommonUtils.getVersionName(this)
        binding.versionText.text = "当前版本 V$versionName"
        binding.button.setOnClickListener(SettingClickListener(this, 3))
        // This is registered inside onCreate because the Activity Result API needs registration
        // before the activity reaches STARTED. Inside run, this is the returned launcher, which
        // goes to ActionClickListener, while this@SettingActivity is the activity.
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) finish()
        }.run {
            binding.resultMenu.setOnClickListener(ActionClickListener(ActionClickListener.Constant_CheckBoxLogOut, this@SettingActivity, this))
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    class LogoutCallback(private val activity: SettingActivity, private val context: SettingActivity) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            BuglyLog.e("qsy", "请求异常：" + e.message)
            activity.runOnUiThread(RequestFailureToast(16, context, e))
        }

        override fun onResponse(call: Call, response: Response) {
            // use closes the response on every path, including the early return. A response body
            // can be read only once, so this log consumes it.
            response.use {
                if (!response.isSuccessful) {
                    BuglyLog.e("qsy", "响应异常：" + response)
                    activity.runOnUiThread(RequestFailureToast(17, context, response))
                    return
                }
                BuglyLog.i("qsy", "回调返回结果:" + response.body?.string())
            }
        }

    }
}
