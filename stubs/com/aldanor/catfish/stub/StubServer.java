/*
 * Stand-in for the app's own backend (niceapi/..., see api/ApiService), which can't be had here.
 * A JDK com.sun.net.httpserver server on a free port of 127.0.0.1 with in-memory state: tokens,
 * balances, sign-in per day, one red envelope, reading caps, invite codes, withdrawals and their
 * records. Channels, news, videos (the wl/ endpoints the Yilan stand-in reads) and static config
 * come from backend.json beside this file. Start: new StubServer().start() returns the base URL;
 * set it as the system property catfish.baseUrl before Api is first used.
 */
package com.aldanor.catfish.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Map<String, Route> mRoutes = new HashMap<>();
    private final Map<String, User> mUsers = new LinkedHashMap<>();   // phone, or "u:" + uniqueID
    private final Map<String, User> mTokens = new HashMap<>();
    private final Map<String, Code> mPicCodes = new HashMap<>();
    private final Map<String, Code> mSmsCodes = new HashMap<>();
    private final Map<String, Integer> mCursors = new HashMap<>();
    private final List<Map<String, Object>> mShares = new ArrayList<>();
    private final List<JsonObject> mNews = new ArrayList<>();
    private final Random mRandom = new Random();
    private final long mStarted = now();
    private HttpServer mServer;
    private String mBase;
    private JsonObject mData;
    private int mSeq;

    interface Route {
        Object run(Req r);
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Req {
        HttpExchange ex;
        JsonObject body;
        Map<String, String> query;
        String token;
        User user;
        String msg = "success";
    }

    static class Code {
        String code;
        long at = now();

        Code(String code) {
            this.code = code;
        }

        boolean matches(String given, long ttl) {
            return code != null && code.equalsIgnoreCase(String.valueOf(given).trim()) && now() - at < ttl;
        }
    }

    static class Row {
        long time = now();
        LocalDate day;
        String title;
        long amount, after;
    }

    static class User {
        int id, ident, streak, commissionPaid, readToday;
        String key, openId, name, avatar, phone, inviteCode, alipayAccount, alipayName, registrationID, umengDeviceToken;
        User inviter;
        List<User> friends = new ArrayList<>();
        Integer bindReward;
        boolean alipayBound, redUsed, lastDoubled;
        LocalDate lastSign, yesterdayShown, settled, commissionDay, bonusDay, readDay, earnDay;
        long fish, cash, lastReadAt, lastReward, lastRewardAt;   // cash in fen
        List<Row> fishRows = new ArrayList<>(), cashRows = new ArrayList<>();
        Map<String, Integer> readByUrl = new HashMap<>();
        Set<Integer> earnDone = new HashSet<>();
        Set<String> usedOptions = new HashSet<>();
        List<Map<String, Object>> withdrawals = new ArrayList<>();
    }

    /**
     * Binds a free port of 127.0.0.1, loads backend.json and returns the base URL ("http://127.0.0.1:port/").
     */
    public String start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        mBase = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
        InputStream in = StubServer.class.getResourceAsStream("backend.json");
        if (in == null) {
            in = new FileInputStream("stubs/com/aldanor/catfish/stub/backend.json");
        }
        mData = new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", mBase)).getAsJsonObject();
        for (JsonElement c : mData.getAsJsonArray("channels")) {
            for (JsonElement n : c.getAsJsonObject().getAsJsonArray("news")) {
                n.getAsJsonObject().addProperty("id", mNews.size() + 1);
                mNews.add(n.getAsJsonObject());
            }
        }
        routes();
        mServer.createContext("/adsdk", new com.torvanix.stub.AdServerHandler());
        mServer.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
        mServer.start();
        return mBase;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void routes() {
        // 登录与验证码
        mRoutes.put("user/getCode", r -> {
            String code = String.format(Locale.US, "%04d", mRandom.nextInt(10000));
            int id = ++mSeq;
            mPicCodes.put(String.valueOf(id), new Code(code));
            // Besides the image, this stub returns the captcha answer as the code field, unlike a
            // real picture captcha, which hands out only the image.
            return map("id", id, "img", Base64.getEncoder().encodeToString(png(code, 0)), "code", code);
        });
        mRoutes.put("user/getSMSCode", r -> {
            String mobile = need(r.body, "mobile");
            if (!mobile.matches("1\\d{10}")) throw fail("手机号格式错误");
            Code last = mSmsCodes.get(mobile);
            if (last != null && now() - last.at < 60_000) throw fail("发送太频繁，请稍后再试");
            Code pic = mPicCodes.remove(String.valueOf(num(r.body, "id", -1)));
            if (pic == null || !pic.matches(str(r.body, "code"), 300_000)) throw fail("图片验证码错误");
            Code sms = new Code(String.format(Locale.US, "%06d", mRandom.nextInt(1000000)));
            mSmsCodes.put(mobile, sms);
            // Nothing is sent by SMS here. The code is printed to standard output and returned as
            // the response data, so a client can log in without a phone.
            System.out.println("[StubServer] SMS code for " + mobile + ": " + sms.code);
            r.msg = "获取验证码成功";
            return sms.code;
        });
        mRoutes.put("user/login", r -> {
            int ident = num(r.body, "ident", 0);
            String key;
            if (ident == 1) {
                key = need(r.body, "uniqueID");
                Code sms = mSmsCodes.get(key);
                if (sms == null || !sms.matches(str(r.body, "smsCode"), 300_000)) throw fail("验证码错误");
                sms.code = null;
            } else {
                key = ident == 4 ? carrierPhone(r.body) : "u:" + need(r.body, "uniqueID");
            }
            User u = mUsers.get(key);
            return login(u != null ? u : newUser(key, ident, str(r.body, "nickname"), str(r.body, "avatar")));
        });
        mRoutes.put("user/visitorLogin", r -> login(newUser("u:visitor-" + UUID.randomUUID(), 0, null, null)));
        mRoutes.put("user/logout", r -> {
            if (r.token != null) mTokens.remove(r.token);
            return map();
        });
        mRoutes.put("push/bindPush", r -> {
            if (r.user != null) {
                r.user.registrationID = str(r.body, "registrationID");
                r.user.umengDeviceToken = str(r.body, "umengDeviceToken");
            }
            return map();
        });
        mRoutes.put("user/bindPhone", r -> {
            User u = me(r);
            String phone = carrierPhone(r.body);
            User other = mUsers.get(phone);
            if (other != null && other != u) throw fail("该手机号已绑定其他账号");
            u.phone = phone;
            return "绑定成功";
        });

        // 用户与账户
        mRoutes.put("user/getUserInfo", r -> {
            User u = me(r);
            boolean wechat = wechat(u);
            return map("avatar", u.avatar, "name", u.name, "openId", u.openId, "phone", u.phone,
                    "birthTask", map("money", "0.10", "status", false, "value", null),
                    "genderTask", map("money", "0.10", "status", false, "value", null),
                    "extra", map("bindMap", map("alipay", map("isBind", u.alipayBound),
                            "wechat", map("openid", wechat ? u.key.substring(2) : "", "isBind", wechat, "headImg", null, "nickName", wechat ? u.name : ""))));
        });
        mRoutes.put("accountRecord/getAccount", r -> {
            User u = me(r);
            long fish = earned(u.fishRows, today());
            return map("todayFishSummary", fish, "balance", u.cash / 100.0, "exchangeMoney", fish / (double) cfg("fishPerYuan"),
                    "withdrawableAmount", u.cash / 100.0, "todaySummary", earned(u.cashRows, today()) / 100.0,
                    "totalIncome", earned(u.cashRows, null) / 100.0);
        });
        mRoutes.put("accountRecord/getAccountDetail", r -> {
            User u = me(r);
            boolean fish = !"2".equals(str(r.body, "type"));
            List<Row> rows = fish ? u.fishRows : u.cashRows;
            int size = Math.max(1, num(r.body, "pageSize", 10)), from = (Math.max(1, num(r.body, "pageIndex", 1)) - 1) * size;
            List<Object> lists = new ArrayList<>();
            for (int i = from; i < Math.min(from + size, rows.size()); i++) {
                Row row = rows.get(rows.size() - 1 - i);
                lists.add(map("title", row.title, "date", DATE.format(Instant.ofEpochMilli(row.time).atZone(ZoneId.systemDefault())),
                        "money", (row.amount >= 0 ? "+" : "-") + amount(fish, Math.abs(row.amount)), "balance", amount(fish, row.after)));
            }
            LocalDate t = today();
            return map("accountMap", map("today", fish ? amount(true, earned(rows, t)) : amount(false, u.cash),
                            "yesterday", amount(fish, earned(rows, t.minusDays(1))), "total", amount(fish, earned(rows, null))),
                    "exchangeRateMap", map("title", "汇率", "content", cfg("fishPerYuan") + "鱼币≈1元"),
                    "listMap", map("total", rows.size(), "lists", lists), "sunIncomeMap", map("content", "晒收入"));
        });
        mRoutes.put("accountRecord/getYesterdayAccountIncome", r -> {
            User u = me(r);
            LocalDate y = today().minusDays(1);
            long mine = earned(u.cashRows, y);
            if (mine <= 0 || today().equals(u.yesterdayShown)) throw fail("没有收益");
            u.yesterdayShown = today();
            int others = 0, less = 0;
            for (User x : mUsers.values()) {
                if (x == u) continue;
                settle(x);
                others++;
                if (earned(x.cashRows, y) < mine) less++;
            }
            return map("balance", yuan(u.cash), "yesterdayIncome", yuan(mine), "incomePercentage", (others == 0 ? 100 : less * 100 / others) + "%");
        });

        // 任务、签到、红包
        mRoutes.put("user/getTaskList", r -> {
            JsonArray groups = mData.getAsJsonArray("tasks").deepCopy();
            for (JsonElement g : groups) {
                for (JsonElement e : g.getAsJsonObject().getAsJsonArray("tasks")) {
                    JsonObject t = e.getAsJsonObject();
                    String action = t.get("action").getAsString();
                    boolean read = "yyyd://goto/read".equals(action);
                    t.addProperty("nowValue", read && r.user != null ? readState(r.user).readToday : 0);
                    t.addProperty("rewardLimit", read ? cfg("readCapDaily") : 0);
                    t.addProperty("taskStatus", "yyyd://bindInvite".equals(action) && r.user != null && r.user.inviter != null ? 1 : 0);
                }
            }
            return map("task", groups);
        });
        mRoutes.put("user/taskReward", r -> {
            if (!"2".equals(need(r.body, "id"))) throw fail("任务不存在");
            int n = r.user == null ? 0 : readState(r.user).readToday, cap = cfg("readCapDaily");
            return map("todayMap", map("title", "今日阅读进度", "tips", "今日已阅读" + n + "/" + cap + "篇", "totalValue", cap, "nowValue", n),
                    "ruleMap", mData.get("readRule"));
        });
        mRoutes.put("user/signIn", r -> {
            User u = me(r);
            LocalDate t = today();
            if (t.equals(u.lastSign)) throw fail("今日已签到");
            u.streak = t.minusDays(1).equals(u.lastSign) ? u.streak + 1 : 1;
            u.lastSign = t;
            int money = mData.getAsJsonArray("signRewards").get((u.streak - 1) % 7).getAsInt();
            add(u, true, money, "签到奖励", t);
            return map("signCount", u.streak, "todayMoney", money);
        });
        mRoutes.put("user/checkSignIn", r -> {
            User u = me(r);
            LocalDate t = today();
            boolean signed = t.equals(u.lastSign);
            int k = signed ? (u.streak - 1) % 7 + 1 : t.minusDays(1).equals(u.lastSign) ? u.streak % 7 : 0;
            JsonArray table = mData.getAsJsonArray("signRewards");
            List<Object> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                days.add(map("title", (i + 1) + "天", "status", i < k ? 1 : 0, "money", table.get(i).getAsInt()));
            }
            return map("todaySignStatus", signed, "tomorrowMoney", table.get(k % 7).getAsString(), "day", days);
        });
        mRoutes.put("user/CheckRedEnvelopes", r -> map("isUsed", me(r).redUsed ? 1 : 0));
        mRoutes.put("user/redEnvelopes", r -> {
            User u = me(r);
            if (u.redUsed) throw fail("红包已领取");
            u.redUsed = true;
            String amount = mData.get("redEnvelope").getAsString();
            add(u, false, fen(amount), "新人红包", today());
            return map("redEnvelopes", amount);
        });

        // 阅读计收
        mRoutes.put("user/readIncome", r -> {
            User u = readState(me(r));
            String url = need(r.body, "url").replaceAll("^\"+|\"+$", "");
            int perUrl = u.readByUrl.getOrDefault(url, 0);
            if (u.readToday >= cfg("readCapDaily") || perUrl >= cfg("readCapPerUrl")
                    || now() - u.lastReadAt < cfg("readIntervalSec") * 1000L) throw fail("奖励失败");
            int money = cfg("readReward");
            add(u, true, money, num(r.body, "type", 1) == 2 ? "看视频奖励" : "阅读奖励", today());
            u.readToday++;
            u.readByUrl.put(url, perUrl + 1);
            u.lastReadAt = u.lastRewardAt = now();
            u.lastReward = money;
            u.lastDoubled = false;
            return map("money", money, "finished", readFinished(u, url));
        });
        mRoutes.put("user/read", r -> {
            User u = readState(me(r));
            String url = need(r.body, "url").replaceAll("^\"+|\"+$", "");
            return map("finished", readFinished(u, url), "energy_task_finish", u.readToday >= cfg("readCapDaily"),
                    "num", String.valueOf(Math.max(0, cfg("readCapPerUrl") - u.readByUrl.getOrDefault(url, 0))));
        });
        mRoutes.put("catAd/adClickIncome", r -> {
            User u = me(r);
            if (u.lastReward <= 0 || u.lastDoubled || now() - u.lastRewardAt > cfg("doubleWindowSec") * 1000L) throw fail("暂无可翻倍的奖励");
            u.lastDoubled = true;
            add(u, true, u.lastReward, "翻倍奖励", today());
            return map("money", u.lastReward);
        });
        mRoutes.put("accountRecord/checkEnergyBonus", r -> {
            User u = readState(me(r));
            boolean done = u.readToday >= cfg("readCapDaily");
            return map("energy_task_finish", done, "flag", done && !today().equals(u.bonusDay),
                    "num", String.valueOf(cfg("energyBonus")), "totalNum", u.readToday + "/" + cfg("readCapDaily"));
        });
        mRoutes.put("accountRecord/drawEnergyBonus", r -> {
            User u = readState(me(r));
            if (u.readToday < cfg("readCapDaily") || today().equals(u.bonusDay)) throw fail("暂无可领取的补贴");
            u.bonusDay = today();
            add(u, true, cfg("energyBonus"), "阅读补贴", today());
            return map("money", cfg("energyBonus"));
        });
        mRoutes.put("readingEarn/getReadingEarnTaskList", r -> {
            User u = earnState(me(r));
            JsonArray list = mData.getAsJsonArray("readingEarnTasks").deepCopy();
            for (JsonElement e : list) {
                JsonObject t = e.getAsJsonObject();
                t.addProperty("isFinished", u.earnDone.contains(t.get("id").getAsInt()) ? 1 : 0);
                t.add("urlX", t.get("url"));
            }
            return map("readingEarnTaskList", list);
        });
        mRoutes.put("readingEarn/readingEarnIncome", r -> {
            User u = earnState(me(r));
            int id = num(r.body, "id", -1);
            for (JsonElement e : mData.getAsJsonArray("readingEarnTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("id").getAsInt() != id) continue;
                if (!u.earnDone.add(id)) return map("money", 0);
                add(u, true, t.get("rewardFish").getAsInt(), t.get("taskName").getAsString(), today());
                return map("money", t.get("rewardFish").getAsInt());
            }
            throw fail("任务不存在");
        });

        // 邀请与分享
        mRoutes.put("user/bindInviteCode", r -> {
            User u = me(r);
            String code = str(r.body, "inviteCode");
            if (code == null || code.trim().isEmpty()) throw fail("请输入邀请码");
            if (u.inviter != null) throw fail("已绑定过邀请码");
            User inviter = null;
            for (User x : mUsers.values()) {
                if (x.inviteCode.equalsIgnoreCase(code.trim())) inviter = x;
            }
            if (inviter == null) throw fail("邀请码不存在");
            if (inviter == u) throw fail("不能绑定自己的邀请码");
            for (User x = inviter; x != null; x = x.inviter) {
                if (x == u) throw fail("不能绑定好友的邀请码");
            }
            u.inviter = inviter;
            inviter.friends.add(u);
            u.bindReward = cfg("inviteBindReward");
            add(u, true, u.bindReward, "绑定邀请码奖励", today());
            return map();
        });
        mRoutes.put("user/bindInviteCodeTip", r -> {
            User u = me(r);
            if (u.bindReward == null) throw fail("未绑定邀请码");
            return map("tips", u.bindReward + "鱼币已到账", "btnDesc", "我知道了");
        });
        mRoutes.put("user/getInviteCodeRule", r -> mData.get("inviteCodeRule"));
        mRoutes.put("user/getWebApprenticeRule", r -> {
            User u = me(r);
            JsonObject o = mData.getAsJsonObject("inviteInfo").deepCopy();
            o.addProperty("code", u.inviteCode);
            o.addProperty("friendsCount", u.friends.size());
            o.addProperty("totalIncome", paid(u));
            o.addProperty("enrouteIncome", u.friends.size() * cfg("inviteFriendReward") - paid(u));
            return o;
        });
        mRoutes.put("user/getInviteFriendsDetail", r -> {
            User u = me(r);
            List<Object> list = new ArrayList<>();
            for (User f : u.friends) {
                boolean done = today().equals(f.commissionDay);
                list.add(map("avatar", f.avatar, "nickName", f.name, "tips", done ? "今日奖励已到账" : "好友今日阅读后奖励到账",
                        "finished", done, "totalAmount", cfg("inviteFriendReward"), "arrivedAmount", f.commissionPaid));
            }
            return map("friendsCount", u.friends.size(), "totalIncome", paid(u),
                    "enrouteIncome", u.friends.size() * cfg("inviteFriendReward") - paid(u), "friendsList", list);
        });
        mRoutes.put("shareRecord/getShareInfo", r -> {
            int source = num(r.body, "shareSource", 6);
            JsonObject share = mData.getAsJsonObject("share").getAsJsonObject(String.valueOf(source));
            if (share == null) throw fail("分享类型不存在");
            User u = source == 2 ? r.user : me(r);
            String no = "S" + (++mSeq), url;
            if (source == 2 || source == 4) {
                url = need(r.body, "shareUrl");
                url += (url.contains("?") ? "&" : "?") + "shareNo=" + no;
            } else {
                url = mBase + "h5/invite?code=" + u.inviteCode;
            }
            String content = (source == 3 ? "我已赚" + yuan(earned(u.cashRows, null)) + "元，" : "") + share.get("shareContent").getAsString();
            mShares.add(map("shareNo", no, "userId", u == null ? null : u.id, "shareSource", source, "shareUrl", url, "status", 0, "time", now()));
            return map("shareTitle", share.get("shareTitle"), "shareContent", content, "shareImg", share.get("shareImg"),
                    "shareUrl", url, "shareNo", no, "shareType", 1);
        });
        mRoutes.put("shareRecord/saveShareRecord", r -> {
            mShares.add(map("shareNo", str(r.body, "shareNo"), "userId", r.user == null ? null : r.user.id, "shareSource", num(r.body, "shareSource", 0),
                    "shareType", num(r.body, "shareType", 0), "shareUrl", str(r.body, "shareUrl"), "status", num(r.body, "status", 1), "time", now()));
            return map();
        });

        // 资讯、视频、活动、广告、版本
        mRoutes.put("news/getChannelList", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement c : mData.getAsJsonArray("channels")) {
                list.add(map("id", c.getAsJsonObject().get("id"), "name", c.getAsJsonObject().get("name")));
            }
            return list;
        });
        mRoutes.put("news/getList", r -> {
            JsonArray news = channel("channels", r.query.get("channelId"), "news");
            if (news == null) throw fail("频道不存在");
            List<Object> list = new ArrayList<>();
            for (JsonElement e : page(r, "news", news)) {
                JsonObject n = e.getAsJsonObject();
                int id = n.get("id").getAsInt();
                List<Object> thumbs = new ArrayList<>();
                for (int i = 0; i < n.get("pics").getAsInt(); i++) {
                    thumbs.add(map("url", mBase + "img/news_" + id + "_" + i + ".png"));
                }
                list.add(map("id", id, "type", n.get("type"), "styleType", n.get("styleType"), "title", n.get("title"),
                        "origin", n.get("origin"), "url", mBase + "h5/article?id=" + id, "createTime", now(),
                        "publishTime", mStarted - id * 7 * 60_000L, "thumbnails", thumbs));
            }
            return list;
        });
        mRoutes.put("wl/getChannel", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement c : mData.getAsJsonArray("videoChannels")) {
                list.add(map("id", c.getAsJsonObject().get("id"), "name", c.getAsJsonObject().get("name"),
                        "contentType", 1, "recommend", list.isEmpty() ? 1 : 0, "status", 1));
            }
            return map("code", "0", "message", "success", "requestId", UUID.randomUUID().toString(),
                    "requestStartTime", now(), "requestEndTime", now(), "data", list);
        });
        mRoutes.put("wl/getList", r -> {
            String channelId = r.query.get("channelId");
            JsonArray videos = channel("videoChannels", channelId, "videos");
            List<Object> list = new ArrayList<>();
            if (videos != null) {
                for (JsonElement e : page(r, "video", videos)) {
                    JsonObject v = e.getAsJsonObject();
                    String id = channelId + "_" + indexOf(videos, v);
                    list.add(map("createTime", now(), "publishTime", mStarted - list.size() * 600_000L, "messageId", "v" + id,
                            "messageType", "video", "origin", v.get("origin"), "shareLink", mBase + "h5/video?id=" + id,
                            "sourceId", "stub", "summary", v.get("summary"), "title", v.get("title"),
                            "video", mBase + "media/v" + id + ".mp4", "videoImage", mBase + "img/video_" + id + ".png",
                            "videoDuration", v.get("duration"), "videoHeight", "720", "videoWidth", "1280", "tags", new String[]{v.get("origin").getAsString()}));
                }
            }
            return map("code", videos == null ? "1" : "0", "requestId", UUID.randomUUID().toString(),
                    "requestStartTime", now(), "requestEndTime", now(), "data", list);
        });
        mRoutes.put("wl/getAd", r -> map("code", "0", "data", mData.get("videoAds")));
        mRoutes.put("activityCenter/getApiActivityCenterList", r -> {
            JsonObject page = mData.getAsJsonObject("activityCenter").getAsJsonObject(String.valueOf(str(r.body, "pageName")));
            if (page == null) throw fail("页面不存在");
            JsonObject o = page.deepCopy();
            for (String k : new String[]{"tabCenterList", "gameCenterList", "activityCenterList", "drawCenterList", "helpCenterList"}) {
                if (!o.has(k)) o.add(k, new JsonArray());
            }
            return o;
        });
        mRoutes.put("activity/getActivityList", r -> {
            JsonArray all = mData.getAsJsonArray("activityList"), list = new JsonArray();
            for (int i = 0; i < Math.min(all.size(), Math.max(1, num(r.body, "pageSize", 10))); i++) {
                list.add(all.get(i));
            }
            return list;
        });
        mRoutes.put("catAd/getAdInfo", r -> {
            String key = str(r.body, "name");
            JsonObject ad = mData.getAsJsonObject("ads").getAsJsonObject(String.valueOf(key != null ? key : str(r.body, "id")));
            if (ad == null) throw fail("广告位不存在");
            JsonObject o = ad.deepCopy(), first = ad.getAsJsonArray("mapList").get(0).getAsJsonObject();
            for (String k : new String[]{"image", "title", "url"}) {
                o.add(k, first.get(k));
            }
            return o;
        });
        mRoutes.put("version/check", r -> {
            JsonObject v = mData.getAsJsonObject("version");
            String mine = r.ex.getRequestHeaders().getFirst("versionCode");
            int version = mine != null ? Integer.parseInt(mine.trim()) : num(r.body, "versionCode", -1);
            if (version < 0 || version >= v.get("versionCode").getAsInt()) {
                return map("type", 0, "versionCode", v.get("versionCode"), "description", "已是最新版本", "url", "");
            }
            String type = System.getProperty("catfish.stub.versionType");   // 运营发布的更新类型（1 可选 / 2 强制）；不给时用 backend.json 的
            if (type != null) { v = v.deepCopy(); v.addProperty("type", Integer.valueOf(type)); }
            return v;
        });
        mRoutes.put("user/appActive", r -> map());
        mRoutes.put("user/bindGameInfo", r -> map("gameId", "G" + me(r).id, "userId", me(r).id));

        // 提现
        mRoutes.put("user/checkAlipayBinded", r -> {
            User u = me(r);
            int type = num(r.body, "type", 2);
            JsonObject rule = cashRule(type);
            boolean bind = type == 2 ? u.alipayBound : wechat(u);
            return map("bind", bind, "enable", rule.get("enable"), "tips", bind ? "" : rule.get("bindTips").getAsString());
        });
        mRoutes.put("user/alipayBind", r -> {
            User u = me(r);
            u.alipayAccount = need(r.body, "account");
            u.alipayName = str(r.body, "name");
            u.alipayBound = true;
            return map();
        });
        mRoutes.put("accountRecord/getCashRule", r -> {
            User u = me(r);
            JsonObject o = cashRule(num(r.body, "type", 2)).deepCopy();
            JsonArray money = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("money")) {
                if (usable(u, e.getAsJsonObject())) money.add(e);
            }
            o.add("money", money);
            return o;
        });
        mRoutes.put("accountRecord/withDrawCash", r -> {
            User u = me(r);
            int method = num(r.body, "cashMethod", 0), id = num(r.body, "id", -1);
            JsonObject option = null;
            for (JsonElement e : cashRule(method).getAsJsonArray("money")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) option = e.getAsJsonObject();
            }
            if (option == null || !usable(u, option)) throw fail("该提现金额不可用");
            if (!(method == 2 ? u.alipayBound : wechat(u))) throw new Fail(5001, cashRule(method).get("bindTips").getAsString());
            long fen = fen(option.get("money").getAsString());
            if (fen > u.cash) throw new Fail(5002, "余额不足");
            add(u, false, -fen, "提现", today());
            if (option.has("once")) u.usedOptions.add(option.get("once").getAsString());
            u.withdrawals.add(map("id", ++mSeq, "userId", u.id, "cashMethod", method, "cashStatus", 1, "createTime", now(),
                    "payNo", "", "tips", "预计1-3个工作日到账", "withdrawAmount", fen / 100.0));
            r.msg = "提现申请已提交，请等待审核";
            return map();
        });
        // 后台审核（测试与调试用，应用不调用）：本人的一条审核中提现改为 2 已到账或 3 退回（退回时退款）
        mRoutes.put("admin/auditWithdraw", r -> {
            int id = num(r.body, "id", -1), status = num(r.body, "cashStatus", 2);
            for (Map<String, Object> w : me(r).withdrawals) {
                if (!w.get("id").equals(id) || !w.get("cashStatus").equals(1) || status < 2 || status > 3) continue;
                w.put("cashStatus", status);
                w.put("tips", status == 2 ? "提现已到账，请查收" : "提现被退回，金额已返还");
                if (status == 3) add(r.user, false, fen(w.get("withdrawAmount").toString()), "提现退回", today());
                return map();
            }
            throw fail("没有可审核的提现");
        });
        mRoutes.put("accountRecord/getWithdrawAuditList", r -> {
            List<Object> list = new ArrayList<>(me(r).withdrawals);
            java.util.Collections.reverse(list);
            return list;
        });
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        if (path.startsWith("niceapi/")) {
            Route route = mRoutes.get(path.substring("niceapi/".length()));
            Req r = new Req();
            r.ex = ex;
            r.query = query(ex.getRequestURI().getRawQuery());
            Object body;
            try {
                String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                JsonElement json = text.isEmpty() ? null : new JsonParser().parse(text);
                r.body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
                r.token = ex.getRequestHeaders().getFirst("token");
                r.user = r.token == null ? null : mTokens.get(r.token);
                if (r.user != null) settle(r.user);
                if (route == null) {
                    status = 404;
                    throw fail("接口不存在");
                }
                Object data = route.run(r);
                body = path.startsWith("niceapi/wl/") ? data : envelope(0, r.msg, data);
            } catch (Fail f) {
                body = envelope(f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                body = envelope(1, "请求参数错误", null);
            }
            out = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("img/")) {
            type = "image/png";
            out = png(null, path.hashCode());
        } else {
            type = "text/html; charset=utf-8";
            out = page(path, query(ex.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // 文章页、邀请落地页、任务页等站内网页
    private String page(String path, Map<String, String> q) {
        if (path.matches("cpu/\\d+/[^/]+/detail/\\d+")) {   // 内容联盟替身的文章页：{频道页}/detail/{新闻 id}
            q.put("id", path.substring(path.lastIndexOf('/') + 1));
            path = "h5/article";
        }
        String title = path, text = "";
        if (path.equals("h5/article") && q.containsKey("id")) {
            JsonObject n = mNews.get(Math.max(0, Math.min(mNews.size() - 1, Integer.parseInt(q.get("id")) - 1)));
            title = n.get("title").getAsString();
            text = n.get("origin").getAsString() + "<p>" + n.get("summary").getAsString() + "</p>";
        } else if (path.equals("h5/invite")) {
            title = "邀请你一起读资讯赚零钱";
            text = "邀请码：" + q.getOrDefault("code", "");
        } else if (path.matches("cpu/\\d+/[^/]+")) {   // 内容联盟替身的频道页：文章链接和下一页
            title = "热点";
            for (int i = 0; i < Math.min(10, mNews.size()); i++) {
                text += "<p><a href=\"" + mBase + path + "/detail/" + (i + 1) + "\">" + mNews.get(i).get("title").getAsString() + "</a></p>";
            }
            text += "<a href=\"" + mBase + path + "?page=2\">下一页</a>";
        }
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + text + "</body></html>";
    }

    private Map<String, Object> envelope(int code, String message, Object data) {
        return map("code", code, "message", message, "msg", message, "success", code == 0, "data", data);
    }

    private User newUser(String key, int ident, String nickname, String avatar) {
        User u = new User();
        u.id = 10001 + mUsers.size();
        u.key = key;
        u.ident = ident;
        u.phone = key.startsWith("u:") ? null : key;
        u.openId = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        u.name = nickname != null && !nickname.isEmpty() ? nickname : "用户" + (u.phone != null ? u.phone.substring(u.phone.length() - 4) : u.id);
        u.avatar = avatar != null && !avatar.isEmpty() ? avatar : mBase + "img/avatar_" + u.id + ".png";
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append(letters.charAt(mRandom.nextInt(letters.length())));
            u.inviteCode = code.toString();
        } while (inviteCodeUsed(u.inviteCode));
        u.settled = today();
        mUsers.put(key, u);
        return u;
    }

    private boolean inviteCodeUsed(String code) {
        for (User x : mUsers.values()) {
            if (x.inviteCode.equals(code)) return true;
        }
        return false;
    }

    private Map<String, Object> login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, u);
        return map("token", token, "name", u.name, "openId", u.openId, "avatar", u.avatar,
                "extra", map("bindMap", map("alipay", u.alipayBound)));
    }

    private User me(Req r) {
        if (r.user == null) throw fail("请先登录");
        return r.user;
    }

    // 运营商一键登录的令牌离线无法校验，由令牌得出一个稳定的手机号
    private static String carrierPhone(JsonObject body) {
        String op = need(body, "opToken"), token = need(body, "token");
        return String.format(Locale.US, "199%08d", ((op + "|" + token).hashCode() & 0x7fffffff) % 100000000);
    }

    private static boolean wechat(User u) {
        return u.ident != 0 && u.ident != 1 && u.ident != 4;
    }

    // 记账：鱼币（个）或零钱（分）；好友当天首次获得鱼币时给邀请人分成1元
    private void add(User u, boolean fish, long amount, String title, LocalDate day) {
        Row row = new Row();
        row.day = day;
        row.title = title;
        row.amount = amount;
        row.after = fish ? (u.fish += amount) : (u.cash += amount);
        (fish ? u.fishRows : u.cashRows).add(row);
        if (fish && amount > 0 && u.inviter != null && !today().equals(u.commissionDay) && u.commissionPaid < cfg("inviteFriendReward")) {
            u.commissionDay = today();
            u.commissionPaid++;
            add(u.inviter, false, 100, "好友分成", today());
        }
    }

    // 每天首次请求时把之前各天的鱼币按汇率兑换成零钱，计入当天收益
    private void settle(User u) {
        for (; u.settled.isBefore(today()); u.settled = u.settled.plusDays(1)) {
            long fish = earned(u.fishRows, u.settled), fen = fish * 100 / cfg("fishPerYuan");
            if (fen > 0) {
                add(u, true, -fish, "兑换零钱", u.settled);
                add(u, false, fen, "鱼币兑换", u.settled);
            }
        }
    }

    private static long earned(List<Row> rows, LocalDate day) {
        long sum = 0;
        for (Row row : rows) {
            if (row.amount > 0 && (day == null || day.equals(row.day))) sum += row.amount;
        }
        return sum;
    }

    private int paid(User u) {
        int sum = 0;
        for (User f : u.friends) sum += f.commissionPaid;
        return sum;
    }

    private User readState(User u) {
        if (!today().equals(u.readDay)) {
            u.readDay = today();
            u.readToday = 0;
            u.readByUrl.clear();
        }
        return u;
    }

    private User earnState(User u) {
        if (!today().equals(u.earnDay)) {
            u.earnDay = today();
            u.earnDone.clear();
        }
        return u;
    }

    private boolean readFinished(User u, String url) {
        return u.readToday >= cfg("readCapDaily") || u.readByUrl.getOrDefault(url, 0) >= cfg("readCapPerUrl");
    }

    private JsonObject cashRule(int type) {
        JsonObject rule = mData.getAsJsonObject("cashRules").getAsJsonObject(String.valueOf(type));
        if (rule == null) throw fail("提现方式不存在");
        return rule;
    }

    private static boolean usable(User u, JsonObject option) {
        return !option.has("once") || !u.usedOptions.contains(option.get("once").getAsString());
    }

    private JsonArray channel(String list, String id, String items) {
        for (JsonElement c : mData.getAsJsonArray(list)) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject().getAsJsonArray(items);
        }
        return null;
    }

    // 按用户和频道轮转分页：每次取接下来的 pageSize 条，到末尾后从头开始
    private List<JsonElement> page(Req r, String kind, JsonArray items) {
        String key = kind + ":" + (r.user == null ? 0 : r.user.id) + ":" + r.query.get("channelId");
        int start = mCursors.getOrDefault(key, 0), size = Math.min(items.size(), Math.max(1, num(r.body, "pageSize", 10)));
        List<JsonElement> out = new ArrayList<>();
        for (int i = 0; i < size; i++) out.add(items.get((start + i) % items.size()));
        mCursors.put(key, (start + size) % items.size());
        return out;
    }

    private static int indexOf(JsonArray array, JsonElement e) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == e) return i;
        }
        return -1;
    }

    private int cfg(String key) {
        return mData.get(key).getAsInt();
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault()).plusDays(Long.getLong("catfish.stub.dayShift", 0));   // 测试用：把日子往后挪几天
    }

    private static long now() {
        return Clock.systemUTC().millis();
    }

    private static Fail fail(String message) {
        return new Fail(1, message);
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static String need(JsonObject body, String key) {
        String s = str(body, key);
        if (s == null || s.trim().isEmpty()) throw fail("缺少参数" + key);
        return s.trim();
    }

    private static int num(JsonObject body, String key, int def) {
        String s = str(body, key);
        try {
            return s == null ? def : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long fen(String yuan) {
        return Math.round(Double.parseDouble(yuan) * 100);
    }

    private static String yuan(long fen) {
        return String.format(Locale.US, "%.2f", fen / 100.0);
    }

    private static String amount(boolean fish, long value) {
        return fish ? String.valueOf(value) : yuan(value);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    // 图片验证码（3x5 点阵数字）或按路径着色的占位图
    private static byte[] png(String digits, int seed) {
        int scale = 4, w = digits == null ? 64 : digits.length() * 4 * scale + scale, h = digits == null ? 64 : 7 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) img.setRGB(x, y, digits == null ? 0x808080 | (seed & 0x7f7f7f) : 0xf0f0f0);
        }
        for (int d = 0; digits != null && d < digits.length(); d++) {
            String glyph = DIGITS[digits.charAt(d) - '0'];
            for (int i = 0; i < 15; i++) {
                if (glyph.charAt(i) != '1') continue;
                for (int dx = 0; dx < scale; dx++) {
                    for (int dy = 0; dy < scale; dy++) {
                        img.setRGB(scale + (d * 4 + i % 3) * scale + dx, scale + (i / 3) * scale + dy, 0x3366cc);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
