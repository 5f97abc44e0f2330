package com.calririx.vicloth.stub;

import java.util.Map;

import static com.calririx.vicloth.stub.StubServer.map;

/** The account's endpoints: logins, registration, the user's info and body, the face upload. */
final class AccountApi {
    private final Store store;

    AccountApi(StubServer server) {
        this.store = server.store;
        server.json("login/token", this::loginByToken);
    }

    private Object loginByToken(StubServer.Req r) {
        Store.User u = store.userByToken(r.q("token"));
        return u == null ? map("statusCode", "401", "message", "登录已失效，请重新登录", "id", 0) : login(u, "登录成功");
    }

    /** LoginAPI for a signed-in user. */
    static Map<String, Object> login(Store.User u, String message) {
        return map("statusCode", "200", "message", message, "id", u.id, "token", u.token,
                "account", u.account, "name", u.name, "icon", u.icon);
    }
}
