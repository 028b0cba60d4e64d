/*
 * A main-thread Handler that forwards each message to an IHandler held only weakly; once that
 * IHandler is collected, its messages are dropped.
 */
package com.aldanor.catfish.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 只弱引用持有者的 Handler，持有者被回收后消息不再处理
 */
public class WeakHandler extends Handler {

    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> mHandlerRef;

    public WeakHandler(IHandler handler) {
        // Always bound to the main looper, whichever thread constructs it, so handleMsg runs on
        // the main thread.
        super(Looper.getMainLooper());
        mHandlerRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = mHandlerRef.get();
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }
}
