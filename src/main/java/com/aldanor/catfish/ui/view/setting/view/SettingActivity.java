/*
 * Shows the settings screen. initView fills in the user's name, avatar and sound switch from
 * shared preferences, then registers the click handlers. onClick routes row taps to sharing, to
 * the help or guide screens (both MakeComplaintsActivity with different titles), to the about
 * screen, or to closing. Sharing requests invite data from the API through RxSchedulers.io_main
 * and RxHelper's result handling, then opens a share dialog offering WeChat friends, WeChat
 * Moments or copying the link. The sound switch writes its state back under the same is_have_sound
 * key that initView reads.
 */
package com.aldanor.catfish.ui.view.setting.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import ch.ielse.view.SwitchView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.aldanor.catfish.R;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.request.ShareInfoRequest;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.pop.ShareDialog;
import com.aldanor.catfish.ui.view.MakeComplaintsActivity;
import com.aldanor.catfish.ui.view.about.view.AboutActivity;
import com.aldanor.catfish.util.CommonUseUtils;
import com.aldanor.catfish.util.SPUtils;
import com.aldanor.catfish.util.WxShareAndLoginUtils;
import com.aldanor.catfish.widget.CircleImageView;

import rx.Observable;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.icon_bottom)
    ImageView iconBottom;
    @Bind(R.id.img_user_head)
    CircleImageView imgUserHead;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.img_edit)
    ImageView imgEdit;
    @Bind(R.id.img_friends)
    ImageView imgFriends;
    @Bind(R.id.rel_recommend_friend)
    RelativeLayout relRecommendFriend;
    @Bind(R.id.img_help)
    ImageView imgHelp;
    @Bind(R.id.rel_help)
    RelativeLayout relHelp;
    @Bind(R.id.img_guide)
    ImageView imgGuide;
    @Bind(R.id.rel_guide)
    RelativeLayout relGuide;
    @Bind(R.id.img_about_us)
    ImageView imgAboutUs;
    @Bind(R.id.rel_about_us)
    RelativeLayout relAboutUs;
    @Bind(R.id.tv_help)
    TextView tvHelp;
    @Bind(R.id.tv_guide)
    TextView tvGuide;
    @Bind(R.id.icon_back)
    ImageView iconBack;
    @Bind(R.id.switch_button)
    SwitchView switchButton;
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_layout;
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

        // Shows whatever is stored under "name" as is, with no empty check, unlike the avatar
        // below.
        String userName = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "name");
        tvUserName.setText(userName);

        String userHead = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "avatar");
        // Glide loads the stored avatar URL only when it is non-empty; a null or empty value shows
        // the start_img resource instead.
        if (!TextUtils.isEmpty(userHead))
            Glide.with(BaseApplication.getAppContext()).load(userHead).into(imgUserHead);
        else
            imgUserHead.setImageResource(R.mipmap.start_img);

        // The switch is restored from is_have_sound before initListener runs, so setting the
        // initial state never reaches the listener that writes the preference.
        boolean isShowSound = SPUtils.getSharedSoundBooleanData(BaseApplication.getAppContext(), "is_have_sound");
        switchButton.setOpened(isShowSound);
        initListener();
    }

    /**
     * Registers this activity as the click listener for the four rows and the back icon; onClick
     * tells them apart by view id.
     */
    private void initListener() {
        relRecommendFriend.setOnClickListener(this);
        relHelp.setOnClickListener(this);
        relGuide.setOnClickListener(this);
        relAboutUs.setOnClickListener(this);
        iconBack.setOnClickListener(this);
        switchButton.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Sets the switch on explicitly and then stores true, keeping the shown state and
                // the stored preference in step.
                view.toggleSwitch(true);
                SPUtils.setSharedBooleanData(BaseApplication.getAppContext(), "is_have_sound", true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // Mirror of toggleToOn: sets the switch off, then stores false under the same key.
                view.toggleSwitch(false);
                SPUtils.setSharedBooleanData(BaseApplication.getAppContext(), "is_have_sound", false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the five ids registered in initListener reach this switch; any other id matches no
        // case and does nothing.
        switch (v.getId()) {
            case R.id.rel_recommend_friend:
                //分享
                toShare();
                break;
            case R.id.rel_help:
                //帮助
                Bundle map_help = new Bundle();
                // Help and guide open the same MakeComplaintsActivity, told apart only by the
                // "title" extra, which is taken from the row's current label text.
                map_help.putString("title", tvHelp.getText().toString());
                startActivity(MakeComplaintsActivity.class, map_help);
                break;
            case R.id.rel_guide:
                //使用指南
                Bundle map_aide = new Bundle();
                map_aide.putString("title", tvGuide.getText().toString());
                startActivity(MakeComplaintsActivity.class, map_aide);
                break;
            case R.id.rel_about_us:
                //关于我们
                startActivity(AboutActivity.class);
                break;
            case R.id.icon_back:
                finish();
                break;
        }
    }

    private void toShare() {
        ShareInfoRequest request = new ShareInfoRequest();
        // The request sets only the share source. The response supplies the URL, title, content
        // and image used by every share option.
        request.setShareSource(6);
        Observable<InviteShareBean> observable = Api.
                createApi(ApiService.class)
                .getInviteShareInfo(request)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        // The subscription is handed to mRxManager. A result opens the share dialog with the
        // response, and an error shows its message as a long toast.
        mRxManager.add(observable.subscribe(new RxSubscriber<InviteShareBean>() {
            @Override
            protected void _onNext(InviteShareBean resp) {
                ShowShareDialog(resp);
            }

            @Override
            protected void _onError(String message) {
                showLongToast(message);
            }
        }));
    }

    private void ShowShareDialog(InviteShareBean resp) {
        // The dialog is shown first and its listener attached right after. Each callback reads the
        // resp captured here, so all three options use the data from this one request.
        ShareDialog dialog = new ShareDialog(mContext);
        new XPopup.Builder(mContext).asCustom(dialog).show();
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void ShareFriends() {
                //分享到微信好友
                WxShareAndLoginUtils.WxUrlShare(mContext, resp.getShareUrl(), resp.getShareTitle(), resp.getShareContent(), resp.getShareImg(), WxShareAndLoginUtils.WECHAT_FRIEND);
            }

            @Override
            public void ShareCircleFriends() {
                // Same payload as the friends option; only the target differs, WECHAT_MOMENT
                // instead of WECHAT_FRIEND.
                WxShareAndLoginUtils.WxUrlShare(mContext, resp.getShareUrl(), resp.getShareTitle(), resp.getShareContent(), resp.getShareImg(), WxShareAndLoginUtils.WECHAT_MOMENT);
            }

            @Override
            public void ShareCopyUrl() {
                //复制链接
                if (CommonUseUtils.copy(SettingActivity.this, resp.getShareUrl()))
                    showShortToast("已经复制到粘贴板");
            }
        });
    }
}
