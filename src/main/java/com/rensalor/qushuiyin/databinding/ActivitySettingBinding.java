/*
 * Gives the settings page typed access to its layout: three MenuLayout rows, the version text, the
 * button and the included toolbar. Both inflate forms end in bind, which reads each id once and
 * keeps the result in a final field. A binding therefore always refers to the views of one
 * inflated root. An absent id throws with the id's resource name instead of leaving a null field.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.rensalor.qushuiyin.R;
import com.rensalor.qushuiyin.components.MenuLayout;

/**
 * Views of the settings page: the menu rows, the version line and the logout button.
 */
public final class ActivitySettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CustomToolbarBinding toolbar;
    public final MenuLayout clickMenu;
    public final MenuLayout clearCacheItem;
    public final MenuLayout resultMenu;
    public final TextView versionText;
    public final Button button;

    public ActivitySettingBinding(LinearLayout rootView, CustomToolbarBinding toolbar, MenuLayout clickMenu, MenuLayout clearCacheItem, MenuLayout resultMenu, TextView versionText, Button button) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.clickMenu = clickMenu;
        this.clearCacheItem = clearCacheItem;
        this.resultMenu = resultMenu;
        this.versionText = versionText;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is still passed to the inflater for layout parameters, while attaching is a
     * separate addView step in BindingViews.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.activity_setting, parent, attachToParent));
    }

    /**
     * This also works on a root inflated elsewhere, as long as it is a LinearLayout that holds
     * every id.
     */
    public static ActivitySettingBinding bind(View rootView) {
        return new ActivitySettingBinding((LinearLayout) rootView,
                CustomToolbarBinding.bind(BindingViews.require(rootView, R.id.toolbar)),
                BindingViews.require(rootView, R.id.clickMenu),
                BindingViews.require(rootView, R.id.clearCacheItem),
                BindingViews.require(rootView, R.id.resultMenu),
                BindingViews.require(rootView, R.id.versionText),
                BindingViews.require(rootView, R.id.button));
    }
}
