package app.mine.listeners;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.rensalor.qushuiyin.ui.login.LoginActivity;
import com.rensalor.qushuiyin.ui.mine.MineFragment;
import com.rensalor.qushuiyin.util.UserManager;

/**
 * 登录入口：action 0 登录按钮，1 头像，2 手机号。Signed out, each opens LoginActivity through the
 * fragment's launcher, whose result refreshes the page; signed in, there is nothing to do.
 */
public final class MineLoginClickListener implements View.OnClickListener {
    private final MineFragment fragment;
    private final ActivityResultLauncher<Intent> launcher;
    public final int action;

    public MineLoginClickListener(MineFragment fragment, ActivityResultLauncher<Intent> launcher, int action) {
        this.fragment = fragment;
        this.launcher = launcher;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Each tap reads the saved login afresh. A login cleared elsewhere therefore opens
        // LoginActivity again, whichever of the three entries was tapped.
        if (new UserManager(fragment.requireContext()).getUserInfo() == null) {
            // Uses the launcher rather than startActivity so the login result comes back to the
            // page.
            launcher.launch(new Intent(fragment.requireContext(), LoginActivity.class));
        }
    }
}
