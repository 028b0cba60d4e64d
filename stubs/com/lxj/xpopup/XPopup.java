package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for XPopup's entry point (com.lxj:xpopup): only the Builder that hands a custom popup
 * its options and returns it for show().
 */
public class XPopup {

    public static class Builder {
        private Boolean mDismissOnTouchOutside;

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            mDismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            if (mDismissOnTouchOutside != null) popupView.setDismissOnTouchOutside(mDismissOnTouchOutside);
            return popupView;
        }
    }
}
