/*
 * Hosts the news screen: a header with a scrollable tab strip above a pager that holds one page
 * per channel. When online, initView first asks the feed SDK for its channels to find the 精选
 * channel id, then requests the backend channel list and builds the pages with showNewsPage; when
 * offline, the pages are rebuilt from the channel JSON cached in the store. showNewsPage maps each
 * channel to a page by id (35 to ReadeNovelFragment, 36 to the SDK's FeedFragment using channelId,
 * any other to NewsFragment), styles the tabs and caches the channel list. An Integer posted on
 * the RxBus selects the tab at that position until onDestroy unsubscribes.
 */
package com.aldanor.catfish.ui.view.news.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.response.ChannelBean;
import com.aldanor.catfish.pop.SelectChannelDialog;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.ui.view.task.view.ReadeNovelFragment;
import com.aldanor.catfish.util.NetWorkUtils;
import com.aldanor.catfish.util.RxBusUtil;
import com.aldanor.catfish.util.SPUtils;
import com.aldanor.catfish.util.StatusBarUtil;
import com.aldanor.catfish.util.ToastUitl;
import com.aldanor.catfish.widget.NoAnimationViewPager;
import com.yilan.sdk.entity.Channel;
import com.yilan.sdk.entity.ChannelList;
import com.yilan.sdk.net.NSubscriber;
import com.yilan.sdk.net.request.YLFeedRequest;
import com.yilan.sdk.ui.configs.FeedConfig;
import com.yilan.sdk.ui.feed.FeedFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("NewApi")
public class NewsTablayout extends BaseFragment {

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_tab_layout;
  }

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
  @Bind(R.id.root_view)
  LinearLayout rootView;
  /**
   * Replaced with a new adapter on every showNewsPage call, built from fragmentList and titleList.
   */
  private BasePagerAdapter adapter;
  /**
   * Channel titles kept in step with fragmentList, same length and order; also handed to
   * SelectChannelDialog.
   */
  private List<String> titleList = new ArrayList<>();
  private List<Fragment> fragmentList = new ArrayList<>();
  /**
   * Created in initView; showNewsPage uses it to cache the channel list, so that must not run
   * before initView.
   */
  private Gson gson;

  /**
   * On success the pages are built from the returned list; on error the message is only shown as a
   * toast, so the header stays hidden unless pages were built earlier.
   */
  private void getChannelList() {
    Observable<List<ChannelBean>> observable = Api.createApi(ApiService.class)
            .getChannelList(new BaseRequest()).compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(getContext()).handleResult())
            ;
    mRxManager.add(observable.subscribe(new RxSubscriber<List<ChannelBean>>() {
      @Override
      protected void _onError(String message) {
        ToastUitl.showShort(message);
      }

      @Override
      protected void _onNext(List<ChannelBean> channelBeans) {
        showNewsPage(channelBeans);
      }
    }));
  }

  /**
   * 获取自定义TabLayout视图
   */
  private View getTabView(int position) {
    // Inflates a new tab layout with no parent and sets its text view to titleList[position], so
    // position must be a valid index into titleList.
    View view;
    view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_layout, null);
    TextView tabOneTv = view.findViewById(R.id.tab_item_textview);
    tabOneTv.setText(titleList.get(position));
    return view;
  }

  private void showNewsPage(List<ChannelBean> channelBeans) {
    // The header is shown only once a channel list is available; initView hides it first.
    headerLayout.setVisibility(View.VISIBLE);
    // Both lists are cleared and refilled together, so index i of titleList names the page at
    // index i of fragmentList; for channel ids 12, 35 and 36 that gives a NewsFragment, a
    // ReadeNovelFragment and a FeedFragment.
    fragmentList.clear();
    titleList.clear();
    for (ChannelBean channelBean : channelBeans) {
      titleList.add(channelBean.getName());
      if (channelBean.getId() == 35) {
        ReadeNovelFragment novelFragment = new ReadeNovelFragment();
        fragmentList.add(novelFragment);
        continue;
      }
      if (channelBean.getId() == 36) {
        // The feed page's channel takes channelId found in initView, not the backend id 36.
        Channel channel = new Channel();
        channel.setId(channelId);
        FeedFragment feedFragment = FeedFragment.newInstance(channel);
        fragmentList.add(feedFragment);
        continue;
      }
      NewsFragment newsFragment = NewsFragment.newInstance(channelBean.getId());
      fragmentList.add(newsFragment);
    }
    // The pager starts on page 0 with the new adapter, which replaces any earlier one.
    adapter = new BasePagerAdapter(getChildFragmentManager(), fragmentList, titleList);
    viewPager.setAdapter(adapter);
    viewPager.setOffscreenPageLimit(0);
    viewPager.setCurrentItem(0);
    // The list must hold at least one channel here, since the first tab is selected without a null
    // check.
    tabLayout.getTabAt(0).select();
    // Each tab gets its own custom view; the first also gets the selected style (size 20)
    // directly, because the listener below is added after that tab was selected.
    for (int index = 0; index < tabLayout.getTabCount(); index++)
    {
      // 这里获取到tabLayout的每一个tab
      TabLayout.Tab tab = tabLayout.getTabAt(index);
      if (tab != null)
      {
        tab.setCustomView(getTabView(index));
        if (index == 0) {
          View view = tab.getCustomView();
          if (null != view) {
            if (view instanceof TextView) {
              TextView textView = (TextView) view;
              textView.setTextSize(20);
              textView.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
              textView.setTextColor(BaseApplication.getAppResources().getColor(R.color.balck));
            }
          }
        }
      }
    }
    // Selected tabs get size 20 and TabLayoutTextStyle, unselected ones size 13 and
    // TabLayoutTextStyleNormal, with the same colour in both; the styling applies only when the
    // custom view itself is a TextView.
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        View view = tab.getCustomView();
        if (null != view) {
          if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(20);
            textView.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
            textView.setTextColor(BaseApplication.getAppResources().getColor(R.color.balck));
          }
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (null != view) {
          if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(13);
            textView.setTextAppearance(getActivity(), R.style.TabLayoutTextStyleNormal);
            textView.setTextColor(BaseApplication.getAppResources().getColor(R.color.balck));
          }
        }
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    // Stores the channel list as JSON in the row that initView makes sure exists, so the offline
    // path can read it back from that row.
    AppApplication.getSdkManager().updateValue("ChannelInfo", "channelJson", "channel", new String[]{gson.toJson(channelBeans), "channel"});
  }


  @Override
  public void initPresenter() {

  }

  @Override
  protected void initData() {

  }

  /**
   * Each Integer posted on the RxBus selects the tab and page at that position on the main thread,
   * so it must be a valid tab index; the subscription is registered under this fragment so
   * onDestroy can drop it.
   */
  public void doSubscribe() {
    Subscription subscription = RxBusUtil.getInstance()
            .tObservable(Integer.class)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe((Integer position) -> {
              tabLayout.getTabAt(position).select();
              viewPager.setCurrentItem(position);
            });
    RxBusUtil.getInstance().addSubscription(this, subscription);
  }

  /**
   * Feed SDK channel id used for the id 36 page; taken from the SDK's channel list, or else read
   * back from shared preferences under "feedChannelId".
   */
  private String channelId;

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Configures the feed SDK's player before any FeedFragment is built in showNewsPage.
    FeedConfig.getInstance().setPlayerStyle(1);
    MainActivity activity = (MainActivity) getActivity();
    // Top padding equal to the status bar height keeps the header below the status bar.
    rootView.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
    gson = new Gson();
    headerLayout.setVisibility(View.GONE);
    // Linking the tab strip before any pages exist lets it refill its tabs from the titles of each
    // adapter that showNewsPage sets.
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    addChannelIv.setOnClickListener((View v) -> {
              // Opens SelectChannelDialog with the current titles; titleList is created with the
              // field, so before any load the dialog receives an empty list.
              if (titleList != null) {
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(getContext());
                SelectChannelDialog channelDialog = new SelectChannelDialog(getContext(), getContext(), titleList);
                builder.asCustom(channelDialog).show();
              }
            }
    );
    doSubscribe();
    // Makes sure the ChannelInfo row keyed "channel" exists, so the update at the end of
    // showNewsPage has a row to write to.
    String channel = AppApplication.getSdkManager().queryValue("ChannelInfo", "channel", "channel", new String[]{"channel"});
    if (TextUtils.isEmpty(channel)) {
      AppApplication.getSdkManager().insertValues("ChannelInfo", new String[]{"channel"}, new String[]{"channel"});
    }
    if (NetWorkUtils.isNetConnected(getContext())) {

      // The channel list is requested only after the feed SDK's channel named 精选 is found, so
      // channelId is set before the id 36 page uses it. If that channel is absent no pages are
      // built. If the call fails, the list is requested anyway with the channelId kept from the
      // last time it was found.
      YLFeedRequest.instance().getChannels(new NSubscriber<ChannelList>() {
        @Override
        public void onNext(ChannelList data) {
          super.onNext(data);
          for (Channel item : data.getData()) {
            if (("精选").equals(item.getName())) {
              channelId = item.getId();
              // Saved so that a later error or offline start can reuse the same id.
              SPUtils.setSharedStringData(BaseApplication.getAppContext(), "feedChannelId", channelId);
              getChannelList();
            }
          }
        }

        @Override
        public void onError(Throwable e) {
          // Without the feed SDK's channels the pages are still built from the backend's list.
          channelId = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "feedChannelId");
          getChannelList();
        }
      });
    } else {
      // Offline path: pages are rebuilt from the cached JSON, with the channelId kept from the
      // last time it was found.
      channelId = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "feedChannelId");
      String chaNewsJson = AppApplication.getSdkManager().queryValue("ChannelInfo", "channel", "channelJson", new String[]{"channel"});
      // With no cached JSON nothing is built and the header stays hidden.
      if (!TextUtils.isEmpty(chaNewsJson)) {

        showNewsPage(gson.fromJson(chaNewsJson, new TypeToken<List<ChannelBean>>() {
        }.getType()));
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the RxBus subscription added in doSubscribe, so positions posted later no longer reach
    // this fragment's views.
    RxBusUtil.getInstance().unSubscribe(this);
  }

  @Override
  public void onResume() {
    super.onResume();

  }
}
