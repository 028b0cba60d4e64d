package com.yilan.sdk.ui.comment.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.yilan.sdk.entity.comment.CommentEntity;
import com.yilan.sdk.entity.comment.VideoCommentEntity;

/**
 * Stand-in for the Yilan SDK's comment detail page: the comment and all its replies, one
 * "nickname: content" line each, on an opaque page built in code.
 */
public class CommentDetailFragment extends Fragment {
    public static CommentDetailFragment newInstance(VideoCommentEntity commentEntity) {
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("comment", commentEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VideoCommentEntity comment = (VideoCommentEntity) getArguments().getSerializable("comment");
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        addLine(layout, comment);
        for (CommentEntity reply : comment.getReply()) {
            addLine(layout, reply);
        }
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.setBackgroundColor(Color.WHITE);
        // 盖住下面的视频页，点击不穿透
        scrollView.setClickable(true);
        scrollView.addView(layout);
        return scrollView;
    }

    private void addLine(LinearLayout layout, CommentEntity entity) {
        TextView textView = new TextView(layout.getContext());
        textView.setPadding(30, 20, 30, 20);
        textView.setText(entity.getNickname() + ": " + entity.getContent());
        layout.addView(textView);
    }
}
