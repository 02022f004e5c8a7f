package standin;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in backend's memory: users with their tokens, bindings, profile, account, per-day task
 * progress and records; SMS codes, uploads and the video catalogue. Lock on the State while reading
 * or changing it.
 */
public final class State {

    /** Progress of one task code for one user on one day. */
    public static final class Progress {
        /** Times used today (currentNum). */
        public int count;
        /** Extra claims used today (currentTotal). */
        public int extra;
        /** Epoch ms when the next claim opens (cooldowns). */
        public long readyAt;
        /** Turntable: the option index won by the last spin, -1 when none waits. */
        public int pending = -1;
        /** Turntable: the multiplier a box won for the next spin. */
        public int multiplier = 1;
        /** A list task done (completeTask, or its own rule) and not yet claimed. */
        public boolean completed;
        /** A once-a-day task claimed. */
        public boolean claimed;
        /** Turntable: the waiting prize {bean, ingot, cents}. */
        public long[] prize;
        /** lookCircle: seconds watched today that claims have paid for. */
        public long paidSeconds;
    }

    /** A coin, gem or cash entry; a withdrawal carries its transfer status. */
    public static final class Record {
        public final String kind;
        public final String name;
        public final long time = System.currentTimeMillis();
        public final long delta;
        /** Withdrawals: 1 in review, 2 paid, 4 failed (refunded); 0 otherwise. */
        public int transfer;
        /** Withdrawals: cash in cents. */
        public long cents;
        public int payType;

        Record(String kind, String name, long delta) {
            this.kind = kind;
            this.name = name;
            this.delta = delta;
        }
    }

    /** One user: a visitor (by device id) until a login binds a mobile or a WeChat account. */
    public static final class User {
        public final String id;
        public final String deviceId;
        public String clientId = UUID.randomUUID().toString();
        public String mobile = "";
        public String wxOpenId = "";
        public String alipayId = "";
        public String nickName;
        public String avatar = "";
        public int sex;
        public String birthday = "";
        /** 0 normal, 3 cancelled. */
        public int status;
        /** 1 visitor who may browse, 0 logged-in user. */
        public int visitorStatus = 1;
        /** 3 limits withdrawals. */
        public int userTag;
        public long bean;
        public long ingot;
        /** Cash balance in cents. */
        public long cents;
        public boolean newGiftDone;
        public int signStreak;
        public String lastSignDay = "";
        /** Withdrawal tiers used once for life ("piggyBank:1"). */
        public final Set<String> onceUsed = new HashSet<>();
        public final List<Record> records = new ArrayList<>();
        public final Map<String, Long> playing = new HashMap<>();
        public final Map<String, Integer> likes = new LinkedHashMap<>();
        public final List<Map<String, Object>> publishes = new ArrayList<>();
        private String day = "";
        private final Map<String, Progress> progress = new HashMap<>();
        /** Videos played to the end today, and seconds watched today. */
        public final Set<String> videosToday = new HashSet<>();
        public long secondsToday;

        User(String id, String deviceId) {
            this.id = id;
            this.deviceId = deviceId;
            this.nickName = "用户" + id;
        }

        /** Today's progress of a task code (all of it starts again each day). */
        public Progress progress(String code) {
            String today = today();
            if (!today.equals(day)) {
                day = today;
                progress.clear();
                videosToday.clear();
                secondsToday = 0;
            }
            return progress.computeIfAbsent(code, c -> new Progress());
        }

        public Record credit(String kind, String name, long delta) {
            if (kind.equals("bean")) {
                bean += delta;
            } else if (kind.equals("ingot")) {
                ingot += delta;
            } else {
                cents += delta;
            }
            Record record = new Record(kind, name, delta);
            records.add(0, record);
            return record;
        }
    }

    public final Map<String, User> users = new HashMap<>();
    /** Issued tokens: the user each one stands for now (after a logout, the device's visitor). */
    public final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> visitors = new HashMap<>();
    /** SMS codes by mobile: {code, sent at, expires at}. */
    public final Map<String, Object[]> smsCodes = new HashMap<>();
    /** Every SMS sent: "mobile code". */
    public final List<String> smsLog = new ArrayList<>();
    /** The ad server's records (AdServerApi): "placement|click|create|error|reward|limit|dun|upload ...". */
    public final List<String> adLog = new ArrayList<>();
    /** Temporary upload credentials handed out: access key id -> secret. */
    public final Map<String, String> ossKeys = new HashMap<>();
    /** Uploaded files by path. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<Map<String, Object>> categories = new ArrayList<>();
    public final List<Map<String, Object>> videos = new ArrayList<>();
    public String versionNo = "1.0.0";
    public String downloadUrl = "";
    /** 1: the update must be taken (its prompt stays up). */
    public int forceUpdate = 0;
    /** App config: ads shown (1), find tab shown (1). */
    public int isAd = 1;
    public int isEarning = 1;
    /** The turntable's draws (a test may seed it). */
    public final Random wheel = new Random();
    private int nextId = 100001;

    /** The visitor row of a device, made on first sight (again after it logged in). */
    public synchronized User visitor(String deviceId) {
        String key = deviceId == null || deviceId.isEmpty() ? "unknown" : deviceId;
        User user = visitors.get(key);
        if (user == null || user.visitorStatus != 1 || user.status == 3) {
            user = newUser(key);
            visitors.put(key, user);
        }
        return user;
    }

    public synchronized User newUser(String deviceId) {
        User user = new User(String.valueOf(nextId++), deviceId);
        users.put(user.id, user);
        return user;
    }

    /** A fresh token standing for user. */
    public synchronized String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    public synchronized User findBy(java.util.function.Predicate<User> test) {
        for (User user : users.values()) {
            if (user.status != 3 && test.test(user)) {
                return user;
            }
        }
        return null;
    }

    public static String today() {
        return LocalDate.now().toString();
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }
}
