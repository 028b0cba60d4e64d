/*
 * Hosts the video fragment for a single media item that arrives as a serialized "data" extra. The
 * static start overloads build that intent. initView rejects an item without a video id by showing
 * a toast and finishing; otherwise it passes the item to the fragment under the same key and
 * commits it into the root layout. Back presses are gated by the fragment's canBack, and new
 * intents are forwarded to the existing fragment.
 */
package com.aldanor.catfish.ui.view.video.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.yilan.sdk.common.util.ToastUtil;
import com.yilan.sdk.entity.MediaInfo;
import com.yilan.sdk.ui.configs.FeedConfig;

public class YiLanVideoActivity extends BaseActivity {
    private BaseVideoFragment videoFragment;

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void initPresenter() {

    }


    /**
     * "data" is the key shared by start, this reader and the fragment arguments.
     */
    private MediaInfo getMediaInfo(Intent intent) {
        return intent != null ? (MediaInfo) intent.getSerializableExtra("data") : null;
    }


    /**
     * Builds a MediaInfo that carries only the video id.
     */
    public static void start(Context context, String itemId) {
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setVideo_id(itemId);
        start(context, mediaInfo);
    }


    public static void start(Context context, MediaInfo mediaInfo) {
        Intent intent = new Intent(context, YiLanVideoActivity.class);
        intent.putExtra("data", mediaInfo);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SetStatusBarColor(getResources().getColor(R.color.transparent));
        MediaInfo mediaInfo = getMediaInfo(getIntent());
        // Returning here leaves videoFragment null, so onBackPressed then ignores back presses.
        if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.getVideo_id())) {
            ToastUtil.show(this, R.string.yl_video_null);
            finish();
            return;
        }

        FeedConfig.getInstance().getPlayerStyle();
        videoFragment = VideoFragment.newInstance();
        Bundle arguments = new Bundle();
        if (mediaInfo != null) {
            arguments.putSerializable("data", mediaInfo);
        }
        videoFragment.setArguments(arguments);
        // commitAllowingStateLoss does not throw when the state is already saved, but the
        // transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_root, videoFragment).commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        // 由视频页决定是否允许返回
        boolean videoBack = videoFragment != null && videoFragment.canBack();
        if (videoBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MediaInfo mediaInfo = getMediaInfo(intent);
        // The new media info, which is null when the intent has no "data" extra, goes to the
        // current fragment instead of a new one.
        videoFragment.onNewIntent(mediaInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yilan_layout;
    }

}
