package com.calririx.vicloth.stub;

import java.util.List;
import java.util.Map;

import static com.calririx.vicloth.stub.StubServer.IMG;
import static com.calririx.vicloth.stub.StubServer.map;

/** The shop's endpoints: version check, home page and the catalogue. */
final class ShopApi {
    private final StubServer server;
    private final Store store;

    ShopApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.json("version/check", this::checkVersion);
        server.json("shop/homepage", this::shopHomePage);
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

    /** ClothAPI list for the given ids. */
    private List<Map<String, Object>> clothes(StubServer.Req r, List<String> ids) {
        return ids.stream().map(store::cloth).map(c -> map("clothId", c.clothId, "name", c.name,
                "brandId", c.brandId, "brandName", store.brand(c.brandId).name, "gender", c.gender,
                "enable", c.enable, "price", c.price, "discount", c.discount, "link", c.link,
                "url", server.url(r, IMG + c.image + ".png"))).toList();
    }
}
