/*
 * Bottom sheet that lists channel names in a four-column grid and reports a pick over RxBusUtil
 * instead of a listener: tapping an item posts its position and dismisses, and the close icon only
 * dismisses. The first context goes to the popup itself, and the second is the one used for the
 * grid layout manager.
 */
package com.aldanor.catfish.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.aldanor.catfish.R;
import com.aldanor.catfish.ui.adapter.news.ChannelMultiAdapter;
import com.aldanor.catfish.util.RxBusUtil;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;
import com.aldanor.catfish.widget.rvadapter.listener.ItemListener;

import java.util.List;

public class SelectChannelDialog extends BottomPopupView {

    private Context context;
    private List<String> channels;


    /**
     * This constructor leaves context and channels null, and onCreate() passes them as they are to
     * GridLayoutManager and ChannelMultiAdapter.
     */
    public SelectChannelDialog(@NonNull Context context) {
        super(context);
    }

    public SelectChannelDialog(@NonNull Context context, Context mContext, List<String> channels) {
        super(context);
        this.context = mContext;
        this.channels = channels;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_channel_select_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView mIconClose = findViewById(R.id.icon_close);

        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        // Four items per row, laid out with the second constructor context.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        RViewAdapter<String> mAdapter = new ChannelMultiAdapter(channels);
        mRecyclerView.setAdapter(mAdapter);


        mIconClose.setOnClickListener(view -> dismiss());

        mAdapter.setItemListener(new ItemListener<String>() {
            @Override
            public void onItemClick(View view, String item, int position) {
                // Posts position as a boxed Integer, the index into channels, and then calls dismiss().
                RxBusUtil.getInstance().post(position);
                dismiss();
            }

            // Returning false leaves the long press unconsumed, so no action runs for it here.
            @Override
            public boolean onItemLongClick(View view, String item, int position) {
                return false;
            }
        });

    }
}
