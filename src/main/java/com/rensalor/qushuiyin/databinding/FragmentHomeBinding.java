/*
 * Binds the home tab's layout to final fields. HomeClickListener reads them through the fragment,
 * for example etLink, which the paste action fills. Unlike the activity bindings, this class
 * offers only the three-argument inflate. bind finds each of the seven views with
 * BindingViews.require, which throws and names the id of any view that is absent.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.rensalor.qushuiyin.R;
import com.rensalor.qushuiyin.components.MenuLayout;

/**
 * Views of the home tab: the banner, the link field, its two buttons and the menu rows.
 */
public final class FragmentHomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView vipImage;
    public final EditText etLink;
    public final Button pasteButton;
    public final Button parseButton;
    public final MenuLayout tutorialMenu;
    public final MenuLayout helpMenu;
    public final MenuLayout historyMenu;

    public FragmentHomeBinding(LinearLayout rootView, ImageView vipImage, EditText etLink, Button pasteButton, Button parseButton, MenuLayout tutorialMenu, MenuLayout helpMenu, MenuLayout historyMenu) {
        this.rootView = rootView;
        this.vipImage = vipImage;
        this.etLink = etLink;
        this.pasteButton = pasteButton;
        this.parseButton = parseButton;
        this.tutorialMenu = tutorialMenu;
        this.helpMenu = helpMenu;
        this.historyMenu = historyMenu;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must not be null, because BindingViews adds the root to
     * it after inflating.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.fragment_home, parent, attachToParent));
    }

    /**
     * The root cast and every lookup run before the constructor. A layout change that drops an id
     * therefore fails here, not at the first use of the field.
     */
    public static FragmentHomeBinding bind(View rootView) {
        return new FragmentHomeBinding((LinearLayout) rootView,
                BindingViews.require(rootView, R.id.vipImage),
                BindingViews.require(rootView, R.id.etLink),
                BindingViews.require(rootView, R.id.pasteButton),
                BindingViews.require(rootView, R.id.parseButton),
                BindingViews.require(rootView, R.id.tutorialMenu),
                BindingViews.require(rootView, R.id.helpMenu),
                BindingViews.require(rootView, R.id.historyMenu));
    }
}
