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

    static class Version {
        String versionCode, versionName;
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
    List<Role> roles;

    /** by user id: the body sizes, the uploaded face zip and the uploaded 3D scan zip */
    final Map<Integer, Body> bodies = new java.util.HashMap<>();
    final Map<Integer, byte[]> faces = new java.util.HashMap<>();
    final Map<Integer, byte[]> scans = new java.util.HashMap<>();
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
                clothes.stream().map(c -> c.image), hot.stream().map(h -> h.image)).flatMap(s -> s);
    }
}
