/*
 * Binds the mine tab's layout: a header with avatar, name, membership, usage count and login
 * button, followed by six MenuLayout rows. UserInfoObserver writes the header fields each time the
 * member changes. Every view is found once in bind through BindingViews.require, which throws and
 * names a missing id, so the fragment can use the fields without null checks.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.rensalor.qushuiyin.R;
import com.rensalor.qushuiyin.components.MenuLayout;

/**
 * Views of the mine tab: the member header and the menu rows.
 */
public final class FragmentMineBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout headLayoutView;
    /**
     * Glide loads the member's avatar URL into this view; when signed out, its drawable is
     * cleared.
     */
    public final ImageView avatarView;
    /**
     * Shows the nickname, or the signed-out placeholder that UserInfoObserver sets.
     */
    public final TextView nickNameView;
    public final TextView expirationView;
    /**
     * Shows the day's used and free counts for a member, and is emptied when signed out.
     */
    public final TextView countView;
    /**
     * UserInfoObserver hides this button for a member and shows it again when signed out.
     */
    public final Button loginBtnView;
    public final MenuLayout phoneView;
    public final MenuLayout vipLayoutView;
    public final MenuLayout collectionLayout;
    public final MenuLayout historyLayoutView;
    public final MenuLayout qaLayoutView;
    public final MenuLayout settingLayoutView;

    public FragmentMineBinding(LinearLayout rootView, LinearLayout headLayoutView, ImageView avatarView, TextView nickNameView, TextView expirationView, TextView countView, Button loginBtnView, MenuLayout phoneView, MenuLayout vipLayoutView, MenuLayout collectionLayout, MenuLayout historyLayoutView, MenuLayout qaLayoutView, MenuLayout settingLayoutView) {
        this.rootView = rootView;
        this.headLayoutView = headLayoutView;
        this.avatarView = avatarView;
        this.nickNameView = nickNameView;
        this.expirationView = expirationView;
        this.countView = countView;
        this.loginBtnView = loginBtnView;
        this.phoneView = phoneView;
        this.vipLayoutView = vipLayoutView;
        this.collectionLayout = collectionLayout;
        this.historyLayoutView = historyLayoutView;
        this.qaLayoutView = qaLayoutView;
        this.settingLayoutView = settingLayoutView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must not be null, since the root is then added to it
     * with addView.
     */
    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.fragment_mine, parent, attachToParent));
    }

    /**
     * Twelve lookups run in argument order, and the first absent id ends binding with that id's
     * resource name.
     */
    public static FragmentMineBinding bind(View rootView) {
        return new FragmentMineBinding((LinearLayout) rootView,
                BindingViews.require(rootView, R.id.headLayoutView),
                BindingViews.require(rootView, R.id.avatarView),
                BindingViews.require(rootView, R.id.nickNameView),
                BindingViews.require(rootView, R.id.expirationView),
                BindingViews.require(rootView, R.id.countView),
                BindingViews.require(rootView, R.id.loginBtnView),
                BindingViews.require(rootView, R.id.phoneView),
                BindingViews.require(rootView, R.id.vipLayoutView),
                BindingViews.require(rootView, R.id.collectionLayout),
                BindingViews.require(rootView, R.id.historyLayoutView),
                BindingViews.require(rootView, R.id.qaLayoutView),
                BindingViews.require(rootView, R.id.settingLayoutView));
    }
}
