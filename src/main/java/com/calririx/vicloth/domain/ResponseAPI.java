package com.calririx.vicloth.domain;

/**
 * Plain status answer (collect, follow, settings, IM account).
 */
public class ResponseAPI extends VResponse {
}
