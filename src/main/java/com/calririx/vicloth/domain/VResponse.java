package com.calririx.vicloth.domain;

/**
 * Base of the server's answers: statusCode "200" means success, message says why not.
 */
public class VResponse {

    private String statusCode;
    private String message;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
