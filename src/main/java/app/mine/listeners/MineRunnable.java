package app.mine.listeners;

import androidx.lifecycle.ViewModelProvider;

import com.rensalor.qushuiyin.ui.mine.MineFragment;
import com.rensalor.qushuiyin.ui.mine.MineViewModel;
import com.rensalor.qushuiyin.util.UserManager;

/**
 * Runs on the UI thread after getLoginInfo answers: code 0 shows the counts just saved; code 1
 * (the server's 402, the session has lapsed) forgets the saved login first, so the page shows the
 * signed-out state.
 */
public final class MineRunnable implements Runnable {
    private final MineFragment fragment;
    private final int code;

    public MineRunnable(MineFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        UserManager userManager = new UserManager(fragment.requireContext());
        // Any code but SUCCESS_CODE clears the login, not only the lapsed-session code.
        if (code != MineFragment.SUCCESS_CODE) {
            userManager.getPrefs().edit().clear().apply();
        }
        // apply() updates the in-memory prefs at once, so setUser already reads the cleared state.
        new ViewModelProvider(fragment).get(MineViewModel.class).setUser(userManager);
    }
}
