/*
 * News feed adapter that registers five row styles, each picking beans by styleType, type and
 * thumbnail count. The checks can overlap: for example, type 9 with styleType 4 passes both the
 * normal and the ad style.
 */
package com.aldanor.catfish.ui.adapter.news;

import android.content.Context;

import com.aldanor.catfish.bean.response.NewsBean;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class NewsMultiAdapter extends RViewAdapter<NewsBean> {
    public NewsMultiAdapter(List<NewsBean> data,Context context) {
        super(data);
        addItemStyles(new NewsOnePicAdapter(context));
        addItemStyles(new NewsThreePicAdapter(context));
        addItemStyles(new NewsBigPicAdapter(context));
        addItemStyles(new NewsNormalAdapter());
        addItemStyles(new NewsStreamAdAdapter());
    }
}
