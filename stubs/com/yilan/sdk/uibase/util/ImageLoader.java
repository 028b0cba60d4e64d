package com.yilan.sdk.uibase.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the Yilan SDK's image loader, on Glide.
 */
public class ImageLoader {
    public static void loadWithDefault(ImageView imageView, String url, int placeholderRes) {
        Glide.with(imageView).load(url).placeholder(placeholderRes).into(imageView);
    }

    public static void loadCpRound(ImageView imageView, String url) {
        Glide.with(imageView).load(url).circleCrop().into(imageView);
    }
}
