package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import standin.State.Progress;
import standin.State.Record;
import standin.State.User;
import standin.StandInServer.Fail;

/**
 * Stand-in backend's task centre: what each task code offers a user today and what a claim, a
 * completion or a spin does to the user's account. Callers hold the State's lock.
 */
final class Tasks {

    static final int INGOT_RATE = 10000;
    static final int BEAN_RATE = 10000;
    static final int AD_MULTIPLE = 2;
    static final int BOX_NUM = 10, BOX_BEAN = 100, BOX_INGOT = 50, BOX_COOLDOWN = 600;
    static final int RED_COST = 1000, RED_CENTS = 10;
    static final int[] SIGN_BEANS = {50, 80, 100, 150, 200, 300, 500};
    /** The last day's ad claim also gives gems (giveStatus 1: the dialog tags it). */
    static final int SIGN_GIFT_INGOT = 500;
    static final int TX_NUM = 10, TX_INGOT = 300, TX_COOLDOWN = 120;
    static final int CIRCLE_NUM = 20, CIRCLE_SECONDS = 30, CIRCLE_BEAN = 20;
    static final int SPINS = 5, SPIN_CLAIMS = 3;
    static final int GIFT_BEAN = 500, GIFT_INGOT = 1000, GIFT_CENTS = 30;
    static final int SELF_AD_BEAN = 200;
    static final String SELF_AD_APP = "com.example.partner";
    /** List tasks: code, name, remark, num, bean, isAd. */
    static final Object[][] LIST = {
            {"follow", "点赞一个视频", "给喜欢的视频点个赞", 1, 50, 1},
            {"selfAd", "体验推荐应用", "下载并打开推荐应用", 1, SELF_AD_BEAN, 0},
            {"differentVideo", "观看5个不同视频", "每个视频看完才计数", 5, 100, 1},
            {"lookLong", "看视频", "累计观看时长", 300, 150, 1},
            {"profile", "完善资料", "设置头像、性别和生日", 1, 100, 0},
            {"star", "给个好评", "去应用市场评价", 1, 100, 0},
    };
    /** Turntable: name, type (1 coin, 2 cash, 4 gem, 3 box), value (coins, cents, gems, multiple), isDouble. */
    static final Object[][] WHEEL = {
            {"喵币", 1, 50, 1}, {"现金", 2, 5, 1}, {"宝石", 4, 100, 1}, {"宝箱", 3, 2, 0},
            {"喵币", 1, 100, 1}, {"现金", 2, 10, 1}, {"宝石", 4, 200, 1}, {"宝箱", 3, 3, 0},
    };
    /** Withdrawal tiers in yuan; the first is once for life, the others once a day and after a rewarded video (isAd 1). */
    static final String[] GEM_TIERS = {"0.3", "1", "2", "5", "10"};
    static final String[] CASH_TIERS = {"0.3", "1", "5", "10", "20"};

    private final Random random;

    Tasks(Random random) {
        this.random = random;
    }

