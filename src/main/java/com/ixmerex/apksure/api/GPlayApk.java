/*
 * Models a paged game listing and makes its parts parcelable. The outer object carries a code, a
 * message and a Data page of GPlayApkBean items plus category groups. GPlayApkBean and SplitsBean
 * each write a fixed subset of their fields and read them back in the same order through their
 * CREATOR. Only those fields survive a round trip; every other field comes back at its Java
 * default. SplitsBean also offers a Builder that fills one instance step by step.
 */
package com.ixmerex.apksure.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GPlayApk implements Parcelable {
    public String code;
    public String msg;
    public Data data;

    /**
     * Reads code and then msg, matching writeToParcel; data is not in the parcel, so it is null
     * after unparcelling.
     */
    protected GPlayApk(Parcel in) {
        code = in.readString();
        msg = in.readString();
    }

    /**
     * Android needs this public static field to rebuild instances; it hands the Parcel to the
     * protected constructor.
     */
    public static final Creator<GPlayApk> CREATOR = new Creator<GPlayApk>() {
        @Override
        public GPlayApk createFromParcel(Parcel in) {
            return new GPlayApk(in);
        }

        @Override
        public GPlayApk[] newArray(int size) {
            return new GPlayApk[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(msg);
    }

    public static class Data {
        public String page;
        public int page_size;
        public int total_page;
        public List<GPlayApkBean> list;
        public List<CategoryListBean> category_list;
    }

    public static class CategoryListBean {

        public int id;
        public int pid;
        public String name;
        public List<GPlayApk.CategoryChildBean> categoryChildBeans;
    }

    public static class CategoryChildBean {
        public int id;
        public int pid;
        public String name;
    }

    /**
     * A parcelable game entry. Its parcel holds eighteen fields, from id to is_local; the rest,
     * such as area, developer, tag_list, user and log, come back at their defaults.
     */
    public static class GPlayApkBean implements Parcelable {
        public int id;
        public String name;
        public String package_name;
        public String icon;
        public String version;
        public String area;
        public String developer;
        public long version_num;
        public String lang;
        public String apk_url;
        public String obb_url;
        public String home_url;
        public long updated_at;
        public long pub_at;
        public int status;
        public long size;
        public int down_count;
        public int subscribe_count;
        public List<SplitsBean> splits_url;
        public List<String> banner;
        public List<String> img;
        public int has_img;
        public int is_thumb_vertical;
        public int has_apk;
        public long created_at;
        public String last_down_at;
        public String last_down_at_format;
        public boolean is_local;
        public String from_type_str;
        public List<CategoryChildBean> tag_list;
        public List<CategoryChildBean> category;
        public String origin_id;
        public int ios_id;
        public String admin_url;
        public LogBean log;
        public int info_from_type;
        public int is_china_disable;
        public int is_disabled_this_version;
        public int apk_from_type;
        public int is_ad;
        public int recommend_type;
        public int is_recommend;
        public int apk_type;
        public int has_update_issue;
        public int can_update;
        public String sub_name;
        public GameDetail.UserBean user;
        public int has_subscribed;
        public int like_count;
        public String release_note;
        public long like_created_at;
        public long installed_at;
        public boolean is_shared;


        /**
         * Reads must follow the order and types of writeToParcel exactly, because one field
         * swapped or added on only one side shifts every later value. is_local comes back true
         * only for the int 1.
         */
        protected GPlayApkBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            package_name = in.readString();
            icon = in.readString();
            version = in.readString();
            version_num = in.readLong();
            lang = in.readString();
            apk_url = in.readString();
            obb_url = in.readString();
            updated_at = in.readLong();
            pub_at = in.readLong();
            status = in.readInt();
            size = in.readLong();
            // createTypedArrayList builds each element with SplitsBean.CREATOR and returns null
            // when a null list was written.
            splits_url = in.createTypedArrayList(SplitsBean.CREATOR);
            created_at = in.readLong();
            last_down_at = in.readString();
            down_count = in.readInt();
            is_local = in.readInt() == 1 ? true : false;
        }

        public static final Creator<GPlayApkBean> CREATOR = new Creator<GPlayApkBean>() {
            @Override
            public GPlayApkBean createFromParcel(Parcel in) {
                return new GPlayApkBean(in);
            }

            @Override
            public GPlayApkBean[] newArray(int size) {
                return new GPlayApkBean[size];
            }
        };


        /**
         * 获取包状态名称
         */
        public String getPackageStatusName() {
            // Starts from the default label, which is kept for any status outside -2..2, such as
            // 3. The chain below replaces it for the five listed values; for example, status 2
            // returns 审核中.
            String statusName = "正常";
            //根据status获取对应的状态信息
            // -2，禁止，1，审核通过，-1，抓取失败，0，等待抓取，2，审核中
            if (status == -2) {
                statusName = "禁止";
            } else if (status == 1) {
                statusName = "审核通过";
            } else if (status == -1) {
                statusName = "抓取失败";
            } else if (status == 0) {
                statusName = "等待抓取";
            } else if (status == 2) {
                statusName = "审核中";
            }
            return statusName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the wire format the Parcel constructor reads; change both
            // together when adding a field.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(package_name);
            dest.writeString(icon);
            dest.writeString(version);
            dest.writeLong(version_num);
            dest.writeString(lang);
            dest.writeString(apk_url);
            dest.writeString(obb_url);
            dest.writeLong(updated_at);
            dest.writeLong(pub_at);
            dest.writeInt(status);
            dest.writeLong(size);
            // writeTypedList writes each SplitsBean through its own writeToParcel.
            dest.writeTypedList(splits_url);
            dest.writeLong(created_at);
            dest.writeString(last_down_at);
            dest.writeInt(down_count);
            // The boolean is stored as the int 1 or 0.
            dest.writeInt(is_local ? 1 : 0);
        }

        /**
         * Not part of the parcel format, so log is null after a round trip.
         */
        public static class LogBean {
            public int uid;
            public String username;
            public String action_name;
            public long created_at;
        }
    }

    /**
     * One split piece with a type, a url and a size; all three fields are parcelled in this order.
     */
    public static class SplitsBean implements Parcelable {
        public String type;
        public String url;
        public long size;

        /**
         * No-arg constructor, used by Builder.
         */
        public SplitsBean() {
        }

        protected SplitsBean(Parcel in) {
            type = in.readString();
            url = in.readString();
            size = in.readLong();
        }

        public static final Creator<SplitsBean> CREATOR = new Creator<SplitsBean>() {
            @Override
            public SplitsBean createFromParcel(Parcel in) {
                return new SplitsBean(in);
            }

            @Override
            public SplitsBean[] newArray(int size) {
                return new SplitsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(url);
            dest.writeLong(size);
        }

        /**
         * Fills one SplitsBean created up front. build returns that same instance every time, so a
         * setter call after build still changes an object already returned.
         */
        public static class Builder {
            private SplitsBean mSplitsBean;

            public Builder() {
                mSplitsBean = new SplitsBean();
            }

            public Builder setType(String type) {
                mSplitsBean.type = type;
                return this;
            }

            public Builder setUrl(String url) {
                mSplitsBean.url = url;
                return this;
            }

            /**
             * The Long argument is unboxed into the primitive field, so passing null throws
             * NullPointerException.
             */
            public Builder setSize(Long size) {
                mSplitsBean.size = size;
                return this;
            }

            public SplitsBean build() {
                return mSplitsBean;
            }
        }
    }
}
