/*
 * Row for the no-comment entity: it inflates item_no_comment_layout into the top-level
 * InnerViewHolder and binds nothing, so the row shows only what the layout itself defines.
 */
package com.aldanor.catfish.ui.view.video.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aldanor.catfish.R;
import com.yilan.sdk.entity.comment.NoCommentEntity;

public class NoCommentViewHolder extends ItemViewHolder<NoCommentEntity, InnerViewHolder> {
    /**
     * Nothing in the row depends on the entity, so binding does nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position, @NonNull NoCommentEntity entity) {

    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_no_comment_layout, parent, false);
        return new InnerViewHolder(view);
    }
}
