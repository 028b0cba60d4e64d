/*
 * Shows a list of activities in a RecyclerView and opens a detail page for the item the user taps.
 * initView starts the list request, then builds the adapter with no data. The result arrives later
 * through setActivityList, which fills that adapter. setShareInfo opens a share dialog whose three
 * choices all use the same InviteShareBean: share to a WeChat moment, share to a friend, or copy
 * the URL.
 */
package com.aldanor.catfish.ui.view.activitylist.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.lxj.xpopup.XPopup;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.bean.response.ActivityListBean;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.pop.ShareDialog;
import com.aldanor.catfish.ui.adapter.activitylist.ActivityListMultiAdapter;
import com.aldanor.catfish.ui.view.activitylist.contract.ActivityListContract;
import com.aldanor.catfish.ui.view.activitylist.model.ActivityListModel;
import com.aldanor.catfish.ui.view.activitylist.presenter.ActivityListPresenter;
import com.aldanor.catfish.ui.view.task.view.TaskDetailsActivity;
import com.aldanor.catfish.util.CommonUseUtils;
import com.aldanor.catfish.util.WxShareAndLoginUtils;
import com.aldanor.catfish.widget.rvadapter.listener.ItemListener;

import java.util.List;

//活动
public class ActivityListActivity extends BaseActivity<ActivityListPresenter, ActivityListModel> implements ActivityListContract.View {
    /**
     * Both fields are filled by ActivityListActivity$$ViewBinder, which looks the views up by
     * these ids.
     */
    @Bind(R.id.icon_back)ImageView iconBack;
    @Bind(R.id.recycler_view)RecyclerView recyclerView;
    private ActivityListMultiAdapter adapter;
    @Override protected int getTitleBarId() { return 0; }
    @Override public String getId() { return ""; }
    @Override public int getLayoutId() { return R.layout.activity_ac_list_layout; }

    /**
     * Gives the presenter this view and the model, so its requests can read from one and report to
     * the other.
     */
    @Override
    public void initPresenter() { mPresenter.setVM(this, mModel); }

    @Override
    public void initView(Bundle savedInstanceState) {
        mPresenter.getActivityList();//网络请求
        //RecyclerView实现
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        // The adapter starts with null data; rows only appear once setActivityList passes the
        // fetched list in.
        adapter = new ActivityListMultiAdapter(null, mContext);
        recyclerView.setAdapter(adapter);
        initListener();
    }

    /**
     * This must run after the adapter is created, because it attaches the item listener to that
     * adapter.
     */
    private void initListener() {
        iconBack.setOnClickListener(v->finish());
        adapter.setItemListener(new ItemListener<ActivityListBean>() {
            @Override
            public void onItemClick(View itemView, ActivityListBean data, int position) {
                // The "url" and "title" keys carry the tapped item's position URL and activity
                // name to TaskDetailsActivity.
                Bundle bundle = new Bundle();
                bundle.putString("url",data.getPositionUrl());
                bundle.putString("title",data.getActivityName());
                startActivity(TaskDetailsActivity.class, bundle);
            }
            @Override
            public boolean onItemLongClick(View itemView, ActivityListBean data, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void setActivityList(List<ActivityListBean> list) {
        adapter.updateDatas(list);
    }

    /**
     * The dialog is shown first and its listener is attached right after. A choice only takes
     * effect once the listener is set.
     */
    @Override
    public void setShareInfo(InviteShareBean bean) {
        //分享
        com.aldanor.catfish.pop.ShareDialog dialog = new ShareDialog(mContext);
        new XPopup.Builder(mContext).asCustom(dialog).show();
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void ShareCircleFriends() {
                // Same call as ShareFriends except for the WECHAT_MOMENT target.
                WxShareAndLoginUtils.WxUrlShare(mContext,bean.getShareUrl(),
                        bean.getShareTitle(), bean.getShareContent(), bean.getShareImg(), WxShareAndLoginUtils.WECHAT_MOMENT);
            }

            @Override
            public void ShareFriends() {
                WxShareAndLoginUtils.WxUrlShare(mContext,bean.getShareUrl(),
                        bean.getShareTitle(), bean.getShareContent(), bean.getShareImg(), WxShareAndLoginUtils.WECHAT_FRIEND);
            }

            @Override
            public void ShareCopyUrl() {
                // The toast appears only when copy reports success.
                if (CommonUseUtils.copy(mContext, bean.getShareUrl())) {
                    showShortToast("已经复制到粘贴板");
                }
            }
        });
    }

    @Override protected void onDestroy() { super.onDestroy(); }
    /**
     * Failure messages and loading states cause no visible change on this screen.
     */
    @Override public void requestFail(String msg) { }
    @Override public void stopLoading() { }
    @Override public void showErrorTip(String msg) { }
    @Override public void showLoading(String title) { }
}
