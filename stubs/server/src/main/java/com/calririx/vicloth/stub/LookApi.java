package com.calririx.vicloth.stub;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.calririx.vicloth.stub.StubServer.IMG;
import static com.calririx.vicloth.stub.StubServer.map;

/** The looks' endpoints: subjects, search, the rendered look, a look's detail and the collections. */
final class LookApi {
    private static final int PAGE = 20;
    private final StubServer server;
    private final Store store;

    LookApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.json("vicloth/subject", this::subject);
        server.json("SearchServlet", this::search);
        server.json("render/pose", this::renderByPose);
        server.json("RandomServlet", this::random);
        server.json("ViclothDatailServlet", this::detail);
        server.json("CollectedServlet", this::collected);
    }

    /** The looks of a subject, in seed order (at most 31: the app's sort is only safe that far). */
    private Object subject(StubServer.Req r) {
        return looks(r, store.roles.stream().filter(x -> x.subject.equals(r.q("subject"))).limit(31).toList());
    }

    /** Looks whose name, subject or a tag holds the key (any case), 20 a page from page 1. */
    private Object search(StubServer.Req r) {
        String key = r.q("key").toLowerCase(Locale.ROOT);
        int page;
        try {
            page = Math.max(1, Integer.parseInt(r.q("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        return looks(r, store.roles.stream().filter(x -> x.role.toLowerCase(Locale.ROOT).contains(key)
                        || x.subject.toLowerCase(Locale.ROOT).contains(key)
                        || x.tags.stream().anyMatch(t -> t.toLowerCase(Locale.ROOT).contains(key)))
                .skip((long) (page - 1) * PAGE).limit(PAGE).toList());
    }

    /**
     * The look rendered on the user's body from four angles. Hair: the asked one, else the user's,
     * else the gender's default. The file name's 6th "_" part is the look's motion.
     */
    private Object renderByPose(StubServer.Req r) {
        Store.Role role = store.role(r.q("roleId"));
        if (role == null) {
            return map("statusCode", "404", "message", "没有这个搭配");
        }
        Store.User user = store.userById(r.q("uuid"));
        String hair = !r.q("hairId").isEmpty() ? r.q("hairId")
                : user != null && user.hairId != null ? user.hairId
                : role.gender.equals("male") ? "50009" : "60007";
        String owner = user == null ? "0" : String.valueOf(user.id);
        List<String> urls = new ArrayList<>();
        for (int n = 1; n <= 4; n++) {
            urls.add(server.url(r, "/vicloth/files/render/" + owner + "_" + role.roleId + "_" + hair + "_"
                    + role.gender + "_" + (n - 1) * 90 + "_" + role.motion + "_" + n + ".png"));
        }
        return map("statusCode", "200", "message", "", "url", urls);
    }

    /** A look picked at random among the enabled ones of the gender (any, when none is given), rendered as render/pose does. */
    private Object random(StubServer.Req r) {
        List<Store.Role> roles = store.roles.stream().filter(x -> (r.q("gender").isEmpty() || x.gender.equals(r.q("gender"))) && x.enable.equals("1")).toList();
        if (roles.isEmpty()) {
            return map("statusCode", "404", "message", "没有这个搭配");
        }
        String roleId = roles.get(new java.util.Random().nextInt(roles.size())).roleId;
        return renderByPose(new StubServer.Req(r.ex(), Map.of("uuid", r.q("uuid"), "roleId", roleId), r.body(), r.base()));
    }

    /** Whether the owner collected the look, and the look with the others of its subject. */
    private Object detail(StubServer.Req r) {
        Store.Role role = store.role(r.q("roleId"));
        List<Store.Role> list = new ArrayList<>();
        if (role != null) {
            list.add(role);
            store.roles.stream().filter(x -> x != role && x.subject.equals(role.subject)).forEach(list::add);
        }
        return map("collected", collection(r.q("owner")).contains(r.q("roleId")) ? "1" : "0", "vicloth", looks(r, list));
    }

    /** cmd query: the owner's collected looks; cmd add / del: collects or drops a look. */
    private Object collected(StubServer.Req r) {
        Set<String> mine = collection(r.q("owner"));
        switch (r.q("cmd")) {
            case "query":
                return looks(r, mine.stream().map(store::role).toList());
            case "add":
            case "del":
                if (store.role(r.q("roleId")) == null) {
                    return map("statusCode", "404", "message", "没有这个搭配");
                }
                if (r.q("cmd").equals("add")) {
                    mine.add(r.q("roleId"));
                } else {
                    mine.remove(r.q("roleId"));
                }
                return map("statusCode", "200", "message", "");
            default:
                return map("statusCode", "400", "message", "cmd: query, add or del");
        }
    }

    private Set<String> collection(String owner) {
        return store.collections.computeIfAbsent(owner, o -> new LinkedHashSet<>());
    }

    /** ViclothAPI list. */
    private List<Map<String, Object>> looks(StubServer.Req r, List<Store.Role> roles) {
        return roles.stream().map(x -> map("roleId", x.roleId, "role", x.role, "gender", x.gender,
                "enable", x.enable, "url", server.url(r, IMG + x.image + ".png"))).toList();
    }
}