    Map<String, Object> item(User u, String code) {
        Progress p = u.progress(code);
        long now = System.currentTimeMillis();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("adMutileNum", AD_MULTIPLE);
        switch (code) {
            case "newgift":
                if (u.newGiftDone) {
                    throw new Fail(400, "新人礼包已领取");
                }
                m.put("status", 3);
                m.put("isAd", 1);
                m.put("bean", GIFT_BEAN);
                m.put("ingot", GIFT_INGOT);
                m.put("amountToIng", GIFT_INGOT);
                m.put("isIngot", 1);
                m.put("kuailingAmt", State.yuan(GIFT_CENTS));
                return m;
            case "box":
                cooldown(m, p, BOX_NUM, now);
                m.put("bean", BOX_BEAN);
                m.put("ingot", BOX_INGOT);
                m.put("isIngot", 1);
                m.put("isAd", 1);
                return m;
            case "txIngot":
                cooldown(m, p, TX_NUM, now);
                m.put("amountToIng", TX_INGOT);
                m.put("isAd", 1);
                m.put("isIngot", 1);
                return m;
            case "red":
                m.put("status", u.bean >= RED_COST ? 3 : 1);
                m.put("bean", RED_COST);
                m.put("currentBean", (int) Math.min(u.bean, Integer.MAX_VALUE));
                m.put("amount", State.yuan(RED_CENTS));
                m.put("isAd", 1);
                return m;
            case "signin":
                return signin(u, m);
            case "lookCircle":
                m.put("status", p.count >= CIRCLE_NUM ? 2 : 1);
                m.put("times", CIRCLE_SECONDS);
                m.put("num", CIRCLE_NUM);
                m.put("currentNum", p.count);
                m.put("bean", CIRCLE_BEAN);
                m.put("isAd", 1);
                return m;
            case "turntable":
                m.put("num", SPINS);
                m.put("currentNum", p.count);
                m.put("total", SPIN_CLAIMS);
                m.put("currentTotal", p.extra);
                m.put("isAd", 1);
                m.put("status", p.count < SPINS || p.extra < SPIN_CLAIMS ? 1 : 2);
                m.put("remark", "每天" + SPINS + "次免费抽奖，用完后还可领取" + SPIN_CLAIMS + "轮；抽中宝箱，下一次奖励翻倍。");
                m.put("turntableIcon", "");
                List<Map<String, Object>> options = new ArrayList<>();
                for (int i = 0; i < WHEEL.length; i++) {
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("optionId", i + 1);
                    o.put("name", WHEEL[i][0]);
                    o.put("type", WHEEL[i][1]);
                    o.put("isDouble", WHEEL[i][3]);
                    o.put("isAd", WHEEL[i][3]);
                    o.put("isIngot", (int) WHEEL[i][1] == 4 ? 1 : 0);
                    o.put("icon", "");
                    options.add(o);
                }
                m.put("options", options);
                return m;
            case "selfAd":
                if (p.claimed) {
                    throw new Fail(400, "暂无推荐应用");
                }
                m.putAll(listItem(u, listRow("selfAd")));
                m.put("name", "推荐应用");
                m.put("icon", "");
                m.put("optionId", 1);
                Map<String, Object> app = new LinkedHashMap<>();
                app.put("appName", "推荐应用");
                app.put("subTitle", "下载体验领" + SELF_AD_BEAN + "喵币");
                app.put("logo", "");
                app.put("appId", SELF_AD_APP);
                app.put("optionId", 1);
                m.put("options", List.of(app));
                return m;
            case "piggyBank":
            case "withdraw":
                return tiers(u, m, code);
            default:
                Object[] row = listRow(code);
                if (row == null) {
                    throw new Fail(404, "没有这个任务");
                }
                return listItem(u, row);
        }
    }

    private static void cooldown(Map<String, Object> m, Progress p, int num, long now) {
        int status = p.count >= num ? 2 : now < p.readyAt ? 1 : 3;
        m.put("status", status);
        m.put("times", status == 1 ? (int) ((p.readyAt - now + 999) / 1000) : 0);
        m.put("num", num);
        m.put("currentNum", p.count);
    }

