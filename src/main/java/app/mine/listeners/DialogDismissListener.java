package app.mine.listeners;

import android.content.DialogInterface;

import com.rensalor.qushuiyin.ui.mine.MineFragment;
import com.rensalor.qushuiyin.ui.setting.SettingActivity;
import com.rensalor.qushuiyin.ui.setting.UnregisterActivity;

/**
 * 关闭对话框 ({@link android.content.DialogInterface.OnClickListener})
 * action 区分调用页面：0 我的页面，1 设置页面，2 注销账户页面
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;

    /**
     * The action is fixed at construction and selects the branch each time the dialog is clicked.
     */
    public DialogDismissListener(int action) {
        this.action = action;
    }

    /**
     * The button index is ignored, so any button that gets this listener closes the dialog the
     * same way, whichever page created it.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 关闭提示内容
        switch (action) {
            case 0:
                {
                    int code = MineFragment.SUCCESS_CODE;
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    int code = SettingActivity.REQUEST_CODE;
                    dialog.dismiss();
                    return;
                }
            case 2:
                {
                    int code = UnregisterActivity.REQUEST_CODE;
                    dialog.dismiss();
                    return;
                }
            // An action outside 0 to 2 still dismisses, so a mistyped action never leaves the
            // dialog stuck open.
            default:
                dialog.dismiss();
                return;
        }
    }
}
