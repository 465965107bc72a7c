/*
 * Holds the parsed login reply: a success flag, the message text and, in body, the user's id,
 * login name, display name, company, job title and photo. Every getter returns its stored value as
 * received, with no conversion. The ID field keeps its exact upper-case spelling, so renaming it
 * would break the match with the reply key.
 */
package com.eltebex.bean;

/**
 * Login reply. Check success before reading body; msg is shown either way.
 */
public class UserInfo {
    private boolean success;

    private String msg;

    private Body body;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        //用户ID, the server sends the key "ID"
        private String ID;
        //登录名(手机号)
        private String username;
        private String name;
        private String company;
        //职务
        private String title;
        //头像
        private String photo;

        public String getID() {
            return ID;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getCompany() {
            return company;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
