/*
 * Registers HotSearchAdapterViewBinder on the given MultiTypeAdapter, so any SearchBean item in
 * that adapter is bound by it.
 */
package com.aldanor.catfish;

import androidx.annotation.NonNull;

import com.aldanor.catfish.bean.SearchBean;
import com.aldanor.catfish.ui.adapter.search.HotSearchAdapterViewBinder;

import me.drakeet.multitype.MultiTypeAdapter;

public class HotSearchRegistrar {
    public static void registerHotSearch(@NonNull MultiTypeAdapter adapter){
        adapter.register(SearchBean.class, new HotSearchAdapterViewBinder());
    }
}
