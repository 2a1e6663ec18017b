/*
 * Holds the metadata of one downloadable app (names, version, size, download URLs, split list and
 * install flags) and moves it between Android components as a Parcelable. Three static factories
 * fill it from a web JSON argument, from a DownloadApp's package metadata or from a game-detail
 * record. Each factory passes every value through the public constructor and leaves missing input
 * as null or zero. Parcel round trips go through writeToParcel and the private Parcel constructor,
 * which must read the fields in exactly the order they are written. The split list and the
 * downloaded and existing-task flags live only in memory and are not carried through the parcel.
 */
package com.ixmerex.apksure.download;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.apk.ApkFile;
import com.ixmerex.apksure.bean.WebDownloadBean;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.Gson;

import java.util.List;

public final class CloudApkFile implements ApkFile,Parcelable {

    /**
     * Parceled first, with flags 0, and read back with this class's class loader. No factory sets
     * it, so it stays null unless assigned directly.
     */
    public Uri mIconFile;
    private String mPackageName;
    private String mVersionNum;
    private String mVersionName;
    private String mMainApk;
    /**
     * 0 when the source gives no size, or for web input when the text does not parse as a long.
     */
    private long mPackageSize;
    private String mName;
    private String mMainApkUrl;
    private String mArea;
    private String mId;
    private String mGameGradeLogId;
    // Whether to automatically pull up the installation after downloading the file
    private boolean mAutoInstall;
    /**
     * Kept as an int separate from mAutoInstall and parceled as its own trailing int. Every
     * factory starts it at 0.
     */
    private int isAutoInstalled = 0;
    public String mIconUrl;
    private String mTag;
    private String developer;
    private int iosId;
    private String mOriginId;
    private int mFromType;

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    /**
     * In-memory only: it is not written to the parcel, so a copy rebuilt from a parcel reads
     * false.
     */
    private boolean isDownloaded;
    /**
     * Public and also set through the constructor. It is not parceled, so it comes back null after
     * a parcel round trip.
     */
    public List<GPlayApk.SplitsBean> splitsUrl;

    public void setIsAutoInstalled(int isAutoInstalled) {
        this.isAutoInstalled = isAutoInstalled;
    }

    public int getIsAutoInstalled() {
        return isAutoInstalled;
    }

    /**
     * Rebuilds an instance from a parcel. Each read must match the type and position of the
     * matching write in writeToParcel, since a parcel carries no field names. A null parcel leaves
     * every field at its Java default.
     */
    private CloudApkFile(Parcel in) {
        if (in != null) {
            mIconFile = in.readParcelable(CloudApkFile.class.getClassLoader());
            mMainApk = in.readString();
            mPackageName = in.readString();
            mVersionNum = in.readString();
            mVersionName = in.readString();
            mName = in.readString();
            mPackageSize = in.readLong();
            mId = in.readString();
            // The boolean travels as an int: 1 means true and any other value false.
            mAutoInstall = in.readInt() == 1;
            mGameGradeLogId = in.readString();
            mMainApkUrl = in.readString();
            mIconUrl = in.readString();
            mArea = in.readString();
            mTag = in.readString();
            developer = in.readString();
            iosId = in.readInt();
            mFromType = in.readInt();
            mOriginId = in.readString();
            isAutoInstalled = in.readInt();
        }
    }

    /**
     * Stores each argument as given, with no checks. mIconFile, developer and the two in-memory
     * flags are left unset.
     */
    public CloudApkFile(String id, String name, String packageName,
                        String versionNum, String versionName, String mainApk, String mIconUrl,
                        long packageSize, String mGameGradeLogId, String mMainApkUrl, String mArea
            , String tag, List<GPlayApk.SplitsBean> splitsUrl,int ios_id,String origin_id,int info_from_type,int isAutoInstalled) {
        mName = name;
        mId = id;
        mPackageName = packageName;
        mVersionNum = versionNum;
        mVersionName = versionName;
        mMainApk = mainApk;
        mPackageSize = packageSize;
        this.mGameGradeLogId = mGameGradeLogId;
        this.mMainApkUrl = mMainApkUrl;
        this.mIconUrl = mIconUrl;
        this.mArea = mArea;
        this.mTag = tag;
        this.splitsUrl = splitsUrl;
        this.iosId = ios_id;
        this.mOriginId = origin_id;
        this.mFromType = info_from_type;
        this.isAutoInstalled = isAutoInstalled;
    }

    public String getmOriginId() {
        return mOriginId;
    }

    public void setmOriginId(String mOriginId) {
        this.mOriginId = mOriginId;
    }

    public int getmFromType() {
        return mFromType;
    }

