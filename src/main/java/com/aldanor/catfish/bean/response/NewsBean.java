/*
 * One news item that can travel in a Bundle. The Parcel constructor reads the fields back in the
 * same order that writeToParcel writes them, and the nested thumbnail class is parcelled the same
 * way through its own CREATOR. The no-arg constructors and setters let the item be built field by
 * field.
 */
package com.aldanor.catfish.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一条新闻。styleType 决定列表样式，type 为 9 时是网页频道；要放进 Bundle 传给详情页，所以实现 Parcelable。
 */
public class NewsBean implements Parcelable {
    private int id;
    private int type;
    private int styleType;
    private String title;
    private String origin;
    private String url;
    /**
     * Both timestamps are longs and are 0 when not set; nothing here converts them.
     */
    private long createTime;
    private long publishTime;
    /**
     * May be null when absent; the parcel keeps null as null.
     */
    private List<ThumbnailsBean> thumbnails;

    public NewsBean() {
    }

    /**
     * The read order must match writeToParcel exactly; swapping two same-typed reads would
     * silently exchange values, such as type and styleType.
     */
    protected NewsBean(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        styleType = in.readInt();
        title = in.readString();
        origin = in.readString();
        url = in.readString();
        createTime = in.readLong();
        publishTime = in.readLong();
        // Uses ThumbnailsBean.CREATOR to rebuild each entry. A list written as null comes back as
        // null, not as an empty list.
        thumbnails = in.createTypedArrayList(ThumbnailsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(styleType);
        dest.writeString(title);
        dest.writeString(origin);
        dest.writeString(url);
        dest.writeLong(createTime);
        dest.writeLong(publishTime);
        // Writes a count and then each thumbnail through its own writeToParcel, or a marker for a
        // null list.
        dest.writeTypedList(thumbnails);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object, so the
     * field's name and modifiers must stay as they are.
     */
    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel in) {
            return new NewsBean(in);
        }

        @Override
        public NewsBean[] newArray(int size) {
            // Used when a whole array of items is read from a parcel.
            return new NewsBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStyleType() {
        return styleType;
    }

    public String getTitle() {
        return title;
    }

    public String getOrigin() {
        return origin;
    }

    public String getUrl() {
        return url;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public List<ThumbnailsBean> getThumbnails() {
        return thumbnails;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setThumbnails(List<ThumbnailsBean> thumbnails) {
        this.thumbnails = thumbnails;
    }

    /**
     * 缩略图地址
     */
    public static class ThumbnailsBean implements Parcelable {
        /**
         * The only field, so the parcel holds just this one string per thumbnail.
         */
        private String url;

        public ThumbnailsBean() {
        }

        protected ThumbnailsBean(Parcel in) {
            // Reads the single string written by writeToParcel below.
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild each thumbnail.
         */
        public static final Creator<ThumbnailsBean> CREATOR = new Creator<ThumbnailsBean>() {
            @Override
            public ThumbnailsBean createFromParcel(Parcel in) {
                return new ThumbnailsBean(in);
            }

            @Override
            public ThumbnailsBean[] newArray(int size) {
                return new ThumbnailsBean[size];
            }
        };

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
