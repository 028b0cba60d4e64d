/*
 * Adapter over channel-name strings that hands the list to RViewAdapter and adds ChannelIdItem as
 * its one style.
 */
package com.aldanor.catfish.ui.adapter.news;

import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class ChannelMultiAdapter extends RViewAdapter<String> {
    public ChannelMultiAdapter(List<String> data) {
        super(data);

        addItemStyles(new ChannelIdItem());
    }
}
