package com.mob.secverify;

import android.view.View;

/**
 * Stand-in for SecVerify's CustomViewClickListener (com.mob.secverify): taps on the views added to
 * the authorization page.
 */
public interface CustomViewClickListener {
    void onClick(View view);
}
