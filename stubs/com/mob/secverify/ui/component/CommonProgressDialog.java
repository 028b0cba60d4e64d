package com.mob.secverify.ui.component;

/**
 * Stand-in for SecVerify's CommonProgressDialog (com.mob.secverify): the stand-in shows no
 * progress dialog, so there is none to dismiss.
 */
public class CommonProgressDialog {
    public static void dismissProgressDialog() {
    }
}
