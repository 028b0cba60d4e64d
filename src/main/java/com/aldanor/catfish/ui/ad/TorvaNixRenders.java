/*
 * Renders native feed ads into the SDK's auto banner layout: createView inflates that layout, and
 * renderAdView fills its title, description and call-to-action text and loads the icon with Glide.
 * Each view is checked with instanceof first, so a missing or differently typed view is skipped
 * instead of throwing.
 */
package com.aldanor.catfish.ui.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvanix.nativead.R;
import com.torvanix.nativead.api.AdViewRenderer;
import com.torvanix.nativead.core.adapter.NativeAdItem;

/**
 * 信息流原生广告的渲染：使用 SDK 的自适应横幅布局，填入标题、描述、图标和按钮文字
 */
public class TorvaNixRenders implements AdViewRenderer<NativeAdItem> {
    private Context mContext;

    public TorvaNixRenders(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context, int networkType) {
        // Inflates with the constructor's context rather than the one passed in, and with no
        // parent, so the root's layout params are dropped until the view is attached.
        return LayoutInflater.from(mContext).inflate(R.layout.torvanix_plugin_banner_auto, null);
    }

    @Override
    public void renderAdView(View view, NativeAdItem ad) {
        setText(view.findViewById(R.id.torvanix_plugin_auto_banner_title), ad.getTitle());
        setText(view.findViewById(R.id.torvanix_plugin_auto_banner_desc), ad.getDescriptionText());
        setText(view.findViewById(R.id.torvanix_plugin_auto_banner_cta), ad.getCallToActionText());
        View icon = view.findViewById(R.id.torvanix_plugin_auto_banner_icon);
        // A null or empty icon url leaves the icon view unchanged.
        if (icon instanceof ImageView && !TextUtils.isEmpty(ad.getIconImageUrl())) {
            Glide.with(mContext).load(ad.getIconImageUrl()).into((ImageView) icon);
        }
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
