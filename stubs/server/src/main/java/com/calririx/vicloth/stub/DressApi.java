package com.calririx.vicloth.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.calririx.vicloth.stub.StubServer.IMG;
import static com.calririx.vicloth.stub.StubServer.map;

/**
 * The try-on's endpoints: a cloth's sizes for the user's body (dress/dress), its detail pictures,
 * the poses, the full-angle render of a look, and the files the app dresses locally (the cloth
 * zips of the DressUtil contract and the 3D hair pictures).
 */
final class DressApi {
    /** size codes 0..5; a zip URL holds its size's label as its only upper-case size token */
    private static final List<String> SIZES = List.of("XS", "S", "M", "L", "XL", "XXL");
    /** the box around these "x y" points is the head of an eight-heads-tall figure filling a 120x160 picture */
    private static final String HEAD = "52 0\n68 0\n52 20\n68 20\n";

    private final StubServer server;
    private final Store store;

    DressApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.json("dress/dress", this::dress);
        server.json("shop/clothdetail", this::clothDetail);
        server.json("PoseSeverlet", this::poses);
        server.json("render/angle", this::renderAngle);
        server.files("/Clothshop/", this::clothZip);
        server.files("/Clothshop3D/", this::clothZip3D);
        server.files("/Hair_3D/", (r, name) -> name.matches("\\d+_(male|female)_\\d+_[1-8]\\.png") ? StubServer.hairPng(name) : null);
    }

    private Store.Body body(String uuid) {
        return uuid.matches("\\d{1,9}") ? store.bodies.get(Integer.parseInt(uuid)) : null;
    }

    /**
     * The user's best size is the first size of the cloth's gender chart whose waist holds the
     * stored waist (the gender's default waist without a stored body); the cloth is offered from
     * that size, kept within its own range, up to its largest.
     */
    private Object dress(StubServer.Req r) {
        Store.Cloth c = store.cloth(r.q("clothId"));
        if (c == null || !"1".equals(c.enable)) {
            return map("statusCode", "404", "message", "no size to try on");
        }
        Store.Body body = body(r.q("userId"));
        float waist = Float.parseFloat(body != null && body.waist != null ? body.waist : store.defaultWaist.get(c.gender));
        List<Integer> chart = store.sizeChart.get(c.gender);
        int best = 0;
        while (best < chart.size() && chart.get(best) < waist) {
            best++;
        }
        int min = Math.max(c.minSize, Math.min(best, c.maxSize));
        String zipName = c.clothId + "_" + SIZES.get(min) + ".zip";
        return map("statusCode", "200", "message", "ok", "min", min, "max", c.maxSize,
                "fit", best >= c.minSize && best <= c.maxSize ? 1 : 0, "body", bodies(c),
                "zipName", zipName, "zipUrl", r.base() + "/Clothshop/" + zipName, "fullAnge", c.has3d ? c.motion : "");
    }

    private Object clothDetail(StubServer.Req r) {
        Store.Cloth c = store.cloth(r.q("clothId"));
        List<Object> rows = new ArrayList<>();
        for (int n = 1; c != null && n <= store.details.getOrDefault(c.clothId, 0); n++) {
            rows.add(map("clothId", c.clothId, "name", c.name, "brandId", c.brandId, "gender", c.gender, "enable", c.enable,
                    "url", server.url(r, IMG + "detail_" + c.clothId + "_" + n + ".png")));
        }
        return rows;
    }

    /** The poses of the role's gender (roleId may be a cloth id), all of them for an unknown one. */
    private Object poses(StubServer.Req r) {
        Store.Role role = store.role(r.q("roleId"));
        Store.Cloth c = store.cloth(r.q("roleId"));
        String gender = role != null ? role.gender : c != null ? c.gender : null;
        return store.poses.stream().filter(p -> gender == null || p.gender.equals(gender))
                .map(p -> map("motion", p.motion, "url", server.url(r, IMG + p.image + ".png"))).toList();
    }

    /** Eight views around the role in the motion, with the given hair, else the user's, else the role's own. */
    private Object renderAngle(StubServer.Req r) {
        if (r.q("roleId").isEmpty() || r.q("motionId").isEmpty()) {
            return map("statusCode", "400", "message", "roleId and motionId needed");
        }
        Store.Body body = body(r.q("uuid"));
        String hair = !r.q("hairId").isEmpty() ? r.q("hairId") : body != null && body.hairId != null ? body.hairId : "0";
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            urls.add(server.url(r, "/vicloth/files/render/angle_" + (r.q("uuid").isEmpty() ? "0" : r.q("uuid")) + "_"
                    + r.q("roleId") + "_" + hair + "_" + r.q("motionId") + "_" + i + ".png"));
        }
        return map("statusCode", "200", "message", "ok", "url", urls);
    }

    /** CLOTH_SIZE.zip: the cloth's four 2D pictures in that size; null (404) for a size it does not come in. */
    private byte[] clothZip(StubServer.Req r, String name) throws IOException {
        String[] parts = name.replace(".zip", "").split("_");
        Store.Cloth c = parts.length == 2 ? store.cloth(parts[0]) : null;
        if (c == null || !"1".equals(c.enable) || !name.endsWith(".zip") || !fits(c, parts[1])) {
            return null;
        }
        return zip(bodies(c), Collections.nCopies(4, true));
    }

    /** CLOTH_SIZE_MOTION.zip: eight views around the cloth in its motion; the back views (4..6) show no face. */
    private byte[] clothZip3D(StubServer.Req r, String name) throws IOException {
        String[] parts = name.replace(".zip", "").split("_");
        Store.Cloth c = parts.length == 3 ? store.cloth(parts[0]) : null;
        if (c == null || !c.has3d || !name.endsWith(".zip") || !fits(c, parts[1]) || !parts[2].equals(c.motion)) {
            return null;
        }
        List<String> files = new ArrayList<>();
        List<Boolean> faces = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            files.add(name.replace(".zip", "") + "_quan_" + i + ".png");
            faces.add(i < 4 || i > 6);
        }
        return zip(files, faces);
    }

    /** The 2D pictures of a cloth, the same names in every size: the 4th "_" part is the motion (the hair key). */
    private static List<String> bodies(Store.Cloth c) {
        List<String> files = new ArrayList<>();
        for (int n = 1; n <= 4; n++) {
            files.add(c.clothId + "_" + c.gender + "_2d_" + c.motion + "_quan_" + n + ".png");
        }
        return files;
    }

    private static boolean fits(Store.Cloth c, String label) {
        int size = SIZES.indexOf(label);
        return size >= c.minSize && size <= c.maxSize;
    }

    /** Each picture with its NAME.png.txt placement data (the head box, or no lines for no face). */
    private static byte[] zip(List<String> files, List<Boolean> faces) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < files.size(); i++) {
                zip.putNextEntry(new ZipEntry(files.get(i)));
                zip.write(StubServer.png(files.get(i)));
                zip.putNextEntry(new ZipEntry(files.get(i) + ".txt"));
                zip.write((faces.get(i) ? HEAD : "").getBytes(StandardCharsets.US_ASCII));
            }
        }
        return out.toByteArray();
    }
}
