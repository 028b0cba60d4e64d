/*
 * Holds a user's profile record plus nested task and binding data, and lets it be passed between
 * Android components as a Parcelable. Each Parcelable type pairs a Parcel constructor with
 * writeToParcel, and the platform calls them through the static CREATOR fields, so the read order
 * in each constructor has to mirror the write order. Only the flat string and boolean fields go
 * through the parcel. The nested bean references and the Object-typed values are not written, so a
 * copy rebuilt from a parcel has them null, and they are filled only through the setters.
 */
package com.aldanor.catfish.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {

    private String avatar;
    private BirthTaskBean birthTask;
    private ExtraBean extra;
    private String name;
    private String openId;
    private String phone;

    /**
     * Reads the four strings in the same order writeToParcel writes them: phone, avatar, name,
     * openId. Swapping any two would put, for example, the phone value into avatar on the
     * receiving side. birthTask, extra and genderTask are not read, so they stay null on an
     * instance built here.
     */
    protected UserInfoBean(Parcel in) {
        phone = in.readString();
        avatar = in.readString();
        name = in.readString();
        openId = in.readString();
    }

    public String getAvatar() {
        return avatar;
    }

    public BirthTaskBean getBirthTask() {
        return birthTask;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    /**
     * Returns the field declared further down, next to its setter; it is null unless setGenderTask
     * was called.
     */
    public GenderTaskBean getGenderTask() {
        return genderTask;
    }

    public String getName() {
        return name;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhone() {
        return phone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthTask(BirthTaskBean birthTask) {
        this.birthTask = birthTask;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    /**
     * Declared among the methods rather than with the other fields; field order in the class has
     * no effect on the parcel, whose layout is fixed by writeToParcel.
     */
    private GenderTaskBean genderTask;

    public void setGenderTask(GenderTaskBean genderTask) {
        this.genderTask = genderTask;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the four string fields; writeString accepts null and readString gives null
        // back, so unset values survive the round trip as null.
        dest.writeString(phone);
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeString(openId);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Used by the platform to rebuild instances and typed arrays from a parcel; it must stay
     * public static final and be named CREATOR.
     */
    public static final Creator<UserInfoBean > CREATOR = new Creator<UserInfoBean >() {
        @Override
        public UserInfoBean  createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            // Returns an array of nulls of the requested length for the platform to fill.
            return new UserInfoBean[size];
        }
    };

    /**
     * Parcelable holder for a task entry with an amount string, a status flag and an untyped
     * value.
     */
    public static class BirthTaskBean implements Parcelable {

        private String money;
        private boolean status;
        private Object value;

        protected BirthTaskBean(Parcel in) {
            // Reads money, then the status byte, matching writeToParcel; value is not parceled and
            // comes back null.
            money = in.readString();
            status = in.readByte() != 0;
        }

        public String getMoney() {
            return money;
        }

        public Object getValue() {
            return value;
        }

        public boolean isStatus() {
            return status;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(money);
            // The boolean is stored as one byte, 1 for true and 0 for false, because the
            // constructor reads it back with readByte() != 0; any nonzero byte reads as true.
            dest.writeByte((byte) (status ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BirthTaskBean> CREATOR = new Creator<BirthTaskBean>() {
            @Override
            public BirthTaskBean createFromParcel(Parcel in) {
                return new BirthTaskBean(in);
            }

            @Override
            public BirthTaskBean[] newArray(int size) {
                return new BirthTaskBean[size];
            }
        };
    }

    /**
     * Wraps the binding map, but its parcel form carries no data at all.
     */
    public static class ExtraBean implements Parcelable {

        private BindMapBean bindMap;

        /**
         * Reads nothing, matching the empty writeToParcel, so bindMap is null on a rebuilt copy.
         */
        protected ExtraBean(Parcel in) {
        }

        public BindMapBean getBindMap() {
            return bindMap;
        }

        public void setBindMap(BindMapBean bindMap) {
            this.bindMap = bindMap;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        public static final Creator<ExtraBean> CREATOR = new Creator<ExtraBean >() {
            @Override
            public ExtraBean  createFromParcel(Parcel source) {
                return new ExtraBean(source);
            }

            @Override
            public ExtraBean[] newArray(int size) {
                return new ExtraBean[size];
            }
        };

        /**
         * Holds per-service binding details; like its parent it writes and reads nothing, so both
         * references are null after parceling.
         */
        public static class BindMapBean implements Parcelable {

            private AlipayBean alipay;
            private WechatBean wechat;

            protected BindMapBean(Parcel in) {
            }

            public AlipayBean getAlipay() {
                return alipay;
            }

            public WechatBean getWechat() {
                return wechat;
            }

            public void setAlipay(AlipayBean alipay) {
                this.alipay = alipay;
            }

            public void setWechat(WechatBean wechat) {
                this.wechat = wechat;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }

            public static final Creator<BindMapBean> CREATOR = new Creator<BindMapBean>() {
                @Override
                public BindMapBean createFromParcel(Parcel in) {
                    return new BindMapBean(in);
                }

                @Override
                public BindMapBean[] newArray(int size) {
                    return new BindMapBean[size];
                }
            };

            /**
             * Not Parcelable, which fits with BindMapBean never writing it to a parcel.
             */
            public static class AlipayBean {

                private boolean isBind;

                public boolean isIsBind() {
                    return isBind;
                }

                public void setIsBind(boolean isBind) {
                    this.isBind = isBind;
                }
            }

            /**
             * Parcelable binding details; openid, isBind and nickName are parceled, headImg is not
             * and comes back null.
             */
            public static class WechatBean implements Parcelable {

                private String openid;
                private boolean isBind;
                private Object headImg;
                private String nickName;

                protected WechatBean(Parcel in) {
                    // The order openid, isBind byte, nickName must match writeToParcel below, or
                    // values land in the wrong fields.
                    openid = in.readString();
                    isBind = in.readByte() != 0;
                    nickName = in.readString();
                }

                /**
                 * Declared before the accessors; its position inside the class does not matter to
                 * the platform.
                 */
                public static final Creator<WechatBean> CREATOR = new Creator<WechatBean>() {
                    @Override
                    public WechatBean createFromParcel(Parcel in) {
                        return new WechatBean(in);
                    }

                    @Override
                    public WechatBean[] newArray(int size) {
                        return new WechatBean[size];
                    }
                };

                public Object getHeadImg() {
                    return headImg;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getOpenid() {
                    return openid;
                }

                public boolean isIsBind() {
                    return isBind;
                }

                public void setHeadImg(Object headImg) {
                    this.headImg = headImg;
                }

                public void setIsBind(boolean isBind) {
                    this.isBind = isBind;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public void setOpenid(String openid) {
                    this.openid = openid;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(openid);
                    dest.writeByte((byte) (isBind ? 1 : 0));
                    dest.writeString(nickName);
                }

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }
    }

    /**
     * Same layout and parcel format as BirthTaskBean: a money string then a status byte, with
     * value left out.
     */
    public static class GenderTaskBean implements Parcelable {

        private String money;
        private boolean status;
        private Object value;

        protected GenderTaskBean(Parcel in) {
            // Same order as writeToParcel; value is not read and stays null.
            money = in.readString();
            status = in.readByte() != 0;
        }

        public String getMoney() {
            return money;
        }

        public Object getValue() {
            return value;
        }

        public boolean isStatus() {
            return status;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(money);
            dest.writeByte((byte) (status ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GenderTaskBean> CREATOR = new Creator<GenderTaskBean>() {
            @Override
            public GenderTaskBean createFromParcel(Parcel in) {
                return new GenderTaskBean(in);
            }

            @Override
            public GenderTaskBean[] newArray(int size) {
                return new GenderTaskBean[size];
            }
        };
    }
}
