package com.calririx.vicloth.stub;

import java.util.List;
import java.util.Map;

import static com.calririx.vicloth.stub.StubServer.IMG;
import static com.calririx.vicloth.stub.StubServer.map;

/** The shop's endpoints: version check, home page, the catalogue, Taobao offers and IM accounts. */
final class ShopApi {
    private final StubServer server;
    private final Store store;

    ShopApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.json("version/check", this::checkVersion);
        server.json("shop/homepage", this::shopHomePage);
        server.json("shop/gendersort", r -> clothes(r, ids(c -> c.gender.equals(r.q("gender")))));
        server.json("shop/brand", this::brand);
        server.json("shop/brandcloth", r -> clothes(r, ids(c -> c.brandId.equals(r.q("brandId")))));
        server.json("shop/cloth", r -> store.cloth(r.q("clothId")) == null ? null : clothes(r, List.of(r.q("clothId"))).get(0));
        server.json("taobao/detail", this::taobaoDetail);
        server.json("taobao/im/add", this::addImAccount);
        // The OpenIM cloud (stubs/sdk YWIMKit's login asks it): an account logs in once registered.
        server.files("/openim/", (r, name) -> name.equals("login") && store.imAccounts.contains(r.q("userId"))
                ? "{}".getBytes(java.nio.charset.StandardCharsets.UTF_8) : null);
    }

    private Object checkVersion(StubServer.Req r) {
        Store.Version v = store.versions.get(r.q("os"));
        return map("versionCode", v == null ? "" : v.versionCode, "versionName", v == null ? "" : v.versionName);
    }

    private Object shopHomePage(StubServer.Req r) {
        return map("statusCode", "200",
                "banner", store.banners.stream().map(b -> map("url", server.url(r, IMG + b.image + ".png"), "brandId", b.brandId)).toList(),
                "today", clothes(r, store.today),
                "hot", store.hot.stream().map(h -> map(
                        "head", map("url", server.url(r, IMG + h.image + ".png"), "logo", h.brandId),
                        "cloth", clothes(r, h.clothIds))).toList());
    }

    /** BrandAPI: the logo picture and profile (empty for an unknown brand). */
    private Object brand(StubServer.Req r) {
        Store.Brand b = store.brand(r.q("brandId"));
        return b == null ? map("logo", "", "profile", "") : map("logo", server.url(r, IMG + b.logo + ".png"), "profile", b.profile);
    }

    /** The cloth's Taobao offers. */
    private Object taobaoDetail(StubServer.Req r) {
        return store.taoke.stream().filter(t -> t.clothId.equals(r.q("clothId"))).map(t -> map("taokeId", t.taokeId,
                "detail", t.detail, "icon", server.url(r, IMG + t.image + ".png"), "price", t.price, "discount", t.discount)).toList();
    }

    /** Registers the IM account of a user, named by the user's token. */
    private Object addImAccount(StubServer.Req r) {
        if (store.userByToken(r.q("uuid")) == null) {
            return map("statusCode", "401", "message", "用户不存在");
        }
        store.imAccounts.add(r.q("uuid"));
        return map("statusCode", "200", "message", "客服帐号已开通");
    }

    /** Ids of the catalogue's clothes that pass the filter, in catalogue order. */
    private List<String> ids(java.util.function.Predicate<Store.Cloth> filter) {
        return store.clothes.stream().filter(filter).map(c -> c.clothId).toList();
    }

    /** ClothAPI list for the given ids. */
    private List<Map<String, Object>> clothes(StubServer.Req r, List<String> ids) {
        return ids.stream().map(store::cloth).map(c -> map("clothId", c.clothId, "name", c.name,
                "brandId", c.brandId, "brandName", store.brand(c.brandId).name, "gender", c.gender,
                "enable", c.enable, "price", c.price, "discount", c.discount, "link", c.link,
                "url", server.url(r, IMG + c.image + ".png"))).toList();
    }
}
