package standin;

import standin.State.User;
import standin.StandInServer.Fail;
import unnamed.Defaults;

/** api/video/delete: the caller removes one of their published videos (PublishActivity's more menu). */
final class PublishApi {

    static void register(StandInServer server) {
        State state = server.state;
        server.handle("api/video/delete", Defaults.DATA_KEY, call -> {
            String auth = call.header("Authorization");
            String token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
            String id = call.param("id");
            synchronized (state) {
                User user = token.isEmpty() ? state.visitor(call.header("deviceId")) : state.tokens.get(token);
                if (user == null) {
                    throw new Fail(401, "登录已失效，请重新登录");
                }
                if (!user.publishes.removeIf(p -> p.get("id").equals(id))) {
                    throw new Fail(404, "作品不存在");
                }
            }
            call.msg = "已删除";
            return "ok";
        });
    }
}
