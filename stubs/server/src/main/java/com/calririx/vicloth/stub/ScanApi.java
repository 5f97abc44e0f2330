package com.calririx.vicloth.stub;

import java.io.IOException;

import static com.calririx.vicloth.stub.StubServer.map;

/** The 3D face scan's upload: the zip of pose pictures and landmarks that UploadDialog sends. */
final class ScanApi {
    private final Store store;

    ScanApi(StubServer server) {
        this.store = server.store;
        server.json("body/upload", this::upload);
        server.json("vicloth/body/upload", this::upload);
    }

    /** Keeps the part "file" (a zip) as the scan of the user with that uuid, and the gender sent along. */
    private Object upload(StubServer.Req r) throws IOException {
        Store.User u = store.userById(r.q("uuid"));
        byte[] zip = r.part("file");
        if (u == null) {
            return map("statusCode", "404", "message", "用户不存在");
        }
        if (zip == null || AccountApi.entries(zip).isEmpty()) {
            return map("statusCode", "400", "message", "没有扫描的 zip 文件");
        }
        store.scans.put(u.id, zip);
        if (!r.q("gender").isEmpty()) {
            u.gender = r.q("gender");
        }
        return map("statusCode", "200", "message", "上传成功");
    }
}
