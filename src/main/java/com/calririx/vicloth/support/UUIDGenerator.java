package com.calririx.vicloth.support;

import java.util.UUID;

/**
 * 类：生成临时用户标识 (a random id for a user who has not logged in)
 **/
public class UUIDGenerator {

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
