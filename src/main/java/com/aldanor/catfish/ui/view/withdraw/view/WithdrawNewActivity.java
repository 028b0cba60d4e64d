/*
 * Drives the withdrawal screen through its presenter: initView shows the last saved withdrawable
 * amount, sets up a three-column grid of amounts and the click handlers, selects WeChat, and
 * requests the account data. Selecting a method stores the type and asks for cash rules and the
 * Alipay binding state; the answers come back through setCashRule, setAccount and
 * setCheckAlipayResult. A withdrawal shows its result dialog and, on success, refreshes the
 * account and the rules. Alipay is bound through an input dialog, and a phone number through
 * one-tap verification.
 */
package com.aldanor.catfish.ui.view.withdraw.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.BindAlipayBean;
import com.aldanor.catfish.bean.request.BindPhoneBean;
import com.aldanor.catfish.bean.response.CashRuleBean;
import com.aldanor.catfish.bean.response.CheckAlipayBean;
import com.aldanor.catfish.bean.response.UserAccountBean;
import com.aldanor.catfish.bean.response.WithdrawSuccesBean;
import com.aldanor.catfish.pop.BindPhoneNumDialog;
import com.aldanor.catfish.pop.CompleteRuleDialog;
import com.aldanor.catfish.pop.WithdrawResultDialog;
import com.aldanor.catfish.ui.adapter.withdraw.WithDrawNewAdapter;
import com.aldanor.catfish.ui.view.withdraw.contract.WithDrawContract;
import com.aldanor.catfish.ui.view.withdraw.model.WithDrawModel;
import com.aldanor.catfish.ui.view.withdraw.presenter.WiithDrawPresenter;
import com.aldanor.catfish.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现：选择提现方式（1 微信 2 支付宝）和金额，绑定支付宝 / 手机号
 */
