package com.aldanor.catfish.ui.view.task.view;

import android.os.Bundle;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseFragment;

/**
 * 小说页（小说 SDK 由 AppApplication 中 YmConfig.initNovel 初始化）
 */
public class ReadeNovelFragment extends BaseFragment {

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

    }

    @Override
    protected void initData() {

    }
}
