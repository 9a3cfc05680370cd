/*
 * Gson target for list replies: content is a JSON array mapped to Content rows, from which the
 * list screens read telphone, remark and name. One row type serves every list, so a field absent
 * from a given reply stays null.
 */
package com.mobile.dh.bean;

import java.util.List;

/**
 * Response wrapper whose content is a list of friends, friend requests or emergency contacts.
 */
public class SearchBean {
    /**
     * Null, not an empty list, when the reply has no content key.
     */
    private List<Content> content;
    private String message;
    private int statusCode;

    public List<Content> getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * uid is a String: it travels on as a String extra.
     */
    public static class Content {
        private String uid;
        private String telphone;
        private String remark;
        private String name;

        public String getUid() {
            return uid;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getRemark() {
            return remark;
        }

        public String getName() {
            return name;
        }
    }
}
