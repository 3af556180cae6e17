/*
 * Redraws the mine tab's header each time the observed value changes, and it reads the views
 * through the fragment's binding at that moment. Any value that is not a UserInfo, not only null,
 * resets all five header parts that the member branch sets.
 */
package app.mine.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.rensalor.qushuiyin.databinding.FragmentMineBinding;
import com.rensalor.qushuiyin.ui.mine.MineFragment;
import com.rensalor.qushuiyin.util.UserInfo;

/**
 * Renders MineViewModel.user: a UserInfo shows the member, null the signed-out state.
 */
public final class UserInfoObserver implements Observer<Object> {
    private final MineFragment fragment;

    public UserInfoObserver(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        FragmentMineBinding binding = fragment.getBinding();
        if (value instanceof UserInfo) {
            UserInfo user = (UserInfo) value;
            binding.nickNameView.setText(user.getNickName());
            binding.expirationView.setText(user.isMember() ? "会员到期：" + user.getExpiration() : "普通用户");
            binding.countView.setText("今日已用 " + user.getDayCount() + " 次，免费 " + user.getFreeCount() + " 次");
            binding.loginBtnView.setVisibility(View.GONE);
            // Glide is tied to the fragment, so the load is dropped when the fragment's lifecycle
            // ends.
            Glide.with(fragment).load(user.getAvatarUrl()).into(binding.avatarView);
        } else {
            binding.nickNameView.setText("未登录");
            binding.expirationView.setText("登录后查看会员信息");
            binding.countView.setText("");
            binding.loginBtnView.setVisibility(View.VISIBLE);
            // Removes the previous member's avatar so it does not stay on screen.
            binding.avatarView.setImageDrawable(null);
        }
    }
}
