/*
 * Binds one video comment to a row showing the avatar, text, name, time, like state and count, a
 * reply area, and a delete button. Rows are inflated into the nested InnerViewHolder, which looks
 * up its views once. Each bind creates a new ItemClick that holds the entity and holder. It
 * forwards like, reply, all-replies and delete taps to the CommentListener set on this object,
 * together with the holder's current adapter position.
 */
package com.aldanor.catfish.ui.view.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.R;
import com.yilan.sdk.entity.comment.CommentEntity;
import com.yilan.sdk.entity.comment.VideoCommentEntity;
import com.yilan.sdk.ui.comment.CommentListener;
import com.yilan.sdk.ui.comment.CommentUtil;
import com.yilan.sdk.uibase.util.ImageLoader;
import com.yilan.sdk.user.YLUser;

public class CommentViewHolder extends ItemViewHolder<VideoCommentEntity, CommentViewHolder.InnerViewHolder> {
    /**
     * Read when a tap happens rather than at bind time, so setting it after rows are bound still
     * works; while it is null, taps do nothing.
     */
    private CommentListener mCommentListener;

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position, @NonNull final VideoCommentEntity entity) {
        holder.entity = entity;
        ImageLoader.loadCpRound(holder.mHeaderIv, entity.getAvatar());
        holder.mCommentTv.setText(entity.getContent());
        holder.mNameTv.setText(entity.getNickname());
        holder.mTimeTv.setText(entity.getCreate_time());
        // Three cases. With no replies, the reply layout shows a plain reply prompt. With a
        // nonzero count but no reply list, it shows the count. Otherwise the layout is hidden and
        // replies are listed inline. The inline lines start hidden, so a recycled row shows none
        // from an earlier comment.
        visibleReply(holder, View.GONE, View.GONE, View.GONE);
        if (entity.getReply_num() == 0) {
            holder.mReplyLayout.setVisibility(View.VISIBLE);
            holder.mReplyBtn.setText(R.string.yl_reply_ta);
        } else if (entity.getReply() == null || entity.getReply().size() <= 0) {
            holder.mReplyLayout.setVisibility(View.VISIBLE);
            // Example: reply_num 5 with an empty or missing reply list puts 5 into the count
            // format string on the reply button.
            holder.mReplyBtn.setText(String.format(holder.itemView.getContext().getString(R.string.yl_n_reply), entity.getReply_num()));
        } else {
            holder.mReplyLayout.setVisibility(View.GONE);
            holder.mReplyBtn.setText(R.string.yl_reply_ta);

            // At most two replies show inline, and size 0 cannot reach here because the previous
            // branch handles it. A list of 4 replies with reply_num 12 shows the first two replies
            // plus a see-all line filled with 12.
            switch (entity.getReply().size()) {
                case 1:
                    updateReply(holder.itemView.getContext(), holder.mReplyOne, entity.getReply().get(0));
                    visibleReply(holder, View.VISIBLE, View.GONE, View.GONE);
                    break;
                case 2:
                    updateReply(holder.itemView.getContext(), holder.mReplyOne, entity.getReply().get(0));
                    updateReply(holder.itemView.getContext(), holder.mReplyTwo, entity.getReply().get(1));
                    visibleReply(holder, View.VISIBLE, View.VISIBLE, View.GONE);
                    break;
                default:
                    updateReply(holder.itemView.getContext(), holder.mReplyOne, entity.getReply().get(0));
                    updateReply(holder.itemView.getContext(), holder.mReplyTwo, entity.getReply().get(1));
                    holder.mAllReplyTv.setText(String.format(holder.itemView.getContext().getString(R.string.yl_see_all_reply),
                            entity.getReply_num()));
                    visibleReply(holder, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                    break;
            }
        }

        CommentUtil.check(holder.mLikeLayout, 2);
        CommentUtil.check(holder.mReplyBtn, 2);

        // A fresh listener per bind captures this entity, and it replaces the listener left by an
        // earlier bind of a recycled row.
        final ItemClick click = new ItemClick(entity, holder);
        // Set on every bind so a recycled row never keeps the previous comment's like icon.
        holder.mLikeIv.setImageResource(entity.isLike() ? R.drawable.yl_ic_liked : R.drawable.yl_ic_like);
        holder.mAllReplyTv.setOnClickListener(click);
        holder.mLikeLayout.setOnClickListener(click);
        holder.mLikeTv.setText(String.valueOf(entity.getLike_num()));
        holder.mReplyBtn.setOnClickListener(click);
        holder.mDelBtn.setOnClickListener(click);
        // Delete is shown only when the comment's user id equals the current YLUser hash;
        // TextUtils.equals also counts two nulls as equal.
        holder.mDelBtn.setVisibility(TextUtils.equals(entity.getUser_id(), YLUser.getInstance().getUserHash()) ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_comment_layout, parent, false);
        return new InnerViewHolder(view);
    }

    /**
     * Writes one reply as "nickname: content"; a null reply leaves the view's text untouched.
     */
    private void updateReply(Context context, TextView replyView, CommentEntity reply) {
        if (reply != null) {
            replyView.setText(reply.getNickname() + ": " + reply.getContent());
        }
    }

    /**
     * Takes View visibility constants for the first reply line, the second reply line and the
     * see-all line, in that order.
     */
    private void visibleReply(InnerViewHolder holder, int one, int two, int all) {
        holder.mReplyOne.setVisibility(one);
        holder.mReplyTwo.setVisibility(two);
        holder.mAllReplyTv.setVisibility(all);
    }

    public void setCommentListener(CommentListener commentListener) {
        mCommentListener = commentListener;
    }

    /**
     * Caches the row's views, found once when the row is inflated, so binds avoid repeated
     * findViewById calls.
     */
    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        private TextView mNameTv;
        private ImageView mHeaderIv;
        private TextView mCommentTv, mTimeTv, mReplyBtn;

        private LinearLayout mReplyLayout;
        private TextView mReplyOne, mReplyTwo, mAllReplyTv;

        private LinearLayout mLikeLayout;
        private ImageView mLikeIv;
        public TextView mLikeTv;
        private View mDelBtn;

        private VideoCommentEntity entity;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mHeaderIv = itemView.findViewById(R.id.iv_header);
            mCommentTv = itemView.findViewById(R.id.tv_comment);
            mTimeTv = itemView.findViewById(R.id.tv_time);
            mReplyBtn = itemView.findViewById(R.id.btn_reply);

            mReplyLayout = itemView.findViewById(R.id.layout_reply);
            mReplyOne = itemView.findViewById(R.id.tv_reply_1);
            mReplyTwo = itemView.findViewById(R.id.tv_reply_2);
            mAllReplyTv = itemView.findViewById(R.id.tv_all_reply);

            mLikeLayout = itemView.findViewById(R.id.layout_like);
            mLikeIv = itemView.findViewById(R.id.iv_like);
            mLikeTv = itemView.findViewById(R.id.tv_like);
            mDelBtn = itemView.findViewById(R.id.btn_del);
        }
    }

    /**
     * One instance is shared by all four clickable views of a row and tells them apart by view id.
     */
    class ItemClick implements View.OnClickListener {
        private VideoCommentEntity mEntity;
        private InnerViewHolder mHolder;

        public ItemClick(VideoCommentEntity entity, InnerViewHolder holder) {
            mEntity = entity;
            mHolder = holder;
        }

        @Override
        public void onClick(View v) {
            if (mCommentListener != null) {
                // The position is read at tap time, so it follows moves since the bind; during a
                // removal it can be RecyclerView.NO_POSITION.
                int position = mHolder.getAdapterPosition();
                if (v.getId() == R.id.layout_like) {
                    // Taps on an already liked comment are dropped, so onLike is only sent for
                    // comments not yet liked.
                    if (mEntity.isLike()) return;
                    mCommentListener.onLike(mEntity, position);
                }
                // These are separate ifs, but the ids differ, so at most one callback runs per
                // tap.
                if (v.getId() == R.id.btn_reply) {
                    mCommentListener.onReply(mEntity, position);
                }
                if (v.getId() == R.id.tv_all_reply) {
                    mCommentListener.onAllReply(mEntity, position);
                }
                if (v.getId() == R.id.btn_del) {
                    mCommentListener.onDel(mEntity, position);
                }
            }
        }
    }
}
