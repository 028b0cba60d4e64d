/*
 * Builds a tabbed page of video channels. initView sets the shared feed config so that item clicks
 * open YiLanVideoActivity, pads the root below the status bar, links the tabs to the pager and
 * then requests the channel list asynchronously. On the response, each channel adds a title and a
 * FeedFragment to two parallel lists, which initViewPage hands to the pager adapter before giving
 * each tab a custom view. The selected tab is styled at 18 and the others at 13. initViewPage
 * depends on the lists already being filled.
 */
package com.aldanor.catfish.ui.view.video.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;

import com.google.android.material.tabs.TabLayout;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseFragment;
import com.aldanor.catfish.basecore.baseadapter.BasePagerAdapter;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.util.StatusBarUtil;
import com.aldanor.catfish.widget.NoAnimationViewPager;
import com.yilan.sdk.entity.Channel;
import com.yilan.sdk.entity.ChannelList;
import com.yilan.sdk.entity.MediaInfo;
import com.yilan.sdk.net.NSubscriber;
import com.yilan.sdk.net.request.YLFeedRequest;
import com.yilan.sdk.ui.configs.FeedConfig;
import com.yilan.sdk.ui.feed.FeedFragment;

import java.util.ArrayList;
import java.util.List;

public class YiLanVideoFragment extends BaseFragment {

    @Bind(R.id.img_search)
    ImageView imgSearch;
    @Bind(R.id.rel_search)
    RelativeLayout relSearch;
    @Bind(R.id.tab_layout_news)
    TabLayout tabLayout;
    @Bind(R.id.add_channel_iv)
    ImageView addChannelIv;
    @Bind(R.id.header_layout)
    LinearLayout headerLayout;
    @Bind(R.id.view_pager_news)
    NoAnimationViewPager viewPager;
    private BasePagerAdapter adapter;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    @Bind(R.id.root_view)
    LinearLayout rootView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tab_layout;
    }

    /**
     * 创建Tab的自定义视图
     */
    private View getTabView(int position) {
        // With a null parent, the layout's root layout parameters are not applied.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_tab_layout, null);
        TextView textView = (TextView) view
                .findViewById(R.id.tab_item_textview);
        // The position indexes titleList, which is the same list the adapter uses for tab titles,
        // so the indices line up.
        textView.setText(titleList.get(position));
        return view;
    }


    private void initViewPage() {
        adapter = new BasePagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(0);
        // Requires at least one channel; with none, getTabAt(0) returns null.
        tabLayout.getTabAt(0).select();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                View customView = getTabView(i);
                tabAt.setCustomView(customView);
                // The first tab is styled by hand because it was selected before the listener
                // below was added, so onTabSelected never ran for it.
                if (i == 0) {
                    View customView1 = tabAt.getCustomView();
                    if (customView1 != null && customView1 instanceof TextView) {
                        TextView customTview = (TextView) customView1;
                        //此处设置TabLayout默认选中第一个item的style样式
                        customTview.setTextSize(18);
                        customTview.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
                        customTview.setTextColor(BaseApplication.getAppResources().getColor(R.color.balck));
                    }
                }
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //手动去选择VP对应的内容
                viewPager.setCurrentItem(tab.getPosition());
                //更改选中Tab的样式
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    TextView customTview = (TextView) customView;
                    //此处设置TabLayout选中的item的style样式
                    customTview.setTextSize(18);
                    customTview.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
                    customTview.setTextColor(BaseApplication.getAppResources().getColor(R.color.balck));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //更改未选中Tab的样式
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    TextView customTview = (TextView) customView;
                    //此处设置TabLayout未选中的item的style样式
                    customTview.setTextSize(13);
                    customTview.setTextAppearance(getActivity(), R.style.TabLayoutTextStyleNormal);
                    customTview.setTextColor(BaseApplication.getAppResources().getColor(R.color.balck));
                }
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //点击条目时由本页打开视频播放页，返回true表示已处理
        FeedConfig.getInstance().setPlayerStyle(0)
                .setOnItemClickListener(new FeedConfig.OnClickListener() {
                    @Override
                    public boolean onClick(Context context, MediaInfo mediaInfo) {
                        Log.e("yilan","播放的视频地址："+mediaInfo.getH5_url());
                        YiLanVideoActivity.start(getContext(), mediaInfo);
                        return true;
                    }
                });
        // Top padding equal to the status bar height keeps the header below the status bar.
        rootView.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        addChannelIv.setVisibility(View.GONE);
        // Linking happens before any adapter exists; the tabs are created from the adapter's
        // titles once initViewPage sets it.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        YLFeedRequest.instance().getChannels(new NSubscriber<ChannelList>() {

            @Override
            public void onNext(ChannelList channelList) {
                super.onNext(channelList);

                // The lists are appended and never cleared, so every call adds a fresh set of tabs
                // and pages.
                for (Channel ent : channelList.getData()) {
                    //设置title
                    titleList.add(ent.getName());
                    //设置fragment
                    Channel channel = new Channel();
                    channel.setId(ent.getId());
                    fragmentList.add(FeedFragment.newInstance(channel));
                }
                initViewPage();
            }

            // Errors are ignored, so the pager stays empty when the request fails.
            @Override
            public void onError(Throwable e) {
            }

        });


    }

    @Override
    protected void initData() {
    }

    @Override
    public void initPresenter() {

    }
}
