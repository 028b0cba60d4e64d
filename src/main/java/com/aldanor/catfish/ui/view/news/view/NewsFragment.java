/*
 * Shows one news channel as a fragment, with the channel id stored in the arguments by
 * newInstance. initView prepares two lists: recyclerView, fed by NewsMultiAdapter and hidden at
 * first, and normalRecycler, backed by NewsNoneAdapter and visible until data arrives. A JSON list
 * cached for the channel is shown at once if found. fetchData, pull-to-refresh and load-more all
 * call the presenter's getNewsList; setNewsListData and requestFail, the contract's view
 * callbacks, handle a result or an error. The canLoadMore flag, set before each gesture's request,
 * decides whether a result is appended or replaces the list, and a one-item list of type 9
 * switches the fragment to a WebView page.
 */
package com.aldanor.catfish.ui.view.news.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.Bind;

import com.baidu.mobads.CpuInfoManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldanor.catfish.AppApplication;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseLazyFragments;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.NewsBean;
import com.aldanor.catfish.ui.adapter.news.NewsMultiAdapter;
import com.aldanor.catfish.ui.adapter.news.NewsNoneAdapter;
import com.aldanor.catfish.ui.view.news.contract.NewsContract;
import com.aldanor.catfish.ui.view.news.model.NewsModel;
import com.aldanor.catfish.ui.view.news.presenter.NewsPresenter;
import com.aldanor.catfish.widget.FocusNoLayoutManager;
import com.aldanor.catfish.widget.itemDecoration.DividerItemDecoration;
import com.aldanor.catfish.widget.rvadapter.listener.ItemListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseLazyFragments<NewsPresenter, NewsModel> implements NewsContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Adapter of recyclerView; setNewsListData either replaces its items or appends to them,
     * depending on canLoadMore.
     */
    private NewsMultiAdapter adapter;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * App id passed with the channel id to CpuInfoManager.getCpuInfoUrl when the WebView page is
     * built.
     */
    private static String DEFAULT_APPSID = "your_app_sid";
    @Bind(R.id.news_web_view)
    WebView mWebView;

    /**
     * True after a load-more gesture and false after a refresh; fetchData leaves it unchanged, so
     * the first fetch replaces the list because the flag starts false.
     */
    private boolean canLoadMore = false;
    /**
     * Cleared and refilled on each setNewsListData call, so after a load-more it holds only the
     * newest page rather than all rows shown; item clicks pass it on to the details screen.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    @Bind(R.id.normal_recycler)
    RecyclerView normalRecycler;
    private boolean isHaveRed;
    private File file;
    private File json_file;
    @Bind(R.id.ll_root_view)
    LinearLayout llRootView;
    @Bind(R.id.fl_three_page)
    FrameLayout flThreePage;

    private void handleWebViewLayout(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * JavaScript and DOM storage are enabled and navigation is routed through the client set here;
     * this runs in initView, before any URL is loaded.
     */
    private void initWebView() {
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView web_view, String url) {
                // Channel list pages stay in this WebView, everything else opens the details screen
                if (!url.contains("detail") && url.contains(NewsDetailsActivity.CPU_URL + "/" + getArguments().getInt("channelId"))) {
                    web_view.loadUrl(url);
                    return false;
                }
                // Any other URL, including one containing "detail", goes to NewsDetailsActivity
                // under the "url" key, and returning true keeps this WebView from loading it.
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                startActivity(NewsDetailsActivity.class, bundle);
                return true;
            }
        });
    }

    /**
     * The channel id reaches the fragment only through this arguments bundle, under "channelId",
     * which getChannelId and the WebView client read back.
     */
    public static NewsFragment newInstance(int channelId) {
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelId);
        NewsFragment newsFragment = new NewsFragment();
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    private void showSelectedCpuWebPage(int channelId) {
        // The URL arrives in the callback and is then loaded into mWebView through
        // handleWebViewLayout.
        CpuInfoManager.getCpuInfoUrl(getActivity(), DEFAULT_APPSID, channelId, (String url) -> handleWebViewLayout(url));
    }


    @Override
    public void fetchData() {
        // Does not touch canLoadMore, so this result replaces or appends according to whichever
        // gesture ran last.
        mPresenter.getNewsList();
    }

    @Override
    public int getChannelId() {
        return getArguments().getInt("channelId");
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initWebView();
        // The real list starts hidden and load-more starts disabled; setNewsListData reverses both
        // once data arrives, so until then only normalRecycler shows.
        recyclerView.setVisibility(View.GONE);
        normalRecycler.setVisibility(View.VISIBLE);
        refreshLayout.setEnableLoadMore(false);
        // Change animations are turned off so updated rows redraw in place; the cast relies on the
        // list's item animator being a SimpleItemAnimator.
        recyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        FocusNoLayoutManager focusNoLayoutManager = new FocusNoLayoutManager(getContext());
        DividerItemDecoration divider = new DividerItemDecoration(LinearLayout.VERTICAL);
        divider.setSize(1);
        divider.setColor(BaseApplication.getAppResources().getColor(R.color.line_color));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(focusNoLayoutManager);
        adapter = new NewsMultiAdapter(null, getContext());
        // Must come before setAdapter, because RecyclerView refuses to change stable-id mode once
        // the adapter has observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // The second list uses a plain LinearLayoutManager and the same one-unit divider; its
        // adapter is not kept in a field, and later code only hides this list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration divider1 = new DividerItemDecoration(LinearLayout.VERTICAL);
        divider1.setSize(1);
        divider1.setColor(BaseApplication.getAppResources().getColor(R.color.line_color));
        normalRecycler.addItemDecoration(divider1);
        normalRecycler.setLayoutManager(layoutManager);
        NewsNoneAdapter newsAdapter = new NewsNoneAdapter(getContext());
        normalRecycler.setAdapter(newsAdapter);
        Gson gson = new Gson();
        // Reads the JSON that an earlier setNewsListData cached for this channel; a non-empty
        // value is parsed back to a list and shown at once, which also rewrites the same cached
        // row.
        String newsJson = AppApplication.getSdkManager().queryValue("NewListInfo", "channelId", "newsJson", new String[]{String.valueOf(getChannelId())});
        if (!TextUtils.isEmpty(newsJson)) {
            setNewsListData(gson.fromJson(newsJson, new TypeToken<List<NewsBean>>() {
            }.getType()));
        }
        // Tapping a row opens NewsDetailNoUrlActivity with the row's url and title, the channel id
        // and newsList; the cast relies on newsList being the ArrayList created with the field.
        adapter.setItemListener(new ItemListener<NewsBean>() {
            @Override
            public void onItemClick(View v, NewsBean newsBean, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("url", newsBean.getUrl());
                bundle.putString("title", newsBean.getTitle());
                bundle.putInt("channelId", getChannelId());
                bundle.putParcelableArrayList("newsList", (ArrayList<? extends Parcelable>) newsList);
                startActivity(NewsDetailNoUrlActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View v, NewsBean newsBean, int position) {
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base teardown a synthetic ACTION_CANCEL is dispatched, so any touch or scroll
        // gesture recyclerView is tracking ends; the null check covers a field that has already
        // been cleared.
        if (recyclerView != null) {
            recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        }
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {//上拉加载更多
        // Set before the request so that setNewsListData appends the page and finishes the
        // load-more indicator.
        canLoadMore = true;
        mPresenter.getNewsList();
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {//自定义下拉刷新
        // Cleared before the request so that the result replaces the list and finishes the refresh
        // indicator.
        canLoadMore = false;
        mPresenter.getNewsList();
    }

    @Override
    public void requestFail(String msg) {
        // The "data is empty" message is not shown as a toast. Every other message is. A refresh or
        // load-more still in progress is finished either way.
        if(!"请求到的数据为空".equals(msg)){
            showShortToast(msg);
        }
        // Both finish calls run whichever gesture started the request, so neither indicator is
        // left spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setNewsListData(List<NewsBean> datas) {
        newsList.clear();
        newsList.addAll(datas);
        // Any result, even the web-page case, swaps normalRecycler for the real list and enables
        // load-more from then on.
        recyclerView.setVisibility(View.VISIBLE);
        normalRecycler.setVisibility(View.GONE);
        refreshLayout.setEnableLoadMore(true);
        // A list holding exactly one item of type 9 shows a web page instead: the WebView replaces
        // the refresh layout and flThreePage, and the list is neither cached nor given to the
        // adapter, so no refresh or load-more is finished on this path.
        if (datas != null && datas.size() == 1 && datas.get(0).getType() == 9) {
            mWebView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            flThreePage.setVisibility(View.GONE);
            // The web page is built for this fixed channel id, not for the fragment's own channel
            // id.
            int id = Integer.parseInt("42782");

            showSelectedCpuWebPage(id);
        } else if (datas != null) {
            mWebView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // The list is cached as JSON under this channel's id, and the old row is deleted first
            // so the insert replaces it; any exception here is printed and the adapter update
            // below still runs.
            try {
                Gson gson = new Gson();
                String newsJson = gson.toJson(datas);
                AppApplication.getSdkManager().delete("NewListInfo", "channelId=?", new String[]{String.valueOf(getChannelId())});
                AppApplication.getSdkManager().insertValues("NewListInfo", new String[]{"channelId", "newsJson"}, new String[]{String.valueOf(getChannelId()), newsJson});
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: a refresh returning 20 items calls updateDatas and shows 20 rows; a later
            // load-more returning 10 calls addData, so the adapter shows 30 while newsList and the
            // cache hold only those 10.
            if (canLoadMore) {
                adapter.addData(datas);
                refreshLayout.finishLoadMore();
            } else {
                adapter.updateDatas(datas);
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

}
