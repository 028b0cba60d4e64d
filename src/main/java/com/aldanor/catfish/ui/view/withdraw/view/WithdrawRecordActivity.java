/*
 * Shows the user's withdrawal records in a list, with a back icon, a title and a label for an
 * empty list. initView wires up the views and an adapter that starts with no data, then asks the
 * presenter for the records. The presenter receives this view and the model in initPresenter, and
 * answers through setWithdrawAuditList, which fills the adapter and shows or hides the empty
 * label. Taps on records come back through the adapter's listener. A success shows its tips as a
 * toast, and a failure opens a result dialog. Presenter errors appear as short toasts.
 */
package com.aldanor.catfish.ui.view.withdraw.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.bean.response.WithdrawRecordBean;
import com.aldanor.catfish.pop.WithdrawResultDialog;
import com.aldanor.catfish.ui.adapter.withdraw.WithDrawRecordItem;
import com.aldanor.catfish.ui.adapter.withdraw.WithDrawRecordMultiAdapter;
import com.aldanor.catfish.ui.view.withdraw.contract.WithdrawRecordContrct;
import com.aldanor.catfish.ui.view.withdraw.model.WithdrawRecordModel;
import com.aldanor.catfish.ui.view.withdraw.presenter.WithDrawRecordPresenter;
import com.lxj.xpopup.XPopup;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordActivity extends BaseActivity<WithDrawRecordPresenter, WithdrawRecordModel> implements WithdrawRecordContrct.View {
    @Bind(R.id.icon_back)
    ImageView iconBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Created in initView before the list is requested, so setWithdrawAuditList finds it already
     * set.
     */
    private WithDrawRecordMultiAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_record_layout;
    }

    @Override
    protected int getTitleBarId() {
        // Returns 0 rather than a view id; this screen's title row is the layout's own iconBack
        // and tvTitle.
        return 0;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iconBack.setOnClickListener(v -> finish());
        tvTitle.setText("提现记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; the records arrive later through setWithdrawAuditList.
        adapter = new WithDrawRecordMultiAdapter(null);
        adapter.setWithdrawLisenter(new WithDrawRecordItem.WithdrawLisenter() {
            @Override
            public void withdrawSuccess(WithdrawRecordBean value) {
                // Tips are optional: a null or empty tips string shows nothing.
                if (!TextUtils.isEmpty(value.getTips())) {
                    showShortToast(value.getTips());
                }
            }

            @Override
            public void withdrawFail() {
                // 不带结果的弹框显示布局里“提现被退回”的说明
                new XPopup.Builder(mContext).asCustom(new WithdrawResultDialog(mContext)).show();
            }
        });
        recyclerView.setAdapter(adapter);
        // Requested only after the adapter is attached, so the result has somewhere to go.
        mPresenter.getWithdrawAuditList();
    }

    @Override
    public void setWithdrawAuditList(List<WithdrawRecordBean> list) {
        adapter.updateDatas(list);
        // A null list counts as empty as well, so tvEmpty shows for both null and zero records.
        tvEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }

    @Override
    public void requestFail(String msg) {
        showShortToast(msg);
    }
}
