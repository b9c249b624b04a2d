// State and calls of the backend stand-in (see BackendServer). Everything is kept in memory for the
// run and seeded from server-data.json; each answer is computed from that state and from the request.
// Data keys equal the Java field names of the app's beans (com.peldavia.news.bean).
package com.peldavia.news.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

class Api {

    static final int OK = 2000, BAD_INVITE = 5101, NOT_ENOUGH = 5301, BAD_SID = 4001,
            BAD_INPUT = 4000, NOT_FOUND = 4040, BAD_LOGIN = 5002, BAD_SMS = 5003, PHONE_TAKEN = 5004;

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface H {
        Object run(User u, JsonObject q);
    }

    static class User {
        int id;
        boolean guest = true;
        String phone = "", password = "", nickName, avatar = "", inviteCode, deviceToken = "";
        String realAuthState = "none", realName = "", idcardNo = "", age = "";
        int inviter;
        long money, coins, lastBox;
        final List<JsonObject> records = new ArrayList<>();
        final LinkedHashSet<Integer> collected = new LinkedHashSet<>();
        final Set<Integer> hidden = new HashSet<>(), likedComments = new HashSet<>(), doneTasks = new HashSet<>();
        final Set<String> rewarded = new HashSet<>(), packages = new HashSet<>();
        final Map<Integer, String> votes = new HashMap<>(), reports = new HashMap<>();
        final Map<String, List<Integer>> channels = new HashMap<>();
        final Map<String, Set<Integer>> given = new HashMap<>();
    }

    static class Comment {
        int id, newsId, userId, parentId, rootId, likeNum;
        String nickname, avatar, content, replyTo;
        long createdAt;
        boolean deleted;
    }

    final String base;
    final Gson gson = new Gson();
    final JsonObject seed, settings;
    final Map<String, H> handlers = new HashMap<>();
    final Set<String> sessionCalls = new HashSet<>(Arrays.asList("getTouristsData", "login", "refreshUserSid"));
    final Map<String, User> sessions = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<Integer, JsonObject> news = new LinkedHashMap<>();
    final Map<Integer, JsonObject> channelById = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final long startedAt = System.currentTimeMillis();
    final Random random = new Random();
    int nextId = 1;

