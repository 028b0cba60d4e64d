/*
 * Holds a response envelope with a code, a request id and start and end timestamps around a list
 * of video entries, one DataBean per entry. It has no logic beyond getters and setters, so every
 * field keeps whatever was set, and the list or any field may be null if never set. DataBean is a
 * non-static inner class, so each entry is tied to an enclosing VideoBean object and cannot be
 * created without one.
 */
package com.aldanor.catfish.bean.response;

import java.util.List;

public class VideoBean {

    private String code;
    /**
     * Timestamps are kept as long; their unit is not set by this class.
     */
    private long requestEndTime;
    private String requestId;
    private long requestStartTime;
    /**
     * The list reference is stored and returned as is, so changes made to the list obtained from
     * getData show up in this object.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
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
     * Being an inner class, each instance holds a reference to its VideoBean; code that builds
     * entries must go through an outer instance, as in outer.new DataBean().
     */
    public class DataBean {

        /**
         * createTime and publishTime are raw long values; no conversion happens here.
         */
        private long createTime;
        private String messageId;
        private String messageType;
        private String origin;
        private long publishTime;
        private String shareLink;
        private String sourceId;
        private String summary;
        private String title;
        private String video;
        /**
         * Duration, height and width are stored as strings, so callers must parse them before
         * using them as numbers; a null or non-numeric value fails at that parse, not here.
         */
        private String videoDuration;
        private String videoHeight;
        private String videoImage;
        private String videoWidth;
        /**
         * Returned without copying and may be null.
         */
        private List<String> tags;

        public long getCreateTime() {
            return createTime;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getOrigin() {
            return origin;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getSummary() {
            return summary;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public String getVideoHeight() {
            return videoHeight;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public String getVideoWidth() {
            return videoWidth;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setVideoHeight(String videoHeight) {
            this.videoHeight = videoHeight;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }

        public void setVideoWidth(String videoWidth) {
            this.videoWidth = videoWidth;
        }
    }
}
