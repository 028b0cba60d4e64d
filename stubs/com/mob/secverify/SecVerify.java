package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;

import java.util.UUID;

/**
 * Stand-in for MobTech SecVerify one-click login (com.mob.secverify). There is no carrier to ask:
 * preVerify succeeds and verify hands back, on the main thread, the carrier "CMCC" with an
 * opToken/token pair made once per process, which the backend stand-in accepts for login
 * (ident 4). No authorization page is shown, so finishing it does nothing.
 */
public class SecVerify {
    private static final String OPERATOR = "CMCC";
    private static final String OP_TOKEN = UUID.randomUUID().toString();
    private static final String TOKEN = UUID.randomUUID().toString();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void preVerify(OperationCallback<Void> callback) {
        sMainHandler.post(() -> callback.onComplete(null));
    }

    public static void verify(VerifyCallback callback) {
        sMainHandler.post(() -> callback.onComplete(new VerifyResult(OPERATOR, OP_TOKEN, TOKEN)));
    }

    public static void finishOAuthPage() {
    }

    public static void setUiSettings(UiSettings uiSettings) {
    }

    public static void setLandUiSettings(LandUiSettings landUiSettings) {
    }
}
