/*
 * Holds the activity_main layout's root ConstraintLayout and its bottom navigation view, created
 * by inflating that layout or by binding a root that already exists.
 */
package com.rensalor.qushuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rensalor.qushuiyin.R;

public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigation;

    public ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(BindingViews.inflate(inflater, R.layout.activity_main, parent, attachToParent));
    }

    public static ActivityMainBinding bind(View rootView) {
        // The bottomNavigation field is filled from the view with ID nav_view, and the root must
        // be a ConstraintLayout for the cast to succeed.
        return new ActivityMainBinding((ConstraintLayout) rootView, BindingViews.require(rootView, R.id.nav_view));
    }
}
