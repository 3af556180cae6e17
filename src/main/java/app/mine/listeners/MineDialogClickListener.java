/*
 * Handles the confirm button of a dialog shown from the settings page or the unregister page, and
 * picks the request by action. The host is cast to that page's class, so action 1 needs a
 * SettingActivity and any other value needs an UnregisterActivity, or the cast throws. The member
 * id and session key are read before anything else. The saved preferences are cleared right after
 * the call is queued, but the request has already been built with both values. When no one is
 * signed in, no request is sent, yet the clear, dismiss and toast or finish steps still run.
 */
package app.mine.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.rensalor.qushuiyin.ui.setting.SettingActivity;
import com.rensalor.qushuiyin.ui.setting.UnregisterActivity;
import com.rensalor.qushuiyin.util.HttpUtil;
import com.rensalor.qushuiyin.util.UserInfo;
import com.rensalor.qushuiyin.util.UserManager;

import okhttp3.FormBody;

/**
 * 确认对话框：action 1 退出登录（设置页面），2 注销帐号（注销页面）。Both tell the server with the
 * session, whose callback shows a failure, and forget the login here; unregister then returns
 * RESULT_OK so the settings page closes too.
 */
public final class MineDialogClickListener implements DialogInterface.OnClickListener {
    private final int action;
    private final Activity activity;

    public MineDialogClickListener(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserManager userManager = new UserManager(activity);
        UserInfo user = userManager.getUserInfo();
        if (user != null) {
            FormBody body = new FormBody.Builder().add("memberid", user.getUserId()).build();
            if (action == 1) {
                SettingActivity settingActivity = (SettingActivity) activity;
                HttpUtil.INSTANCE.postFormWithSession("https://api.example/xcx/logout", user.getSessionKey(), body,
                        new SettingActivity.LogoutCallback(settingActivity, settingActivity));
            } else {
                UnregisterActivity unregisterActivity = (UnregisterActivity) activity;
                HttpUtil.INSTANCE.postFormWithSession("https://api.example/xcx/unregister", user.getSessionKey(), body,
                        new UnregisterActivity.UnregisterCallback(unregisterActivity, unregisterActivity));
            }
        }
        // This runs whether or not a request was sent, so the login is forgotten here without
        // waiting for the server's answer.
        userManager.getPrefs().edit().clear().apply();
        dialog.dismiss();
        if (action == 1) {
            Toast.makeText(activity, "已退出登录", Toast.LENGTH_SHORT).show();
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
