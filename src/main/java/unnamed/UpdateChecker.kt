/*
 * Checks a server for a newer build of the app, downloads it with DownloadManager and hands it to
 * the system installer. launchUpdateCheck sends the request on an IO coroutine, switches to the
 * main thread to decide, enqueues the download, then polls its status once a second with a
 * main-looper Handler. On success it checks the APK's package name and signing certificates before
 * building a FileProvider URI and starting the install intent. checkIfDue and launchUpdateCheck
 * share the "lastChecked" timestamp in the "UpdatePrefs" preferences, which limits automatic
 * checks to one per day.
 */
package unnamed

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.core.content.FileProvider

import com.rensalor.qushuiyin.update.UpdateService
import com.rensalor.qushuiyin.util.CommonUtils
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the context used for system services, preferences, the package manager and starting the
 * installer; the Retrofit service is built once for each instance.
 */
class UpdateChecker(private val context: Context) {
    /**初始化 Retrofit
     *
     * Retrofit 是一个类型安全的HTTP客户端，它允许开发者以声明式的方式定义Android应用程序与RESTful
     * API之间如何交互。这意味着你可以定义接口并用注解描述请求的URL、参数、HTTP方法等细节。
     * */
    private val updateService = Retrofit.Builder()
        .baseUrl("https://update.example/") // 您的服务器地址，替换为实际地址
        .addConverterFactory(GsonConverterFactory.create()) //添加*Gson*ConverterFactory 以指定用Gson 来解析响应的 JSON 数据
        .build()
        .create(UpdateService::class.java)

