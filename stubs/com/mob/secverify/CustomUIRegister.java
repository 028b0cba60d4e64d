package com.mob.secverify;

import android.view.View;

import java.util.List;

/**
 * Stand-in for SecVerify's CustomUIRegister (com.mob.secverify): the stand-in shows no
 * authorization page, so the added views are not shown anywhere.
 */
public class CustomUIRegister {
    public static void addCustomizedUi(List<View> views, CustomViewClickListener listener) {
    }
}
