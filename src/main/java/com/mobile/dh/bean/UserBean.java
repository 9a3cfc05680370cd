/*
 * Models a response made of a message, an integer status code and one Content record describing a
 * user. Content keeps account fields such as id, name, telephone, email and pwd, along with QQ and
 * wechart openids, nicknames, sex and picture addresses. It also keeps the push alias, tags and
 * registration id, the VIP flag, count and begin and end times, an auth flag, and a
 * HeadpicFileBean for the head picture. Every field is read and written through plain accessors
 * with no validation.
 */
package com.mobile.dh.bean;

public class UserBean {
    private Content content;
    private String message;
    private int statusCode;
    
    public void setContent(Content content) {
         this.content = content;
     }
     public Content getContent() {
         return content;
     }

    public void setMessage(String message) {
         this.message = message;
     }
     public String getMessage() {
         return message;
     }

    /**
     * statusCode is a plain int with no range check and reads 0 until set.
     */
    public void setStatusCode(int statusCode) {
         this.statusCode = statusCode;
     }
     public int getStatusCode() {
         return statusCode;
     }
     /**
      * Content is a non-static inner class, so each instance holds a reference to the UserBean
      * that created it and must be made through an existing instance, as in userBean.new
      * Content().
      */
     public class Content {
         private String authFlag;
        public void setAuthFlag(String authFlag) {
             this.authFlag = authFlag;
         }
         public String getAuthFlag() {
             return authFlag;
         }


         /**
          * This field starts as an empty HeadpicFileBean rather than null, so the getter returns
          * an object whose four fields are null until filled, unless the setter replaces it.
          */
         private HeadpicFileBean headpicFileBean=new HeadpicFileBean();
         public HeadpicFileBean getHeadpicFileBean() {
            return headpicFileBean;
        }

        /**
         * The setter replaces the default object outright. Passing null makes the getter return
         * null from then on.
         */
        public void setHeadpicFileBean(HeadpicFileBean headpicFileBean) {
            this.headpicFileBean = headpicFileBean;
        }

        /**
         * Apart from id and vipCount, all of these fields are strings that stay null until set.
         * This includes the VIP begin and end times, which are kept as text and never parsed here.
         */
        private String jpushRegistrationId;
        private String vipFlag;
        private String figureurlQq1;
        private String email;
        private String pwd;
        /**
         * id and vipCount are ints, so they read 0 when never set, which cannot be told apart from
         * a stored 0.
         */
        private int id;
        private String jpushTags;
        private String qqNickname;
        private String telphone;
        private String qqSex;
        private String vipBegintime;
        private String qqOpenid;
        private String name;
        private int vipCount;
        private String vipEndtime;
        private String jpushAlias;
        private String wechartHeadimgurl;
        private String wechartNickname;
        private String wechartOpenid;
        private String wechartSex;
        public void setEmail(String email) {
             this.email = email;
         }
         public String getEmail() {
             return email;
         }

        public void setFigureurlQq1(String figureurlQq1) {
             this.figureurlQq1 = figureurlQq1;
         }
         public String getFigureurlQq1() {
             return figureurlQq1;
         }

        public void setId(int id) {
             this.id = id;
         }
         public int getId() {
             return id;
         }

        /**
         * jpushAlias, jpushTags and jpushRegistrationId are three separate strings, and the tags
         * are held as one string rather than a list.
         */
        public void setJpushAlias(String jpushAlias) {
             this.jpushAlias = jpushAlias;
         }
         public String getJpushAlias() {
             return jpushAlias;
         }

        public void setJpushRegistrationId(String jpushRegistrationId) {
             this.jpushRegistrationId = jpushRegistrationId;
         }
         public String getJpushRegistrationId() {
             return jpushRegistrationId;
         }

        public void setJpushTags(String jpushTags) {
             this.jpushTags = jpushTags;
         }
         public String getJpushTags() {
             return jpushTags;
         }

        public void setName(String name) {
             this.name = name;
         }
         public String getName() {
             return name;
         }

        /**
         * pwd is stored and returned exactly as passed, with no change made here.
         */
        public void setPwd(String pwd) {
             this.pwd = pwd;
         }
         public String getPwd() {
             return pwd;
         }

        public void setQqNickname(String qqNickname) {
             this.qqNickname = qqNickname;
         }
         public String getQqNickname() {
             return qqNickname;
         }

        public void setQqOpenid(String qqOpenid) {
             this.qqOpenid = qqOpenid;
         }
         public String getQqOpenid() {
             return qqOpenid;
         }

        public void setQqSex(String qqSex) {
             this.qqSex = qqSex;
         }
         public String getQqSex() {
             return qqSex;
         }

        public void setTelphone(String telphone) {
             this.telphone = telphone;
         }
         public String getTelphone() {
             return telphone;
         }

        public void setVipBegintime(String vipBegintime) {
             this.vipBegintime = vipBegintime;
         }
         public String getVipBegintime() {
             return vipBegintime;
         }

        public void setVipCount(int vipCount) {
             this.vipCount = vipCount;
         }
         public int getVipCount() {
             return vipCount;
         }

        public void setVipEndtime(String vipEndtime) {
             this.vipEndtime = vipEndtime;
         }
         public String getVipEndtime() {
             return vipEndtime;
         }

        /**
         * vipFlag is a string, so any check on it has to compare text rather than test a boolean.
         */
        public void setVipFlag(String vipFlag) {
             this.vipFlag = vipFlag;
         }
         public String getVipFlag() {
             return vipFlag;
         }

        public void setWechartHeadimgurl(String wechartHeadimgurl) {
             this.wechartHeadimgurl = wechartHeadimgurl;
         }
         public String getWechartHeadimgurl() {
             return wechartHeadimgurl;
         }

        public void setWechartNickname(String wechartNickname) {
             this.wechartNickname = wechartNickname;
         }
         public String getWechartNickname() {
             return wechartNickname;
         }

        public void setWechartOpenid(String wechartOpenid) {
             this.wechartOpenid = wechartOpenid;
         }
         public String getWechartOpenid() {
             return wechartOpenid;
         }

        public void setWechartSex(String wechartSex) {
             this.wechartSex = wechartSex;
         }
         public String getWechartSex() {
             return wechartSex;
         }


         
     }
    

}
