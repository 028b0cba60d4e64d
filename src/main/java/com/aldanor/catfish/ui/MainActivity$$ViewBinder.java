/*
 * Binds MainActivity's pager and bottom navigation fields through ButterKnife to the views with
 * ids vp_home_pager and bv_home_navigation, and clears both fields on unbind; ButterKnife puts the
 * quoted field names in the error it reports when a required view is missing.
 */
package com.aldanor.catfish.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.aldanor.catfish.R;
import com.aldanor.catfish.widget.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.viewPager = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_home_pager,
                "field 'viewPager'"), R.id.vp_home_pager, "field 'viewPager'");
        target.bottomNavigationView = (BottomNavigationView) finder.castView((View) finder.findRequiredView(source,
                R.id.bv_home_navigation, "field 'bottomNavigationView'"), R.id.bv_home_navigation, "field 'bottomNavigationView'");
    }

    @Override
    public void unbind(T target) {
        // Setting both fields to null drops the activity's view references after unbind.
        target.viewPager = null;
        target.bottomNavigationView = null;
    }
}
