/*
 * A plain RecyclerView adapter that shows invite rule strings, one TextView per row, using
 * item_invite_rule_layout. updateData replaces the adapter's own list and redraws everything.
 * Apart from the layout, it works the same as InviteFriendAdapter.
 */
package com.aldanor.catfish.ui.adapter.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.R;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendRuleAdapter extends RecyclerView.Adapter<InviteFriendRuleAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The adapter owns this list and never reassigns it. Entries are copied in, so the caller's
     * list can change afterwards without touching the rows shown.
     */
    private List<String> datas = new ArrayList<>();

    public InviteFriendRuleAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * A null argument leaves the current rows unchanged. Otherwise the old entries are cleared,
     * the new ones copied in, and every row is redrawn.
     */
    public void updateData(List<String> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(datas.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row view is inflated without being attached, because RecyclerView adds it itself.
        View view = inflater.inflate(R.layout.item_invite_rule_layout, parent, false);
        return new ViewHolder(view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_rule);
        }
    }
}
