/*
 * Gson target for replies whose content is a single string; field names must match the JSON keys
 * because Gson fills them directly.
 */
package com.mobile.dh.bean;

/**
 * Response wrapper whose content is a plain string, such as the off status "1" or "0".
 */
public class MessageBean {
    private String content;
    private String message;
    private int statusCode;

    public String getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
