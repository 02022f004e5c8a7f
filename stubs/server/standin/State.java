package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in backend's memory: users with their tokens, bindings, profile and account, and what the
 * app API keeps per user. Lock on the State while reading or changing it.
 */
public final class State {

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
        public String cache = "";
        public long bean;
        public long ingot;
        /** Cash balance in cents. */
        public long cents;

        User(String id, String deviceId) {
            this.id = id;
            this.deviceId = deviceId;
            this.nickName = "用户" + id;
        }
    }

    public final Map<String, User> users = new HashMap<>();
    /** Issued tokens: the user each one stands for now (after a logout, the device's visitor). */
    public final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> visitors = new HashMap<>();
    public final List<String> log = new ArrayList<>();
    private int nextId = 100001;

    /** The visitor row of a device, made on first sight. */
    public synchronized User visitor(String deviceId) {
        String key = deviceId == null || deviceId.isEmpty() ? "unknown" : deviceId;
        User user = visitors.get(key);
        if (user == null || user.visitorStatus != 1) {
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
}