    public void setmFromType(int mFromType) {
        this.mFromType = mFromType;
    }

    public int getIosId() {
        return iosId;
    }

    public void setIosId(int iosId) {
        this.iosId = iosId;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }


    public String getTag() {
        return mTag;
    }

    public String getmMainApkUrl() {
        return mMainApkUrl;
    }
    public String getmMainApk() {
        return mMainApk;
    }

    /**
     * Returns true only when the flag actually changes. For example, going from false to true
     * gives true, and a second call with true gives false.
     */
    public boolean enableAutoInstall(boolean enable, String sourcePkg) {
        if (enable != mAutoInstall) {
            mAutoInstall = enable;
            return true;
        }
        return false;
    }

    public boolean isAutoInstall() {
        return mAutoInstall;
    }

    public List<GPlayApk.SplitsBean> getSplitsUrl() {
        return splitsUrl;
    }

    public void setSplitsUrl(List<GPlayApk.SplitsBean> splitsUrl) {
        this.splitsUrl = splitsUrl;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    /**
     * Static helper that loads the image at url with Glide. The view must be an ImageView, or the
     * cast throws ClassCastException.
     */
    public static void setIconUrl(View view, String url) {
        Glide.with(view).load(url).into((ImageView)view);
    }

    public String getId () {
        return mId;
    }

    public void setId (String id){mId = id;}

    public String getGameGradeLogId() {
        return mGameGradeLogId;
    }

    public void setMainApkUrl(String mainApkUrl) {
        mMainApkUrl = mainApkUrl;
    }

    public String getMainApk() {
        return mMainApk;
    }

    public void setmMainApk(String mainApk) {
       mMainApk = mainApk;
    }


    public long getPackageSize () {
        return mPackageSize;

    }
    public void setPackageSize (long size) {
        mPackageSize = size;
    }

    @Override
    public String getPackageName() {
        return mPackageName;
    }

    public String getArea() {
        return mArea;
    }
    public void setArea(String area) {
        mArea = area;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public String getVersionNum() {
        return mVersionNum;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back. A new parceled
     * field must be added at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Uri goes first with flags 0, matching the readParcelable call that opens the Parcel
        // constructor.
        parcel.writeParcelable(mIconFile, 0);
        parcel.writeString(mMainApk);
        parcel.writeString(mPackageName);
        parcel.writeString(mVersionNum);
        parcel.writeString(mVersionName);
        parcel.writeString(mName);
        parcel.writeLong(mPackageSize);
        parcel.writeString(mId);
        parcel.writeInt(mAutoInstall ? 1 : 0);
        parcel.writeString(mGameGradeLogId);
        parcel.writeString(mMainApkUrl);
        parcel.writeString(mIconUrl);
        parcel.writeString(mArea);
        parcel.writeString(mTag);
        parcel.writeString(developer);
        parcel.writeInt(iosId);
        parcel.writeInt(mFromType);
        parcel.writeString(mOriginId);
        parcel.writeInt(isAutoInstalled);
    }

    @Override
    public final String getName() {
        return mName;
    }

    /**
     * Builds an instance from a web argument holding a JSON object shaped like WebDownloadBean.
     * Only text that starts with '{' and ends with '}' is parsed. Anything else, including null or
     * empty text, yields an instance with null strings and size 0.
     */
    public static CloudApkFile buildByWebArg(String arg) {
        WebDownloadBean bean = null;
        if (arg != null &&
                arg.length() > 0 &&
                arg.startsWith("{") &&
                arg.endsWith("}") ) {
            final Gson gson = new Gson();
            // Gson throws on text that is braced but not valid JSON; only the size parse below is
            // guarded.
            bean = gson.fromJson(arg, WebDownloadBean.class);
        }

        String name = null;
        String packageName = null;
        String versionNum = null;
        String versionName = null;
        String mainApk = null;
        long packageSize = 0;
        String id = null;
        String gameGradeLogId = null;
        String mainApkUrl = null;
        if (bean != null) {
            name = bean.getGame_name();
            packageName = bean.getPackage_name();
            versionNum = bean.getVersion_num();
            versionName = bean.getVersion_name();
            mainApk = bean.getDown_url();
            String strPackageSize = bean.getPackage_size();
            // The size arrives as text: "2048" becomes 2048, while "" or "2 MB" leave it at 0.
            if (strPackageSize != null && strPackageSize.length() > 0) {
                try {
                    packageSize = Long.parseLong(strPackageSize);
                } catch (Exception e) {
                }
            }
            id = bean.getId();
            gameGradeLogId = bean.getGame_grade_log_id();
            // The web argument carries one download URL, so it fills both mMainApk and
            // mMainApkUrl.
            mainApkUrl = mainApk;
        }
        // Icon URL, area, tag and split list stay null. iOS id, from-type and isAutoInstalled are
        // 0, and origin id is the empty string.
        return new CloudApkFile(id, name, packageName, versionNum,
                versionName, mainApk, null, packageSize, gameGradeLogId, mainApkUrl,
                null, null,null,0,"",0,0);
    }

    /**
     * Copies a DownloadApp's package metadata. A null downloadApp gives the same null-string,
     * zero-size result as an empty web argument, except that origin id is null rather than empty.
     */
    public static CloudApkFile buildByDownloadApp(DownloadApp downloadApp) {
        String id = null;
        String name = null;
        String packageName = null;
        String versionNum = null;
        String versionName = null;
        String mainApk = null;
        long packageSize = 0;
        String iconUrl = null;
        String area = null;
        String tag = null;
        List<GPlayApk.SplitsBean> splitsUrl = null;
        int ios_id = 0;
        String origin_id = null;
        int info_from_type = 0;

        if (downloadApp != null) {
            name = downloadApp.packageMeta().name;
            packageName = downloadApp.packageMeta().packageName;
            // The numeric version code and id become strings through String.valueOf.
            versionNum = String.valueOf(downloadApp.packageMeta().versionCode);
            versionName = downloadApp.packageMeta().versionName;
            mainApk = downloadApp.packageMeta().apkUrl;
            packageSize = downloadApp.packageMeta().size;
            id = String.valueOf(downloadApp.packageMeta().id);
            iconUrl = downloadApp.packageMeta().iconUrl;
            area = downloadApp.packageMeta().area;
            tag = downloadApp.packageMeta().tag;
            splitsUrl = downloadApp.packageMeta().splitsUrl;
            ios_id = downloadApp.packageMeta().ios_id;
            origin_id = downloadApp.packageMeta().origin_id;
            info_from_type = downloadApp.packageMeta().info_from_type;
        }
        // apkUrl fills both the main APK and its URL. This source has no game grade log id, so
        // that stays null.
        return new CloudApkFile(id, name, packageName, versionNum,
                versionName, mainApk, iconUrl, packageSize, null, mainApk, area,tag,splitsUrl,ios_id,origin_id,info_from_type,0);
    }

    /**
     * Same mapping from a game-detail record. It has no tag or iOS id, so those are null and 0,
     * and a null record gives the empty result.
     */
    public static CloudApkFile buildByGameDetail(GameDetail.Data data) {
        String id = null;
        String name = null;
        String packageName = null;
        String versionNum = null;
        String versionName = null;
        String mainApk = null;
        long packageSize = 0;
        String iconUrl = null;
        String area = null;
        List<GPlayApk.SplitsBean> splitsUrl = null ;
        String originId = null;
        int fromType = 0;

        if (data != null) {
            name = data.name;
            packageName = data.package_name;
            versionNum = String.valueOf(data.version_num);
            versionName = data.version;
            mainApk = data.apk_url;
            packageSize = data.size;
            id = String.valueOf(data.id);
            iconUrl = data.icon;
            area = data.pub_area;
            splitsUrl = data.splits_url;
            originId = data.origin_id;
            fromType = data.info_from_type;
            Debug.D("CloudApkFile " + iconUrl);
        }
        Debug.D("mIconUrl " + iconUrl);
        return new CloudApkFile(id, name, packageName, versionNum,
                versionName, mainApk, iconUrl, packageSize, null, mainApk, area,null,splitsUrl,0,originId,fromType,0);
    }

    @Override
    public String toString() {

        // Appends Object's class@hash text. For example, package a.b at version 1.2 gives "a.b 1.2
        // com.ixmerex.apksure.download.CloudApkFile@" followed by the hex hash code.
        return mPackageName + " " + mVersionName + " " + super.toString();
    }

    public boolean isExistTask() {
        return isExistTask;
    }

    public void setExistTask(boolean existTask) {
        isExistTask = existTask;
    }

    /**
     * In-memory only, like isDownloaded; it is not parceled.
     */
    private boolean isExistTask;

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Required by Parcelable to rebuild instances; createFromParcel defers to the private Parcel
     * constructor.
     */
    public static final Creator<CloudApkFile> CREATOR = new Creator<CloudApkFile>() {
        @Override
        public CloudApkFile createFromParcel(Parcel in) {
            return new CloudApkFile(in);
        }

        @Override
        public CloudApkFile[] newArray(int size) {
            return new CloudApkFile[size];
        }
    };
}
