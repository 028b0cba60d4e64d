/*
 * Shows a list of task items with pull-to-refresh and opens a detail screen for each item not yet
 * finished. initPresenter gives this view and the model to the presenter. Refresh and every
 * onResume call getReadLsit, and the list comes back through setReadList. setReadList builds a new
 * adapter only when isRefresh is set and the result is non-empty. The adapter belongs to this
 * class: whenever one is replaced, and in onDestroy, destroy is called on the one being dropped.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.ReadTaskBean;
import com.aldanor.catfish.ui.adapter.task.CountDownTimerAdapter;
import com.aldanor.catfish.ui.view.task.contract.ReadTaskContract;
import com.aldanor.catfish.ui.view.task.model.ReadTaskModel;
import com.aldanor.catfish.ui.view.task.presenter.ReadTaskPresenter;
import com.aldanor.catfish.util.TimeUtils;
import com.aldanor.catfish.widget.itemDecoration.DividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskReadActivity extends BaseActivity<ReadTaskPresenter, ReadTaskModel> implements ReadTaskContract.View, OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.icon_back)
    ImageView iconBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private CountDownTimerAdapter adapter;
    /**
     * True means the next non-empty result replaces readList. Refresh and onResume set it to true
     * and load-more to false.
     */
    private boolean isRefresh = true;
    private List<ReadTaskBean.ReadingEarnTaskListBean> readList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_layout;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * None of these four callbacks does anything, so errors, loading states and failed requests
     * show nothing on this screen.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void requestFail(String msg) {

    }


    /**
     * Links this view and the model to the presenter, which sends results back through
     * setReadList.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView(Bundle state) {
        iconBack.setOnClickListener(v -> finish());
        tvTitle.setText("阅读赚");
        // The class implements both listener types, so it is registered once for each.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is turned off, and nothing in this class turns it back on, so the layout does
        // not trigger onLoadMore.
        refreshLayout.setEnableLoadMore(false);
        // A change duration of zero redraws a rebound item in place, with no cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        DividerItemDecoration divider = new DividerItemDecoration(LinearLayout.VERTICAL);
        divider.setSize(1);
        divider.setColor(BaseApplication.getAppResources().getColor(R.color.line_color));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter stays null until the first non-empty refresh result arrives, hence the check.
        if (adapter != null) adapter.destroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        mPresenter.getReadLsit();
        // finishLoadMore runs as soon as the request is made, not when setReadList arrives, so the
        // footer closes whether or not a list comes back.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        mPresenter.getReadLsit();
        // In the same way the refresh header closes at once, and setReadList never touches
        // refreshLayout.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a task picks up its new finished state. The
        // whole list comes back, so it replaces the shown one as a refresh does.
        isRefresh = true;
        mPresenter.getReadLsit();
    }

    @Override
    public void setReadList(List<ReadTaskBean.ReadingEarnTaskListBean> taskBeanList) {
        // A load-more result (the list comes whole, so it adds nothing) or a null or empty result
        // leaves the adapter and readList untouched.
        if (isRefresh && null != taskBeanList && taskBeanList.size() > 0) {
            // The replaced adapter's countdown is stopped so its timer does not run on.
            if (adapter != null) adapter.destroy();
            adapter = new CountDownTimerAdapter();
            recyclerView.setAdapter(adapter);
            adapter.bindAdapterToRecyclerView(recyclerView);
            // TimeUtils is asked once for the current time, and that value times 1000 becomes
            // every item's total time, so all rows start from the same total; for example, 3600
            // gives each item 3,600,000.
            Integer second = TimeUtils.getRemainSecondsOneDay(new Date(System.currentTimeMillis()));
            for (ReadTaskBean.ReadingEarnTaskListBean item : taskBeanList) {
                item.setPause(false);
                item.setTotalTime(second * 1000);
            }
            // readList is cleared and refilled, so after this it holds only the new result. The
            // adapter and the click handler both read this field.
            if (isRefresh) {
                readList.clear();
                readList.addAll(taskBeanList);
                adapter.setNewData(readList);
            }
            // Clicking a row whose isFinished is not 0 does nothing. An unfinished row opens
            // TaskReadDetailsActivity with the row under "object" and the whole readList under
            // "task_list".
            adapter.setListener(position -> {
                ReadTaskBean.ReadingEarnTaskListBean bean = adapter.getItemObject(position);
                if (bean.getIsFinished() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("object", bean);
                    bundle.putSerializable("task_list", (Serializable) readList);
                    startActivity(TaskReadDetailsActivity.class, bundle);
                }
            });
        }
        // Logs the size of readList on every call, including calls that leave it unchanged.
        Log.e("TaskReadActivity", "" + readList.size());
    }
}
