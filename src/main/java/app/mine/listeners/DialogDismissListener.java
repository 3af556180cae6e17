/*
 * Dismisses a dialog when one of its buttons is clicked, closing it the same way whatever the
 * action value or which button was pressed.
 */
package app.mine.listeners;

import android.content.DialogInterface;


/**
 * 关闭对话框 ({@link android.content.DialogInterface.OnClickListener})
 * action 区分调用页面：0 我的页面，1 设置页面，2 注销账户页面
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Set once by the constructor and only read by onClick to choose a branch.
     */
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 关闭提示内容
        switch (action) {
            case 0:
                {
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    dialog.dismiss();
                    return;
                }
            case 2:
                {
                    dialog.dismiss();
                    return;
                }
            // Action values outside 0 to 2 land here and still dismiss the dialog.
            default:
                dialog.dismiss();
                return;
        }
    }
}
