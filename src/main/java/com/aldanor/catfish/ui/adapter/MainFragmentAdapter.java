/*
 * Supplies the main screen's page fragments to BaseFragmentAdapter, which is built from the
 * hosting activity. init fills the list the base class passes in with four new fragments, in the
 * order news tabs, video, task tabs, mine.
 */
package com.aldanor.catfish.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.aldanor.catfish.basecore.baseadapter.BaseFragmentAdapter;
import com.aldanor.catfish.ui.view.mine.view.MineFragment;
import com.aldanor.catfish.ui.view.news.view.NewsTablayout;
import com.aldanor.catfish.ui.view.task.view.TaskTabLayoutFragment;
import com.aldanor.catfish.ui.view.video.view.YiLanVideoFragment;

import java.util.List;

public final class MainFragmentAdapter extends BaseFragmentAdapter<Fragment> {

    public MainFragmentAdapter(FragmentActivity fa) {
        super(fa);
    }

    /**
     * Appends a fresh instance of each page fragment, so the add order is the list order; it does
     * not clear or check the list first.
     */
    @Override
    protected void init(FragmentManager manager, List<Fragment> datas) {
        datas.add(new NewsTablayout());
        datas.add(new YiLanVideoFragment());
        datas.add(new TaskTabLayoutFragment());
        datas.add(new MineFragment());
    }


}
