/*
 * List adapter over plain strings that renders every item with a TryPlayItem style added in the
 * constructor.
 */
package com.aldanor.catfish.ui.adapter.task;

import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class TryPlayAdapter extends RViewAdapter<String> {


    public TryPlayAdapter(List<String> data) {
        super(data);
        addItemStyles(new TryPlayItem());
    }
}
