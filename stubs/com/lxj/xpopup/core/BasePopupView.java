package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's BasePopupView (com.lxj:xpopup) on plain Android views: show() lays the
 * getImplLayoutId() layout over the activity's content on a dimmed backdrop, calls onCreate() the
 * first time, and dismiss() takes it off again. A tap on the backdrop or the back key dismisses it.
 */
public abstract class BasePopupView extends FrameLayout {
    private boolean mShow;
    private boolean mCreated;
    private boolean mDismissOnTouchOutside = true;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (mDismissOnTouchOutside) dismiss();
        });
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    /** Places the popup's layout on the backdrop (its own size from the XML, centred). */
    protected void placeContent(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }

    public void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        mDismissOnTouchOutside = dismissOnTouchOutside;
    }

    public BasePopupView show() {
        if (mShow) return this;
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("XPopup needs an Activity context");
        }
        ViewGroup parent = ((Activity) context).findViewById(android.R.id.content);
        if (!mCreated) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            // The popup swallows its own taps, so only a tap on the backdrop dismisses it.
            content.setClickable(true);
            placeContent((FrameLayout.LayoutParams) content.getLayoutParams());
            addView(content);
        }
        parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShow = true;
        requestFocus();
        if (!mCreated) {
            mCreated = true;
            onCreate();
        }
        return this;
    }

    public boolean isShow() {
        return mShow;
    }

    public void dismiss() {
        if (!mShow) return;
        mShow = false;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mShow && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
