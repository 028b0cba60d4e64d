/*
 * Shows one of two account ledgers, chosen by type (1 or 2), with header totals, an exchange-rate
 * note, a paged pull-to-refresh list of entries and a share action. Requests go out through the
 * presenter, and results come back through setDetailsData. That method reads the shared fields
 * pageNum, isRefresh and type to decide whether to replace or append rows and which page to ask
 * for next. Tab taps, refresh and load-more each set those fields before calling
 * getAccountDetails. Tapping the share text fetches share info, which opens a dialog whose choices
 * send the text out and, for two of them, record the share.
 */
package com.aldanor.catfish.ui.view.income.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.internal.DebouncingOnClickListener;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.request.SaveShareRecordRequest;
import com.aldanor.catfish.bean.response.IncomeResponse;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.pop.ShareDialog;
import com.aldanor.catfish.ui.adapter.income.IncomeMultiAdapter;
import com.aldanor.catfish.ui.view.income.contract.IncomeContract;
import com.aldanor.catfish.ui.view.income.model.IncomeModel;
import com.aldanor.catfish.ui.view.income.presenter.IncomePresenter;
import com.aldanor.catfish.ui.view.withdraw.view.WithdrawNewActivity;
import com.aldanor.catfish.util.CommonUseUtils;
import com.aldanor.catfish.util.WxShareAndLoginUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class IncomeActivity extends BaseActivity<IncomePresenter, IncomeModel>
        implements IncomeContract.View, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.tv_today_text)
    TextView tvTodayText;
    @Bind(R.id.tv_yesterday_text)
    TextView tvYesterdayText;
    @Bind(R.id.tv_yesterday)
    TextView tvYesterday;
    @Bind(R.id.tv_total_text)
    TextView tvTotalText;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_cat_fish_money)
    TextView tvCatFishMoney;
    @Bind(R.id.line_cat_fish_money)
    View lineCatFishMoney;
    @Bind(R.id.tv_pocket_money)
    TextView tvPocketMoney;
    @Bind(R.id.line_pocket_money)
    View linePocketMoney;
    @Bind(R.id.ll_tab)
    LinearLayout llTab;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tv_sun_income_map)
    TextView tvSunIncomeMap;
    @Bind(R.id.ll_cat_fish_money)
    LinearLayout llCatFishMoney;
    @Bind(R.id.ll_pocket_money)
    LinearLayout llPocketMoney;
    @Bind(R.id.ll_no_list)
    LinearLayout llNoList;
    @Bind(R.id.tv_today)
    TextView tvToday;
    @Bind(R.id.v_line)
    View vLine;
    @Bind(R.id.icon_back)
    ImageView iconBack;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_no_details)
    TextView tvNoDetails;
    @Bind(R.id.fl_income_details)
    FrameLayout frameLayout;


    /**
     * Created empty in initView and fed only through updateDatas.
     */
    private IncomeMultiAdapter adapter;
    /**
     * Next page to request; starts at 1, reset to 1 on refresh or tab switch, and advanced by
     * setDetailsData after a non-empty page.
     */
    private int pageNum = 1;
    /**
     * True when the pending response should replace the rows (refresh or tab switch), false when
     * it should be appended (load more).
     */
    private boolean isRefresh;
    /**
     * Forced to 1 or 2 in initView; selects the header labels, tab highlight and empty-state
     * wording.
     */
    private int type;
    /**
     * Rows gathered across pages; the adapter is handed this same list on every update.
     */
    private List<IncomeResponse.ListMapBean.ListsBean> list = new ArrayList<>();


    /**
     * Sends the request for the current page before relabelling. Both branches set the three
     * header labels, swap the colours of the two tab titles and show only the underline of the
     * selected tab. Any type other than 1 takes the else branch.
     */
    private void changeMoneyDeatils() {

        mPresenter.getAccountDetails(pageNum);
        if (type == 1) {
            tvTodayText.setText("今日累计获得鱼币(个)");
            tvYesterdayText.setText("昨日鱼币");
            tvTotalText.setText("累计鱼币");
            tvCatFishMoney.setTextColor(BaseApplication.getAppResources().getColor(R.color.text_black_color));
            tvPocketMoney.setTextColor(BaseApplication.getAppResources().getColor(R.color.text_gray_color));
            lineCatFishMoney.setVisibility(View.VISIBLE);
            linePocketMoney.setVisibility(View.INVISIBLE);


        } else {//零钱
            tvTodayText.setText("零钱余额(元)");
            tvYesterdayText.setText("昨日零钱");
            tvTotalText.setText("累计零钱");
            tvCatFishMoney.setTextColor(BaseApplication.getAppResources().getColor(R.color.text_gray_color));
            tvPocketMoney.setTextColor(BaseApplication.getAppResources().getColor(R.color.text_black_color));
            lineCatFishMoney.setVisibility(View.INVISIBLE);
            linePocketMoney.setVisibility(View.VISIBLE);

        }

    }

    /**
     * tvSunIncomeMap first gets this activity as its listener, but the DebouncingOnClickListener
     * set below replaces it. Its taps therefore reach getShareInfo, not onClick, which has no case
     * for that id.
     */
    private void initListener() {
        iconBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llCatFishMoney.setOnClickListener(this);
        llPocketMoney.setOnClickListener(this);
        tvSunIncomeMap.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this); //刷新
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        tvSunIncomeMap.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mPresenter.getShareInfo();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_details_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // A missing bundle or missing "type" extra leaves type at 0, which the check below turns
        // into 2; an extra of 5 also becomes 2.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        if (type != 1 && type != 2) {
            type = 2;

        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IncomeMultiAdapter(null);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter exists, since the response to this request is written into the
        // adapter by setDetailsData.
        changeMoneyDeatils();
        initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.tv_right://提现
                startActivity(WithdrawNewActivity.class);
                break;
            case R.id.ll_cat_fish_money://猫鱼
                // Switching tabs resets paging and clears the no-more-data flag, so load-more
                // works again for the new ledger; the type-2 case below does the same.
                type = 1;
                pageNum = 1;
                isRefresh = true;
                refreshLayout.setNoMoreData(false);
                changeMoneyDeatils();
                break;
            case R.id.ll_pocket_money://零钱
                type = 2;
                pageNum = 1;
                isRefresh = true;
                refreshLayout.setNoMoreData(false);
                changeMoneyDeatils();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        mPresenter.getAccountDetails(pageNum);

        refreshLayout.finishLoadMore();//finishLoadMore
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        pageNum = 1;
        mPresenter.getAccountDetails(pageNum);//请求数据
        refreshLayout.finishRefresh();//完成刷新
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {


    }

    @Override
    public void requestFail(String reason) {
        showShortToast(reason);
    }

    @Override
    public void setDetailsData(IncomeResponse response) {

        IncomeResponse.AccountMapBean data = response.getAccountMap();
        tvToday.setText(data.getToday());

        tvYesterday.setText(data.getYesterday());

        tvTotal.setText(data.getTotal());

        IncomeResponse.ExchangeRateMapBean exchangeRateMap = response.getExchangeRateMap();
        tvTitle.setText(exchangeRateMap.getTitle() + "：");
        tvContent.setText(exchangeRateMap.getContent());

        List<IncomeResponse.ListMapBean.ListsBean> l_map = response.getListMap().getLists();//数据清单收益
        // A total of zero or less hides the list and share text and shows the placeholder with
        // wording chosen by type. Any rows in l_map are ignored then.
        if (response.getListMap().getTotal() <= 0) {
            refreshLayout.setVisibility(View.GONE);
            tvSunIncomeMap.setVisibility(View.GONE);
            llNoList.setVisibility(View.VISIBLE);
            if (type == 1) {
                tvNoDetails.setText("暂无鱼币明细");
            } else {
                tvNoDetails.setText("暂无零钱明细");
            }
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            tvSunIncomeMap.setVisibility(View.VISIBLE);
            llNoList.setVisibility(View.GONE);
            if (l_map != null && l_map.size() > 0) {//刷新或者加载完成之后数据处理
                // Refresh replaces the rows with this page. pageNum advances when the page holds
                // no more rows than the total: 10 rows of a total of 25 moves pageNum from 1 to 2.
                if (isRefresh) {
                    list.clear();
                    list.addAll(l_map);
                    adapter.updateDatas(list);
                    refreshLayout.finishRefresh();
                    if (l_map.size() <= response.getListMap().getTotal()) {
                        pageNum++;
                    }
                } else {

                    // Load more appends, then advances while the gathered count stays within the
                    // total. For example, 20 gathered of 25 moves to the next page, while 30 of 25
                    // leaves pageNum unchanged.
                    list.addAll(l_map);
                    adapter.updateDatas(list);
                    refreshLayout.finishLoadMore();
                    if (list.size() <= response.getListMap().getTotal()) {
                        pageNum++;
                    }
                }
            } else {
                // An empty page on refresh keeps pageNum at 1; on load more it marks the end of
                // data, which a tab switch later clears.
                if (isRefresh) {
                    pageNum = 1;
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
        IncomeResponse.SunIncomeMapBean sun_income_map = response.getSunIncomeMap();
        // The text is only set while the share line is visible, which means the total was above
        // zero.
        if (tvSunIncomeMap.getVisibility() == View.VISIBLE) {
            tvSunIncomeMap.setText(sun_income_map.getContent());
        }

    }

    @Override
    public void setShareInfo(InviteShareBean bean) {

        ShareDialog shareDialog = new ShareDialog(mContext);
        new com.lxj.xpopup.XPopup.Builder(mContext)
                .asCustom(shareDialog)
                .show();

        SaveShareRecordRequest req = new SaveShareRecordRequest();
        req.setShareUrl(bean.getShareUrl());
        req.setShareNo(bean.getShareNo());
        req.setStatus(1);
        req.setShareSource(3);

        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void ShareCircleFriends() {//朋友圈
                WxShareAndLoginUtils.WxTextShare(mContext,
                        bean.getShareContent() + bean.getShareUrl(),
                        WxShareAndLoginUtils.WECHAT_MOMENT);
                req.setShareType(2);
                mPresenter.saveShareRecord(req);


            }

            @Override
            public void ShareCopyUrl() {//复制
                // The toast appears only when the copy reports success.
                if (CommonUseUtils.copy(IncomeActivity.this,
                        bean.getShareContent() + bean.getShareUrl())) {
                    showShortToast("已经复制到粘贴板");

                }


            }

            @Override
            public void ShareFriends() { //分享给好友
                WxShareAndLoginUtils.WxTextShare(mContext,
                        bean.getShareContent() + bean.getShareUrl(),
                        WxShareAndLoginUtils.WECHAT_FRIEND);
                req.setShareType(1);
                mPresenter.saveShareRecord(req);
            }
        });
    }


    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }


}
