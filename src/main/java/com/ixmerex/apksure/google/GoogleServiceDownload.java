/*
 * Parcelable value holder for a Google package download: an id, uid, phone name and version, plus
 * a URI and size for each of four packages. build copies these from a GooglePackageBean. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, eight strings
 * then four longs, so both must change together.
 */
package com.ixmerex.apksure.google;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmerex.apksure.bean.GooglePackageBean;

public final class GoogleServiceDownload implements Parcelable {

    public String getId() {
        return mId;
    }

    public String getUid() {
        return mUid;
    }

    public String getPhoneName() {
        return mPhoneName;
    }

    public String getPhoneVersion() {
        return mPhoneVersion;
    }

    public String getVendingUri() {
        return mVendingUri;
    }

    public String getGmsUri() {
        return mGmsUri;
    }

    public String getGsfUri() {
        return mGsfUri;
    }

    public String getLoginUri() {
        return mLoginUri;
    }

    public long getVendingPackageSize() {
        return mVendingPackageSize;
    }

    public long getGmsPackageSize() {
        return mGmsPackageSize;
    }

    public long getGsfPackageSize() {
        return mGsfPackageSize;
    }

    public long getLoginPackageSize() {
        return mLoginPackageSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mUid);
        out.writeString(mPhoneName);
        out.writeString(mPhoneVersion);
        out.writeString(mVendingUri);
        out.writeString(mGmsUri);
        out.writeString(mGsfUri);
        out.writeString(mLoginUri);
        out.writeLong(mVendingPackageSize);
        out.writeLong(mGmsPackageSize);
        out.writeLong(mGsfPackageSize);
        out.writeLong(mLoginPackageSize);
    }

    /**
     * Returns null for a null bean, and a caller passing that into GoogleDownloadTask gets its
     * invalid-argument path.
     */
    public static GoogleServiceDownload build(GooglePackageBean packageBean) {
        GoogleServiceDownload download = null;
        if (packageBean != null)
            download = new GoogleServiceDownload(packageBean.getId(), packageBean.getUid()
                    , packageBean.getPhone_name(), packageBean.getPhone_version()
                    , packageBean.getVending(), packageBean.getGms()
                    , packageBean.getGsf(), packageBean.getLogin()
                    , packageBean.getVendingPackageSize(), packageBean.getGmsPackageSize()
                    , packageBean.getGsfPackageSize(), packageBean.getLoginPackageSize());
        return download;
    }

    /**
     * Values are stored as given; a null or empty URI makes GoogleDownloadTask skip that package.
     */
    public GoogleServiceDownload(String id, String uid, String phoneName
            , String phoneVersion, String vendingUri, String gmsUri
            , String gsfUri, String loginUri, long vendingPackageSize
            , long gmsPackageSize, long gsfPackageSize, long loginPackageSize) {
        this.mId = id;
        this.mUid = uid;
        this.mPhoneName = phoneName;
        this.mPhoneVersion = phoneVersion;
        this.mVendingUri = vendingUri;
        this.mGmsUri = gmsUri;
        this.mGsfUri = gsfUri;
        this.mLoginUri = loginUri;
        this.mVendingPackageSize = vendingPackageSize;
        this.mGmsPackageSize = gmsPackageSize;
        this.mGsfPackageSize = gsfPackageSize;
        this.mLoginPackageSize = loginPackageSize;
    }

    /**
     * A null source leaves all strings null and all sizes 0.
     */
    private GoogleServiceDownload(Parcel source) {
        if (source != null) {
            mId = source.readString();
            mUid = source.readString();
            mPhoneName = source.readString();
            mPhoneVersion = source.readString();
            mVendingUri = source.readString();
            mGmsUri = source.readString();
            mGsfUri = source.readString();
            mLoginUri = source.readString();
            mVendingPackageSize = source.readLong();
            mGmsPackageSize = source.readLong();
            mGsfPackageSize = source.readLong();
            mLoginPackageSize = source.readLong();
        }
    }

    /**
     * The Parcelable contract requires this public static CREATOR for rebuilding instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<GoogleServiceDownload> CREATOR = new Creator<GoogleServiceDownload>() {
        @Override
        public GoogleServiceDownload createFromParcel(Parcel in) {
            return new GoogleServiceDownload(in);
        }

        @Override
        public GoogleServiceDownload[] newArray(int size) {
            return new GoogleServiceDownload[size];
        }
    };

    /**
     * Sent to the server as the id field when the download task logs itself.
     */
    private String mId;

    private String mUid;

    private String mPhoneName;

    private String mPhoneVersion;

    private String mVendingUri, mGmsUri, mGsfUri, mLoginUri;

    /**
     * Each size is passed to its CloudApkFile as the expected package size.
     */
    private long mVendingPackageSize, mGmsPackageSize, mGsfPackageSize, mLoginPackageSize;
}
