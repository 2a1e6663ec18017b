/*
 * Wraps a list of GPlayApk.GPlayApkBean so the whole list can go into a Parcel, using each bean's
 * own parcel format.
 */
package com.ixmerex.apksure.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GameIconUpload implements Parcelable {
    public List<GPlayApk.GPlayApkBean> iconList;

    /**
     * Replaces the list reference; the list is not copied.
     */
    public void setIconList(List<GPlayApk.GPlayApkBean> iconList) {
        this.iconList = iconList;
    }

    public GameIconUpload(List<GPlayApk.GPlayApkBean> iconList) {
        this.iconList = iconList;
    }

    /**
     * Only the fields that GPlayApkBean parcels survive, and a null list comes back null.
     */
    protected GameIconUpload(Parcel in) {
        iconList = in.createTypedArrayList(GPlayApk.GPlayApkBean.CREATOR);
    }

    public static final Creator<GameIconUpload> CREATOR = new Creator<GameIconUpload>() {
        @Override
        public GameIconUpload createFromParcel(Parcel in) {
            return new GameIconUpload(in);
        }

        @Override
        public GameIconUpload[] newArray(int size) {
            return new GameIconUpload[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each bean is written through GPlayApkBean.writeToParcel.
        dest.writeTypedList(iconList);
    }
}
