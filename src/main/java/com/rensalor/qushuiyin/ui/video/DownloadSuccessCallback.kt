/*
 * OkHttp callback that only reports a request's outcome. A network failure or a non-success status
 * is logged to Bugly and shown as a retry toast. A successful response just has its body text
 * logged.
 */
package com.rensalor.qushuiyin.ui.video

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.thread.PictureThreadUtils
import com.tencent.bugly.crashreport.BuglyLog
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DownloadSuccessCallback(private val activity: FragmentActivity) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // 请求失败的回调
        BuglyLog.e("qsy", "请求异常：${e.message}")
        // OkHttp runs its callbacks off the main thread, so the toast is posted to the UI thread.
        PictureThreadUtils.runOnUiThread {
            Toast.makeText(
                activity,
                "发生错误,请稍后重试！",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // 请求成功的回调

        // 响应体
        response.use {
            if (!response.isSuccessful) {
                BuglyLog.e("qsy", "响应异常：${response}")
                PictureThreadUtils.runOnUiThread {
                    Toast.makeText(
                        activity,
                        "发生错误,请稍后重试！",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Returning inside use still closes the response.
                return
            }

            // string() reads the whole body into memory; use then closes the response.
            BuglyLog.i("qsy", "回调返回结果:${response.body?.string()}")
        }
    }
}
