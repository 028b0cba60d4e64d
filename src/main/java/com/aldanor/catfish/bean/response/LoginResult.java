/*
 * Holds user identity strings (name, openId, token and avatar) plus an ExtraBean that wraps a
 * BindMapBean with one alipay flag. Reading that flag takes getExtra().getBindMap().isAlipay().
 * Both nested objects are null until set, so each step needs a null check. The nested classes are
 * static and can be built without an outer instance.
 */
package com.aldanor.catfish.bean.response;

public class LoginResult {
        private ExtraBean extra;
        private String name;
        private String openId;
        private String token;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public ExtraBean getExtra() {
            return extra;
        }

        public String getName() {
            return name;
        }

        public String getOpenId() {
            return openId;
        }

        public String getToken() {
            return token;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setExtra(ExtraBean extra) {
            this.extra = extra;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setToken(String token) {
            this.token = token;
        }



        public static class ExtraBean {
            private BindMapBean bindMap;

            public BindMapBean getBindMap() {
                return bindMap;
            }

            public void setBindMap(BindMapBean bindMap) {
                this.bindMap = bindMap;
            }

            /**
             * The alipay flag is false until set, so an unset map field and an explicit false read
             * the same.
             */
            public static class BindMapBean {
                private boolean alipay;

                public boolean isAlipay() {
                    return alipay;
                }

                public void setAlipay(boolean alipay) {
                    this.alipay = alipay;
                }
            }
        }

}
