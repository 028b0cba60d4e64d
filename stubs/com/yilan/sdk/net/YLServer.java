package com.yilan.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.yilan.sdk.entity.ChannelList;
import com.yilan.sdk.entity.MediaInfo;
import com.yilan.sdk.entity.comment.VideoCommentEntity;
import com.yilan.sdk.ui.ad.entity.AdEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the Yilan SDK's content service. Channels and media lists come from the project's
 * backend stand-in (niceapi/wl/getChannel, niceapi/wl/getList?channelId= and the related-list ads
 * niceapi/wl/getAd, answered without the app's envelope) at the base URL of the system property
 * catfish.baseUrl; the calls run on OkHttp's threads and answer on the main thread. Comments live
 * in this stand-in's memory, per video id, newest first.
 */
public class YLServer {
    private static final OkHttpClient sClient = new OkHttpClient();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final Gson sGson = new Gson();
    private static final Map<String, List<VideoCommentEntity>> sComments = new HashMap<>();

    public static void getChannels(NSubscriber<ChannelList> subscriber) {
        call("niceapi/wl/getChannel", null, subscriber, json -> sGson.fromJson(json, ChannelList.class));
    }

    public static void getMedias(final String channelId, NSubscriber<List<MediaInfo>> subscriber) {
        call("niceapi/wl/getList", channelId, subscriber, json -> {
            List<MediaInfo> medias = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray("data")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject provider = new JsonObject();
                provider.add("id", item.get("sourceId"));
                provider.add("name", item.get("origin"));
                item.add("provider", provider);
                item.addProperty("channel_id", channelId);
                medias.add(sGson.fromJson(item, MediaInfo.class));
            }
            return medias;
        });
    }

    /**
     * Ads for the related list: niceapi/wl/getAd items, {"url", "materials": [{"title", "subTitle", "img"}]}.
     */
    public static void getRelateAds(NSubscriber<List<AdEntity>> subscriber) {
        call("niceapi/wl/getAd", null, subscriber, json -> sGson.fromJson(json.get("data"), new TypeToken<List<AdEntity>>() {
        }.getType()));
    }

    /**
     * The live comment list of one video (main thread only).
     */
    public static List<VideoCommentEntity> getComments(String videoId) {
        List<VideoCommentEntity> comments = sComments.get(videoId);
        if (comments == null) {
            comments = new ArrayList<>();
            sComments.put(videoId, comments);
        }
        return comments;
    }

    /**
     * GET without a channel id; POST with the list request body ({"pageSize":"10"}) with one.
     */
    private static <T> void call(String path, String channelId, final NSubscriber<T> subscriber, final Parser<T> parser) {
        String baseUrl = System.getProperty("catfish.baseUrl");
        if (baseUrl == null) {
            answer(subscriber, null, new IllegalStateException("catfish.baseUrl is not set"));
            return;
        }
        HttpUrl.Builder url = HttpUrl.get(baseUrl).resolve(path).newBuilder();
        Request.Builder request = new Request.Builder().header("Cache-Control", "no-cache");
        if (channelId != null) {
            url.addQueryParameter("channelId", channelId);
            request.post(RequestBody.create(MediaType.parse("application/json"), "{\"pageSize\":\"10\"}"));
        }
        sClient.newCall(request.url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(subscriber, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    answer(subscriber, parser.parse(new JsonParser().parse(body.string()).getAsJsonObject()), null);
                } catch (Exception e) {
                    answer(subscriber, null, e);
                }
            }
        });
    }

    private static <T> void answer(final NSubscriber<T> subscriber, final T data, final Throwable error) {
        sMainHandler.post(() -> {
            if (error != null) {
                subscriber.onError(error);
            } else {
                subscriber.onNext(data);
            }
        });
    }

    private interface Parser<T> {
        T parse(JsonObject json) throws Exception;
    }
}
