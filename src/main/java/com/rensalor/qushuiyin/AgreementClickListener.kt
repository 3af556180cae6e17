/*
 * Handles the two buttons of the agreement dialog that WelcomeActivity shows. The constructor that
 * is called fixes the action. On agree, onClick records consent in the activity's preferences,
 * opens MainActivity and finishes. On disagree, it only closes the dialog and the activity. Both
 * constructors take the same two types in swapped order, so argument order alone selects agree or
 * disagree.
 */
package com.rensalor.qushuiyin

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog

class AgreementClickListener : View.OnClickListener {

    private val dialog: AlertDialog
    private val welcomeActivity: WelcomeActivity
    /**
     * Set only by the constructors; any value other than 0 falls into the disagree branch.
     */
    private val action: Int // 用于区分是哪种操作: 1 for disagree, 0 for agree

    // 构造函数，用于创建"拒绝协议"的点击监听器
    constructor(dialog: AlertDialog, welcomeActivity: WelcomeActivity) {
        this.action = 1 // 标记为拒绝退出操作
        this.dialog = dialog
        this.welcomeActivity = welcomeActivity
    }

    /**
     * 创建"同意协议"的点击监听器。
     * @param welcomeActivity 调用此监听器的 Activity 实例
     * @param dialog 要关闭的 AlertDialog 实例
     */
    constructor(welcomeActivity: WelcomeActivity, dialog: AlertDialog) {
        this.action = 0 // 标记为同意协议操作
        this.welcomeActivity = welcomeActivity
        this.dialog = dialog
    }

    override fun onClick(v: View) {
        if (action == 0) {
            // 处理"同意协议"的逻辑
            val prefs = welcomeActivity.getSharedPreferences(welcomeActivity.prefsName, Context.MODE_PRIVATE)
            val editor = prefs.edit()
            // Writing false under WelcomeActivity's own file and key makes later launches skip the
            // dialog, because the flag is read there with a default of true.
            editor.putBoolean(welcomeActivity.firstTimeKey, false)
            editor.apply()
            dialog.dismiss() // 关闭弹窗

            welcomeActivity.startActivity(Intent(welcomeActivity, MainActivity::class.java))// 用户同意后跳转到主页面
            welcomeActivity.finish()
        } else {
            // 处理"拒绝退出"的逻辑
            dialog.dismiss() // 关闭弹窗
            welcomeActivity.finish() // 关闭 WelcomeActivity 实例
        }
    }
}
