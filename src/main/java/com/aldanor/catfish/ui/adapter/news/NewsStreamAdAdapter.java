/*
 * Ad row in the news feed for beans with styleType 99 or type 9. Each bind builds a TorvaNix
 * native loader for the first unit id and starts a load. It then asks that loader for an ad and,
 * if one comes back, renders it into the row's TorvaNixNativeAdView with TorvaNixRenders. The
 * bean's fields are not shown; only the layout's ad view is filled.
 */
package com.aldanor.catfish.ui.adapter.news;

import android.util.Log;
import android.view.View;

import app.sdk.api.AdSourceInfo;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.NewsBean;
import com.aldanor.catfish.ui.ad.TorvaNixRenders;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;
import com.torvanix.nativead.api.TorvaNixNativeAdView;
import com.torvanix.nativead.api.TorvaNixNativeAd;
import com.torvanix.nativead.api.TorvaNixNativeLoader;
import com.torvanix.nativead.api.NativeAdInteractionListener;
import com.torvanix.nativead.api.NativeAdLoadListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad row. One instance serves every ad position, so nativeLoaders[0] and mNativeAd are replaced
 * on each bind.
 */
public class NewsStreamAdAdapter implements RViewItem<NewsBean> {

    @Override
    public int getItemLayout() {
        return R.layout.item_ad_layout;
    }

    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public boolean isItemView(NewsBean bean, int position) {
        // Either condition is enough: a type 9 bean matches whatever its styleType, and a
        // styleType 99 bean matches whatever its type.
        return bean.getStyleType() == 99 || bean.getType() == 9;
    }

    /**
     * Only index 0 is read, and nativeLoaders is sized from this array's length.
     */
    String[] unitIds = new String[]{
            "YOUR_UNIT_ID",
    };

    TorvaNixNativeLoader[] nativeLoaders = new TorvaNixNativeLoader[unitIds.length];
    /**
     * 获取广告条数据
     */
    private void getADItem(){
        // The new loader is stored in slot 0. The success callback does nothing, and a failure is
        // only logged with the error's description.
        nativeLoaders[0] =  new TorvaNixNativeLoader(BaseApplication.getAppContext(), unitIds[0], new NativeAdLoadListener() {
            @Override
            public void onNativeAdLoaded() {
            }

            @Override
            public void onNativeAdLoadFail(app.sdk.api.AdError adError) {
                Log.e("TestActivity", adError.describe());
            }
        });

        Map<String, Object> gdtLocalMap = new HashMap<>();
        gdtLocalMap.put("gdtadtype", "3");
        gdtLocalMap.put("gdtad_width", -1);
        gdtLocalMap.put("gdtad_height", -1);
        nativeLoaders[0].setExtras(gdtLocalMap);
        nativeLoaders[0].loadWithExtras(null);

    }

    TorvaNixNativeAd mNativeAd;
    private void getTorvaNixNativeAdView(TorvaNixNativeAdView nativeAdView){

        TorvaNixRenders torvaNixRenders = new TorvaNixRenders(BaseApplication.getAppContext());
        // The ad is requested in the same bind that started the load. A null result changes
        // neither the view's visibility nor mNativeAd, which keeps the ad from an earlier bind.
        TorvaNixNativeAd nativeAd =  nativeLoaders[0].createNativeAd();
        if(nativeAd!= null) {
            mNativeAd = nativeAd;
            // An exception from render is logged and swallowed, and the view is still made visible
            // and prepared afterwards.
            try { mNativeAd.render(nativeAdView, torvaNixRenders); } catch (Exception e) { Log.e("TestActivity", "render failed", e); }
            nativeAdView.setVisibility(View.VISIBLE);
            mNativeAd.prepareView(nativeAdView);

        }
        if(nativeAd != null){
            // The interaction listener is set only on a newly created ad, and every one of its
            // callbacks is empty.
            nativeAd.setAdListener(new NativeAdInteractionListener() {

                @Override
                public void onAdImpressed(TorvaNixNativeAdView torvaNixNativeAdView, AdSourceInfo adSourceInfo) {

                }

                @Override
                public void onAdClicked(TorvaNixNativeAdView torvaNixNativeAdView, AdSourceInfo adSourceInfo) {

                }

                @Override
                public void onAdVideoStart(TorvaNixNativeAdView torvaNixNativeAdView) {
                }

                @Override
                public void onAdVideoEnd(TorvaNixNativeAdView torvaNixNativeAdView) {
                }

                @Override
                public void onAdVideoProgress(TorvaNixNativeAdView torvaNixNativeAdView, int progress) {
                }
            });
        }
    }

    @Override
    public void convert(RViewHolder holder, NewsBean bean, int position) {

        // Order matters: getADItem must run first, because getTorvaNixNativeAdView reads
        // nativeLoaders[0] as just replaced. The bean and position are not used.
        TorvaNixNativeAdView nativeAdView = holder.getView(R.id.torvanix);
        getADItem();
        getTorvaNixNativeAdView(nativeAdView);
    }
}
