/*
 * Serves fragments together with a parallel list of titles. Only the current fragment is resumed.
 * recreateItems swaps in new lists and notifies the pager; because getItemPosition answers
 * POSITION_NONE for every page, the pager then discards its old pages and rebuilds them through
 * getItem.
 */
package com.aldanor.catfish.basecore.baseadapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 适配器，标题供 TabLayout.setupWithViewPager 使用
 */
public class BasePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragmentList;
    /**
     * Index i titles page i, so this list must be at least as long as mFragmentList or
     * getPageTitle throws.
     */
    private List<String> mTitleList;

    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragmentList = fragmentList;
        this.mTitleList = titleList;
    }

    /**
     * 换成新的页面和标题并刷新（调用方可能传入同一个列表，所以只换引用）
     */
    public void recreateItems(List<Fragment> fragmentList, List<String> titleList) {
        this.mFragmentList = fragmentList;
        this.mTitleList = titleList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes notifyDataSetChanged drop all current
        // pages, even those that did not change.
        return POSITION_NONE;
    }
}
