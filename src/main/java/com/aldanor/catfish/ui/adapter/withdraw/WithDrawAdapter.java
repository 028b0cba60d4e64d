/*
 * Shows the selectable withdrawal amounts in a RecyclerView with a single-selection highlight. The
 * caller supplies the amount list, refreshes it through updateData, hears about taps through
 * OnItemClickListener and marks the chosen row with setSeclection. onBindViewHolder then reads
 * currentPosition to pick between the selected and normal backgrounds.
 */
package com.aldanor.catfish.ui.adapter.withdraw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.CashRuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */

public class WithDrawAdapter extends RecyclerView.Adapter<WithDrawAdapter.ViewHolder> {
    private List<CashRuleBean.MoneyBean> data = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Index of the highlighted row; it starts at 0, so the first amount is highlighted before any
     * selection is made.
     */
    private int currentPosition;

    public WithDrawAdapter(List<CashRuleBean.MoneyBean> data, Context mContext) {
        // The caller's list is kept by reference, so the clear and addAll in updateData also
        // change that list.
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
     * Only stores the index and does not notify, so the caller must refresh the adapter, for
     * example with notifyDataSetChanged, before the highlight moves.
     */
    public void setSeclection(int position) {
        currentPosition = position;
    }

    public void updateData(List<CashRuleBean.MoneyBean> moneyList) {
        // A null list is ignored and the current rows stay as they are.
        if (moneyList != null){
            data.clear();
            data.addAll(moneyList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The amount is shown as getMoney with a yuan suffix appended.
        holder.textView.setText(data.get(position).getMoney() + "元");

        if (currentPosition == position) {
            holder.linearLayout.setBackgroundResource(R.mipmap.img_cash_bj);
        } else {
            holder.linearLayout.setBackgroundResource(R.mipmap.img_cash_bj_normal);
        }
        holder.itemView.setTag(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_withdraw_layout, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The position is read from the holder when the tap happens, not when the holder is
        // created, so a recycled holder reports the row it currently shows.
        view.setOnClickListener(view1 -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public LinearLayout linearLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tv_withdraw_money);
            linearLayout = itemView.findViewById(R.id.item_ll_parent);
        }
    }
}
