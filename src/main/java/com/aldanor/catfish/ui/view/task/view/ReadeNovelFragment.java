/*
 * Shows the novel SDK's view: initView adds a new NovelView, built with the host activity, into
 * the bound frame, while the presenter and data hooks do nothing.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseFragment;
import com.iBookStar.views.NovelView;

/**
 * 小说页（小说 SDK 由 AppApplication 中 YmConfig.initNovel 初始化）
 */
public class ReadeNovelFragment extends BaseFragment {
    @Bind(R.id.fl_novel)
    FrameLayout flNovel;

    public static ReadeNovelFragment newInstance() {
        return new ReadeNovelFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_novel_layout;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 小说 SDK 的页面：书单，点开读正文，返回键回到书单
        flNovel.addView(new NovelView(getActivity()));
    }

    @Override
    protected void initData() {

    }
}
