package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import standin.State.Record;
import standin.State.User;
import standin.StandInServer.Call;
import standin.StandInServer.Fail;
import unnamed.Defaults;

/**
 * Stand-in for the app's backend API (what unnamed.TaskApi calls), every answer computed from
 * State. Identity: "Authorization: Bearer <token>" (a token never issued answers 401), else the
 * visitor of header "deviceId". Uploads are stored under the bucket's path and served back.
 */
public final class AppApi {

    static final int PAGE_SIZE = 20;
    /** Seconds a withdrawal stays in review and a published video waits for approval. */
    static final long REVIEW_MS = 60_000;

    private final State state;
    private final Tasks tasks;
    private final Random random = new Random();
    private final String base;

    private AppApi(State state, String base) {
        this.state = state;
        this.base = base;
        this.tasks = new Tasks(state.wheel);
    }

    interface UserHandler {
        Object handle(User user, Call call) throws Exception;
    }

    public static void register(StandInServer server) {
        AppApi api = new AppApi(server.state, Defaults.API_BASE_URL);
        api.catalogue();
        String key = Defaults.DATA_KEY;
        server.handle("api/user/info", key, call -> {
            User user = api.user(call);
            synchronized (api.state) {
                return mineOf(user);
            }
        });
        Map<String, UserHandler> routes = new LinkedHashMap<>();
        routes.put("api/account/info", api::account);
        routes.put("api/task/item", (u, c) -> api.tasks.item(u, c.param("code")));
        routes.put("api/task/list", (u, c) -> api.tasks.list(u));
        routes.put("api/task/receive", (u, c) -> api.tasks.receive(u, c.param("code"), c.intParam("isAd"),
                c.intParam("optionId"), c.intParam("type")));
        routes.put("api/task/complete", api::complete);
        routes.put("api/task/claim", (u, c) -> {
            api.tasks.claim(u, c.param("code"));
            return "ok";
        });
        routes.put("api/task/billCarousel", (u, c) -> api.carousel());
        routes.put("api/task/rule", (u, c) -> rule());
        routes.put("api/task/total", (u, c) -> api.total());
        routes.put("api/ingot/records", api::ingotRecords);
        routes.put("api/ingot/income", api::ingotIncome);
        routes.put("api/bean/records", api::beanRecords);
        routes.put("api/app/version", (u, c) -> api.version());
        routes.put("api/alipay/authInfo", api::alipayAuth);
        routes.put("api/user/bindAlipay", api::bindAlipay);
        routes.put("api/user/bindWechat", api::bindWechat);
        routes.put("api/user/bindPhone", api::bindPhone);
        routes.put("api/user/update", api::update);
        routes.put("api/user/logout", api::logout);
        routes.put("api/user/cancel", api::cancel);
        routes.put("api/oss/token", api::ossToken);
        routes.put("api/video/categories", (u, c) -> api.state.categories);
        routes.put("api/video/list", api::videoList);
        routes.put("api/video/detail", api::videoDetail);
        routes.put("api/video/recommend", api::recommend);
        routes.put("api/video/likes", api::likes);
        routes.put("api/video/play", api::play);
        routes.put("api/video/like", api::like);
        routes.put("api/video/unlike", api::unlike);
        routes.put("api/video/publish", api::publish);
        routes.put("api/video/mine", api::myPublishes);
        routes.put("api/video/delete", api::deletePublish);
        for (Map.Entry<String, UserHandler> route : routes.entrySet()) {
            server.handle(route.getKey(), key, call -> {
                User user = api.user(call);
                synchronized (api.state) {
                    return route.getValue().handle(user, call);
                }
            });
        }
        server.handle("api/sms/send", key, api::sendSms);
        server.handle("api/login/phone", key, api::loginByPhone);
        server.handle("api/login/wechat", key, api::loginByWechat);
        server.handleRaw(Defaults.BUCKET_NAME + "/", api::file);
    }

