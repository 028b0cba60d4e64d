/*
 * Centered popup with an open image and a close image; both lead to dismiss(), and the open tap
 * first calls the optional OpenListener. The listener field is read when the tap happens, so
 * setOpenListener may be called any time before the tap.
 */
package com.aldanor.catfish.pop;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.aldanor.catfish.R;

public class CheckRedEnvelopesDialog extends CenterPopupView {

    private Context context;


    public CheckRedEnvelopesDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        // onCreate() looks up icon_open and img_close, so both ids must exist in this layout.
        return R.layout.dialog_new_user_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView mOpenIcon = findViewById(R.id.icon_open);
        ImageView mImgClose = findViewById(R.id.img_close);
        mOpenIcon.setOnClickListener(view -> {
            // With no listener set, the open tap still reaches dismiss(), the same as the close icon.
            if (openListener != null) {
                openListener.onOpen();
            }
            dismiss();
        });
        mImgClose.setOnClickListener(view -> dismiss());

    }


    private OpenListener openListener;

    public void setOpenListener(OpenListener openListener) {
        this.openListener = openListener;
    }

    public interface OpenListener {
        void onOpen();
    }
}
