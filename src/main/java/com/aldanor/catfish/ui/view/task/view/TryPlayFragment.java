/*
 * Shows four fixed labels in a vertical RecyclerView and acts on item taps by label text. initView
 * first refills the shared list, then installs a LinearLayoutManager and a TryPlayAdapter built
 * from that list, and finally sets the item listener. A tap runs a label-specific action only when
 * the stored "is_login" flag is true; otherwise it opens LoginByWechatActivity. initData and
 * initPresenter do nothing here.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseFragment;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.ui.adapter.task.TryPlayAdapter;
import com.aldanor.catfish.ui.view.login.view.LoginByWechatActivity;
import com.aldanor.catfish.util.SPUtils;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;
import com.aldanor.catfish.widget.rvadapter.listener.ItemListener;

import java.util.ArrayList;
import java.util.List;

public class TryPlayFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Backing list for the adapter; initDatas refills it in place before the adapter is built from
     * it.
     */
    private List<String> list = new ArrayList<>();
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_try_play_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The list is filled before the adapter is created from it, so the labels are there at the
        // first layout without a change notification.
        initDatas();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        RViewAdapter<String> adapter = new TryPlayAdapter(list);
        recyclerView.setAdapter(adapter);

        adapter.setItemListener(new ItemListener<String>() {
            @Override
            public void onItemClick(View view, String data, int position) {
                // Login gate: each tap reads the stored "is_login" boolean, and without it every
                // label leads to the login screen.
                if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                    // Dispatch matches the tapped text against the same literals initDatas adds,
                    // so a label changed in one place but not the other does nothing when tapped.
                    if (data.equals("闲趣试玩")){
                        initXianqu();
                    }else if (data.equals("91淘金")){
                        initTaojin();
                    }else if (data.equals("享玩")){
                        // This label opens PceggsWallActivity directly rather than going through a
                        // helper method.
                        startActivity(PceggsWallActivity.class);
                    }else if (data.equals("聚享玩")){
                        initJuXianWan();
                    }
                } else {
                    startActivity(LoginByWechatActivity.class);
                }
            }

            @Override
            public boolean onItemLongClick(View view, String data, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }
    /**
     * Refills the list with the four labels; the view is rebuilt each time the tab comes back.
     */
    private void initDatas(){
        list.clear();
        list.add("闲趣试玩");
        list.add("91淘金");
        list.add("享玩");
        list.add("聚享玩");
    }

    private void initXianqu() {//闲趣
    }

    private void initTaojin() {//淘金
    }

    private void initJuXianWan() {//聚享玩
    }

    @Override
    public void initPresenter() {

    }
}
