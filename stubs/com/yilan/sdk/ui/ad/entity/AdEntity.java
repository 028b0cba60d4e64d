package com.yilan.sdk.ui.ad.entity;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Yilan SDK's ad item, read from the backend stand-in's niceapi/wl/getAd items
 * (landing url and materials); it carries the members the host's ad row reads.
 */
public class AdEntity {
    private String url;
    private List<Material> materials = new ArrayList<>();
    private AdView adView;

    public String getUrl() {
        return url;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public AdView getAdView() {
        return adView;
    }

    public void onExpose(View view) {
    }

    /**
     * 广告视图：自行注册点击时返回true
     */
    public interface AdView {
        boolean registerInteraction(boolean clickAll, AdEntity adEntity, ViewGroup container, View clickView);
    }

    public static class Material {
        private String title;
        private String subTitle;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getImg() {
            return img;
        }
    }
}
