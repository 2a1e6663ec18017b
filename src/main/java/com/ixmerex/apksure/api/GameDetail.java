/*
 * Models a game detail response: an int code, a message and a Data record with links, media,
 * version, size and split fields. Data is parcelable: it writes a fixed subset of its fields in
 * one order and reads them back through CREATOR in the same order. Fields outside that subset,
 * such as we_media, user, category, tag_list, banner, play_time and the share and like fields,
 * come back at their defaults. UserBean and CategoryBean are plain holders, and GPlayApk reuses
 * UserBean.
 */
package com.ixmerex.apksure.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GameDetail {
    public static final int DOWN_STATUS_OK = 1;//已关联
    public static final int DOWN_STATUS_SUBSCRIBE = 2;//已关注
    public static final int DOWN_STATUS_GW = 3;
    public static final int DOWN_STATUS_NO_APK_CAN_SPIDER = 4; //尝试抓取
    public static final int DOWN_STATUS_NO_APK_CAN_NOT_SPIDER = 5;

    /**
     * code is an int here, while most other beans in this package hold it as a String.
     */
    public int code;
    public String msg;
    public Data data;

    /**
     * A parcelable detail record; AppInitBean.Data.down_info also uses it.
     */
    public static class Data implements Parcelable {
        public int id;
        public int down_status;
        public String name;
        public String ios_url;
        public String icon;
        public String google_url;
        public String home_url;
        public String pub_area;
        public String desc;
        public String thumb;
        public String package_name;
        public String tag;
        public String developer;
        public String pub_area_icon;
        public String apk_url;
        public String version;
        public String qq_link;
        public String wiki_url;
        public int type;
        public String from_type;
        public List<GPlayApk.SplitsBean> splits_url;
        public String obb_url;
        public int ios_id;
        public int play_count;

        public long size;
        public int down_count;
        public String area;
        public List<String> img;
        public long version_num;
        public long updated_at;
        public long pub_at;
        public long created_at;
        public int need_google_status;
        public List<MediaItem> we_media;
        public String admin_url;
        public UserBean user;
        public List<CategoryBean> category;
        public List<CategoryBean> tag_list;
        public List<String> banner;
        public int info_from_type;
        public int is_disabled_this_version;
        public int apk_from_type;
        /**
         * Boxed, so it may be null; the parcel keeps all three states.
         */
        public Boolean is_local;
        public String from_type_str;
        public String origin_id;
        public List<UserBean> play_time;
        public String sub_name;
        public int has_subscribed;
        public String share_title;
        public String share_desc;
        public String share_url;
        public int like_count;
        public int unlike_count;
        public int is_like;
        public int is_unlike;

        /**
         * Reads 33 values, from id to sub_name, in exactly the order writeToParcel writes them;
         * any mismatch shifts every later field.
         */
        protected Data(Parcel in) {
            id = in.readInt();
            name = in.readString();
            package_name = in.readString();
            icon = in.readString();
            version = in.readString();
            qq_link = in.readString();
            version_num = in.readLong();
            apk_url = in.readString();
            obb_url = in.readString();
            // The split list is rebuilt with GPlayApk.SplitsBean.CREATOR and is null if a null
            // list was written.
            splits_url = in.createTypedArrayList(GPlayApk.SplitsBean.CREATOR);
            updated_at = in.readLong();
            pub_at = in.readLong();
            created_at = in.readLong();
            size = in.readLong();
            down_status = in.readInt();
            down_count = in.readInt();
            pub_area = in.readString();
            area = in.readString();
            desc = in.readString();
            thumb = in.readString();
            // Reads the list written by writeStringList; a null list comes back null.
            img = in.createStringArrayList();
            developer = in.readString();
            pub_area_icon = in.readString();
            tag = in.readString();
            type = in.readInt();
            from_type = in.readString();
            home_url = in.readString();
            ios_id = in.readInt();
            ios_url = in.readString();
            need_google_status = in.readInt();
            byte tmpIs_local = in.readByte();
            // Byte 0 means null and 1 means true; any other value, which writeToParcel always
            // writes as 2, means false.
            is_local = tmpIs_local == 0 ? null : tmpIs_local == 1;
            wiki_url = in.readString();
            sub_name = in.readString();
        }

        /**
         * Static factory that rebuilds Data from a Parcel through the protected constructor.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the wire format; put any new field at the same position here and in the
         * Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(package_name);
            dest.writeString(icon);
            dest.writeString(version);
            dest.writeString(qq_link);
            dest.writeLong(version_num);
            dest.writeString(apk_url);
            dest.writeString(obb_url);
            dest.writeTypedList(splits_url);
            dest.writeLong(updated_at);
            dest.writeLong(pub_at);
            dest.writeLong(created_at);
            dest.writeLong(size);
            dest.writeInt(down_status);
            dest.writeInt(down_count);
            dest.writeString(pub_area);
            dest.writeString(area);
            dest.writeString(desc);
            dest.writeString(thumb);
            dest.writeStringList(img);
            dest.writeString(developer);
            dest.writeString(pub_area_icon);
            dest.writeString(tag);
            dest.writeInt(type);
            dest.writeString(from_type);
            dest.writeString(home_url);
            dest.writeInt(ios_id);
            dest.writeString(ios_url);
            dest.writeInt(need_google_status);
            // Three-state encoding: null writes 0, true writes 1 and false writes 2. For example,
            // Boolean.FALSE becomes byte 2 and reads back as false.
            dest.writeByte((byte) (is_local == null ? 0 : is_local ? 1 : 2));
            dest.writeString(wiki_url);
            dest.writeString(sub_name);
        }

        /**
         * Not parcelled, so we_media is null after a round trip.
         */
        public static class MediaItem {
            public String url;
            public String key;
            public String name;
            public String icon;
        }


    }

    /**
     * A plain user record, also used by GPlayApkBean.user and play_time; it is not parcelable.
     */
    public static class UserBean {
        public int uid;
        public String avatar;
        public String username;
        public String phone;
        public String phone_os;
        public String device_num;
        public int status;
        public long updated_at;
        public long created_at;
    }

    /**
     * A plain holder shared by the category and tag_list fields; it is not parcelable.
     */
    public static class CategoryBean {
        public int id;
        public int list_type;
        public int game_id;
        public String name;
        public String src;
        public String url;
        public String video_id;
        public String title;
        public String thumb;
        public int width;
        public int height;
        public int status;
        public long upload_at;
        public long updated_at;
        public long created_at;
        public String created_at_format;
        public String updated_at_format;
        public List<String> img;
        public List<String> video;
        public int downloader_category_id;
        public int downloader_game_id;
        public String user_avatar;
        public String user_username;
        public int version_num;
        public String version;
        public String release_note;
        public int uid;
        public int duration;
        public int like_count;
        public int have_like;
        public int comment_count;
        public int is_new;
        public int is_new_version;
        public int is_supper_add;
        public int is_in_game;
        public int is_del;
    }
}
