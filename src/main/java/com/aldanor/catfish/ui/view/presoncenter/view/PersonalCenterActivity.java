/*
 * Shows the personal center screen. BaseActivity takes the layout from getLayoutId, the six @Bind
 * fields are filled by the matching ViewBinder, and initView only wires the back icon to close the
 * screen.
 */
package com.aldanor.catfish.ui.view.presoncenter.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.widget.CircleImageView;

/**
 * 个人中心界面
 */
public class PersonalCenterActivity extends BaseActivity {

    @Bind(R.id.icon_back)
    ImageView iconBack;
    @Bind(R.id.root_view)
    RelativeLayout rootView;
    @Bind(R.id.img_user_head)
    CircleImageView imgUserHead;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_job)
    TextView tvJob;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center_layout;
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
        // Relies on iconBack already being bound; tapping it finishes this activity and returns to
        // the previous screen.
        iconBack.setOnClickListener(v -> finish());
    }
}
