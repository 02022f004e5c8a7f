package standin;

import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.StandInServer.Call;
import standin.StandInServer.Fail;
import unnamed.Defaults;

/**
 * Stand-in for the ad server that com.mb.adsdk.AdApi calls (and MbUpLoadFile's upload): placements
 * from its own table, a show id per placement request, reports recorded per show (and written to
 * State.adLog as "<kind> <showId> ..."), a rolling cap on rewarded videos per user, the risk check
 * of api/dun, uploads into the object store. Data is encrypted with the ad key, the same setting
 * as ConfigStore's "mbEcbKey".
 */
public final class AdServerApi {

    public static final String AD_KEY = "hbaoAdStandIn16k";
    /** Rewarded videos a user may finish within REWARD_WINDOW_MS. */
    public static final int REWARD_LIMIT = 20;
    public static final long REWARD_WINDOW_MS = 3_600_000;

    /** Network codes, as com.mb.adsdk.enums.AdEnum. */
    static final int PANGOLIN = 1, GDT = 2, KS = 3, GROMORE = 4, TOPON = 6;
    /** The app ids this app has at each network (GroMore is not set up: no app id). */
    static final Map<Integer, String> APP_IDS = Map.of(PANGOLIN, "tt_hbao", GDT, "gdt_hbao", KS, "ks_hbao", TOPON, "a_hbao");

    /**
     * Slot lists by kind, in the server's priority order. Each first slot is one that this app's
     * ad code can't serve for that kind (a network it doesn't handle there, or GroMore without an
     * app id), so every placement walks on to the next slot; the rest take turns per placement.
     */
    static final Map<String, int[]> KINDS = Map.of(
            "splash", new int[]{PANGOLIN, KS},
            "flow", new int[]{GROMORE, KS, TOPON, PANGOLIN},
            "draw", new int[]{TOPON, KS, PANGOLIN},
            "insert", new int[]{GDT, TOPON, KS},
            "inspire", new int[]{PANGOLIN, KS, TOPON},
            "banner", new int[]{KS, TOPON, PANGOLIN});

    /** Placement id → kind: the ids the app asks for (unnamed.AdConfig, unnamed.AdPlacements). */
    static final Map<String, String> PLACEMENTS = new LinkedHashMap<>();
    /** Placement id → how far its servable slots are rotated, so the kind's placements share the networks. */
    static final Map<String, Integer> TURNS = new HashMap<>();

    static {
        put("splash", "hbao_splash");
        put("draw", "hbao_draw", "hbao_draw_full");
        put("flow", "hbao_flow_recommend", "hbao_flow_home", "hbao_flow_red", "hbao_flow_turntable", "hbao_flow_gift",
                "hbao_flow_mine", "hbao_flow_task");
        put("insert", "hbao_insert", "hbao_insert_withdraw", "hbao_insert_task", "hbao_full_screen");
        put("inspire", "hbao_inspire", "hbao_inspire_turntable", "hbao_inspire_bean", "hbao_inspire_box",
                "hbao_inspire_gift", "hbao_inspire_ingot");
        put("banner", "hbao_banner");
    }

    private static void put(String kind, String... ids) {
        for (int i = 0; i < ids.length; i++) {
            PLACEMENTS.put(ids[i], kind);
            TURNS.put(ids[i], i % (KINDS.get(kind).length - 1));
        }
    }

    /** One placement request and what the app reported about it. */
    static final class Show {
        final String placementId;
        final String kind;
        final String user;
        final List<String> reports = new ArrayList<>();

        Show(String placementId, String kind, String user) {
            this.placementId = placementId;
            this.kind = kind;
            this.user = user;
        }
    }

    private final State state;
    private final Map<String, Show> shows = new HashMap<>();
    private final Map<String, Deque<Long>> rewards = new HashMap<>();

    private AdServerApi(State state) {
        this.state = state;
    }

    public static void register(StandInServer server) {
        AdServerApi api = new AdServerApi(server.state);
        server.handle("api/ad/init", AD_KEY, api::init);
        server.handle("api/ad/placement", AD_KEY, call -> api.placement(call, true));
        server.handle("api/ad/hasPlacement", AD_KEY, call -> api.placement(call, false));
        for (String report : new String[]{"click", "create", "error"})
            server.handle("api/ad/" + report, AD_KEY, call -> api.report(call, report));
        server.handle("api/ad/reward", AD_KEY, api::reward);
        server.handle("api/dun", AD_KEY, api::dun);
        server.handle("api/upload", AD_KEY, api::upload);
    }

