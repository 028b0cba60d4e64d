/*
 * Builds the task center as a row of tabs over a pager of task pages. On start, it shows the tab
 * list cached as JSON through the SDK manager, then asks the server for the current list. Both
 * paths go through setTaskTabView, which maps each entry's URL to a page, rebuilds the adapter and
 * tabs, and caches the list again. Tab text is large when a tab is selected and small otherwise.
 * The selected position is saved on pause, so a rebuild returns to it.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldanor.catfish.AppApplication;
import com.aldanor.catfish.R;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.base.BaseFragment;
import com.aldanor.catfish.basecore.baseadapter.BasePagerAdapter;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.request.ActivityPageNumBean;
import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.util.StatusBarUtil;
import com.aldanor.catfish.widget.NoAnimationViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 任务中心
 */
public class TaskTabLayoutFragment extends BaseFragment {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    NoAnimationViewPager viewPager;
    @Bind(R.id.root_view)
    LinearLayout rootView;
    /**
     * Created in initView with the two lists below. setTaskTabView refills those lists and passes
     * them back through recreateItems.
     */
    private BasePagerAdapter adapter;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Last tab list received, from the cache or the server; it is replaced whole on each load.
     */
    private List<ActivityCenterBean.TabCenterListBean> list =new ArrayList<>();
    /**
     * Tab that was selected when the fragment last paused; rebuilds select it again.
     */
    private int tabPosition =0;
    /**
     * Created in initView and needed by setTaskTabView to cache the list, so it must exist before
     * any rebuild.
     */
    private Gson gson;
    private List<String> titleLists = new ArrayList<>();
    private List<Fragment> fragmentArrayList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_task_tab_layout;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Requests the tab list for the page named TaskPage, and the subscription is kept in
     * mRxManager. An error only shows a toast and leaves the current tabs as they are. A result
     * replaces list and rebuilds the tabs.
     */
    private void getTabData(){
        ActivityPageNumBean bean = new ActivityPageNumBean();
        bean.setPageName("TaskPage");
        Observable<ActivityCenterBean> observable = Api.createApi(ApiService.class)
                .getApiActivityCenterList("t_value",bean)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(getContext()).handleResult());
        mRxManager.add(observable.subscribe(new RxSubscriber<ActivityCenterBean>() {
            @Override
            protected void _onError(String message) {
                showShortToast(message);
            }

            @Override
            protected void _onNext(ActivityCenterBean bean) {
                list.clear();
                list.addAll(bean.getTabCenterList());
                setTaskTabView(list);
            }
        }));
    }

    /**
     * Inflates a fresh tab view titled from titleList, so index must be within titleList;
     * initTabLayoutSetting calls it for each tab the layout holds.
     */
    private View getTabView(int index) {

        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_layout, null);
        TextView textView_tabItem = tabView.findViewById(R.id.tab_item_textview);
        textView_tabItem.setText(titleList.get(index));
        return tabView;
    }


    /**
     * Adds the fixed titles and pages only while both lists are empty, so a second call adds
     * nothing.
     */
    private void initDatas() {
        if (titleList.size() == 0 && fragmentList.size() == 0) {
            titleList.add("任务中心");
            titleList.add("小说赚金币");
            titleList.add("试玩赚零钱");
            fragmentList.add(new TaskFragment());
            fragmentList.add(new ReadeNovelFragment());
            fragmentList.add(new TryPlayFragment());
        }
    }

    /**
     * Gives every tab a custom view and styles the one at tabPosition as selected. It then keeps
     * the styling in step with later selections: 20 sp and the selected style for a chosen tab, 13
     * sp and the normal style for a tab that loses selection. Styling applies only when a tab's
     * custom view is a TextView.
     */
    private void initTabLayoutSetting() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabItem = tabLayout.getTabAt(i);
            if (tabItem != null) {
                tabItem.setCustomView(getTabView(i));
                if (i == this.tabPosition) {
                    View customView_tabItem = tabItem.getCustomView();
                    if (customView_tabItem != null && customView_tabItem instanceof TextView) {
                        TextView textView_tabItem = (TextView) customView_tabItem;
                        textView_tabItem.setTextSize(20);
                        textView_tabItem.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
                        textView_tabItem.setTextColor(BaseApplication.getAppResources().getColor(R.color.balck));
                    }
                }
            }
        }


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab also moves the pager to that page.
                viewPager.setCurrentItem(tab.getPosition());
                View customView_tabItem = tab.getCustomView();
                if (customView_tabItem != null && customView_tabItem instanceof TextView) {
                    TextView textView_tabItem = (TextView) customView_tabItem;
                    textView_tabItem.setTextSize(20);
                    textView_tabItem.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
                    textView_tabItem.setTextColor(BaseApplication.getAppResources().getColor(R.color.balck));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView_tabItem = tab.getCustomView();
                if (customView_tabItem != null && customView_tabItem instanceof TextView) {
                    TextView textView_tabItem = (TextView) customView_tabItem;
                    textView_tabItem.setTextSize(13);
                    textView_tabItem.setTextAppearance(getActivity(), R.style.TabLayoutTextStyleNormal);
                    textView_tabItem.setTextColor(BaseApplication.getAppResources().getColor(R.color.balck));
                }
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Rebuilds pages and titles from the given entries. The task, novel and play URLs each give
     * their own page, and entries with any other URL are skipped. Example: entries for task, an
     * unknown URL and play give two tabs, titled from the first and third entries.
     */
    private void setTaskTabView(List<ActivityCenterBean.TabCenterListBean> tabCenterList){
        titleList.clear();
        fragmentList.clear();
        for (ActivityCenterBean.TabCenterListBean bean : tabCenterList) {
            if ("yyyd://fragment/task".equals(bean.getUrl())) {
                fragmentList.add(new TaskFragment());
            }else if ("yyyd://fragment/novel".equals(bean.getUrl())) {
                fragmentList.add(ReadeNovelFragment.newInstance());
            }else if ("yyyd://fragment/play".equals(bean.getUrl())) {
                fragmentList.add(new TryPlayFragment());
            }else {
                // An entry with no page gets no title either, so titles stay in line with pages.
                continue;
            }
            titleList.add(bean.getName());
        }
        // Custom tab views are set only after the adapter holds the new pages, because
        // initTabLayoutSetting works over the tabs the layout has at that point.
        adapter.recreateItems(fragmentList,titleList);
        // Restores the tab selected before the rebuild. It may be gone (fewer tabs now, or -1
        // saved before any tab existed); the pager then keeps the page it clamps to.
        viewPager.setCurrentItem(tabPosition);
        TabLayout.Tab selectedTab = tabLayout.getTabAt(tabPosition);
        if (selectedTab != null) selectedTab.select();
        initTabLayoutSetting();
        // Stores the entries as JSON under taskPage, so the next start can show tabs before the
        // server replies.
        AppApplication.getSdkManager().updateValue("TaskInfo", "taskTabJson", "taskPage",
                new String[]{gson.toJson(tabCenterList), "taskPage"});
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        MainActivity activity = (MainActivity) getActivity();
        // Top padding equal to the status bar height keeps the tabs below the status bar.
        rootView.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        gson = new Gson();
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The adapter starts with empty lists, and tabs appear only after setTaskTabView fills
        // them.
        adapter = new BasePagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);

        // A null or empty cache leaves the tabs empty until the server replies, and a taskPage
        // record is inserted first. Otherwise, the cached entries are shown at once.
        String tabList = AppApplication.getSdkManager().queryValue("TaskInfo", "taskPage",
                "taskTabJson", new String[]{"taskPage"});
        if (TextUtils.isEmpty(tabList)){
            AppApplication.getSdkManager().insertValues("TaskInfo", new String[]{"taskPage"},
                    new String[]{"taskPage"});
        }else{
            list.clear();
            list.addAll(gson.fromJson(tabList, new TypeToken<List<ActivityCenterBean.TabCenterListBean>>(){}.getType()));
            if (list != null && list.size() >0){
                setTaskTabView(list);
            }
        }
        // Runs in both cases, so the server's list replaces any cached tabs when it arrives.
        getTabData();
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onPause() {
        super.onPause();
        // Saved here and read by setTaskTabView when the tabs are rebuilt.
        tabPosition = tabLayout.getSelectedTabPosition();
    }


}