public class WithdrawNewActivity extends BaseActivity<WiithDrawPresenter, WithDrawModel> implements WithDrawContract.View, View.OnClickListener {
    @Bind(R.id.icon_back)
    ImageView iconBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_wechat)
    TextView tvWechat;
    @Bind(R.id.tv_alipay)
    TextView tvAlipay;
    @Bind(R.id.tv_bind_tips)
    TextView tvBindTips;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_simple_rule)
    TextView tvSimpleRule;
    @Bind(R.id.tv_complete_rule)
    TextView tvCompleteRule;
    @Bind(R.id.tv_withdraw)
    TextView tvWithdraw;
    @Bind(R.id.tv_bind_phone)
    TextView tvBindPhone;

    private WithDrawNewAdapter adapter;
    /**
     * Given to the adapter at construction; getId and getTransactionAmount read the selected entry
     * from this list, and both return 0 when it has no entry at position.
     */
    private List<CashRuleBean.MoneyBean> moneyList = new ArrayList<>();
    /**
     * Withdrawal method, 1 for WeChat and 2 for Alipay; it starts at 1, so the screen opens on
     * WeChat.
     */
    private int type = 1;
    /**
     * Index of the selected amount; reset to 0 whenever new cash rules arrive.
     */
    private int position;
    /**
     * Full rule text from the last cash-rule response; null until one arrives, and passed
     * unchanged to the rule dialog.
     */
    private String completeRule;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_new_layout;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("提现");
        // 账户接口返回前先显示上次保存的可提现金额
        tvBalance.setText(SPUtils.getSharedStringData(BaseApplication.getAppContext(), "withdraw_balance"));
        adapter = new WithDrawNewAdapter(moneyList, mContext);
        // The lambda parameter position shadows the field, so this.position is needed to store the
        // tap; the adapter is then given the selection and redrawn in full.
        adapter.setOnItemClickListener((view, position) -> {
            this.position = position;
            adapter.setSeclection(position);
            adapter.notifyDataSetChanged();
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        iconBack.setOnClickListener(this);
        tvWechat.setOnClickListener(this);
        tvAlipay.setOnClickListener(this);
        tvBindTips.setOnClickListener(this);
        tvCompleteRule.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
        tvBindPhone.setOnClickListener(this);
        // Runs after the adapter is created, since the cash-rule answer it requests updates the
        // adapter.
        selectType(type);
        // The account is fetched here and again after a successful withdrawal; switching methods
        // does not fetch it again.
        mPresenter.getAccount();
    }

    /**
     * 切换提现方式，重新获取该方式的提现金额和绑定状态
     */
    private void selectType(int type) {
        // Set before the requests, so getType already returns the new method when they run.
        this.type = type;
        tvWechat.setSelected(type == 1);
        tvAlipay.setSelected(type == 2);
        mPresenter.getCashRules();
        mPresenter.checkAlipayBinded();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.tv_wechat:
                selectType(1);
                break;
            case R.id.tv_alipay:
                selectType(2);
                break;
            case R.id.tv_bind_tips:
                // The bind tip opens the Alipay dialog only while Alipay is selected; on WeChat
                // the tap does nothing.
                if (type == 2) {
                    showBindAlipayDialog();
                }
                break;
            case R.id.tv_complete_rule:
                // completeRule is still null if no rules have arrived yet.
                new XPopup.Builder(mContext).asCustom(new CompleteRuleDialog(mContext, completeRule)).show();
                break;
            case R.id.tv_withdraw:
                // Passes the id of the selected amount, which is 0 when the list has no entry at
                // position.
                mPresenter.withDrawCash(getId());
                break;
            case R.id.tv_bind_phone:
                BindPhoneNumDialog dialog = new BindPhoneNumDialog(mContext);
                // The dialog's bind callback starts phone verification through bindPhone.
                dialog.setBindNumListener(this::bindPhone);
                new XPopup.Builder(mContext).asCustom(dialog).show();
                break;
        }
    }

    /**
     * 支付宝账号和真实姓名
     */
    private void showBindAlipayDialog() {
        // The dialog is built in code: two input fields stacked vertically.
        EditText etAccount = new EditText(mContext);
        etAccount.setHint("支付宝账号");
        EditText etName = new EditText(mContext);
        etName.setHint("真实姓名");
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(etAccount);
        layout.addView(etName);
        new AlertDialog.Builder(mContext)
                .setTitle("绑定支付宝")
                .setView(layout)
                .setPositiveButton("绑定", (dialog, which) -> {
                    BindAlipayBean bean = new BindAlipayBean();
                    // Both inputs are trimmed and sent without further checks, so empty strings
                    // reach the presenter as they are.
                    bean.setAccount(etAccount.getText().toString().trim());
                    bean.setName(etName.getText().toString().trim());
                    mPresenter.toBindAlipay(bean);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 本机号码一键验证后绑定手机号
     */
    private void bindPhone() {
        // Verification runs asynchronously; only onComplete binds, passing the operator and both
        // tokens from the result, while switching to another login or cancelling just closes the
        // authorization page.
        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                BindPhoneBean bean = new BindPhoneBean();
                bean.setOperator(data.getOperator());
                bean.setOpToken(data.getOpToken());
                bean.setToken(data.getToken());
                mPresenter.bindPhone(bean);
            }

            @Override
            public void onFailure(VerifyException e) {
                showShortToast(e.getMessage());
            }

            @Override
            public void onOtherLogin() {
                SecVerify.finishOAuthPage();
            }

            @Override
            public void onUserCanceled() {
                SecVerify.finishOAuthPage();
            }
        });
    }

    @Override
    public void setCashRule(CashRuleBean cashRuleBean) {
        // The selection goes back to the first amount because the new list may be shorter than the
        // old one, and an old index could point past its end.
        position = 0;
        adapter.setSeclection(0);
        adapter.updateData(cashRuleBean.getMoney());
        tvSimpleRule.setText(cashRuleBean.getSimpleRule());
        completeRule = cashRuleBean.getCompleteRule();
    }

    @Override
    public void setAccount(UserAccountBean userAccountBean) {
        // Concatenating with "" prints the double in Java's default form, for example 12.5, and
        // replaces the saved value shown at start.
        tvBalance.setText(userAccountBean.getWithdrawableAmount() + "");
    }

    @Override
    public void setCheckAlipayResult(CheckAlipayBean checkAlipayBean) {
        tvBindTips.setText(checkAlipayBean.getTips());
        // The tip is hidden once Alipay is bound and shown while it is not, so tapping it can open
        // the bind dialog only before binding.
        tvBindTips.setVisibility(checkAlipayBean.isBind() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setWithDrawResult(BaseResponse<WithdrawSuccesBean> bean) {
        // The result dialog is shown for success and for failure alike; only success refreshes the
        // data.
        new XPopup.Builder(mContext).asCustom(new WithdrawResultDialog(mContext, bean)).show();
        if (bean.isSuccess()) {
            mPresenter.getAccount();
            // Fetching the rules again also resets the selected amount to the first entry, through
            // setCashRule.
            mPresenter.getCashRules();
        }
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * 选中金额的 id，没有可选金额时为 0
     */
    @Override
    public int getId() {
        // Only the upper bound is checked; with an empty list, or an index from a longer earlier
        // list, the id is 0.
        return position < moneyList.size() ? moneyList.get(position).getId() : 0;
    }

    @Override
    public double getTransactionAmount() {
        // The amount string is parsed as a double, so "0.3" gives 0.3; a non-numeric string throws
        // NumberFormatException.
        return position < moneyList.size() ? Double.parseDouble(moneyList.get(position).getMoney()) : 0;
    }

    /**
     * The loading hooks are empty, so requests show no progress indicator on this screen.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Error tips and failed requests both show the message as a short toast.
        showShortToast(msg);
    }

    @Override
    public void requestFail(String msg) {
        showShortToast(msg);
    }
}