    /** The signed-in user (a token the app API issued), else "visitor". */
    private String user(Call call) {
        String auth = call.header("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
        synchronized (state) {
            State.User user = state.tokens.get(token);
            return user != null ? user.id : "visitor";
        }
    }

    private void log(String line) {
        synchronized (state) {
            state.adLog.add(line);
        }
    }

    private static Map<String, Object> slot(String placementId, int index, int network) {
        Map<String, Object> slot = new LinkedHashMap<>();
        slot.put("id", placementId + "-" + (index + 1));
        slot.put("adUnion", network);
        // Kuaishou units are numbers; the others are names.
        slot.put("codeNo", network == KS ? String.valueOf(9000 + index) : "unit_" + placementId + "_" + network);
        slot.put("appId", APP_IDS.getOrDefault(network, ""));
        return slot;
    }

    /** The networks this app has, one slot each with its app id. */
    private synchronized Object init(Call call) {
        List<Map<String, Object>> slots = new ArrayList<>();
        for (int network : new int[]{PANGOLIN, GDT, KS, TOPON})
            slots.add(slot("init", slots.size(), network));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("adSlots", slots);
        return data;
    }

    /**
     * A placement's slots. The placement request (newShow) opens a show; for a rewarded placement
     * a user at the cap gets no slots and the seconds until a reward leaves the window.
     */
    private synchronized Object placement(Call call, boolean newShow) {
        String id = call.param("id");
        String kind = id == null ? null : PLACEMENTS.get(id);
        if (kind == null)
            throw new Fail(404, "广告位不存在: " + id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        List<Map<String, Object>> slots = new ArrayList<>();
        if (newShow) {
            String user = user(call);
            String showId = UUID.randomUUID().toString().replace("-", "");
            data.put("showId", showId);
            long wait = kind.equals("inspire") ? rewardWait(user) : 0;
            if (wait > 0) {
                data.put("wait", wait);
                data.put("adSlots", slots);
                call.msg = "激励视频次数已达上限";
                log("limit " + id + " " + user);
                return data;
            }
            shows.put(showId, new Show(id, kind, user));
            log("placement " + showId + " " + id);
        }
        int[] networks = KINDS.get(kind);
        slots.add(slot(id, 0, networks[0]));
        for (int i = 1; i < networks.length; i++)
            slots.add(slot(id, i, networks[1 + (i - 1 + TURNS.get(id)) % (networks.length - 1)]));
        data.put("adSlots", slots);
        return data;
    }

    /** Seconds until the user's oldest reward in the window leaves it, when the cap is reached. */
    private long rewardWait(String user) {
        Deque<Long> times = rewards.computeIfAbsent(user, u -> new ArrayDeque<>());
        long now = System.currentTimeMillis();
        while (!times.isEmpty() && times.peekFirst() <= now - REWARD_WINDOW_MS)
            times.pollFirst();
        return times.size() < REWARD_LIMIT ? 0 : (times.peekFirst() + REWARD_WINDOW_MS - now + 999) / 1000;
    }

    private Show show(Call call) {
        Show show = shows.get(call.param("showId"));
        if (show == null)
            throw new Fail(400, "showId 不存在");
        return show;
    }

    /** click / create / error: recorded on the show with the slot and the message or price. */
    private synchronized Object report(Call call, String type) {
        Show show = show(call);
        String line = type + " " + call.param("showId") + " " + call.param("adSlotId") + " "
                + (type.equals("error") ? call.param("code") + " " + call.param("message") : call.param("ecpm"));
        show.reports.add(line);
        log(line);
        return null;
    }

    /** A finished rewarded video: counted once per show towards the user's cap. */
    private synchronized Object reward(Call call) {
        Show show = show(call);
        if (!show.kind.equals("inspire"))
            throw new Fail(400, "不是激励视频");
        Deque<Long> times = rewards.computeIfAbsent(show.user, u -> new ArrayDeque<>());
        boolean first = show.reports.stream().noneMatch(r -> r.startsWith("reward "));
        if (first)
            times.addLast(System.currentTimeMillis());
        rewardWait(show.user);
        String line = "reward " + call.param("showId") + " " + call.param("adSlotId");
        show.reports.add(line);
        log(line);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", times.size());
        data.put("limit", REWARD_LIMIT);
        return data;
    }

    /** Risk check of a login or withdrawal: it passes for a known account kind and a given account. */
    private Object dun(Call call) {
        Integer type = call.intParam("type");
        String account = call.param("account");
        boolean pass = type != null && type >= 1 && type <= 3 && account != null && !account.isEmpty();
        log("dun " + type + " " + account + " " + call.param("amount") + " " + user(call) + " " + pass);
        JsonObject data = new JsonObject();
        data.addProperty("pass", pass);
        return data;
    }

    /**
     * Stores the body in the object store (State.files, bucket Defaults.BUCKET_NAME) as
     * <type>/<random>.<ext> and answers that path: the app's videos show oss + path.
     */
    private Object upload(Call call) {
        String type = call.param("type");
        String name = call.param("name");
        if (type == null || !type.matches("[a-z]+") || call.raw.length == 0)
            throw new Fail(400, "文件为空");
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
        String path = type + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
        synchronized (state) {
            state.files.put(Defaults.BUCKET_NAME + "/" + path, call.raw);
        }
        log("upload " + path + " " + call.raw.length);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("path", path);
        return data;
    }
}
