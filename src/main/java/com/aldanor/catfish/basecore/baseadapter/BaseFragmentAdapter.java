/*
 * ViewPager adapter over a fixed fragment list. The constructor passes the list to the subclass's
 * init, and getItem and getCount then read that same list.
 */
package com.aldanor.catfish.basecore.baseadapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定页面的 ViewPager 适配器，页面由子类在 init 中添加
 */
public abstract class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {
    /**
     * Filled only through init; nothing else here adds to or removes from it.
     */
    private final List<F> mFragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentActivity fa) {
        super(fa.getSupportFragmentManager());
        // init runs inside this constructor, before the subclass's own field initializers have
        // run, so it must not rely on subclass fields.
        init(fa.getSupportFragmentManager(), mFragments);
    }

    protected abstract void init(FragmentManager manager, List<F> datas);

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
