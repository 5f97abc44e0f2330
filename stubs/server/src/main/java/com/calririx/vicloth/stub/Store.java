package com.calririx.vicloth.stub;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The stub server's in-memory state, loaded from the seed catalogue (catalogue.json on the class
 * path). Field names are the seed file's keys. Image fields hold placeholder names, served as
 * /Clothshop/img/NAME.png.
 */
final class Store {

    static class User {
        int id;
        String phone, password, token, account, name, icon;
        /** "male"/"female" and the chosen hair, set with the body; null until then */
        String gender, hairId;
        /** the QQ/WeChat user id of a login/other account */
        String otherToken;
    }

    /** A user's body sizes as body/update sent them. */
    static class Body {
        String height, weight, waist, bust, gender, hairId;
    }

    static class Brand {
        String brandId, name, logo, profile;
    }

    static class Banner {
        String image, brandId;
    }

    static class Cloth {
        String clothId, name, brandId, gender, enable, image, link;
        float price, discount;
        /** the size codes (0 XS .. 5 XXL) it comes in, its pose (motion) and whether it has a 3D (full-angle) view */
        int minSize, maxSize;
        String motion;
        boolean has3d;
    }

    /** A hot block: its head picture, the brand it links to and its clothes. */
    static class Hot {
        String brandId, image;
        List<String> clothIds;
    }

    /** A Taobao offer of a cloth: its item (taoke) id, text, picture and prices. */
    static class Taoke {
        String clothId, taokeId, detail, image;
        float price, discount;
    }

    static class Version {
        String versionCode, versionName;
    }

    /** A hair style: id (male 5xxxx, female 6xxxx), "male"/"female", English colour, picture name. */
    static class Hair {
        String hairId, gender, color, image;
    }

    /** A pose a body can be shown in: its motion id, gender and picture. */
    static class Pose {
        String motion, gender, image;
    }

    /** A look: a whole outfit on a body, by subject, with search tags and its pose (motion). */
    static class Role {
        String roleId, role, gender, subject, enable, image, motion;
        List<String> tags;
    }

    List<User> users;
    List<Brand> brands;
    List<Banner> banners;
    List<Cloth> clothes;
    List<String> today;
    List<Hot> hot;
    /** by os ("android") */
    Map<String, Version> versions;
    List<Taoke> taoke;
    List<Hair> hairs;
    /** picture names of the ready-made start faces */
    List<String> startFaces;
    /** by gender: the largest waist (cm) of each size code 0 (XS) .. 5 (XXL), and the waist assumed without a stored body */
    Map<String, List<Integer>> sizeChart;
    Map<String, String> defaultWaist;
    /** by cloth id: how many detail pictures it has */
    Map<String, Integer> details;
    List<Pose> poses;
    List<Role> roles;

    /** by user id: the body sizes, the uploaded face zip and the uploaded 3D scan zip */
    final Map<Integer, Body> bodies = new java.util.HashMap<>();
    final Map<Integer, byte[]> faces = new java.util.HashMap<>();
    final Map<Integer, byte[]> scans = new java.util.HashMap<>();
    /** the tokens registered as IM (customer-service chat) accounts */
    final java.util.Set<String> imAccounts = new java.util.HashSet<>();
    /** by owner (uuid): the collected role ids, in the order collected */
    final Map<String, java.util.Set<String>> collections = new java.util.HashMap<>();

    static Store load() throws IOException {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/catalogue.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Store.class);
        }
    }

    User userByToken(String token) {
        return users.stream().filter(u -> u.token.equals(token)).findFirst().orElse(null);
    }

    User userById(String id) {
        return users.stream().filter(u -> String.valueOf(u.id).equals(id)).findFirst().orElse(null);
    }

    User userByPhone(String phone) {
        return users.stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    User userByOtherToken(String otherToken) {
        return users.stream().filter(u -> otherToken.equals(u.otherToken)).findFirst().orElse(null);
    }

    /** A new user with the next id and a fresh random token. */
    User addUser() {
        User u = new User();
        u.id = users.stream().mapToInt(x -> x.id).max().orElse(10000) + 1;
        u.token = java.util.UUID.randomUUID().toString().replace("-", "");
        users.add(u);
        return u;
    }

    Hair hair(String hairId) {
        return hairs.stream().filter(h -> h.hairId.equals(hairId)).findFirst().orElse(null);
    }

    Brand brand(String brandId) {
        return brands.stream().filter(b -> b.brandId.equals(brandId)).findFirst().orElse(null);
    }

    Cloth cloth(String clothId) {
        return clothes.stream().filter(c -> c.clothId.equals(clothId)).findFirst().orElse(null);
    }

    Role role(String roleId) {
        return roles.stream().filter(r -> r.roleId.equals(roleId)).findFirst().orElse(null);
    }

    /** Every image name the catalogue refers to. */
    Stream<String> images() {
        return Stream.of(brands.stream().map(b -> b.logo), banners.stream().map(b -> b.image),
                clothes.stream().map(c -> c.image), hot.stream().map(h -> h.image), taoke.stream().map(t -> t.image)).flatMap(s -> s);
    }
}