    Api(String base) {
        this.base = base;
        seed = new JsonParser().parse(loadSeed().replace("{base}", base)).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("catalogs").entrySet()) {
            for (JsonElement c : e.getValue().getAsJsonArray()) {
                c.getAsJsonObject().addProperty("catalogCode", Integer.parseInt(e.getKey()));
                channelById.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject());
            }
        }
        for (JsonElement n : seed.getAsJsonArray("news")) {
            JsonObject item = n.getAsJsonObject();
            item.addProperty("shareLink", base + "page/news?newsId=" + item.get("newsId").getAsInt());
            item.addProperty("detailLink", base + "page/news?newsId=" + item.get("newsId").getAsInt());
            item.addProperty("createdAt", day(item.get("publishedAt").getAsLong()));
            news.put(item.get("newsId").getAsInt(), item);
        }
        List<Comment> seeded = new ArrayList<>();
        for (JsonElement c : seed.getAsJsonArray("comments")) {
            JsonObject o = c.getAsJsonObject();
            Comment parent = o.has("parent") ? seeded.get(o.get("parent").getAsInt()) : null; // a reply: index of its root
            Comment added = addComment(o.get("newsId").getAsInt(), 0, o.get("nickname").getAsString(), "",
                    o.get("content").getAsString(), parent == null ? 0 : parent.id);
            added.likeNum = o.get("likeNum").getAsInt();
            if (parent != null) {
                added.rootId = parent.id;
                added.replyTo = parent.nickname;
            }
            seeded.add(added);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(false);
            u.phone = o.get("phone").getAsString();
            u.password = o.get("password").getAsString();
            u.nickName = o.get("nickName").getAsString();
            u.inviteCode = o.get("inviteCode").getAsString();
            credit(u, o.get("money").getAsLong(), "Saldo awal", "in", "seed");
            u.collected.addAll(ints(o, "collected"));
        }
        registerHandlers();
    }

    private static String loadSeed() {
        try (InputStream in = Api.class.getResourceAsStream("/server-data.json")) {
            if (in != null) {
                return new String(BackendServer.readAll(in), StandardCharsets.UTF_8);
            }
            return new String(Files.readAllBytes(new File("stubs/server/resources/server-data.json").toPath()),
                    StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("server-data.json not found", e);
        }
    }

    // ---------------------------------------------------------------- dispatch

    synchronized String call(String method, JsonObject q) {
        JsonObject state = new JsonObject();
        JsonObject envelope = new JsonObject();
        int code = OK;
        String msg = "success";
        JsonElement data;
        H h = handlers.get(method);
        try {
            if (h == null) {
                throw new Fail(NOT_FOUND, "unknown method " + method);
            }
            String sid = str(q, "sid");
            User u = sessions.get(sid);
            if (u == null && !sessionCalls.contains(method)) { // an unknown sid gets a guest of its own
                u = newUser(true);
                sessions.put(sid.isEmpty() ? newSid() : sid, u);
            }
            Object result = h.run(u, q);
            if (result instanceof String && !((String) result).isEmpty()) {
                msg = (String) result; // the app shows state.msg (toasts) for such answers
            }
            data = result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result == null ? "" : result);
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
            data = JsonNull.INSTANCE; // null reads as any data type
        }
        state.addProperty("code", code);
        state.addProperty("msg", msg);
        envelope.add("state", state);
        envelope.add("data", data);
        System.out.println("[backend] " + method + " " + q + " -> " + code + (code == OK ? "" : " " + msg));
        return envelope.toString();
    }

    private void on(H h, String... names) {
        for (String name : names) {
            handlers.put(name, h);
        }
    }

    private void registerHandlers() {
        // session, settings, messages
        on((u, q) -> {
            User g = u != null && u.guest ? u : newUser(true);
            return loginBean(g, newSession(g));
        }, "getTouristsData", "login");
        on((u, q) -> {
            if (u == null) {
                throw new Fail(BAD_SID, "Sesi berakhir");
            }
            JsonObject o = new JsonObject();
            o.addProperty("sid", newSession(u));
            o.addProperty("showCustomizeCatalog", settings.get("showCustomizeCatalog").getAsBoolean());
            o.addProperty("showCustomizeAge", false);
            o.addProperty("showCustomizeGender", false);
            return o;
        }, "refreshUserSid");
        on((u, q) -> loginBean(u, str(q, "sid")), "saveLoginHistory");
        on((u, q) -> {
            sessions.values().removeIf(x -> x == u);
            return "";
        }, "logout");
        on((u, q) -> obj("option", settings.get("option")), "getSettings", "getSetting", "getUTCSettings");
        on((u, q) -> settings.get("taskSetting"), "getTaskSetting");
        on((u, q) -> obj("show", u.guest ? "Y" : "N", "registerReward", "Rp " + fmt(setting("registerReward"))),
                "shouldShowRegisterIcon");
        on((u, q) -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : list(seed.getAsJsonArray("campaigns"))) {
                if (c.get("style").getAsInt() == num(q, "style", 0) && c.get("location").getAsInt() == num(q, "location", 0)) {
                    list.add(c);
                }
            }
            return obj("needShowCount", 1, "showInterval", 1, "campaignObjs", list);
        }, "userActivityTotal");
        on((u, q) -> "", "statMsgOpen", "msgStat", "reportVideoStart", "reportVideoPlayState", "reportVideoState",
                "getNotices", "sendVideoSpendTime", "submitSdkAd");
        on((u, q) -> {
            JsonObject m = find(seed.getAsJsonArray("messages"), "msgId", str(q, "msgId"));
            String info = "";
            if (m != null && m.has("reward") && !u.rewarded.contains("msg:" + str(q, "msgId"))) {
                u.rewarded.add("msg:" + str(q, "msgId"));
                credit(u, m.get("reward").getAsLong(), "Hadiah pesan: " + m.get("title").getAsString(), "in", "msg");
                info = m.get("rewardInfo").getAsString();
            }
            return obj("rewardInfo", info);
        }, "getMessageDetail", "openMessage", "openMsg");
        on((u, q) -> {
            long last = lng(q, "lastReadTime");
            long lastMs = last < 100000000000L ? last * 1000 : last;
            return obj("unreadCount", (int) list(seed.getAsJsonArray("messages")).stream()
                    .filter(m -> msgTime(m) > lastMs).count());
        }, "checkNoticeUnread");
        on((u, q) -> obj("state", settings.get("shopSwitch").getAsString()), "getShopSwitch");
        on((u, q) -> settings.get("upgrade"), "checkUpgrade");
        on((u, q) -> {
            u.deviceToken = str(q, "deviceToken");
            return "";
        }, "uploadDeviceToken");
        on((u, q) -> obj("customerUrl", base + "page/customerService?sid=" // the asking user's chat page
                + (sessions.get(str(q, "sid")) == u ? str(q, "sid") : newSession(u))), "aliYun/customerUrl", "getCustomerService");

        // channels
        on((u, q) -> channels(u, num(q, "catalogCode", 10201), true), "getNewsTypes", "getCatalogList", "getSelectedCatalogs");
        on((u, q) -> channels(u, num(q, "catalogCode", 10201), false), "getNotSelectedCatalogs");
        on((u, q) -> {
            int id = num(q, "catalogId", 0);
            JsonObject ch = channelById.get(id);
            if (ch == null) {
                throw new Fail(NOT_FOUND, "Kanal tidak ada");
            }
            List<Integer> mine = selected(u, ch.get("catalogCode").getAsInt());
            mine.remove(Integer.valueOf(id));
            if (num(q, "type", 0) == 0) {
                mine.add(id);
            }
            return "";
        }, "updateCatalog");
        on((u, q) -> {
            u.age = str(q, "age");
            return "";
        }, "uploadAge");

        // feed and list actions
        on((u, q) -> {
            // a recommendation feed: each call gives up to `size` items of the channel that this user has not been
            // given yet (a pull-down brings the next unseen ones, scrolling on the rest); a first page of 20 (how
            // the app opens a list; a pull-down asks 8) starts the channel over
            Set<Integer> given = u.given.computeIfAbsent(str(q, "catalogId"), k -> new HashSet<>());
            if (num(q, "page", 1) == 1 && num(q, "size", 20) >= 20) {
                given.clear();
            }
            List<JsonObject> out = feed(u, str(q, "catalogId")).stream().filter(n -> !bool(n, "top")
                    && !given.contains(n.get("newsId").getAsInt())).limit(Math.max(1, num(q, "size", 20))).collect(Collectors.toList());
            out.forEach(n -> given.add(n.get("newsId").getAsInt()));
            return out.stream().map(n -> row(u, n)).collect(Collectors.toList());
        }, "getNewsList", "getSmallVideoList");
        on((u, q) -> feed(u, str(q, "catalogId")).stream().filter(n -> bool(n, "top")).map(n -> row(u, n))
                .collect(Collectors.toList()), "getTopNewsList");
        on((u, q) -> {
            JsonArray tasks = new JsonArray();
            for (JsonObject t : list(seed.getAsJsonArray("taskRows"))) {
                if (!u.doneTasks.contains(t.get("taskId").getAsInt())) {
                    JsonObject copy = t.deepCopy();
                    copy.addProperty("catalogId", str(q, "catalogId"));
                    tasks.add(copy);
                }
            }
            return obj("taskList", tasks);
        }, "getListByCatalog", "submitListByCatalog", "getHotList");
        on((u, q) -> seed.getAsJsonArray("reasons"), "getNoParamData", "getScreenReasons");
        on((u, q) -> {
            u.hidden.add(item(q).get("newsId").getAsInt());
            return "";
        }, "submitData", "screenNews");
        on((u, q) -> "", "clearPreload");
        on((u, q) -> vote(u, item(q), str(q, "type")), "likeOrDislike", "getTypedList", "voteNews", "clickLike",
                "postLike", "likeNews", "getCountByType");
        on((u, q) -> {
            String result = u.reports.get(item(q).get("newsId").getAsInt());
            return obj("haveReport", result != null, "reportResult", result == null ? "" : result);
        }, "reportNewsRead", "recordNews", "checkNewsReport", "getReportState", "checkReport", "checkReportState");
        on((u, q) -> {
            JsonObject n = item(q);
            n.addProperty("shareNum", n.get("shareNum").getAsInt() + 1);
            return "";
        }, "submitMap", "queryByMap", "newsShare");
        on((u, q) -> {
            reward(u, "share:" + day(System.currentTimeMillis()), setting("shareReward"), "Hadiah berbagi");
            return "";
        }, "submitString");

        // rewards, video, tasks
        on((u, q) -> {
            JsonObject n = item(q);
            boolean video = "video".equals(str(n, "openType"));
            long amount = lng(q, "seconds") >= setting("readRewardTime") ? setting(video ? "videoReward" : "readReward") : 0;
            return reward(u, "read:" + n.get("newsId").getAsInt(), amount, (video ? "Hadiah tonton: " : "Hadiah baca: ") + str(n, "title"));
        }, "getVideoReward", "reportParams", "reportWatchTime", "submitWatchTime", "verifyVideoReward");
        on((u, q) -> obj("readRewardTime", setting("readRewardTime")), "getVideoRewardTime", "getAppConfig");
        on((u, q) -> {
            JsonObject t = task(num(q, "taskId", 0));
            String price = "0";
            if (!u.doneTasks.contains(num(q, "taskId", 0)) && num(q, "openTime", t.get("needOpenTime").getAsInt())
                    >= t.get("needOpenTime").getAsInt()) {
                u.doneTasks.add(num(q, "taskId", 0));
                credit(u, t.get("price").getAsLong(), "Tugas: " + str(t, "title"), "in", "task");
                price = t.get("price").getAsString();
            }
            return obj("price", price);
        }, "openAppTask", "openApp");
        on((u, q) -> {
            // the detail's action: an app task not yet installed opens its store page (feed rows keep "task_detail")
            JsonObject t = task(num(q, "taskId", 0)).deepCopy();
            if (t.has("appPackage")) {
                t.addProperty("openType", "system_browser");
                t.addProperty("url", "https://play.google.com/store/apps/details?id=" + str(t, "appPackage"));
            } else if ("task_detail".equals(str(t, "openType"))) { // a page task: its page, in the app or the browser
                t.addProperty("openType", "Y".equals(str(t, "openInWebview")) ? "app_webview" : "system_browser");
            }
            return t;
        }, "getCashDetail");
        on((u, q) -> {
            for (JsonElement p : q.has("packageList") ? q.getAsJsonArray("packageList") : new JsonArray()) {
                u.packages.add(p.getAsString());
            }
            return "";
        }, "addAppPackages");
        on((u, q) -> obj("activityList", seed.getAsJsonArray("activities")), "getFindActivityList");
        on((u, q) -> luckyBox(u), "getLuckyBoxTime");
        on((u, q) -> {
            if (luckyBox(u).get("nextOpenBoxSeconds").getAsLong() > 0) {
                throw new Fail(BAD_INPUT, "Kotak belum bisa dibuka");
            }
            u.lastBox = System.currentTimeMillis();
            credit(u, setting("luckyBoxReward"), "Kotak keberuntungan", "in", "box"); // the box's reward goes to the balance
            return obj("reward", String.valueOf(setting("luckyBoxReward")), "shareBoxReward", "0");
        }, "getLuckyBoxReward");

        // detail, comments, collection
        on((u, q) -> {
            JsonObject n = item(q);
            n.addProperty("ourReadCount", num(n, "ourReadCount", 0) + 1);
            return detail(u, n);
        }, "reportTrace", "getVideoDetail", "getNovelDetail");
        on((u, q) -> detail(u, item(q)), "getCommentSummary");
        on((u, q) -> {
            JsonObject n = item(q);
            return news.values().stream().filter(o -> o != n && !u.hidden.contains(o.get("newsId").getAsInt()) && !bool(o, "deleted")
                    && parent(o) == parent(n) && str(o, "openType").equals(str(n, "openType")))
                    .limit(5).map(o -> row(u, o)).collect(Collectors.toList());
        }, "getNewsInfo", "getRecommendVideos", "getRecommendList", "getNovelRecoList");
        on((u, q) -> live(item(q).get("newsId").getAsInt(), 0).stream().filter(c -> c.likeNum > 0)
                .sorted(Comparator.comparingInt((Comment c) -> -c.likeNum)).limit(5)
                .map(c -> comment(u, c)).collect(Collectors.toList()), "getNewsDetail");
        on((u, q) -> page(live(item(q).get("newsId").getAsInt(), 0), q).stream().map(c -> comment(u, c))
                .collect(Collectors.toList()), "getCommentList", "getNewsComments");
        on((u, q) -> {
            JsonObject n = item(q);
            String content = str(q, "content").trim();
            if (content.isEmpty() || content.length() > 250) {
                throw new Fail(BAD_INPUT, "Komentar 1-250 karakter");
            }
            Comment parent = num(q, "parentId", 0) == 0 ? null : comment(num(q, "parentId", 0));
            Comment c = addComment(n.get("newsId").getAsInt(), u.id, u.nickName, u.avatar, content,
                    parent == null ? 0 : parent.id);
            if (parent != null) {
                c.rootId = parent.rootId == 0 ? parent.id : parent.rootId;
                c.replyTo = parent.nickname;
            }
            return comment(u, c);
        }, "submitComment", "postComment");
        on((u, q) -> {
            Comment c = comment(num(q, "commentId", 0));
            if (u.likedComments.add(c.id)) {
                c.likeNum++;
            }
            return "";
        }, "likeComment");
        on((u, q) -> comment(u, comment(num(q, "commentId", num(q, "cmtId", 0)))), "getCommentDetail");
        on((u, q) -> page(comments.stream().filter(c -> !c.deleted && c.rootId == num(q, "cmtId", num(q, "commentId", 0)))
                .collect(Collectors.toList()), q).stream().map(c -> comment(u, c)).collect(Collectors.toList()), "getReplies");
        on((u, q) -> page(comments.stream().filter(c -> !c.deleted && c.userId == u.id)
                .sorted(Comparator.comparingLong((Comment c) -> -c.createdAt)).collect(Collectors.toList()), q)
                .stream().map(c -> myComment(u, c)).collect(Collectors.toList()), "getCommentPage");
        on((u, q) -> {
            for (int id : ints(q, "cmtIds")) {
                Comment c = comment(id);
                if (c.userId == u.id) {
                    c.deleted = true;
                }
            }
            return "";
        }, "deleteComments");
        on((u, q) -> {
            int id = item(q).get("newsId").getAsInt();
            if (num(q, "storeState", 1) == 1) {
                u.collected.remove(id);
                u.collected.add(id);
                return "Berhasil disimpan";
            }
            u.collected.remove(id);
            return "Batal simpan";
        }, "cancelCollection", "setStoreState", "collectNews", "storeNews", "postCollect");
        on((u, q) -> {
            List<Integer> ids = new ArrayList<>(u.collected);
            java.util.Collections.reverse(ids);
            return page(ids, q).stream().map(id -> row(u, news.get(id))).collect(Collectors.toList());
        }, "pagedList", "getCollectList");
        on((u, q) -> {
            u.collected.removeAll(ints(q, "newsIdList"));
            return "";
        }, "newsByIdList", "deleteCollect");
        on((u, q) -> {
            JsonObject n = item(q);
            JsonArray photos = new JsonArray(); // a picture-text post's album: its own images
            for (JsonElement img : n.getAsJsonArray("imageList")) {
                photos.add(obj("photo", img.getAsJsonObject().get("photoUrl"), "content", "", "needPay", "N"));
            }
            JsonObject o = obj("beautyNewsDetailList", n.has("photos") ? n.get("photos") : photos,
                    "clickLikeOrDislike", u.votes.getOrDefault(n.get("newsId").getAsInt(), ""),
                    "likeNum", n.get("likeNum").getAsInt(), "dislikeNum", n.get("dislikeNum").getAsInt(),
                    "shareNum", n.get("shareNum").getAsInt());
            o.addProperty("newsId", n.get("newsId").getAsInt());
            o.addProperty("title", str(n, "title"));
            return o;
        }, "beautyDetail");

        // user, account, identity, invitations
        on((u, q) -> userInfo(u), "getUserInfo");
        on((u, q) -> {
            String name = str(q, "name").trim(), card = str(q, "idCard").trim().toUpperCase();
            // Only the shape of the number is checked (15 to 17 digits, then a digit or X), plus
            // that no other user already passed with it; no identity service is asked, so any
            // well-formed number with a non-empty name passes.
            if (name.isEmpty() || !card.matches("[0-9]{15,17}[0-9X]")) {
                u.realAuthState = "mismatch";
            } else if (users.stream().anyMatch(o -> o != u && card.equals(o.idcardNo) && "pass".equals(o.realAuthState))) {
                u.realAuthState = "duplicate";
            } else {
                u.realAuthState = "pass";
                u.realName = name;
                u.idcardNo = card;
            }
            return obj("realAuthState", u.realAuthState);
        }, "verifyIdCard");
        on((u, q) -> {
            bindInviter(u, str(q, "otherInviteCode"));
            return "Kode undangan berhasil dipakai";
        }, "submitInviteCode", "bindInviteCode");
        on((u, q) -> {
            String phone = phone(q);
            int type = num(q, "smsType", 0);
            User owner = byPhone(phone);
            if (type == 0 && owner != null || type == 1 && owner != null && owner != u) {
                throw new Fail(PHONE_TAKEN, "Nomor sudah terdaftar");
            }
            if (type == 2 && owner == null) {
                throw new Fail(NOT_FOUND, "Nomor belum terdaftar");
            }
            // The code is only kept in smsCodes and printed to the server log; no SMS is sent to
            // the phone, so whoever tests a registration, binding or password reset reads the code
            // from the console.
            String code = String.format("%04d", random.nextInt(10000));
            smsCodes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + " (type " + type + "): " + code);
            return "Kode terkirim";
        }, "sendSMSCode", "getSmsCode");
        on((u, q) -> {
            String phone = phone(q);
            checkSms(phone, str(q, "smsCode"));
            User owner = byPhone(phone);
            if (owner != null && owner != u) {
                throw new Fail(PHONE_TAKEN, "Nomor sudah terdaftar");
            }
            if (!str(q, "otherInviteCode").isEmpty()) {
                bindInviter(u, str(q, "otherInviteCode"));
            }
            u.phone = phone;
            u.password = str(q, "password");
            smsCodes.remove(phone);
            return "Berhasil";
        }, "bindPhone");
        on((u, q) -> {
            if ("avatar".equals(str(q, "infoType"))) {
                u.avatar = str(q, "infoValue");
            } else if (str(q, "infoValue").trim().isEmpty()) {
                throw new Fail(BAD_INPUT, "Nama kosong");
            } else {
                u.nickName = str(q, "infoValue").trim();
            }
            return "Berhasil";
        }, "setPersonInfo", "updateUserInfo");
        on((u, q) -> {
            JsonObject reg = q.has("regInfo") && q.get("regInfo").isJsonObject() ? q.getAsJsonObject("regInfo") : q;
            String phone = phone(reg);
            if (byPhone(phone) != null) {
                throw new Fail(PHONE_TAKEN, "Nomor sudah terdaftar");
            }
            checkSms(phone, str(reg, "smsCode"));
            User r = u.guest ? u : newUser(true);
            if (!str(reg, "otherInviteCode").isEmpty()) {
                bindInviter(r, str(reg, "otherInviteCode"));
            }
            smsCodes.remove(phone);
            r.guest = false;
            if (r.nickName.equals("Tamu" + r.id)) {
                r.nickName = "Pengguna" + r.id;
            }
            r.phone = phone;
            r.password = str(reg, "password");
            credit(r, setting("registerReward"), "Hadiah pendaftaran", "in", "register");
            JsonObject bean = loginBean(r, newSession(r));
            bean.addProperty("registerReward", "Rp " + fmt(setting("registerReward")));
            return bean;
        }, "regByPhone", "register");
        on((u, q) -> {
            User r = byPhone(str(q, "phone").trim());
            if (r == null || !r.password.equalsIgnoreCase(str(q, "password"))) {
                throw new Fail(BAD_LOGIN, "Nomor atau kata sandi salah");
            }
            return loginBean(r, newSession(r));
        }, "loginByPhone", "phoneLogin");
        on((u, q) -> {
            String phone = phone(q);
            User r = byPhone(phone);
            if (r == null) {
                throw new Fail(NOT_FOUND, "Nomor belum terdaftar");
            }
            checkSms(phone, str(q, "smsCode"));
            smsCodes.remove(phone);
            r.password = str(q, "password");
            return loginBean(r, newSession(r));
        }, "resetPasswd", "forgetPassword");
        on((u, q) -> {
            if (u.guest || !u.password.equalsIgnoreCase(str(q, "oldPasswd"))) {
                throw new Fail(BAD_LOGIN, "Kata sandi lama salah");
            }
            u.password = str(q, "newPasswd");
            return "Berhasil";
        }, "modifyPasswd", "updatePassword");
        on((u, q) -> {
            JsonObject o = obj("userId", String.valueOf(u.id), "coinsBalance", String.valueOf(u.coins),
                    "moneyBalance", fmt(u.money), "shareUrl", base + "page/invite?code=" + u.inviteCode,
                    "totalMoney", fmt(income(u, 0, Long.MAX_VALUE)), "totalCoins", String.valueOf(u.coins));
            long today = dayStart(0);
            o.addProperty("yesterdayMoney", fmt(income(u, dayStart(-1), today)));
            o.addProperty("todayCoins", "0");
            o.addProperty("yesterdayCoins", "0");
            o.addProperty("todayExchange", fmt(spent(u, today, Long.MAX_VALUE)));
            o.addProperty("yesterdayExchange", fmt(spent(u, dayStart(-1), today)));
            return o;
        }, "userBalance", "getUserBalance");
        on((u, q) -> {
            List<JsonObject> all = new ArrayList<>(u.records);
            java.util.Collections.reverse(all);
            return page(all, q);
        }, "cashRecords", "getBalanceRecords", "getStockRecords");
        on((u, q) -> {
            Map<String, Long> byDay = new LinkedHashMap<>();
            for (int i = u.records.size() - 1; i >= 0; i--) {
                JsonObject r = u.records.get(i);
                if ("invite".equals(str(r, "kind"))) {
                    byDay.merge(day(r.get("time").getAsLong()), r.get("value").getAsLong(), Long::sum);
                }
            }
            List<JsonObject> rows = byDay.entrySet().stream().map(e -> obj("title", "Hadiah undangan",
                    "amount", "+" + fmt(e.getValue()), "dateTime", e.getKey(), "type", "in", "remark", ""))
                    .collect(Collectors.toList());
            return page(rows, q);
        }, "inviteCashByDate", "inviteCashByDatePage");

        // phone credit, withdraw
        on((u, q) -> {
            JsonArray cards = new JsonArray();
            for (JsonObject c : list(seed.getAsJsonArray("phoneCards"))) {
                if (c.get("type").getAsString().equals(str(q, "phoneCardType").isEmpty() ? "pulsa" : str(q, "phoneCardType"))) {
                    long spend = c.get("spend").getAsLong();
                    String unit = "data".equals(c.get("type").getAsString()) ? " GB" : "";
                    String value = "data".equals(c.get("type").getAsString()) ? c.get("value").getAsString() : fmt(c.get("value").getAsLong());
                    JsonObject card = obj("cardId", c.get("cardId").getAsInt(), "cardValueNumber", value + unit,
                            "cardValue", (unit.isEmpty() ? "Rp " : "") + value + unit, "cardSpendNumber", fmt(spend),
                            "cardSpend", "Rp " + fmt(spend), "isEnoughPay", u.money >= spend ? "Y" : "N");
                    card.addProperty("lowAmount", fmt(Math.max(0, spend - u.money)));
                    card.addProperty("hint", u.money >= spend ? "" : "Saldo kurang Rp " + fmt(spend - u.money));
                    card.addProperty("productTag", c.get("productTag").getAsString());
                    cards.add(card);
                }
            }
            return obj("buyHistoryUrl", base + "page/record", "phoneCardList", cards);
        }, "loadPhoneCards", "getPhoneCardList");
        on((u, q) -> {
            JsonObject c = find(seed.getAsJsonArray("phoneCards"), "cardId", String.valueOf(num(q, "phoneCardId", 0)));
            if (c == null) {
                throw new Fail(NOT_FOUND, "Kartu tidak ada");
            }
            if (u.phone.isEmpty()) {
                throw new Fail(BAD_INPUT, "Silakan ikat nomor ponsel dulu");
            }
            if (u.money < c.get("spend").getAsLong()) {
                throw new Fail(NOT_ENOUGH, "Saldo tidak cukup");
            }
            String what = "data".equals(str(c, "type")) ? "Kuota " + str(c, "value") + " GB" : "Pulsa Rp " + fmt(c.get("value").getAsLong());
            // An exchange only debits the balance and writes an "out" record of kind pulsa; no
            // top-up is placed for the phone, and the reply is a fixed text.
            credit(u, c.get("spend").getAsLong(), what + " ke " + u.phone, "out", "pulsa");
            return "Pesanan diterima, diproses 1-2 hari";
        }, "exchangePhoneCard");
    }

    // ---------------------------------------------------------------- users and sessions

    User newUser(boolean guest) {
        User u = new User();
        u.id = 100000 + nextId++;
        u.guest = guest;
        u.nickName = (guest ? "Tamu" : "Pengguna") + u.id;
        u.inviteCode = Integer.toString(u.id, 36).toUpperCase();
        users.add(u);
        return u;
    }

    String newSid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String newSession(User u) {
        String sid = newSid();
        sessions.put(sid, u);
        return sid;
    }

    JsonObject loginBean(User u, String sid) {
        JsonObject o = obj("sid", sid, "userId", String.valueOf(u.id), "regType", u.guest ? "tourist" : "phone",
                "isLoginType", u.guest ? "N" : "Y");
        o.addProperty("nickName", u.nickName);
        o.addProperty("email", "");
        o.addProperty("phone", u.phone);
        o.addProperty("inviteCode", u.inviteCode);
        o.addProperty("inviteUrl", base + "page/invite?code=" + u.inviteCode);
        o.addProperty("showCustomizeCatalog", settings.get("showCustomizeCatalog").getAsBoolean());
        o.addProperty("showCustomizeAge", false);
        o.addProperty("showCustomizeGender", false);
        return o;
    }

    JsonObject userInfo(User u) {
        long today = dayStart(0);
        JsonObject o = obj("userId", String.valueOf(u.id), "avatar", u.avatar, "nickName", u.nickName, "phone", u.phone);
        o.addProperty("email", "");
        o.addProperty("gender", "");
        o.addProperty("balance", fmt(u.money));
        o.addProperty("moneyBlance", fmt(u.money));
        o.addProperty("todayWin", fmt(income(u, today, Long.MAX_VALUE)));
        o.addProperty("yesterdayMoney", fmt(income(u, dayStart(-1), today)));
        o.addProperty("totalIncome", fmt(income(u, 0, Long.MAX_VALUE)));
        o.addProperty("totalIncomeMoney", fmt(income(u, 0, Long.MAX_VALUE)));
        o.addProperty("totalExchange", fmt(spent(u, 0, Long.MAX_VALUE)));
        o.addProperty("canInputInviteCode", u.inviter == 0 ? "Y" : "N");
        o.addProperty("rewarTaskNew", "N");
        o.addProperty("subscriptionOpen", "N");
        o.addProperty("willEndVip", "N");
        o.addProperty("isBindPhone", u.phone.isEmpty() ? "N" : "Y");
        o.addProperty("isBindGoogle", "N");
        o.addProperty("isBindFacebook", "N");
        o.addProperty("realAuthState", u.realAuthState);
        o.addProperty("realName", u.realName);
        o.addProperty("idcardNo", u.idcardNo);
        o.addProperty("inviteCode", u.inviteCode);
        JsonObject counts = rewardCount(u); // the video screen reads this reply as a RewardCount
        counts.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    User byPhone(String phone) {
        return phone.isEmpty() ? null : users.stream().filter(x -> phone.equals(x.phone)).findFirst().orElse(null);
    }

    String phone(JsonObject q) {
        String phone = str(q, "phone").trim();
        if (!phone.matches("\\+?[0-9]{8,15}")) {
            throw new Fail(BAD_INPUT, "Nomor ponsel tidak valid");
        }
        return phone;
    }

    void checkSms(String phone, String code) {
        if (!code.trim().equals(smsCodes.get(phone))) {
            throw new Fail(BAD_SMS, "Kode verifikasi salah");
        }
    }

    void bindInviter(User u, String code) {
        User inviter = users.stream().filter(x -> x.inviteCode.equalsIgnoreCase(code.trim())).findFirst().orElse(null);
        if (inviter == null || inviter == u || u.inviter != 0) {
            throw new Fail(BAD_INVITE, u.inviter != 0 ? "Kode undangan sudah dipakai" : "Kode undangan tidak valid");
        }
        u.inviter = inviter.id;
        credit(inviter, setting("inviteReward"), "Undangan: " + u.nickName, "in", "invite");
    }

    // ---------------------------------------------------------------- money

    void credit(User u, long amount, String title, String type, String kind) {
        u.money += "in".equals(type) ? amount : -amount;
        long now = System.currentTimeMillis();
        JsonObject r = obj("title", title, "amount", ("in".equals(type) ? "+" : "-") + fmt(amount),
                "dateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)), "type", type);
        r.addProperty("remark", "Saldo Rp " + fmt(u.money));
        r.addProperty("kind", kind);
        r.addProperty("value", amount);
        r.addProperty("time", now);
        u.records.add(r);
    }

    JsonObject reward(User u, String key, long amount, String title) {
        boolean first = u.records.stream().noneMatch(r -> "read".equals(str(r, "kind")));
        long got = 0;
        if (amount > 0 && !u.rewarded.contains(key) && countToday(u, "read") < setting("dailyRewardLimit")) {
            u.rewarded.add(key);
            credit(u, amount, title, "in", "read");
            got = amount;
        }
        JsonObject o = obj("readReward", String.valueOf(got), "unit", "Rp", "firstReadReward", first && got > 0);
        o.addProperty("rewardCount", String.valueOf(countToday(u, "read")));
        o.addProperty("totalCount", String.valueOf(setting("dailyRewardLimit")));
        return o;
    }

    JsonObject rewardCount(User u) {
        return obj("rewardCount", (int) countToday(u, "read"), "totalCount", (int) setting("dailyRewardLimit"),
                "firstReadReward", u.records.stream().noneMatch(r -> "read".equals(str(r, "kind"))) ? "Y" : "N");
    }

    long countToday(User u, String kind) {
        long today = dayStart(0);
        return u.records.stream().filter(r -> kind.equals(str(r, "kind")) && r.get("time").getAsLong() >= today).count();
    }

    long income(User u, long from, long to) {
        return u.records.stream().filter(r -> "in".equals(str(r, "type")) && !"seed".equals(str(r, "kind"))
                && r.get("time").getAsLong() >= from && r.get("time").getAsLong() < to)
                .mapToLong(r -> r.get("value").getAsLong()).sum();
    }

    long spent(User u, long from, long to) {
        return u.records.stream().filter(r -> "out".equals(str(r, "type")) && r.get("time").getAsLong() >= from
                && r.get("time").getAsLong() < to).mapToLong(r -> r.get("value").getAsLong()).sum();
    }

    JsonObject luckyBox(User u) {
        long max = setting("luckyBoxSeconds");
        long left = Math.max(0, u.lastBox + max * 1000 - System.currentTimeMillis()) / 1000;
        return obj("nextOpenBoxSeconds", left, "maxOpenBoxSeconds", max);
    }

    // ---------------------------------------------------------------- news, channels, comments

    List<Integer> selected(User u, int catalogCode) {
        return u.channels.computeIfAbsent(String.valueOf(catalogCode), k -> channelById.values().stream()
                .filter(c -> c.get("catalogCode").getAsInt() == catalogCode && bool(c, "selected"))
                .map(c -> c.get("id").getAsInt()).sorted().collect(Collectors.toList()));
    }

    List<JsonObject> channels(User u, int catalogCode, boolean mine) {
        List<Integer> ids = selected(u, catalogCode);
        List<JsonObject> out = new ArrayList<>();
        if (mine) {
            ids.forEach(id -> out.add(channelRow(channelById.get(id))));
        } else {
            channelById.values().stream().filter(c -> c.get("catalogCode").getAsInt() == catalogCode
                    && !ids.contains(c.get("id").getAsInt())).sorted(Comparator.comparingInt(c -> c.get("id").getAsInt()))
                    .forEach(c -> out.add(channelRow(c)));
        }
        return out;
    }

    JsonObject channelRow(JsonObject c) {
        return obj("id", c.get("id").getAsInt(), "title", str(c, "title"), "catalogCode", str(c, "catalogCode"),
                "parentId", c.get("catalogCode").getAsInt(), "sort", c.get("id").getAsInt());
    }

    int parent(JsonObject n) {
        return channelById.get(n.get("catalogId").getAsInt()).get("catalogCode").getAsInt();
    }

    List<JsonObject> feed(User u, String catalogId) {
        int id;
        try {
            id = Integer.parseInt(catalogId.trim());
        } catch (NumberFormatException e) {
            throw new Fail(BAD_INPUT, "catalogId salah");
        }
        JsonObject ch = channelById.get(id);
        if (ch == null) {
            throw new Fail(NOT_FOUND, "Kanal tidak ada");
        }
        return news.values().stream().filter(n -> !u.hidden.contains(n.get("newsId").getAsInt()) && !bool(n, "deleted")
                && (bool(ch, "all") ? parent(n) == ch.get("catalogCode").getAsInt() : n.get("catalogId").getAsInt() == id))
                .sorted(Comparator.comparingLong((JsonObject n) -> -n.get("publishedAt").getAsLong()))
                .collect(Collectors.toList());
    }

    JsonObject item(JsonObject q) {
        JsonObject n = news.get(num(q, "newsId", num(q, "mNewsId", 0)));
        if (n == null) {
            throw new Fail(NOT_FOUND, "Konten tsb telah dihapus");
        }
        return n;
    }

    JsonObject row(User u, JsonObject n) {
        JsonObject o = n.deepCopy();
        o.remove("photos");
        o.remove("catalogId");
        o.remove("top");
        if (bool(n, "deleted")) { // taken offline: lists that still hold it (collections) mark it
            o.remove("deleted");
            o.addProperty("deleteFlag", "Y");
        }
        o.addProperty("clickLikeOrDislike", u.votes.getOrDefault(n.get("newsId").getAsInt(), ""));
        o.addProperty("commentNum", live(n.get("newsId").getAsInt(), -1).size());
        return o;
    }

    JsonObject detail(User u, JsonObject n) {
        int id = n.get("newsId").getAsInt();
        JsonObject o = row(u, n);
        o.remove("commentNum");
        o.addProperty("commentCount", live(id, -1).size());
        o.addProperty("cmtHolder", "Tulis komentar...");
        o.addProperty("storeStateStr", u.collected.contains(id) ? "Y" : "N");
        o.addProperty("sourceUrl", base + "page/news?newsId=" + id);
        o.addProperty("shareUrl", str(n, "shareLink"));
        o.addProperty("traceType", "news");
        o.add("author", obj("nickname", str(n, "resource"), "avatarUrl", base + "media/img/author" + id + ".png?w=96&h=96"));
        if (!o.has("photoList")) {
            JsonArray photos = new JsonArray();
            for (JsonElement img : n.getAsJsonArray("imageList")) {
                photos.add(img.getAsJsonObject().get("photoUrl"));
            }
            o.add("photoList", photos);
        }
        o.add("gifImageList", o.get("imageList")); // the image grid of a picture-text detail opens the album on a tap
        o.addProperty("ourReadCount", num(n, "ourReadCount", 0));
        return o;
    }

    int vote(User u, JsonObject n, String type) {
        if (!"like".equals(type) && !"dislike".equals(type)) {
            throw new Fail(BAD_INPUT, "type salah");
        }
        if (u.votes.containsKey(n.get("newsId").getAsInt())) {
            throw new Fail(BAD_INPUT, "Anda sudah memberi penilaian");
        }
        u.votes.put(n.get("newsId").getAsInt(), type);
        n.addProperty(type + "Num", n.get(type + "Num").getAsInt() + 1);
        return n.get(type + "Num").getAsInt();
    }

    JsonObject task(int taskId) {
        JsonObject t = find(seed.getAsJsonArray("taskRows"), "taskId", String.valueOf(taskId));
        if (t == null) {
            throw new Fail(NOT_FOUND, "Tugas tidak ada");
        }
        return t;
    }

    Comment addComment(int newsId, int userId, String nickname, String avatar, String content, int parentId) {
        Comment c = new Comment();
        c.id = nextId++;
        c.newsId = newsId;
        c.userId = userId;
        c.nickname = nickname;
        c.avatar = avatar;
        c.content = content;
        c.parentId = parentId;
        c.createdAt = System.currentTimeMillis();
        comments.add(c);
        return c;
    }

    Comment comment(int id) {
        return comments.stream().filter(c -> c.id == id && !c.deleted).findFirst()
                .orElseThrow(() -> new Fail(NOT_FOUND, "Komentar tidak ada"));
    }

    /** Live comments of a news item: roots (rootId 0) newest first, or all (rootId -1). */
    List<Comment> live(int newsId, int rootId) {
        return comments.stream().filter(c -> !c.deleted && c.newsId == newsId && (rootId < 0 || c.rootId == rootId))
                .sorted(Comparator.comparingInt((Comment c) -> -c.id)).collect(Collectors.toList());
    }

    JsonObject comment(User u, Comment c) {
        JsonObject o = obj("id", c.id, "newsId", c.newsId, "nickname", c.nickname, "avator", c.avatar);
        o.addProperty("content", c.content);
        o.addProperty("createdAt", c.createdAt);
        o.addProperty("createdAtStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.createdAt)));
        o.addProperty("likeNum", c.likeNum);
        o.addProperty("dislikeNum", 0);
        o.addProperty("clickLike", u.likedComments.contains(c.id) ? "Y" : "N");
        o.addProperty("clickDisLike", "N");
        o.addProperty("rootCommentId", c.rootId);
        o.addProperty("hasCurrentUser", c.userId == u.id ? "Y" : "N");
        if (c.replyTo != null) {
            o.addProperty("replyUserNickName", c.replyTo);
        }
        if (c.rootId == 0) {
            List<Comment> replies = comments.stream().filter(r -> !r.deleted && r.rootId == c.id).collect(Collectors.toList());
            JsonArray sub = new JsonArray();
            replies.stream().limit(3).forEach(r -> sub.add(comment(u, r)));
            o.add("subComment", sub);
            o.addProperty("subCommentCount", replies.size());
            o.addProperty("hasLevelOneReply", replies.isEmpty() ? "N" : "Y");
        }
        return o;
    }

    JsonObject myComment(User u, Comment c) {
        JsonObject o = comment(u, c);
        JsonObject n = news.get(c.newsId);
        o.addProperty("title", str(n, "title"));
        o.addProperty("titleName", str(n, "title"));
        o.addProperty("openType", str(n, "openType"));
        o.addProperty("videoUrl", str(n, "videoUrl"));
        JsonArray images = n.getAsJsonArray("imageList");
        o.addProperty("photo", images.size() == 0 ? "" : images.get(0).getAsJsonObject().get("photoUrl").getAsString());
        return o;
    }

    // ---------------------------------------------------------------- pages and upload

    /** GET /page/<name>: small HTML pages for the app's web views; the app appends sid and userId. */
    synchronized String page(String name, Map<String, String> q) {
        User u = sessions.get(q.getOrDefault("sid", ""));
        StringBuilder b = new StringBuilder();
        String title;
        switch (name) {
            case "invite":
                title = "Undang teman";
                if (u != null) {
                    long invited = users.stream().filter(x -> x.inviter == u.id).count();
                    b.append("<p>Kode undangan Anda: <b id='code'>").append(u.inviteCode).append("</b></p><p>Link: ")
                            .append(esc(base + "page/invite?code=" + u.inviteCode)).append("</p><p>Teman diundang: ")
                            .append(invited).append("</p>");
                }
                b.append("<p>Dapat Rp ").append(fmt(setting("inviteReward"))).append(" untuk setiap teman yang memakai kode Anda.</p>");
                // the Invite tab calls this on its next showing: the page again, for the app's sid now (a login changes it)
                b.append("<script>function getInviteCashTaskConfig() { location.replace('").append(base)
                        .append("page/invite?sid=' + newssaku.getSidData()); }</script>");
                if (u != null) { // the page's share buttons call the app's bridge (window.newssaku)
                    String link = esc(base + "page/invite?code=" + u.inviteCode);
                    b.append("<p><button onclick=\"newssaku.shareInvite('").append(u.inviteCode).append("','").append(link)
                            .append("','inviteShare')\">Bagikan kode</button> <button onclick=\"newssaku.shareInvite('")
                            .append(u.inviteCode).append("','").append(link).append("','ShareType')\">Bagikan dan dapat Rp ")
                            .append(setting("shareReward")).append("</button> <button onclick=\"newssaku.shareCoins('Kode undangan ")
                            .append(u.inviteCode).append(" ").append(link).append("','invite','')\">Bagikan ke aplikasi lain</button> ")
                            .append("<button onclick=\"newssaku.openShareClick('Undang teman','").append(link)
                            .append("','Kode undangan ").append(u.inviteCode).append("')\">Tugas berbagi</button></p>");
                }
                break;
            case "messages":
            case "message":
                title = "Pesan";
                for (JsonObject m : list(seed.getAsJsonArray("messages"))) {
                    b.append("<h3>").append(esc(str(m, "title"))).append("</h3><p>").append(esc(str(m, "body"))).append("</p>");
                }
                break;
            case "record":
            case "exchangeRecord":
            case "rewardList":
                title = "rewardList".equals(name) ? "Riwayat hadiah" : "Riwayat penukaran";
                if (u != null) {
                    for (int i = u.records.size() - 1; i >= 0; i--) {
                        JsonObject r = u.records.get(i);
                        if ("rewardList".equals(name) == "in".equals(str(r, "type"))) {
                            b.append("<p>").append(esc(str(r, "dateTime"))).append(" ").append(esc(str(r, "title")))
                                    .append(" <b>").append(str(r, "amount")).append("</b></p>");
                        }
                    }
                }
                if (b.length() == 0) {
                    b.append("<p>Belum ada catatan.</p>");
                }
                break;
            case "complaint":
            case "report":
                title = "Laporkan konten";
                JsonObject n = pageItem(q);
                if (n == null) {
                    b.append("<p>Konten tidak ada.</p>");
                } else if (!q.getOrDefault("reason", "").isEmpty() && u != null) {
                    u.reports.put(n.get("newsId").getAsInt(), "Laporan diterima: " + q.get("reason"));
                    b.append("<p>Terima kasih, laporan Anda untuk \"").append(esc(str(n, "title"))).append("\" diterima.</p>");
                } else {
                    b.append("<p>").append(esc(str(n, "title"))).append("</p>");
                    for (String reason : new String[]{"Hoaks", "Pornografi", "Kekerasan", "Iklan"}) {
                        b.append("<p><a href='").append(esc(base + "page/" + name + "?newsId=" + n.get("newsId").getAsInt()
                                + "&sid=" + q.getOrDefault("sid", "") + "&reason=" + reason)).append("'>").append(reason).append("</a></p>");
                    }
                }
                break;
            case "news":
            case "newsDetail":
                JsonObject item = pageItem(q);
                title = item == null ? "Berita" : str(item, "title");
                b.append(item == null ? "<p>Konten tsb telah dihapus</p>" : str(item, "content"));
                break;
            case "task":
            case "taskCenter":
                title = "Pusat tugas";
                for (JsonObject t : list(seed.getAsJsonArray("taskRows"))) {
                    boolean done = u != null && u.doneTasks.contains(t.get("taskId").getAsInt());
                    b.append("<p>").append(esc(str(t, "title"))).append(" - Rp ").append(str(t, "price"))
                            .append(done ? " (selesai)" : "").append("</p>");
                }
                b.append("<p>Baca berita: Rp ").append(setting("readReward")).append(" per artikel, maksimal ")
                        .append(setting("dailyRewardLimit")).append(" kali sehari.</p>");
                break;
            case "shop":
                title = "Toko";
                b.append("<p>Saldo: Rp ").append(u == null ? "0" : fmt(u.money)).append("</p><p>Tukar saldo dengan pulsa di menu Tukar.</p>");
                // an order paid outside the balance: the page hands the pay data to the app (window.shopJsApi)
                String order = "SO" + (u == null ? 0 : u.id) + "-" + nextId++;
                JsonObject wx = obj("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", "wx" + order,
                        "noncestr", newSid(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.addProperty("package", "Sign=WXPay");
                // The sign is a fixed string, not a signature computed over the other fields as a
                // WeChat Pay app request needs, and the order exists only as the extData and
                // prepayid text.
                wx.addProperty("sign", "STANDIN");
                wx.addProperty("extData", order);
                b.append("<p>Voucher belanja Rp 10.000</p><script>var wxPay = ").append(wx).append("; var aliPay = '")
                        .append("app_id=2016000000000000&out_trade_no=").append(order).append("&total_amount=10000&subject=Voucher")
                        .append("';</script><p><button onclick='shopJsApi.startWeiXinPay(JSON.stringify(wxPay))'>Bayar WeChat</button> ")
                        .append("<button onclick='shopJsApi.startAliPay(aliPay)'>Bayar Alipay</button></p>");
                break;
            case "rules":
            case "rewardRules":
                title = "Aturan hadiah";
                b.append("<p>Baca artikel: Rp ").append(setting("readReward")).append("</p><p>Tonton video: Rp ")
                        .append(setting("videoReward")).append("</p><p>Undang teman: Rp ").append(fmt(setting("inviteReward")))
                        .append("</p><p>Pendaftaran: Rp ").append(fmt(setting("registerReward"))).append("</p>");
                break;
            case "help":
            case "serverCenter":
                title = "Bantuan";
                b.append("<h3>Bagaimana mendapat hadiah?</h3><p>Baca berita dan tonton video.</p>")
                        .append("<h3>Bagaimana menukar saldo?</h3><p>Ikat nomor ponsel, lalu pilih pulsa di menu Tukar.</p>")
                        .append("<p><a href='").append(base).append("page/customerService'>Hubungi layanan pelanggan</a></p>")
                        .append("<p><button onclick=\"newssaku.openCustomerService()\">Chat layanan pelanggan</button> ")
                        .append("<button onclick=\"newssaku.openCustomerService0()\">Freshchat</button></p>");
                break;
            case "customerService":
                title = "Layanan pelanggan";
                b.append("<p>Halo").append(u == null ? "" : " " + esc(u.nickName)).append(", ada yang bisa kami bantu?</p>");
                break;
            case "agreement":
            case "privacy":
                title = "Perjanjian pengguna";
                b.append("<p>Dengan memakai aplikasi ini Anda menyetujui ketentuan layanan dan kebijakan privasi.</p>");
                break;
            default:
                title = name;
                b.append("<p>").append(esc(name)).append("</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + b + "</body></html>";
    }

    /** uploadFile: a multipart body with a file part; the file is kept and served under media/upload/. */
    synchronized String upload(byte[] body, String contentType) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        // the parts between the boundary lines: headers, blank line, content; the file part has a filename
        for (int at = text.indexOf(boundary); at >= 0; ) {
            int next = text.indexOf("\r\n" + boundary, at + boundary.length());
            int start = text.indexOf("\r\n\r\n", at);
            if (next < 0 || start < 0 || start > next) {
                break;
            }
            String headers = text.substring(at, start);
            int f = headers.indexOf("filename=\"");
            if (f >= 0) {
                String fileName = headers.substring(f + 10, headers.indexOf('"', f + 10));
                String path = "/media/upload/" + nextId++ + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".bin");
                uploads.put(path, Arrays.copyOfRange(body, start + 4, next));
                System.out.println("[backend] upload " + fileName + " -> " + path);
                JsonObject envelope = obj("state", obj("code", OK, "msg", "success"), "data", obj("url", base + path.substring(1)));
                return envelope.toString();
            }
            at = next + 2;
        }
        return "{\"state\":{\"code\":" + BAD_INPUT + ",\"msg\":\"no file\"},\"data\":{}}";
    }

    /** A newer version of the app comes out: checkUpgrade offers it, media/app.apk serves its package. */
    synchronized void release(String version, String alertMsg) {
        JsonObject upgrade = settings.getAsJsonObject("upgrade");
        upgrade.addProperty("upgrade", 2);
        upgrade.addProperty("version", version);
        upgrade.addProperty("alertMsg", alertMsg);
    }

    /** The package of the latest version (a stand-in file naming the version). */
    synchronized byte[] releasePackage() {
        return ("package " + str(settings.getAsJsonObject("upgrade"), "version")).getBytes(StandardCharsets.UTF_8);
    }

    JsonObject pageItem(Map<String, String> q) {
        return news.get(num(obj("newsId", q.getOrDefault("newsId", q.getOrDefault("mNewsId", "0"))), "newsId", 0));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    // ---------------------------------------------------------------- small helpers

    long setting(String key) {
        return settings.get(key).getAsLong();
    }

    long msgTime(JsonObject m) {
        return startedAt - m.get("ageMinutes").getAsLong() * 60000;
    }

    static <T> List<T> page(List<T> all, JsonObject q) {
        int size = Math.max(1, num(q, "size", 20)), page = Math.max(1, num(q, "page", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        return list(a).stream().filter(o -> o.has(key) && o.get(key).getAsString().equals(value)).findFirst().orElse(null);
    }

    static List<Integer> ints(JsonObject q, String key) {
        List<Integer> out = new ArrayList<>();
        if (q.has(key) && q.get(key).isJsonArray()) {
            q.getAsJsonArray(key).forEach(e -> out.add(e.getAsInt()));
        }
        return out;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        Gson gson = new Gson();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : gson.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static String str(JsonObject q, String key) {
        return q != null && q.has(key) && !q.get(key).isJsonNull() && q.get(key).isJsonPrimitive() ? q.get(key).getAsString() : "";
    }

    static int num(JsonObject q, String key, int def) {
        try {
            return (int) Double.parseDouble(str(q, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static long lng(JsonObject q, String key) {
        try {
            return (long) Double.parseDouble(str(q, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static String fmt(long amount) {
        return String.format("%,d", amount).replace(',', '.');
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    static long dayStart(int offsetDays) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        c.add(java.util.Calendar.DAY_OF_MONTH, offsetDays);
        return c.getTimeInMillis();
    }
}
