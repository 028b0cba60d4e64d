/*
 * Shows the selectable withdrawal amounts with an optional tip per amount and a marker on the
 * chosen one. Data comes in through the constructor and updateData, and taps go out through
 * OnItemClickListener with the holder's current layout position. In onBindViewHolder, the index
 * set by setSeclection decides the amount's text color, the frame's selected state and whether the
 * check image shows.
 */
package com.aldanor.catfish.ui.adapter.withdraw;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.CashRuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */

public class WithDrawNewAdapter extends RecyclerView.Adapter<WithDrawNewAdapter.ViewHolder> {
    private List<CashRuleBean.MoneyBean> data = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Selected row index; it is 0 until changed, so the first amount starts out marked.
     */
    private int currentPosition;

    public WithDrawNewAdapter(List<CashRuleBean.MoneyBean> data, Context mContext) {
        // Kept by reference; updateData clears and refills this same list.
        this.data = data;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    // 点击事件响应
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Does not notify the adapter, so the new selection appears only after the caller triggers a
     * rebind.
     */
    public void setSeclection(int position) {
        currentPosition = position;
    }

    public void updateData(List<CashRuleBean.MoneyBean> moneyList) {
        // A null list leaves the current amounts in place.
        if (moneyList != null){
            data.clear();
            data.addAll(moneyList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CashRuleBean.MoneyBean moneyBean = data.get(position);
        holder.textView.setText(moneyBean.getMoney() + "元");

        // Both branches set visibility because holders are recycled: without the GONE branch, a
        // row with no tip could keep the tip view of an earlier row. TextUtils.isEmpty treats null
        // and the empty string alike.
        if (!TextUtils.isEmpty(moneyBean.getTips())) {
            holder.tv_tips.setVisibility(View.VISIBLE);
            holder.tv_tips.setText(moneyBean.getTips());
        } else {
            holder.tv_tips.setVisibility(View.GONE);
        }

        // Each selection-dependent property is set in both branches for the same recycling reason.
        // The selected row gets the fixed color, the selected frame state and a visible check
        // image; every other row gets the gray resource color, an unselected frame and a hidden
        // image.
        if (currentPosition == position) {
            holder.textView.setTextColor(Color.parseColor("#ffffc900"));
            holder.frameLayout.setSelected(true);
            holder.img_selecte.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setTextColor(BaseApplication.getAppResources().getColor(R.color.text_small_gray_color));
            holder.frameLayout.setSelected(false);
            holder.img_selecte.setVisibility(View.GONE);
        }
        holder.itemView.setTag(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_withdraw_new_layout, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Reads getLayoutPosition at tap time, so the listener gets the row the holder now shows.
        view.setOnClickListener(view1 -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView, tv_tips;
        public FrameLayout frameLayout;
        public ImageView img_selecte;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tv_withdraw_money);
            frameLayout = itemView.findViewById(R.id.item_fl_parent);
            img_selecte = itemView.findViewById(R.id.img_selecte);
            tv_tips = itemView.findViewById(R.id.tv_tips);
        }
    }
}
