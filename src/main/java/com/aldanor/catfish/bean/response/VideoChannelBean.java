/*
 * Holds a response envelope listing video channels, each a DataBean with an id and a name plus
 * three untyped fields. Its only behaviour is in getMessage, which maps a null message to an empty
 * string so callers can use the text without a null check; every other getter returns its field as
 * set.
 */
package com.aldanor.catfish.bean.response;

import java.util.List;

public class VideoChannelBean {

    private String code;
    private String message;
    private long requestEndTime;
    private String requestId;
    private long requestStartTime;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        // For example, if no message was set, getMessage returns "" while getCode still returns
        // null.
        if (message == null) {
            return "";
        } else {
            return message;
        }
    }

    public long getRequestEndTime() {
        return requestEndTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestEndTime(long requestEndTime) {
        this.requestEndTime = requestEndTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    /**
     * Static nested, so entries can be created without an enclosing VideoChannelBean.
     */
    public static class DataBean {

        /**
         * contentType, recommend and status are typed Object, so callers must check the runtime
         * type before casting.
         */
        private Object contentType;
        private String id;
        private String name;
        private Object recommend;
        private Object status;

        public Object getContentType() {
            return contentType;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Object getRecommend() {
            return recommend;
        }

        public Object getStatus() {
            return status;
        }

        public void setContentType(Object contentType) {
            this.contentType = contentType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecommend(Object recommend) {
            this.recommend = recommend;
        }

        public void setStatus(Object status) {
            this.status = status;
        }
    }
}
