/*
 * Routes clicks on the settings screen according to the integer given at construction: 0 closes
 * the activity, 1 starts an update check for the page type, and 2 clears the cache directory and
 * refreshes the shown size.
 */
package ui.setting.listeners

import android.app.AlertDialog
import android.view.View
import android.widget.Toast

import app.mine.listeners.DialogDismissListener
import app.mine.listeners.MineDialogClickListener
import com.rensalor.qushuiyin.ui.setting.SettingActivity
import com.rensalor.qushuiyin.util.CommonUtils
import unnamed.UpdateChecker

class SettingClickListener(
    private val activity: SettingActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any action other than 0, 1 or 2, negatives included, falls to the logout confirmation
        // dialog, whose buttons get listeners built with code 1.
        when(action) {
            // 交互回退关闭页面
            0 -> activity.finish()
            // 发起检测更新请求
            1 -> {
                UpdateChecker(activity).launchUpdateCheck(activity.pageType)
                Toast.makeText(activity, "正在检测新版本", Toast.LENGTH_SHORT).show()
            }
            // 清理缓存
            2 -> {
                CommonUtils.clearCache(activity.cacheDir)
                // The size is read after clearCache returns, so the subtitle shows what is left in
                // the cache.
                activity.binding.clearCacheItem.setSubTitle(CommonUtils.getCacheSize(activity))
            }
            // 退出登录
            else -> AlertDialog.Builder(activity)
                .setTitle("退出登录")
                .setMessage("您确定退出登录吗？")
                .setPositiveButton("确定", MineDialogClickListener(1, activity))
                .setNegativeButton("取消", DialogDismissListener(1))
                .create()
                .show()
        }
    }

}
