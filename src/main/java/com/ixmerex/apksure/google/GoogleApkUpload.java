/*
 * Carries no data: writeToParcel writes nothing and the Parcel constructor reads nothing, so an
 * instance only marks an upload request. GoogleApkChecker hands it to TaskService.start, and
 * GoogleApkUploadTask receives it in its constructor without keeping it.
 */
package com.ixmerex.apksure.google;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleApkUpload implements Parcelable {


    public GoogleApkUpload() {
    }


    private GoogleApkUpload(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoogleApkUpload> CREATOR = new Creator<GoogleApkUpload>() {
        @Override
        public GoogleApkUpload createFromParcel(Parcel in) {
            return new GoogleApkUpload(in);
        }

        @Override
        public GoogleApkUpload[] newArray(int size) {
            return new GoogleApkUpload[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