    User user(Call call) {
        String auth = call.header("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
        synchronized (state) {
            if (!token.isEmpty()) {
                User user = state.tokens.get(token);
                if (user == null) {
                    throw new Fail(401, "登录已失效，请重新登录");
                }
                return user;
            }
            return state.visitor(call.header("deviceId"));
        }
    }

    static Map<String, Object> mineOf(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("nickName", u.nickName);
        m.put("avatar", u.avatar);
        m.put("sex", u.sex);
        m.put("mobile", u.mobile);
        m.put("birthday", u.birthday);
        m.put("wxOpenId", u.wxOpenId);
        m.put("alipayId", u.alipayId);
        m.put("status", u.status);
        m.put("visitorStatus", u.visitorStatus);
        m.put("userTag", u.userTag);
        return m;
    }

    private Object account(User u, Call call) {
        settle(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("balance", State.yuan(u.cents));
        m.put("ingot", u.ingot);
        m.put("bean", u.bean);
        m.put("ingotRate", Tasks.INGOT_RATE);
        m.put("beanRate", Tasks.BEAN_RATE);
        return m;
    }

    private Object complete(User u, Call call) {
        tasks.complete(u, call.param("code"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("bean", 0);
        r.put("ingot", 0);
        return r;
    }

    /** Withdrawals in review for REVIEW_MS are paid, or fail and are refunded when the user is limited. */
    private static void settle(User u) {
        long now = System.currentTimeMillis();
        for (Record record : new ArrayList<>(u.records)) {
            if (record.transfer == 1 && now - record.time >= REVIEW_MS) {
                if (u.userTag == 3) {
                    record.transfer = 4;
                    u.credit(record.kind, "提现退回", -record.delta);
                } else {
                    record.transfer = 2;
                }
            }
        }
    }

    private Object carousel() {
        List<Record> paid = new ArrayList<>();
        Map<Record, User> owner = new LinkedHashMap<>();
        for (User u : state.users.values()) {
            settle(u);
            for (Record record : u.records) {
                if (record.transfer == 2) {
                    paid.add(record);
                    owner.put(record, u);
                }
            }
        }
        paid.sort((a, b) -> Long.compare(b.time, a.time));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Record record : paid.subList(0, Math.min(10, paid.size()))) {
            String name = owner.get(record).nickName;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content", "用户" + name.charAt(0) + "***刚刚提现" + State.yuan(record.cents) + "元");
            list.add(m);
        }
        return list;
    }

    /** HTML: the task tab shows it as it comes. */
    private static String rule() {
        return "1. 看视频、签到、开宝箱、做任务可得喵币和宝石。<br/>2. " + Tasks.RED_COST + "喵币可兑换"
                + State.yuan(Tasks.RED_CENTS) + "元现金红包。<br/>3. " + Tasks.INGOT_RATE
                + "宝石可提现1元，现金余额可直接提现。<br/>4. 每日任务次数零点重置。";
    }

    /** Users active today, in units of ten thousand. */
    private Object total() {
        int active = 0;
        for (User u : state.users.values()) {
            if (!u.records.isEmpty() && State.today().equals(State.time(u.records.get(0).time).substring(0, 10))
                    || !u.videosToday.isEmpty()) {
                active++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dau", BigDecimal.valueOf(Math.max(active, 1), 4).stripTrailingZeros().toPlainString());
        return m;
    }

    private static <T> List<T> page(List<T> all, Call call) {
        Integer page = call.intParam("page");
        int from = Math.max(0, ((page == null ? 1 : page) - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
    }

    /** Gem and cash entries, withdrawals with their transfer status. */
    private Object ingotRecords(User u, Call call) {
        settle(u);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Record record : u.records) {
            if (record.kind.equals("bean")) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", record.name);
            m.put("createTime", State.time(record.time));
            if (record.transfer != 0) {
                m.put("amount", "-" + State.yuan(record.cents));
                m.put("transfer", Map.of("status", record.transfer));
            } else if (record.kind.equals("cash")) {
                m.put("amount", (record.delta > 0 ? "+" : "") + State.yuan(record.delta));
            } else {
                m.put("ingot", record.delta);
            }
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("failRemark", "账号存在异常，提现未通过审核，已退回账户。");
        m.put("list", page(list, call));
        return m;
    }

    private Object ingotIncome(User u, Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Record record : u.records) {
            if (record.kind.equals("ingot")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", record.name);
                m.put("createTime", State.time(record.time));
                m.put("amount", (record.delta > 0 ? "+" : "") + record.delta);
                list.add(m);
            }
        }
        return page(list, call);
    }

    private Object beanRecords(User u, Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Record record : u.records) {
            if (record.kind.equals("bean")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", record.name);
                m.put("createTime", State.time(record.time));
                m.put("bean", (record.delta > 0 ? "+" : "") + record.delta);
                list.add(m);
            }
        }
        return page(list, call);
    }

    private Object version() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("versionNo", state.versionNo);
        m.put("downloadUrl", state.downloadUrl);
        m.put("forceUpdate", state.forceUpdate);
        m.put("remark", "");
        m.put("isAd", state.isAd);
        m.put("isEarning", state.isEarning);
        return m;
    }

    private Object alipayAuth(User u, Call call) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pid", "2088000000000001");
        m.put("app_id", "2021000000000001");
        String target = UUID.randomUUID().toString().replace("-", "");
        m.put("target_id", target);
        m.put("sign", "sign=" + md5("2088000000000001&2021000000000001&" + target));
        return m;
    }

    private Object bindAlipay(User u, Call call) {
        String authCode = require(call, "authCode");
        String alipayId = "ali_" + authCode;
        User other = state.findBy(x -> x.alipayId.equals(alipayId));
        if (other != null && other != u) {
            throw new Fail(400, "该支付宝已绑定其他账号");
        }
        u.alipayId = alipayId;
        return "ok";
    }

    private Object bindWechat(User u, Call call) {
        String openId = "wx_" + require(call, "code");
        User other = state.findBy(x -> x.wxOpenId.equals(openId));
        if (other != null && other != u) {
            throw new Fail(400, "该微信已绑定其他账号");
        }
        u.wxOpenId = openId;
        return "ok";
    }

    private Object bindPhone(User u, Call call) {
        String mobile = checkSms(call);
        User other = state.findBy(x -> x.mobile.equals(mobile));
        if (other != null && other != u) {
            throw new Fail(400, "该手机号已绑定其他账号");
        }
        u.mobile = mobile;
        return mineOf(u);
    }

    private Object update(User u, Call call) {
        JsonObject body = call.body;
        String nickName = call.param("nickName");
        if (nickName != null && (nickName.trim().isEmpty() || nickName.length() > 20)) {
            throw new Fail(400, "昵称长度须为1到20个字");
        }
        Integer sex = call.intParam("sex");
        if (sex != null && sex != 1 && sex != 2) {
            throw new Fail(400, "性别不正确");
        }
        String birthday = call.param("birthday");
        if (birthday != null) {
            try {
                if (java.time.LocalDate.parse(birthday).isAfter(java.time.LocalDate.now())) {
                    throw new Fail(400, "生日不能晚于今天");
                }
            } catch (java.time.format.DateTimeParseException e) {
                throw new Fail(400, "生日格式应为yyyy-MM-dd");
            }
        }
        if (nickName != null) {
            u.nickName = nickName.trim();
        }
        if (sex != null) {
            u.sex = sex;
        }
        if (birthday != null) {
            u.birthday = birthday;
        }
        if (body.has("avatar")) {
            u.avatar = call.param("avatar");
        }
        return "ok";
    }

    /** The token now stands for a fresh visitor of the device. */
    private Object logout(User u, Call call) {
        String auth = call.header("Authorization");
        if (auth != null) {
            state.tokens.put(auth.replaceFirst("^Bearer\\s*", "").trim(), state.visitor(u.deviceId));
        }
        return true;
    }

    private Object cancel(User u, Call call) {
        if (u.visitorStatus == 1) {
            throw new Fail(400, "游客无需注销");
        }
        u.status = 3;
        u.mobile = "";
        u.wxOpenId = "";
        u.alipayId = "";
        return "ok";
    }

    private Object ossToken(User u, Call call) {
        String id = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String secret = UUID.randomUUID().toString().replace("-", "");
        state.ossKeys.put(id, secret);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessKeyId", id);
        m.put("accessKeySecret", secret);
        m.put("securityToken", md5(id + secret));
        return m;
    }

    private Object sendSms(Call call) {
        String mobile = require(call, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        long now = System.currentTimeMillis();
        synchronized (state) {
            Object[] last = state.smsCodes.get(mobile);
            if (last != null && now - (long) last[1] < 60_000) {
                throw new Fail(400, "发送太频繁，请稍后再试");
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            state.smsCodes.put(mobile, new Object[]{code, now, now + 300_000});
            state.smsLog.add(mobile + " " + code);
            System.out.println("[stand-in SMS] " + mobile + " code " + code);
        }
        call.msg = "发送成功";
        return mobile;
    }

    /** The mobile whose code matches (used once, valid five minutes). */
    private String checkSms(Call call) {
        String mobile = require(call, "mobile");
        String code = require(call, "code");
        Object[] sent = state.smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code) || System.currentTimeMillis() > (long) sent[2]) {
            throw new Fail(400, "验证码错误或已过期");
        }
        state.smsCodes.remove(mobile);
        return mobile;
    }

    private Object loginByPhone(Call call) {
        User caller = user(call);
        synchronized (state) {
            String mobile = checkSms(call);
            User user = state.findBy(x -> x.mobile.equals(mobile));
            if (user == null) {
                user = caller.visitorStatus == 1 && caller.status != 3 ? caller : state.newUser(caller.deviceId);
                user.mobile = mobile;
            }
            return login(user);
        }
    }

    private Object loginByWechat(Call call) {
        User caller = user(call);
        synchronized (state) {
            String openId = "wx_" + require(call, "code");
            User user = state.findBy(x -> x.wxOpenId.equals(openId));
            if (user == null) {
                user = caller.visitorStatus == 1 && caller.status != 3 ? caller : state.newUser(caller.deviceId);
                user.wxOpenId = openId;
            }
            return login(user);
        }
    }

    private Object login(User user) {
        user.visitorStatus = 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessToken", state.issueToken(user));
        m.put("clientId", user.clientId);
        m.put("userInfo", mineOf(user));
        return m;
    }

    private void catalogue() {
        String[] names = {"推荐", "搞笑", "美食", "旅行"};
        for (int i = 0; i < names.length; i++) {
            state.categories.add(new LinkedHashMap<>(Map.of("id", String.valueOf(i + 1), "name", names[i])));
        }
        for (int i = 1; i <= 40; i++) {
            Map<String, Object> v = new LinkedHashMap<>();
            String id = "v" + i;
            v.put("id", id);
            v.put("categoryId", String.valueOf(1 + i % names.length));
            v.put("name", names[i % names.length] + "视频" + i);
            v.put("duration", String.format("%02d:%02d", (10 + i * 7) / 60, (10 + i * 7) % 60));
            v.put("type", i % 5 == 0 ? 1 : 2);
            v.put("openOuter", true);
            v.put("url", base + Defaults.BUCKET_NAME + "/video/" + id + ".mp4");
            v.put("oss", base + Defaults.BUCKET_NAME + "/");
            v.put("filePath", "video/" + id + ".mp4");
            v.put("thumbnail", "cover/" + id + ".png");
            v.put("status", 3);
            v.put("width", 720);
            v.put("height", 1280);
            v.put("createTime", State.time(System.currentTimeMillis() - i * 3_600_000L));
            v.put("userId", "9" + (i % 6));
            v.put("user", Map.of("id", "9" + (i % 6), "name", "作者" + (i % 6), "avatar", "", "sex", 0));
            v.put("play", 100 * i);
            state.videos.add(v);
        }
    }

    private Map<String, Object> video(String id) {
        for (Map<String, Object> v : state.videos) {
            if (v.get("id").equals(id)) {
                return v;
            }
        }
        return null;
    }

    /** A feed page: one category (or all), each with this user's like and the counts so far. */
    private Object videoList(User u, Call call) {
        String category = call.param("categoryId");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> v : state.videos) {
            if (category == null || category.isEmpty() || category.equals(v.get("categoryId"))) {
                all.add(withInfo(u, v));
            }
        }
        return page(all, call);
    }

    private Object videoDetail(User u, Call call) {
        Map<String, Object> v = video(require(call, "videoId"));
        if (v == null) {
            throw new Fail(404, "视频不存在");
        }
        return withInfo(u, v);
    }

    /** The feed opened from a video: that video, then the rest of its category, then the others. */
    private Object recommend(User u, Call call) {
        Map<String, Object> from = video(require(call, "videoId"));
        if (from == null) {
            throw new Fail(404, "视频不存在");
        }
        List<Map<String, Object>> all = new ArrayList<>(List.of(withInfo(u, from)));
        for (boolean same : new boolean[]{true, false}) {
            for (Map<String, Object> v : state.videos) {
                if (v != from && same == v.get("categoryId").equals(from.get("categoryId"))) {
                    all.add(withInfo(u, v));
                }
            }
        }
        return page(all, call);
    }

    /** A copy of the video with its counts so far (plays, likes) and this user's like. */
    private Map<String, Object> withInfo(User u, Map<String, Object> v) {
        int likes = 0;
        for (User x : state.users.values()) {
            likes += x.likes.containsKey((String) v.get("id")) ? 1 : 0;
        }
        Map<String, Object> copy = new LinkedHashMap<>(v);
        copy.remove("play");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("play", v.get("play"));
        info.put("view", v.get("play"));
        info.put("approve", likes);
        info.put("isApprove", u.likes.containsKey((String) v.get("id")));
        copy.put("videoInfo", info);
        return copy;
    }

    private Object likes(User u, Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : u.likes.keySet()) {
            Map<String, Object> v = video(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("title", v == null ? "快手视频 " + id : v.get("name"));
            m.put("authorName", v == null ? "快手" : ((Map<?, ?>) v.get("user")).get("name"));
            m.put("duration", v == null ? 0 : seconds((String) v.get("duration")));
            list.add(0, m);
        }
        return page(list, call);
    }

    private static int seconds(String duration) {
        int total = 0;
        for (String part : duration.split(":")) {
            total = total * 60 + Integer.parseInt(part);
        }
        return total;
    }

    /** Begin starts a play; End counts the video for today and the seconds watched. */
    private Object play(User u, Call call) {
        String id = require(call, "videoId");
        Integer event = call.intParam("event");
        long now = System.currentTimeMillis();
        u.progress("lookLong");
        if (event != null && event == 1) {
            u.playing.put(id, now);
            Map<String, Object> v = video(id);
            if (v != null) {
                v.put("play", (int) v.get("play") + 1);
            }
        } else if (event != null && event == 2) {
            Long begin = u.playing.remove(id);
            if (begin != null) {
                Integer duration = call.intParam("duration");
                long watched = (now - begin) / 1000;
                u.secondsToday += duration == null || duration <= 0 ? watched : Math.min(watched, duration);
                u.videosToday.add(id);
            }
        } else {
            throw new Fail(400, "未知的播放事件");
        }
        return null;
    }

    private Object like(User u, Call call) {
        String id = require(call, "videoId");
        Integer type = call.intParam("contentType");
        u.likes.put(id, type == null ? 1 : type);
        u.progress("follow").completed = true;
        return null;
    }

    private Object unlike(User u, Call call) {
        if (u.likes.remove(require(call, "videoId")) == null) {
            throw new Fail(404, "未点赞该视频");
        }
        call.msg = "已取消点赞";
        return "ok";
    }

    private Object publish(User u, Call call) {
        String name = call.param("name");
        String filePath = call.param("filePath");
        if (name == null || name.trim().isEmpty() || name.length() > 30) {
            throw new Fail(400, "标题须为1到30个字");
        }
        if (filePath == null || filePath.isEmpty()) {
            throw new Fail(400, "请先上传视频");
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", "p" + UUID.randomUUID().toString().substring(0, 8) + "_" + u.id);
        p.put("name", name.trim());
        p.put("oss", filePath.startsWith("http") ? "" : base + Defaults.BUCKET_NAME + "/");
        p.put("filePath", filePath);
        p.put("thumbnail", call.param("thumbnail"));
        Integer duration = call.intParam("duration");
        p.put("duration", duration == null ? 0 : duration);
        p.put("type", call.intParam("type"));
        p.put("status", 2);
        p.put("createTime", State.time(System.currentTimeMillis()));
        p.put("submitted", System.currentTimeMillis());
        u.publishes.add(0, p);
        call.msg = "发布成功，等待审核";
        return "ok";
    }

    /** My videos: each approved once it has waited REVIEW_MS. */
    private Object myPublishes(User u, Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : u.publishes) {
            if ((int) p.get("status") == 2 && System.currentTimeMillis() - (long) p.get("submitted") >= REVIEW_MS) {
                p.put("status", 3);
            }
            Map<String, Object> copy = new LinkedHashMap<>(p);
            copy.remove("submitted");
            list.add(copy);
        }
        return page(list, call);
    }

    /** The caller removes one of their published videos (PublishActivity's more menu). */
    private Object deletePublish(User u, Call call) {
        String id = call.param("id");
        if (!u.publishes.removeIf(p -> p.get("id").equals(id))) {
            throw new Fail(404, "作品不存在");
        }
        call.msg = "已删除";
        return "ok";
    }

    /** Object store: PUT or POST stores the body at the path, GET serves it back. */
    private void file(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String method = exchange.getRequestMethod();
        byte[] bytes;
        synchronized (state) {
            if (method.equals("PUT") || method.equals("POST")) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                state.files.put(path, body);
                // OSS gives a simple upload's ETag as the uppercase hex MD5 of the body, as
                // OssStore.put also does. Here it is lowercase, so a client that compares the ETag
                // with its own uppercase MD5 sees a mismatch from this path.
                exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                bytes = new byte[0];
            } else {
                bytes = state.files.get(path);
            }
        }
        if (bytes == null) {
            // A missing key here gets a plain-text "not found" 404. Aliyun OSS instead answers a
            // missing object with a 404 whose body is an XML error with the code NoSuchKey.
            StandInServer.send(exchange, 404, "text/plain", "not found".getBytes());
        } else {
            StandInServer.send(exchange, 200, "application/octet-stream", bytes);
        }
    }

    private static String require(Call call, String name) {
        String value = call.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(400, "缺少参数 " + name);
        }
        return value.trim();
    }

    static String md5(Object text) {
        try {
            byte[] bytes = text instanceof byte[] ? (byte[]) text : String.valueOf(text).getBytes("UTF-8");
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
