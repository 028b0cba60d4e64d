/*
 * Bottom sheet with three share rows routed through one onClick that switches on the view id; each
 * row calls its own ShareListener method and then dismisses. The popup background is made
 * transparent in onCreate().
 */
package com.aldanor.catfish.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.aldanor.catfish.R;

public class ShareDialog extends BottomPopupView implements View.OnClickListener {

    private ShareListener listener;

    /**
     * The listener is read at tap time, so it may be set after the popup is shown; until then,
     * taps on the three rows are ignored.
     */
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public ShareDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        LinearLayout mLlFriends = findViewById(R.id.ll_friends);
        LinearLayout mLlFriendCircle = findViewById(R.id.ll_friend_circle);
        LinearLayout mLlCopy = findViewById(R.id.ll_copy);

        mLlFriends.setOnClickListener(this);
        mLlFriendCircle.setOnClickListener(this);
        mLlCopy.setOnClickListener(this);

        // Replaces the popup's background with the system transparent color, so only the layout's
        // own background shows.
        setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
    }

    @Override
    public void onClick(View v) {

        // Ids not listed fall through the switch and do nothing; only the three rows registered in
        // onCreate() reach this method.
        switch (v.getId()) {
            case R.id.ll_copy:
                // With no listener a tap does nothing, not even dismiss(); with one, the callback runs
                // before dismiss().
                if (listener != null) {
                    listener.ShareCopyUrl();
                    dismiss();
                }
                break;
            case R.id.ll_friends:
                if (listener != null) {
                    listener.ShareFriends();
                    dismiss();
                }
                break;
            case R.id.ll_friend_circle:
                if (listener != null) {
                    listener.ShareCircleFriends();
                    dismiss();
                }
                break;
        }

    }


    public interface ShareListener {
        void ShareCopyUrl();

        void ShareFriends();

        void ShareCircleFriends();
    }
}
