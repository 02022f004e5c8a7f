package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandInServer.Call;
import standin.StandInServer.Fail;

/**
 * Stand-in for the app's backend API (what unnamed.TaskApi calls): every answer computed from
 * State. Identity: "Authorization: Bearer <token>" (an unknown token answers 401), else the visitor
 * of header "deviceId".
 */
public final class AppApi {

    private final State state;

    private AppApi(State state) {
        this.state = state;
    }

    public static void register(StandInServer server) {
        AppApi api = new AppApi(server.state);
        String key = StandInServer.APP_KEY;
        server.handle("api/user/info", key, api::mine);
    }

    State.User user(Call call) {
        String auth = call.header("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
        synchronized (state) {
            if (!token.isEmpty()) {
                State.User user = state.tokens.get(token);
                if (user == null) {
                    throw new Fail(401, "登录已失效，请重新登录");
                }
                return user;
            }
            return state.visitor(call.header("deviceId"));
        }
    }

    Object mine(Call call) {
        State.User user = user(call);
        synchronized (state) {
            return mineOf(user);
        }
    }

    static Map<String, Object> mineOf(State.User u) {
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
}
