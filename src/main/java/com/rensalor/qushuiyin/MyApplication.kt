/*
 * Runs process-wide startup. It creates and registers the WeChat API handle kept in WeChatAPI.api.
 * It then reads the current process name from /proc and configures crash reporting with channel,
 * version name, package name, and device model and brand. The process name feeds isUploadProcess,
 * so only a process whose name equals the package, or whose name could not be read, uploads
 * reports.
 */
package com.rensalor.qushuiyin

import android.app.Application
import android.text.TextUtils
import android.util.Log
import com.rensalor.qushuiyin.util.WeChatAPI
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Log.d("qsy_d", "注册微信sdk...")
        // onCreate 中初始化 IWXAPI 实例，并通过 registerApp() 方法注册到微信
        WeChatAPI.api = WXAPIFactory.createWXAPI (this, "YOUR_WECHAT_APP_ID", true)
        WeChatAPI.api.registerApp("YOUR_WECHAT_APP_ID")

        // 腾讯Bugly初始化
        // 读取当前进程名，用于判断是否为主进程
        val pid = android.os.Process.myPid()
        var processName: String? = null
        val cmdline = "/proc/$pid/cmdline"
        var bufferedReader: BufferedReader? = null
        try {
            bufferedReader = BufferedReader(FileReader(cmdline))
            // cmdline ends the name with NUL bytes rather than a newline, so readLine returns them
            // too; the trim below strips them because NUL is below space.
            processName = bufferedReader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName!!.trim { it <= ' ' }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        val strategy = CrashReport.UserStrategy (applicationContext)
        strategy.appChannel="mp_weixin"//设置渠道
        strategy.appVersion=com.rensalor.qushuiyin.util.CommonUtils.getVersionName(applicationContext)
        strategy.appPackageName=applicationContext.packageName
        // A secondary process named with a suffix such as package:remote gets false here.
        strategy.isUploadProcess=processName==null||processName==packageName
        CrashReport.initCrashReport(applicationContext,"YOUR_BUGLY_APP_ID",false,strategy)
        CrashReport.putUserData(applicationContext,"phone_model",android.os.Build.MODEL)
        CrashReport.putUserData(applicationContext,"phone_brand",android.os.Build.BRAND)
    }
}
