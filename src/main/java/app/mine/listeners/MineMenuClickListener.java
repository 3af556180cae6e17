/*
 * Routes a tap on a row of the mine tab by the action number fixed at construction, and each
 * branch returns at once. The member row reads the saved login again on every tap instead of
 * keeping a copy, so it sees any sign-in or sign-out made since the page was built.
 */
package app.mine.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rensalor.qushuiyin.ui.kefu.KefuActivity;
import com.rensalor.qushuiyin.ui.login.LoginActivity;
import com.rensalor.qushuiyin.ui.mine.MineFragment;
import com.rensalor.qushuiyin.ui.setting.SettingActivity;
import com.rensalor.qushuiyin.util.CommonUtils;
import com.rensalor.qushuiyin.util.UserInfo;
import com.rensalor.qushuiyin.util.UserManager;

/**
 * 我的页面菜单：action 0 会员，1 收藏，2 历史，3 意见反馈，4 设置
 */
public final class MineMenuClickListener implements View.OnClickListener {
    private final MineFragment fragment;
    private final int action;

    public MineMenuClickListener(MineFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.requireContext();
        switch (action) {
            case 0: {
                // 会员状态需要先登录
                UserInfo user = new UserManager(context).getUserInfo();
                if (user == null) {
                    // When signed out it uses a plain startActivity, so no result comes back here
                    // to refresh the page.
                    fragment.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    CommonUtils.INSTANCE.showMessageDialog(fragment.requireActivity(), "会员中心",
                            user.isMember() ? "会员有效期至 " + user.getExpiration() : "您还不是会员");
                }
                return;
            }
            // The app keeps no collection or history yet.
            case 1:
                Toast.makeText(context, "收藏功能暂未开放", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Toast.makeText(context, "历史记录功能暂未开放", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                fragment.startActivity(new Intent(context, KefuActivity.class));
                return;
            // Every action outside 0 to 3 opens the settings page, not only 4.
            default:
                fragment.startActivity(new Intent(context, SettingActivity.class));
        }
    }
}