    private Map<String, Object> signin(User u, Map<String, Object> m) {
        String today = State.today();
        boolean signed = today.equals(u.lastSignDay);
        int index = signIndex(u);
        m.put("status", signed ? 2 : 3);
        m.put("currentNum", index);
        m.put("isAd", 1);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < SIGN_BEANS.length; i++) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("day", i + 1);
            s.put("name", "第" + (i + 1) + "天");
            s.put("bean", SIGN_BEANS[i]);
            boolean got = i < index || (signed && i == index);
            s.put("giveStatus", i == SIGN_BEANS.length - 1 ? 1 : 0);
            s.put("isSign", got ? 1 : 0);
            items.add(s);
        }
        m.put("signItems", items);
        return m;
    }

    /** Index of today's sign-in day: the streak goes on from yesterday, else starts again. */
    private static int signIndex(User u) {
        String today = State.today();
        if (today.equals(u.lastSignDay)) {
            return (u.signStreak - 1) % SIGN_BEANS.length;
        }
        String yesterday = java.time.LocalDate.parse(today).minusDays(1).toString();
        return yesterday.equals(u.lastSignDay) ? u.signStreak % SIGN_BEANS.length : 0;
    }

    static Object[] listRow(String code) {
        for (Object[] row : LIST) {
            if (row[0].equals(code)) {
                return row;
            }
        }
        return null;
    }

    private Map<String, Object> listItem(User u, Object[] row) {
        String code = (String) row[0];
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", row[1]);
        m.put("remark", row[2]);
        m.put("num", row[3]);
        m.put("bean", row[4]);
        m.put("isAd", row[5]);
        m.put("adMutileNum", AD_MULTIPLE);
        m.put("status", listStatus(u, code));
        if (code.equals("selfAd")) {
            m.put("appId", SELF_AD_APP);
            m.put("optionId", 1);
        }
        return m;
    }

    /** 1 to do, 3 done and claimable, 2 claimed. */
    private int listStatus(User u, String code) {
        boolean once = code.equals("profile") || code.equals("star");
        Progress p = u.progress(code);
        if (once ? u.onceUsed.contains("task:" + code) : p.claimed) {
            return 2;
        }
        boolean done;
        switch (code) {
            case "differentVideo":
                done = u.videosToday.size() >= (int) listRow(code)[3];
                break;
            case "lookLong":
                done = u.secondsToday >= (int) listRow(code)[3];
                break;
            case "profile":
                done = u.sex != 0 && !u.birthday.isEmpty() && !u.avatar.isEmpty();
                break;
            case "star":
                done = u.onceUsed.contains("done:star");
                break;
            default:
                done = p.completed;
        }
        return done ? 3 : 1;
    }

    Map<String, Object> list(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] row : LIST) {
            if (!row[0].equals("selfAd") || !u.progress("selfAd").claimed) {
                list.add(listItem(u, row));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", list.isEmpty() ? 2 : 1);
        m.put("list", list);
        return m;
    }

    private Map<String, Object> tiers(User u, Map<String, Object> m, String code) {
        boolean gems = code.equals("piggyBank");
        String[] tiers = gems ? GEM_TIERS : CASH_TIERS;
        List<Map<String, Object>> options = new ArrayList<>();
        for (int i = 0; i < tiers.length; i++) {
            boolean unlimited = unlimited(code, i);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("optionId", i + 1);
            o.put("name", tiers[i] + "元");
            o.put("amount", tiers[i]);
            o.put("txNumber", unlimited ? 0 : tiersLeft(u, code, i));
            o.put("isCanTx", unlimited ? 1 : 0);
            o.put("isAd", i == 0 ? 0 : 1);
            o.put("remark", i == 0 ? "新人专享，仅限一次" : unlimited ? "不限次数" : "每天一次");
            options.add(o);
        }
        m.put("status", 1);
        m.put("options", options);
        m.put("ingotRate", INGOT_RATE);
        m.put("dayClear", 1);
        m.put("lockOption", gems ? 1 : 0);
        m.put("remark", (gems ? "1. " + INGOT_RATE + "宝石可兑换1元，须按档位顺序提现\n" : "1. 现金余额可直接提现\n")
                + "2. 首档仅限一次，其余档位每天一次" + (gems ? "" : "，最高档不限次数") + "，须看完视频后提现\n3. 提现需绑定微信或支付宝，1个工作日内到账");
        return m;
    }

    /** The top cash tier has no count limit (isCanTx 1 with txNumber 0). */
    private static boolean unlimited(String code, int index) {
        return code.equals("withdraw") && index == CASH_TIERS.length - 1;
    }

    private static int tiersLeft(User u, String code, int index) {
        if (index == 0) {
            return u.onceUsed.contains(code + ":1") ? 0 : 1;
        }
        return u.progress(code + ":" + (index + 1)).count > 0 ? 0 : 1;
    }

    /** A claim, a spin (turntable without isAd) or a withdrawal; answers the TaskReceiveResponse. */
    Map<String, Object> receive(User u, String code, Integer isAd, Integer optionId, Integer type) {
        if (code == null) {
            throw new Fail(400, "缺少任务编号");
        }
        Progress p = u.progress(code);
        long now = System.currentTimeMillis();
        boolean ad = isAd != null && isAd == 1;
        long bean = 0, ingot = 0, cents = 0;
        Map<String, Object> r = new LinkedHashMap<>();
        switch (code) {
            case "newgift":
                if (u.newGiftDone) {
                    throw new Fail(400, "新人礼包已领取");
                }
                u.newGiftDone = true;
                if (ad) {
                    bean = GIFT_BEAN;
                    ingot = GIFT_INGOT;
                    cents = GIFT_CENTS;
                }
                break;
            case "box":
                checkCooldown(p, BOX_NUM, now, "宝箱");
                p.count++;
                p.readyAt = now + BOX_COOLDOWN * 1000L;
                bean = BOX_BEAN * (ad ? AD_MULTIPLE : 1);
                ingot = BOX_INGOT;
                break;
            case "txIngot":
                checkCooldown(p, TX_NUM, now, "宝石");
                p.count++;
                p.readyAt = now + TX_COOLDOWN * 1000L;
                ingot = TX_INGOT;
                break;
            case "red":
                if (u.bean < RED_COST) {
                    throw new Fail(400, "当前喵币不足");
                }
                u.credit("bean", "兑换红包", -RED_COST);
                cents = RED_CENTS * (ad ? AD_MULTIPLE : 1);
                break;
            case "signin":
                if (State.today().equals(u.lastSignDay)) {
                    throw new Fail(400, "今日已签到");
                }
                int index = signIndex(u);
                if (optionId != null && optionId != index + 1) {
                    throw new Fail(400, "签到天数不符");
                }
                u.signStreak = index + 1;
                u.lastSignDay = State.today();
                bean = SIGN_BEANS[index] * (ad ? AD_MULTIPLE : 1);
                ingot = ad && index == SIGN_BEANS.length - 1 ? SIGN_GIFT_INGOT : 0;
                break;
            case "lookCircle":
                if (p.count >= CIRCLE_NUM) {
                    throw new Fail(400, "今日次数已用完");
                }
                // the ring pays for CIRCLE_SECONDS watched (plays reported, open ones so far) since the last claim
                long watched = u.secondsToday;
                for (long begin : u.playing.values()) {
                    watched += (now - begin) / 1000;
                }
                if (watched - p.paidSeconds < CIRCLE_SECONDS - 3) {
                    throw new Fail(400, "观看时长不足");
                }
                p.count++;
                p.paidSeconds = watched;
                bean = CIRCLE_BEAN * (ad ? AD_MULTIPLE : 1);
                break;
            case "turntable":
                if (isAd == null) {
                    return spin(p, r);
                }
                if (p.pending < 0) {
                    throw new Fail(400, "没有待领取的奖励");
                }
                Object[] won = WHEEL[p.pending];
                p.pending = -1;
                if ((int) won[1] == 3) {
                    p.multiplier = (int) won[2];
                    r.put("number", won[2]);
                } else {
                    int factor = ad && (int) won[3] == 1 ? AD_MULTIPLE : 1;
                    bean = p.prize[0] * factor;
                    ingot = p.prize[1] * factor;
                    cents = p.prize[2] * factor;
                }
                break;
            case "piggyBank":
            case "withdraw":
                return withdraw(u, code, optionId, type);
            default:
                Object[] row = listRow(code);
                if (row == null) {
                    throw new Fail(404, "没有这个任务");
                }
                if (listStatus(u, code) != 3) {
                    throw new Fail(400, listStatus(u, code) == 2 ? "奖励已领取" : "任务未完成");
                }
                if (code.equals("profile") || code.equals("star")) {
                    u.onceUsed.add("task:" + code);
                } else {
                    p.claimed = true;
                }
                bean = (int) row[4] * (ad && (int) row[5] == 1 ? AD_MULTIPLE : 1);
        }
        String name = taskName(code);
        if (bean != 0) {
            u.credit("bean", name, bean);
        }
        if (ingot != 0) {
            u.credit("ingot", name, ingot);
        }
        if (cents != 0) {
            u.credit("cash", name, cents);
        }
        r.put("bean", bean);
        r.put("ingot", ingot);
        r.put("amount", cents == 0 ? null : State.yuan(cents));
        r.put("isAd", isAd == null ? 0 : isAd);
        return r;
    }

    private static void checkCooldown(Progress p, int num, long now, String what) {
        if (p.count >= num) {
            throw new Fail(400, "今日" + what + "已领完");
        }
        if (now < p.readyAt) {
            throw new Fail(400, what + "冷却中，请稍后再来");
        }
    }

    private Map<String, Object> spin(Progress p, Map<String, Object> r) {
        if (p.count >= SPINS) {
            throw new Fail(400, "今日免费次数已用完");
        }
        p.count++;
        int index = random.nextInt(WHEEL.length);
        Object[] won = WHEEL[index];
        int type = (int) won[1];
        int value = (int) won[2] * (type == 3 ? 1 : p.multiplier);
        p.multiplier = 1;
        p.pending = index;
        p.prize = new long[]{type == 1 ? value : 0, type == 4 ? value : 0, type == 2 ? value : 0};
        r.put("option", index);
        r.put("bean", p.prize[0]);
        r.put("ingot", p.prize[1]);
        r.put("amount", type == 2 ? State.yuan(value) : null);
        r.put("number", type == 3 ? value : 0);
        r.put("isAd", 0);
        return r;
    }

    private Map<String, Object> withdraw(User u, String code, Integer optionId, Integer type) {
        boolean gems = code.equals("piggyBank");
        String[] tiers = gems ? GEM_TIERS : CASH_TIERS;
        if (optionId == null || optionId < 1 || optionId > tiers.length) {
            throw new Fail(400, "请选择提现档位");
        }
        if (u.userTag == 3) {
            throw new Fail(403, "账号提现受限");
        }
        if (type == null || (type != 1 && type != 2)) {
            throw new Fail(400, "请选择提现方式");
        }
        if ((type == 1 ? u.wxOpenId : u.alipayId).isEmpty()) {
            throw new Fail(400, type == 1 ? "请先绑定微信" : "请先绑定支付宝");
        }
        int index = optionId - 1;
        if (!unlimited(code, index) && tiersLeft(u, code, index) == 0) {
            throw new Fail(400, index == 0 ? "新人档位只能提现一次" : "该档位今天已提现");
        }
        if (gems && index > 0 && tiersLeft(u, code, index - 1) > 0) {
            throw new Fail(400, "请先提现上一档次额度");
        }
        long cents = new BigDecimal(tiers[index]).movePointRight(2).longValue();
        long cost = gems ? cents * INGOT_RATE / 100 : cents;
        if ((gems ? u.ingot : u.cents) < cost) {
            throw new Fail(400, gems ? "宝石不足" : "余额不足");
        }
        if (index == 0) {
            u.onceUsed.add(code + ":1");
        } else {
            u.progress(code + ":" + optionId).count++;
        }
        Record record = u.credit(gems ? "ingot" : "cash", gems ? "宝石提现" : "现金提现", -cost);
        record.transfer = 1;
        record.cents = cents;
        record.payType = type;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("bean", 0);
        r.put("ingot", gems ? -cost : 0);
        r.put("amount", State.yuan(cents));
        r.put("isAd", 0);
        return r;
    }

    /** completeTask: the app reports a task done outside it (app store visit, review). */
    void complete(User u, String code) {
        if ("selfAd".equals(code)) {
            if (u.progress(code).claimed) {
                throw new Fail(400, "奖励已领取");
            }
            u.progress(code).completed = true;
        } else if ("star".equals(code)) {
            u.onceUsed.add("done:star");
        } else {
            throw new Fail(400, "该任务不能直接完成");
        }
    }

    /** claimTask: one of the turntable's extra claims gives another round of free spins. */
    void claim(User u, String code) {
        if (!"turntable".equals(code)) {
            throw new Fail(400, "该任务不能领取次数");
        }
        Progress p = u.progress(code);
        if (p.count < SPINS) {
            throw new Fail(400, "还有免费次数");
        }
        if (p.extra >= SPIN_CLAIMS) {
            throw new Fail(400, "今日次数已用完");
        }
        p.extra++;
        p.count = 0;
    }

    static String taskName(String code) {
        switch (code) {
            case "newgift": return "新人礼包";
            case "box": return "开宝箱";
            case "txIngot": return "看视频赚宝石";
            case "red": return "领现金红包";
            case "signin": return "签到";
            case "lookCircle": return "看视频转圈";
            case "turntable": return "幸运转盘";
            default:
                Object[] row = listRow(code);
                return row == null ? code : (String) row[1];
        }
    }
}