    /**
     * 执行异步网络请求检查更新*/
    fun launchUpdateCheck(isManual:Int) {
        // 在后台线程执行网络请求  数据IO操作放在子线程中
        CoroutineScope(Dispatchers.IO).launch {
            // The HttpException clause must stay before the general Exception clause, since
            // HttpException is an Exception and would otherwise never reach its own handler.
            try {
                // The installed version code is both sent to the server and compared with the code
                // the server returns.
                val versionCode = CommonUtils.getVersionCode(context)
                val response = updateService.getLatestVersion(versionCode)
                //切回到主线程去弹窗
                withContext(Dispatchers.Main) {
                    BuglyLog.i(TAG, response.toString())
                    // A download starts only when errcode is 0 and the server's code is strictly
                    // greater: installed 12 and server 13 downloads, while server 12 falls to the
                    // else branch.
                    if (response.errcode == 0 && response.data.versionCode > versionCode){
                        val updateInfo = response.data

                        // 执行新版本下载逻辑
                        BuglyLog.d(TAG,"有新版本:${updateInfo.versionCode}")
                        //检查网络状态
                        val connectivityManager =
                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // activeNetwork is null when there is no connection, so capabilities are
                        // looked up only for a non-null network.
                        val networkInfo = connectivityManager.activeNetwork
                        val capabilities = networkInfo?.let{
                            connectivityManager.getNetworkCapabilities(networkInfo)
                        }
                        // For an automatic check (isManual other than 1), a connection that is not
                        // Wi-Fi or no connection at all stops here after recording lastChecked, so
                        // checkIfDue waits another day; a manual check always goes on to the
                        // download.
                        if (networkInfo != null && capabilities != null){
                            if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){
                                if (isManual!=1){// 如果不是手动检测，就不自动下载
                                    context.getSharedPreferences("UpdatePrefs", Context.MODE_PRIVATE).edit().putLong("lastChecked", System.currentTimeMillis()).apply()
                                    // Leaves only the main-thread block, which also ends the
                                    // coroutine since nothing follows it.
                                    return@withContext
                                }
                            }
                        }else{
                            if (isManual!=1){// 如果不是手动检测，就不自动下载
                                context.getSharedPreferences("UpdatePrefs", Context.MODE_PRIVATE).edit().putLong("lastChecked", System.currentTimeMillis()).apply()
                                return@withContext
                            }
                        }
                        val downloadUrl = updateInfo.apkUrl
                        val newVersion = updateInfo.versionCode
                        // 开始下载任务
                        val request = DownloadManager.Request(Uri.parse(downloadUrl))
                            .setTitle("工具秀新版本")
                            .setDescription("正在下载工具秀新版本")
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION)
                            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,"update_${newVersion}.apk")
                            .setAllowedOverMetered(true)
                            .setAllowedOverRoaming(false)
                        // The returned id is the only link to this download and is used below to
                        // filter the status query.
                        val downloadId = (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)

                        // 监听下载进度
                        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        val query = DownloadManager.Query().setFilterById(downloadId)
                        val handler = Handler(Looper.getMainLooper())
                        // Read and written only by the runnable, which always runs on the main
                        // looper, so no locking is needed.
                        var isDownloading = true // 添加一个标志位
                        val updateRunnable = object : Runnable {
                            override fun run() {
                                // Each tick runs a fresh query, and that cursor is closed at the
                                // end of the same run.
                                val cursor = downloadManager.query(query)
                                if (cursor.moveToFirst()) {
                                    // Pending, running and paused statuses match neither branch,
                                    // so polling carries on.
                                    val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                                    println("下载状态：$status")
                                    when (status) {
                                        DownloadManager.STATUS_SUCCESSFUL -> {
                                            // 下载成功
                                            isDownloading = false // 停止下载
                                            // 在这里记录版本号到SharedPreferences
                                            println("记录下载版本号:${newVersion}")
                                            // Stores the downloaded version as a Long under
                                            // "versionCode" and resets lastChecked, so the daily
                                            // check also restarts from this moment.
                                            val sharedPreferences = context.getSharedPreferences("UpdatePrefs", Context.MODE_PRIVATE)
                                            with(sharedPreferences.edit()) {
                                                putLong("versionCode", newVersion)
                                                putLong("lastChecked", System.currentTimeMillis())
                                                apply()
                                            }

                                            // 开始安装
                                            val downloadedFileUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                                            // The local URI is a file URI; its path gives the File
                                            // handed to the signature check.
                                            val parsePath = Uri.parse(downloadedFileUri).path
                                            val downloadApkFile = File(parsePath ?: "")
                                            // The install intent is sent only when the package
                                            // name and signing certificates match the running app.
                                            if (isSignedLikeThisApp(downloadApkFile)) {
                                                val apkUri = getApkUri(downloadApkFile)
                                                installApk(apkUri)
                                            } else {
                                                BuglyLog.e(TAG, "安装包签名与当前应用不一致，已取消安装")
                                            }
                                            // Removes any pending post of this runnable;
                                            // isDownloading is now false, so it will not post
                                            // itself again.
                                            handler.removeCallbacks(this)

                                        }
                                        // A failed download only ends polling; no message is shown
                                        // and no timestamp is written.
                                        DownloadManager.STATUS_FAILED -> {
                                            // 下载失败，停止轮询
                                            isDownloading = false // 停止下载
                                        }
                                    }
                                }

                                // 只有在下载标志为真时才继续迭代
                                if (isDownloading) {
                                    // Posts itself again one second later, giving a one-second
                                    // polling interval until success or failure.
                                    handler.postDelayed(this, 1000)
                                }

                                // Closed after every column read, including the local URI in the
                                // success branch.
                                cursor.close()
                            }
                        }

                        // 开始监听
                        handler.post(updateRunnable)
                    }else{
                        // Only a manual check shows the toast; an automatic check just logs.
                        if (isManual == 1){
                            Toast.makeText(context, "已经是最新版", Toast.LENGTH_SHORT).show()
                        }
                        BuglyLog.d(TAG,"已经是最新版")
                        // The check is done for today; checkIfDue waits a day before the next one.
                        context.getSharedPreferences("UpdatePrefs", Context.MODE_PRIVATE).edit().putLong("lastChecked", System.currentTimeMillis()).apply()
                        // 版本较新或无更新
                    }
                }
            } catch (e: retrofit2.HttpException) {
                // Errors are logged and reported on the main thread; lastChecked is not written,
                // so the next checkIfDue call tries again.
                withContext(Dispatchers.Main){
                    // 打印具体的错误信息
                    BuglyLog.e(TAG, "HTTP error: ${e.code()} ${e.message()}")
                    CrashReport.postCatchedException(e)
                }
            } catch (e: Exception) {
                // Catches every other failure, including exceptions thrown while deciding and
                // enqueuing on the main thread, since that block runs inside this try.
                withContext(Dispatchers.Main){
                    // 对于其他类型的异常进行错误处理
                    BuglyLog.e(TAG, e.message)
                    CrashReport.postCatchedException(e)
                }
            }
        }
    }

    /**
     * Runs an automatic check (isManual 0) only when more than a day has passed since lastChecked.
     */
    fun checkIfDue(){
        val sharedPreferences = context.getSharedPreferences("UpdatePrefs", Context.MODE_PRIVATE)
        // The default of 0 makes the first call on a fresh install always start a check.
        val lastChecked = sharedPreferences.getLong("lastChecked", 0)
        val currentTime = System.currentTimeMillis()

        // 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
        val dayInMillis: Long = 24 * 60 * 60 * 1000 // 一天有24小时，每小时有60分钟，每分钟有60秒，每秒有1000毫秒
        // Strictly greater: a check 25 hours ago gives 90,000,000 > 86,400,000 and runs again; one
        // 23 hours ago is skipped.
        if (currentTime - lastChecked > dayInMillis) {
            // 超过一天未检查，执行检查逻辑
            launchUpdateCheck(0)
        }else{
            // 一天内已经检查过，不再检查
            BuglyLog.d(TAG,"今天已经检测过更新")
        }

    }

    /**
     * 校验下载的APK包名和签名证书是否与当前应用一致。
     */
    @Suppress("DEPRECATION")
    private fun isSignedLikeThisApp(apkFile: File): Boolean {
        // Any exception while reading package data counts as a mismatch and returns false.
        return try {
            val pm = context.packageManager
            // A null result means the file could not be parsed as a package archive.
            val archiveInfo = pm.getPackageArchiveInfo(apkFile.path, PackageManager.GET_SIGNATURES) ?: return false
            if (archiveInfo.packageName != context.packageName) return false
            val installedInfo = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            // Both signature arrays must exist; sets make the comparison ignore order and
            // duplicates.
            val archiveSigs = archiveInfo.signatures?.toSet() ?: return false
            val installedSigs = installedInfo.signatures?.toSet() ?: return false
            // An empty signature set never passes, even if the installed set is empty too.
            archiveSigs.isNotEmpty() && archiveSigs == installedSigs
        } catch (e: Exception) {
            BuglyLog.e(TAG, e.message)
            false
        }
    }

    /**
     * 通过 FileProvider 为APK文件生成可供其他应用访问的URI。
     */
    fun getApkUri(apkFile: File): Uri {
        // FileProvider.getUriForFile throws if no provider with this authority covers the file's
        // directory.
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            apkFile
        )
    }

    //安装
    fun installApk(apkUri:Uri){
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setData(apkUri)

        // setDataAndType sets the URI and the package-archive MIME type together, so the installer
        // is chosen for it.
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // When no activity can handle the intent, nothing is started and no message is shown.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * Tag used by every BuglyLog call in this class.
         */
        private const val TAG = "qsy"
    }
}
