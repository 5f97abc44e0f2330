package com.calririx.vicloth.stub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.imageio.ImageIO;

import static com.calririx.vicloth.stub.StubServer.IMG;
import static com.calririx.vicloth.stub.StubServer.map;

/** The account's endpoints: logins, registration, the user's info and body, the face upload. */
final class AccountApi {
    /** the origin the app strips from face URLs (24 characters) */
    private static final String FACE_ORIGIN = "http://203.0.113.60:8080";
    private static final String FACES = "/vicloth/files/face/";

    private final StubServer server;
    private final Store store;

    AccountApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.json("login/token", this::loginByToken);
        server.json("login/phone", this::loginByPhone);
        server.json("login/other", this::loginByOther);
        server.json("user/add", this::register);
        server.json("user/info", this::userInfo);
        server.json("body/update", this::bodyUpdate);
        server.json("body/uploadsingle", this::uploadSingle);
        server.json("vicloth/body/uploadsingle", this::uploadSingle);
        server.json("startface/get", this::startFaces);
        server.json("hair/color", this::hairs);
        server.files(FACES, (r, name) -> name.endsWith(".zip") ? store.faces.get(id(name.substring(0, name.length() - 4))) : null);
        server.files("/Body/", (r, name) -> bodyPng(name));
        server.files("/Hair/", (r, name) -> hairFile(name));
    }

    private Object loginByToken(StubServer.Req r) {
        Store.User u = store.userByToken(r.q("token"));
        return u == null ? map("statusCode", "401", "message", "登录已失效，请重新登录", "id", 0) : login(u, "登录成功");
    }

    private Object loginByPhone(StubServer.Req r) {
        Store.User u = store.userByPhone(r.q("phone"));
        return u == null || !u.password.equals(r.q("password"))
                ? map("statusCode", "401", "message", "手机号或密码错误", "id", 0) : login(u, "登录成功");
    }

    /** QQ/WeChat: the platform's user id is the token; a new one makes an account "u<id>". */
    private Object loginByOther(StubServer.Req r) {
        Store.User in = r.json(Store.User.class);
        if (in == null || in.token == null || in.token.isEmpty()) {
            return map("statusCode", "400", "message", "缺少第三方账号", "id", 0);
        }
        Store.User u = store.userByOtherToken(in.token);
        if (u == null) {
            u = store.addUser();
            u.otherToken = in.token;
            u.account = "u" + u.id;
        }
        u.name = in.name;
        u.icon = in.icon;
        return login(u, "登录成功");
    }

    private Object register(StubServer.Req r) {
        Store.User in = r.json(Store.User.class);
        if (in == null || in.phone == null || !in.phone.matches("\\d{11}") || in.password == null || in.password.isEmpty()) {
            return map("statusCode", "400", "message", "手机号或密码不正确", "id", 0);
        }
        if (store.userByPhone(in.phone) != null) {
            return map("statusCode", "409", "message", "该手机号已注册", "id", 0);
        }
        Store.User u = store.addUser();
        u.phone = u.account = u.name = in.phone;
        u.password = in.password;
        u.icon = "";
        return login(u, "注册成功");
    }

    /** The role data; face is the uploaded face zip's URL under the app's old file host. */
    private Object userInfo(StubServer.Req r) {
        Store.User u = store.userById(r.q("uuid"));
        if (u == null) {
            return map("statusCode", "404", "gender", "", "face", "", "height", "", "weight", "", "waist", "", "hairId", "");
        }
        Store.Body b = store.bodies.get(u.id);
        return map("statusCode", "200", "gender", text(u.gender),
                "face", store.faces.containsKey(u.id) ? FACE_ORIGIN + FACES + u.id + ".zip" : "",
                "height", b == null ? "" : b.height, "weight", b == null ? "" : b.weight,
                "waist", b == null ? "" : b.waist, "hairId", text(u.hairId));
    }

    private Object bodyUpdate(StubServer.Req r) {
        Store.User u = store.userById(r.q("uuid"));
        Store.Body b = r.json(Store.Body.class);
        if (u == null) {
            return map("statusCode", "404", "message", "用户不存在");
        }
        try {
            Float.parseFloat(b.height);
            Float.parseFloat(b.weight);
            Float.parseFloat(b.waist);
        } catch (RuntimeException e) {
            return map("statusCode", "400", "message", "身体数据不正确");
        }
        store.bodies.put(u.id, b);
        u.gender = b.gender;
        u.hairId = b.hairId;
        return map("statusCode", "200", "message", "保存成功");
    }

    /** The face zip (part "file": NAME.jpg and NAME.txt) is kept for the user; gender is set. */
    private Object uploadSingle(StubServer.Req r) throws IOException {
        Store.User u = store.userById(r.q("uuid"));
        byte[] zip = r.part("file");
        if (u == null) {
            return map("statusCode", "404", "message", "用户不存在");
        }
        if (zip == null || entries(zip).stream().noneMatch(n -> n.endsWith(".jpg"))) {
            return map("statusCode", "400", "message", "缺少人脸文件");
        }
        store.faces.put(u.id, zip);
        if (!r.q("gender").isEmpty()) {
            u.gender = r.q("gender");
        }
        return map("statusCode", "200", "message", "上传成功");
    }

    private Object startFaces(StubServer.Req r) {
        return store.startFaces.stream().map(f -> map("icon", server.url(r, IMG + f + ".png"))).toList();
    }

    /** The hair styles of a gender in a colour (an empty colour: all). */
    private Object hairs(StubServer.Req r) {
        return store.hairs.stream().filter(h -> h.gender.equals(r.q("gender"))
                        && (r.q("color").isEmpty() || h.color.equalsIgnoreCase(r.q("color"))))
                .map(h -> map("hairId", h.hairId, "url", server.url(r, IMG + h.image + ".png"))).toList();
    }

    /** LoginAPI for a signed-in user. */
    static Map<String, Object> login(Store.User u, String message) {
        return map("statusCode", "200", "message", message, "id", u.id, "token", u.token,
                "account", u.account, "name", u.name, "icon", u.icon);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static int id(String s) {
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : -1;
    }

    /** The names in a zip (none when the bytes are no zip). */
    static List<String> entries(byte[] zip) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                names.add(e.getName());
            }
        }
        return names;
    }

    /**
     * A /Hair/ picture of the DressUtil contract: HAIRID_GENDER.png (body preview) or
     * HAIRID_GENDER_MOTION_INDEX.png (cloth pictures), for a seed hair of that gender.
     */
    private byte[] hairFile(String name) throws IOException {
        String[] parts = name.replace(".png", "").split("_");
        Store.Hair hair = store.hair(parts[0]);
        boolean ok = name.endsWith(".png") && (parts.length == 2 || parts.length == 4) && hair != null
                && hair.gender.equals(parts[1]);
        return ok ? StubServer.hairPng(name) : null;
    }

    /**
     * A /Body/ picture, GENDER_HEIGHT_WAIST_N.png ("Woman"/"Man", e.g. Woman_160.0_71.0_1.png): one
     * solid figure filling the picture, eight heads tall, its width from the waist over the height.
     * It has no .txt, so DressUtil puts the face on that figure's head.
     */
    private static byte[] bodyPng(String name) throws IOException {
        String[] p = name.split("_");
        if (p.length != 4 || !(p[0].equals("Woman") || p[0].equals("Man")) || !p[3].equals("1.png")) {
            return null;
        }
        float height, waist;
        try {
            height = Float.parseFloat(p[1]);
            waist = Float.parseFloat(p[2]);
        } catch (NumberFormatException e) {
            return null;
        }
        int w = 120, h = 160, head = h / 8;
        float half = Math.min(55, w * waist / height / 2);
        Area figure = new Area(new Ellipse2D.Float(w / 2f - head * 0.375f, 0, head * 0.75f, head));
        figure.add(new Area(new RoundRectangle2D.Float(w / 2f - half, head, 2 * half, h - head, 20, 20)));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, w, h);
        g.setColor(p[0].equals("Woman") ? new Color(0xE8B89A) : new Color(0xC89A7A));
        g.fill(figure);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
