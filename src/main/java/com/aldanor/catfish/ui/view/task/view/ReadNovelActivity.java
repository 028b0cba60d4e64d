/*
 * Hosts the novel fragment below a back-and-title bar: initView sets the title, makes the back
 * icon finish the screen, and places a new ReadeNovelFragment into fl_container.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;

/**
 * 小说赚金币：标题栏下放小说页
 */
public class ReadNovelActivity extends BaseActivity {
    @Bind(R.id.icon_back)
    ImageView iconBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_novel_layout;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iconBack.setOnClickListener(v -> finish());
        tvTitle.setText("小说赚金币");
        // replace removes any fragment already in the container, and commitAllowingStateLoss lets
        // the commit run even after state has been saved, at the cost of the change being lost on
        // restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, ReadeNovelFragment.newInstance()).commitAllowingStateLoss();
    }
}
