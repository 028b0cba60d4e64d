/*
 * Builds the custom parts of the one-tap login page. buildCustomView returns a list holding one
 * extra text button. customizeUi returns UiSettings that set only whether the SDK's own
 * switch-account entry is hidden. The two are separate calls that share no state.
 */
package com.aldanor.catfish.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldanor.catfish.R;
import com.mob.secverify.datatype.UiSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒验（SecVerify）一键登录页的定制
 */
public class CustomizeUtils {

    /**
     * 授权页上自己添加的控件：底部的“其他方式登录”，id 为 R.id.customized_btn_id_1，点击时关闭授权页
     */
    public static List<View> buildCustomView(Context context) {
        TextView other = new TextView(context);
        // A fixed resource id, so other code can find this view by its id.
        other.setId(R.id.customized_btn_id_1);
        other.setText("其他方式登录");
        other.setTextColor(Color.parseColor("#666666"));
        other.setTextSize(14);
        other.setGravity(Gravity.CENTER);
        // These are RelativeLayout params, so the centring and bottom rules apply only when the
        // parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Converted with the system display density, so 60 dp becomes 180 px on a screen of
        // density 3.
        params.bottomMargin = Density.dip2px(60);
        other.setLayoutParams(params);
        List<View> views = new ArrayList<>();
        views.add(other);
        return views;
    }

    /**
     * @param hideSwitchAcc 是否隐藏 SDK 自带的“切换账号”（已由上面的自定义按钮代替）
     */
    public static UiSettings customizeUi(boolean hideSwitchAcc) {
        return new UiSettings.Builder()
                .setSwitchAccHidden(hideSwitchAcc)
                .build();
    }
}
