package com.rensalor.qushuiyin.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the main screen's bottom navigation view, set once by the constructor.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final BottomNavigationView bottomNavigation;

    public ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation) {
        this.bottomNavigation = bottomNavigation;
    }
}
