/*
 * Routes clicks on the unregister screen: action 0 closes the activity, and any other value asks
 * for confirmation before the account is deleted.
 */
package ui.setting.listeners

import android.app.AlertDialog
import android.view.View

import app.mine.listeners.DialogDismissListener
import app.mine.listeners.MineDialogClickListener
import com.rensalor.qushuiyin.ui.setting.UnregisterActivity

class UnregisterClickListener(
    private val activity: UnregisterActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Both dialog listeners get code 2, where the logout dialog in SettingClickListener uses
        // 1.
        when(action) {
            // 交互回退关闭页面
            0 -> activity.finish()
            // 账号注销
            else -> AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("注销帐号会清空所有信息和数据，请确认是否注销。")
                .setPositiveButton("确定注销", MineDialogClickListener(2, activity))
                .setNegativeButton("暂不注销", DialogDismissListener(2))
                .create()
                .show()
        }
    }

}
