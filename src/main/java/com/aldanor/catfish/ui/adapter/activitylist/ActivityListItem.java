/*
 * Binds one activity row in a recycler list: a Glide-loaded image, the activity name, and two
 * share controls. Both share controls call getShareInfo. getShareInfo opens a ShareDialog through
 * XPopup and attaches a listener that can send the row's position URL to WeChat moments or to a
 * WeChat friend, or copy it to the clipboard. The Context from the constructor is used to build
 * the dialog and for the share and copy calls.
 */
package com.aldanor.catfish.ui.adapter.activitylist;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.ActivityListBean;
import com.aldanor.catfish.pop.ShareDialog;
import com.aldanor.catfish.util.CommonUseUtils;
import com.aldanor.catfish.util.ToastUitl;
import com.aldanor.catfish.util.WxShareAndLoginUtils;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

public class ActivityListItem implements RViewItem<ActivityListBean> {
    /**
     * Kept for the share dialog, the WeChat share calls and the clipboard copy; the image load
     * uses the application context instead.
     */
    private Context context;
    public ActivityListItem(Context context) {
          this.context=context;
    }

    /**
     * Returns true, unlike the other item types in this package, which return false.
     */
    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_activity_list_layout;
    }

    @Override
    public boolean isItemView(ActivityListBean bean, int position) {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, ActivityListBean bean, int position) {
        ImageView imgTitleView=holder.getView(R.id.img_title);
        TextView tvTitle=holder.getView(R.id.tv_title);
        TextView tvShare=holder.getView(R.id.tv_to_share);
        ImageView imgShare=holder.getView(R.id.img_share);

        Glide.with(BaseApplication.getAppContext()).load(bean.getActivityImg()).into(imgTitleView);
        tvTitle.setText(bean.getActivityName());

       // The text and the icon do the same thing, so tapping either opens the same share dialog
       // for this row's bean.
       tvShare.setOnClickListener(v->{
           getShareInfo(bean);
       });

        imgShare.setOnClickListener(v->{
            getShareInfo(bean);
        });

    }




    /**
     * 获取分享的信息
     */
    private void  getShareInfo(ActivityListBean bean){
      // Read once when the dialog opens and captured by both WeChat callbacks; the copy callback
      // needs only the position URL.
      ActivityListBean.ShareInfoBean  shareInfo=bean.getShareInfo();
        ShareDialog shareDialog=new ShareDialog(context);

        new XPopup.Builder(context).asCustom(shareDialog).show();

        // The listener is attached right after show(); its callbacks run only when the user picks
        // an option in the dialog.
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void ShareCircleFriends() {
                //分享朋友圈
                WxShareAndLoginUtils.WxUrlShare(context,bean.getPositionUrl(),shareInfo.getShareTitle(),shareInfo.getShareContent(),shareInfo.getShareImg(), WxShareAndLoginUtils.WECHAT_MOMENT);
            }

            @Override
            public void ShareCopyUrl() {
                //复制地址到粘贴板
              if(CommonUseUtils.copy(context,bean.getPositionUrl())){
                    ToastUitl.showShort("已经复制到粘贴板");
              }
            }

            @Override
            public void ShareFriends() {
                //分享微信好友
                WxShareAndLoginUtils.WxUrlShare(context,bean.getPositionUrl(),shareInfo.getShareTitle(),shareInfo.getShareContent(),shareInfo.getShareImg(), WxShareAndLoginUtils.WECHAT_FRIEND);
            }
        });

    }


}
