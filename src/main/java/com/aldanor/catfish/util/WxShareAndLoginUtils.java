/*
 * Sends WeChat login and share requests through the WeChat Open SDK. Each public call builds a
 * request and passes it to getApi, which creates and registers a new API object with WX_APP_ID
 * every time. A web page share first tries to load a 150×150 thumbnail with Glide, and sends once
 * the load ends, with or without the image. A text share sends at once.
 */
package com.aldanor.catfish.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享与登录
 */
public class WxShareAndLoginUtils {

    /**
     * Passed both to createWXAPI and to registerApp, so the two always match.
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    //微信好友
    public static final int WECHAT_FRIEND = SendMessageToWX.Req.WXSceneSession;
    //朋友圈
    public static final int WECHAT_MOMENT = SendMessageToWX.Req.WXSceneTimeline;

    private static IWXAPI getApi(Context context) {
        // The application context keeps the API object from tying itself to an activity; true asks
        // the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        return api;
    }

    //微信是否已安装
    public static boolean judgeCanGo(Context context) {
        return getApi(context).isWXAppInstalled();
    }

    //微信授权登录，结果回到 wxapi.WXEntryActivity
    public static void WxLogin(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state is returned with the response, so the receiver can match the response to this
        // request.
        req.state = "wechat_login";
        getApi(context).sendReq(req);
    }

    //分享网页，缩略图从 imageUrl 加载，加载失败时不带缩略图
    public static void WxUrlShare(Context context, String url, String title, String description, String imageUrl, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        if (TextUtils.isEmpty(imageUrl)) {
            send(context, "webpage", msg, scene);
            return;
        }
        // Asynchronous: the share is sent later from a Glide callback, not before this method
        // returns.
        Glide.with(context.getApplicationContext()).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>(150, 150) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                msg.setThumbImage(resource);
                send(context, "webpage", msg, scene);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed thumbnail load still sends the share, only without an image.
                send(context, "webpage", msg, scene);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    //分享文字
    public static void WxTextShare(Context context, String text, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
        // The same text is also set as the message description.
        msg.description = text;
        send(context, "text", msg, scene);
    }

    private static void send(Context context, String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Combines the type prefix with the current time in milliseconds, so the kind of request
        // can be read from the response's transaction.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        getApi(context).sendReq(req);
    }
}
