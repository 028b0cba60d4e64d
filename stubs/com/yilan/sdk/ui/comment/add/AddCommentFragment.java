package com.yilan.sdk.ui.comment.add;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.yilan.sdk.entity.comment.VideoCommentEntity;
import com.yilan.sdk.net.YLServer;
import com.yilan.sdk.user.YLUser;

/**
 * Stand-in for the Yilan SDK's write-comment dialog (input and send button, built in code). A new
 * comment on a video goes into the stand-in's comment memory; a reply is only handed back, and the
 * host adds it to the comment it answers. On dismiss the listener gets the type (0 comment,
 * 1 reply), the comment answered (null for a new comment) and what was written (null if nothing).
 */
public class AddCommentFragment extends DialogFragment {
    private OnDismissListener mOnDismissListener;
    private VideoCommentEntity mReply;

    public static AddCommentFragment newInstance(String videoId) {
        return newInstance(videoId, null);
    }

    public static AddCommentFragment newInstance(VideoCommentEntity commentEntity) {
        return newInstance(null, commentEntity);
    }

    private static AddCommentFragment newInstance(String videoId, VideoCommentEntity commentEntity) {
        AddCommentFragment fragment = new AddCommentFragment();
        Bundle args = new Bundle();
        args.putString("video_id", videoId);
        args.putSerializable("comment", commentEntity);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        final EditText input = new EditText(inflater.getContext());
        input.setHint("写评论…");
        layout.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        layout.addView(send);
        send.setOnClickListener(v -> {
            String content = input.getText().toString().trim();
            if (content.isEmpty()) return;
            String userHash = YLUser.getInstance().getUserHash();
            mReply = new VideoCommentEntity(userHash, "用户" + userHash.substring(0, 6), content);
            if (getArguments().getSerializable("comment") == null) {
                YLServer.getComments(getArguments().getString("video_id")).add(0, mReply);
            }
            dismiss();
        });
        return layout;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        VideoCommentEntity comment = (VideoCommentEntity) getArguments().getSerializable("comment");
        if (mOnDismissListener != null) mOnDismissListener.onDismiss(comment == null ? 0 : 1, comment, mReply);
    }

    public interface OnDismissListener {
        void onDismiss(int type, VideoCommentEntity cmt, VideoCommentEntity reply);
    }
}
