/*
 * Gson target for the verification-code reply, with statusCode and message as in the other beans
 * and the code nested under content. Field names must match the JSON keys.
 */
package com.mobile.dh.bean;

/**
 * Response wrapper of the SMS code request.
 */
public class BindBean {
    private Content content;
    private String message;
    private int statusCode;

    public Content getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public static class Content {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
