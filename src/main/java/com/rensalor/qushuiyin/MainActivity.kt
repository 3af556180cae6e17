/*
 * Hosts the main screen: it inflates the bound layout, draws edge to edge and ties the bottom
 * navigation bar to the navigation controller. On every creation it also starts the update flow. A
 * version code saved under UpdatePrefs decides whether an already downloaded APK is offered for
 * install or UpdateChecker runs its regular due check.
 */
package com.rensalor.qushuiyin

import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rensalor.qushuiyin.databinding.ActivityMainBinding
import unnamed.UpdateChecker
import java.io.File

class MainActivity : AppCompatActivity() {

    // 使用 ViewBinding 来简化视图查找
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView (binding.root)

        // 启用全面屏显示，内容延伸到系统栏下方
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor=Color.TRANSPARENT
        // 1. 拦截系统返回手势
        onBackPressedDispatcher.addCallback(this, object :OnBackPressedCallback(true){// 设置回调是否生效
            override fun handleOnBackPressed() {//执行的操作
                // 2. 关闭当前 Activity
                finish()
            }
        })

        val navView: BottomNavigationView = binding.bottomNavigation

        val navController = findNavController(R.id.nav_host_fragment_activity_main)

        // 监听导航目的地的变化，同步底部导航栏的选中状态
        // 将底部导航栏与 NavController 绑定
        navView.setupWithNavController(navController)

        // 检查版本更新
        val updateChecker = UpdateChecker (this)
        val prefs = getSharedPreferences("UpdatePrefs", MODE_PRIVATE)
        // -1 means no pending update. A stored code counts only when it is newer than the
        // installed one: stored 12 against installed 10 takes the install path, while stored 10 or
        // lower falls through to checkIfDue.
        val pendingVersion = prefs.getLong("versionCode", -1)
        if(pendingVersion!= -1L && pendingVersion > com.rensalor.qushuiyin.util.CommonUtils.getVersionCode(this)) {
            // The name must match update_<code>.apk in the app's external Downloads directory. If
            // getExternalFilesDir returns null, File resolves the name on its own.
            val apkFile = File (getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_${pendingVersion}.apk")
            if(apkFile.exists()) { // 如果文件存在，直接提示安装
                updateChecker.installApk (updateChecker.getApkUri(apkFile))
            } else {// 文件不存在，可能已被用户删除，重新检查
                updateChecker.checkIfDue()
            }
        } else {
        // 没有挂起的更新版本，则走常规检查流程
            updateChecker.checkIfDue()
        }
    }
}
