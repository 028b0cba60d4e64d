/*
 * Stand-in for the ad SDK's server, which can't be had here: app strategy (v1/app), placement and unit-group
 * config (v1/pl) and the upload endpoints (v1/ul, v2/da). Strategy and placements come from ad-server.json
 * beside this file; uploads are only counted in memory. It is a com.sun.net.httpserver handler for the context
 * "/adsdk": register it on the backend stub server (server.createContext("/adsdk", new AdServerHandler())) or
 * run it alone with start(). The SDK reaches it when the system property torvanix.ad.server holds
 * "http://127.0.0.1:<port>/adsdk" (ad.request.BaseRequest.SERVER_PROPERTY).
 */
package com.torvanix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdServerHandler implements HttpHandler {
    public static final String CONTEXT = "/adsdk";
    private final JSONObject data;
    private final Map<String, Integer> uploads = new HashMap<>();

    public AdServerHandler() throws IOException {
        InputStream in = AdServerHandler.class.getResourceAsStream("ad-server.json");
        if (in == null) {
            in = new FileInputStream("stubs/com/torvanix/stub/ad-server.json");
        }
        try {
            data = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IOException("ad-server.json: " + e);
        }
    }

    /**
     * Runs this handler alone on a free port of 127.0.0.1 and returns the value for torvanix.ad.server.
     */
    public String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext(CONTEXT, this);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
    }

    /**
     * How many uploads of a type ("event", "impression", "close", ...; "ul" for v1/ul) arrived.
     */
    public synchronized int uploads(String type) {
        Integer n = uploads.get(type);
        return n != null ? n : 0;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JSONObject body = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
            String reply;
            if (path.equals("/v1/app")) {
                reply = data.getJSONObject("strategy").toString();
            } else if (path.equals("/v1/pl")) {
                reply = placement(body);
            } else if (path.equals("/v1/ul") || path.equals("/v2/da")) {
                count(path.equals("/v1/ul") ? "ul" : body.optString("type"));
                reply = "{\"code\":0}";
            } else {
                reply = null;
            }
            send(ex, reply == null ? 404 : 200, reply == null ? "{\"code\":404}" : reply);
        } catch (Exception e) {
            send(ex, 500, "{\"code\":500,\"msg\":" + JSONObject.quote(e.toString()) + "}");
        } finally {
            ex.close();
        }
    }

    /**
     * The placement's config; when the request names unit groups (a refresh), only those are returned.
     */
    private String placement(JSONObject body) throws Exception {
        JSONObject placements = data.getJSONObject("placements");
        String id = body.optString("pl_id");
        if (!placements.has(id)) {
            return null;
        }
        JSONObject config = new JSONObject(placements.getJSONObject(id).toString());
        config.put("pl_id", id);
        config.put("update_time", System.currentTimeMillis());
        JSONArray asked = body.optJSONArray("ug_list");
        if (asked != null && asked.length() > 0) {
            Set<String> ids = new HashSet<>();
            for (int i = 0; i < asked.length(); i++) {
                ids.add(asked.getJSONObject(i).optString("unit_id"));
            }
            JSONArray units = config.getJSONArray("ug_list");
            JSONArray kept = new JSONArray();
            for (int i = 0; i < units.length(); i++) {
                if (ids.contains(units.getJSONObject(i).optString("unit_id"))) {
                    kept.put(units.getJSONObject(i));
                }
            }
            config.put("ug_list", kept);
        }
        return config.toString();
    }

    private synchronized void count(String type) {
        uploads.put(type, uploads(type) + 1);
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
