/*
 * Holds the description of one app package, filled either from the installed-package database or
 * from store response objects, and able to cross process boundaries as a Parcelable. The static
 * factories drive a nested Builder that wraps one instance from its constructor onward and hands
 * that same instance back from build(). The installed-package factories read ApplicationInfo and
 * PackageInfo, while the store factories copy names, version data, download URLs and split lists.
 * Only a fixed subset of fields goes into a Parcel, in an order that the private Parcel
 * constructor must read back identically. A few getters turn integer codes into fixed display
 * labels.
 */
package com.ixmerex.apksure.model.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.apk.ApkFile;
import com.ixmerex.apksure.utils.Utils;

import java.io.File;
import java.util.List;

public class PackageMeta implements Parcelable, ApkFile {

    /**
     * Builder.setIcon uses this as the authority of the resource URI, so it must be set before
     * setIcon runs; the Builder constructor guarantees that.
     */
    public String packageName;
    /**
     * A Builder starts this at "?" until setLabel runs. fromPackage(ApplicationInfo, ...) sets it
     * to null when it receives no PackageManager.
     */
    public String label;
    /**
     * The installed-package factories set this from the presence of split source dirs. The store
     * factories set it only when splits were requested and the split list is non-empty.
     */
    public boolean hasSplits;
    public boolean isSystemApp;
    /**
     * Kept as a long so that the 64-bit value from PackageInfo.getLongVersionCode fits without
     * truncation.
     */
    public long versionCode;
    public String versionName;
    public Uri iconUri;
    public long installTime;
    public long updateTime;

    /**
     * Set only by the installed-package factories. getSourceSize measures the file at this path.
     */
    public String sourceDir;

    public String apkUrl;
    public String obbUrl;
    /**
     * The store factories leave this null when the caller did not ask for splits. It is one of the
     * fields written to a Parcel.
     */
    public List<GPlayApk.SplitsBean> splitsUrl;
    public long size;

    public String area;
    public String name;
    public String tag;
    public List<GPlayApk.CategoryChildBean> category;
    public int id;
    /**
     * Starts at -1 rather than 0 and stays there unless setType is called. Fields outside the
     * parcel subset also get their initializer values back after unparceling.
     */
    public int type = -1;

    public long createAt;
    public String lastDownAt;
    public int downCount;

    public String iconUrl;
    public boolean isLocal;
    public int isCollect;
    public String developer;

    public List<GPlayApk.CategoryChildBean> tag_list;

    public int ios_id;
    public String sub_name;
    public String release_note;
    public List<String> banner;

    /**
     * Accessor pair over the public is_shared field declared further down.
     */
    public boolean isIsShared() {
        return is_shared;
    }

    public void setIsShared(boolean is_shared) {
        this.is_shared = is_shared;
    }

    public String lastDownAtFormat;
    public int is_thumb_vertical;
    /**
     * Starts at -1, so an instance nobody set reports the catch-all label from getApkType.
     */
    public int apk_type = -1;

    public int info_from_type;
    public boolean is_shared;
    public String origin_id;
    public List<String> img;

    public int recommend_type;

    /**
     * The default of 0 is not one of the listed codes, so getApkFromTypeString falls through to
     * its default label.
     */
    public int apk_from_type;
    public GameDetail.UserBean user;
    public String from_type_str;

    public GPlayApk.GPlayApkBean.LogBean log;
    public int is_disabled_this_version;
    public int is_china_disable;
    public int status;

    public int has_apk;
    public int has_img;
    public int can_update;
    public int has_update_issue;

    public String admin_url;
    public int has_subscribed;

    /**
     * Filled through Builder.setPutAt. PackageMetaFromWeb passes the same bean value to
     * setInstallTime as well.
     */
    public long pub_at = 0;
    public int is_ad;
    public int is_recommend;
    public String home_url;
    public int like_count = 0;

    public int subscribe_count = 0;
    public long like_created_at;
    public long installed_at;

    public void setImg(List<String> img) {
        this.img = img;
    }


    public void setIs_thumb_vertical(int is_thumb_vertical) {
        this.is_thumb_vertical = is_thumb_vertical;
    }

    public String getSubName() {
        return sub_name;
    }

    public void setSubName(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getReleaseNote() {
        return release_note;
    }

    public void setReleaseNote(String release_note) {
        this.release_note = release_note;
    }

    public List<String> getBanner() {
        return banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    /**
     * Only codes 1, 2 and 3 map to fixed labels. Any other value, including the default 0, yields
     * an empty string, so callers can test isEmpty to hide the badge.
     */
    public String getRecommendTypeString() {
        switch (recommend_type) {
            case 1:
                return "最新上线";
            case 2:
                return "最新收录";
            case 3:
                return "15日内";
            default:
                return "";
        }
    }

    public void setIos_id(int ios_id) {
        this.ios_id = ios_id;
    }

    public int getIos_id() {
        return ios_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<GPlayApk.SplitsBean> getSplitsUrl() {
        return splitsUrl;
    }

    public void setSplitsUrl(List<GPlayApk.SplitsBean> splitsUrl) {
        this.splitsUrl = splitsUrl;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isHasSplits() {
        return hasSplits;
    }

    public void setHasSplits(boolean hasSplits) {
        this.hasSplits = hasSplits;
    }

    public boolean isSystemApp() {
        return isSystemApp;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Uri getIconUri() {
        return iconUri;
    }

    public void setIconUri(Uri iconUri) {
        this.iconUri = iconUri;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GPlayApk.CategoryChildBean> getCategory() {
        return category;
    }

    public void setCategory(List<GPlayApk.CategoryChildBean> category) {
        this.category = category;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setSystemApp(boolean systemApp) {
        isSystemApp = systemApp;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getObbUrl() {
        return obbUrl;
    }

    public void setObbUrl(String obbUrl) {
        this.obbUrl = obbUrl;
    }

    /**
     * Returns -1 when no source path is known (null or empty). Otherwise it returns
     * java.io.File.length, which is 0 for a path that does not exist, so 0 and -1 mean different
     * things.
     */
    public long getSourceSize() {
        if (sourceDir != null && sourceDir.length() > 0) {
            File file = new File(sourceDir);
            return file.length();
        }
        return -1;
    }

    /**
     * Sets only the two identity fields. Every other field keeps its declared initializer, for
     * example type and apk_type at -1 and the counters at 0.
     */
    public PackageMeta(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    /**
     * Reads back exactly the order that writeToParcel writes; reordering or adding a field on only
     * one side shifts every later read. Fields outside this list, such as id, iconUrl and
     * category, come back at their declared defaults.
     */
    private PackageMeta(Parcel in) {
        packageName = in.readString();
        label = in.readString();
        hasSplits = in.readInt() == 1;
        isSystemApp = in.readInt() == 1;
        versionCode = in.readLong();
        versionName = in.readString();
        // Uses Uri's class loader so the nested Uri parcelable can be recreated. A null Uri
        // written by writeParcelable reads back as null.
        iconUri = in.readParcelable(Uri.class.getClassLoader());
        installTime = in.readLong();
        updateTime = in.readLong();
        apkUrl = in.readString();
        obbUrl = in.readString();
        // A null split list written by writeTypedList reads back as null here, not as an empty
        // list.
        splitsUrl = in.createTypedArrayList(GPlayApk.SplitsBean.CREATOR);
        size = in.readLong();
        area = in.readString();
        name = in.readString();
        tag = in.readString();
        sourceDir = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as an int 1/0, because the reader compares the value with 1.
        dest.writeString(packageName);
        dest.writeString(label);
        dest.writeInt(hasSplits ? 1 : 0);
        dest.writeInt(isSystemApp ? 1 : 0);
        dest.writeLong(versionCode);
        dest.writeString(versionName);
        // Flag 0 writes the Uri without any return-value semantics. The matching readParcelable
        // sits at the same position in the constructor.
        dest.writeParcelable(iconUri, 0);
        dest.writeLong(installTime);
        dest.writeLong(updateTime);
        dest.writeString(apkUrl);
        dest.writeString(obbUrl);
        dest.writeTypedList(splitsUrl);
        dest.writeLong(size);
        dest.writeString(area);
        dest.writeString(name);
        dest.writeString(tag);
        dest.writeString(sourceDir);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the private constructor,
     * so both must stay in step with writeToParcel.
     */
    public static final Parcelable.Creator<PackageMeta> CREATOR = new Parcelable.Creator<PackageMeta>() {
        @Override
        public PackageMeta createFromParcel(Parcel in) {
            return new PackageMeta(in);
        }

        @Override
        public PackageMeta[] newArray(int size) {
            return new PackageMeta[size];
        }
    };

    /** The package a game detail offers for download; withSplits carries its split APKs too. */
    public static PackageMeta buildByGameDetail(com.ixmerex.apksure.api.GameDetail.Data data, boolean withSplits) {
        // Example: with withSplits true and an empty splits_url, the result has an empty splitsUrl
        // and hasSplits false. With withSplits false, splitsUrl is null whatever the detail holds.
        return new Builder(data.package_name).setLabel(data.name).setName(data.name).setId(data.id)
                .setVersionCode(data.version_num).setVersionName(data.version).setIconUrl(data.icon)
                .setApkUrl(data.apk_url).setSize(data.size).setSplitsUrl(withSplits ? data.splits_url : null)
                .setHasSplits(withSplits && data.splits_url != null && !data.splits_url.isEmpty()).build();
    }

    /** The package of a store file (as its download was set up); withSplits carries its split APKs too. */
    public static PackageMeta fromCloudApkFile(Context context, com.ixmerex.apksure.download.CloudApkFile file, boolean withSplits) {
        // Stays 0 when the version string is null or not a plain integer. For example, "1024"
        // gives 1024, while "1.2" or null gives 0.
        long versionCode = 0;
        try {
            versionCode = Long.parseLong(file.getVersionNum());
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        // The size is not copied from the file, so it keeps the default 0, unlike
        // buildByGameDetail.
        return new Builder(file.getPackageName()).setLabel(file.getName()).setName(file.getName())
                .setVersionCode(versionCode).setVersionName(file.getVersionName()).setIconUrl(file.getIconUrl())
                .setApkUrl(file.getmMainApkUrl()).setSplitsUrl(withSplits ? file.getSplitsUrl() : null)
                .setHasSplits(withSplits && file.getSplitsUrl() != null && !file.getSplitsUrl().isEmpty()).build();
    }

    /**
     * Looks the package up twice, once for ApplicationInfo and once for PackageInfo. It returns
     * null if either lookup throws NameNotFoundException. It sets no icon, so iconUri stays null.
     */
    public static PackageMeta forPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // The label comes from loadLabel. The version code uses getLongVersionCode when the
            // platform check passes and falls back to the int versionCode field otherwise.
            return new PackageMeta.Builder(applicationInfo.packageName)
                    .setLabel(applicationInfo.loadLabel(pm).toString())
                    .setHasSplits(applicationInfo.splitPublicSourceDirs != null && applicationInfo.splitPublicSourceDirs.length > 0)
                    .setIsSystemApp((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                    .setVersionCode(Utils.apiIsAtLeast(Build.VERSION_CODES.P) ? packageInfo.getLongVersionCode() : packageInfo.versionCode)
                    .setVersionName(packageInfo.versionName)
                    .setSourceDir(applicationInfo.publicSourceDir)
                    .setInstallTime(packageInfo.firstInstallTime)
                    .setUpdateTime(packageInfo.lastUpdateTime)
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns null for a null context or package name before touching the PackageManager. It also
     * returns null when the package is not installed. Otherwise it delegates to the three-argument
     * overload.
     */
    public static PackageMeta fromPackage(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }

        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(packageName, 0);
            PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
            return fromPackage(info, packageInfo, manager);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns null if either info object is null. Unlike forPackage, it also records the icon as a
     * resource URI.
     */
    public static PackageMeta fromPackage(ApplicationInfo info, PackageInfo packageInfo, PackageManager manager) {

        if (info == null || packageInfo == null) {
            return null;
        }
        String[] splitPublicSourceDirs = null;
        // splitPublicSourceDirs is read only from Lollipop onward. Below that it stays null, so
        // hasSplits is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            splitPublicSourceDirs = info.splitPublicSourceDirs;
        }

        // A null manager gives a null label rather than the Builder's "?". setIcon runs after the
        // Builder constructor has set packageName, which the icon URI needs.
        return new PackageMeta.Builder(info.packageName)
                .setLabel(manager != null ? info.loadLabel(manager).toString() : null)
                .setHasSplits(splitPublicSourceDirs != null && splitPublicSourceDirs.length > 0)
                .setIsSystemApp((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                .setVersionCode(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode)
                .setVersionName(packageInfo.versionName)
                .setIcon(info.icon)
                .setInstallTime(packageInfo.firstInstallTime)
                .setUpdateTime(packageInfo.lastUpdateTime)
                .setSourceDir(info.publicSourceDir)
                .build();
    }

    /**
     * Wraps one PackageMeta created up front. Each setter writes straight into it and returns the
     * builder, so calls can chain in any order.
     */
    public static class Builder {
        private PackageMeta mPackageMeta;

        public Builder(String packageName) {
            // "?" is only a placeholder label. It survives only when no setLabel call follows.
            mPackageMeta = new PackageMeta(packageName, "?");
        }

        public Builder setLabel(String label) {
            mPackageMeta.label = label;
            return this;
        }

        public Builder setHasSplits(boolean hasSplits) {
            mPackageMeta.hasSplits = hasSplits;
            return this;
        }

        public Builder setId(int id) {
            mPackageMeta.id = id;
            return this;
        }

        public Builder setIsSystemApp(boolean isSystemApp) {
            mPackageMeta.isSystemApp = isSystemApp;
            return this;
        }

        public Builder setVersionCode(long versionCode) {
            mPackageMeta.versionCode = versionCode;
            return this;
        }

        public Builder setVersionName(String versionName) {
            mPackageMeta.versionName = versionName;
            return this;
        }

        public Builder setIcon(int iconResId) {
            if (iconResId == 0) {
                mPackageMeta.iconUri = null;
            } else {
                mPackageMeta.iconUri = new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(mPackageMeta.packageName)
                        .path(String.valueOf(iconResId))
                        .build();
            }
            return this;
        }

        public Builder setIconUri(Uri iconUri) {
            mPackageMeta.iconUri = iconUri;
            return this;
        }

        public Builder setCategory(List<GPlayApk.CategoryChildBean> category) {
            mPackageMeta.category = category;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            mPackageMeta.iconUrl = iconUrl;
            return this;
        }

        public Builder setApkUrl(String apkUrl) {
            mPackageMeta.apkUrl = apkUrl;
            return this;
        }

        public Builder setObbUrl(String obbUrl) {
            mPackageMeta.obbUrl = obbUrl;
            return this;
        }

        public Builder setSplitsUrl(List<GPlayApk.SplitsBean> splitsUrl) {
            mPackageMeta.splitsUrl = splitsUrl;
            return this;
        }

        public Builder setInstallTime(long installTime) {
            mPackageMeta.installTime = installTime;
            return this;
        }

        public Builder setUpdateTime(long updateTime) {
            mPackageMeta.updateTime = updateTime;
            return this;
        }

        public Builder setSize(long size) {
            mPackageMeta.size = size;
            return this;
        }

        public Builder setName(String name) {
            mPackageMeta.name = name;
            return this;
        }

        public Builder setTag(String tag) {
            mPackageMeta.tag = tag;
            return this;
        }

        public Builder setCreateAt(long createAt) {
            mPackageMeta.createAt = createAt;
            return this;
        }

        public Builder setLastDownAt(String lastDownAt) {
            mPackageMeta.lastDownAt = lastDownAt;
            return this;
        }

        public Builder setDownCount(int downCount) {
            mPackageMeta.downCount = downCount;
            return this;
        }

        public Builder setIsLocal(boolean isLocal) {
            mPackageMeta.isLocal = isLocal;
            return this;
        }


        public Builder setDeveloper(String developer) {
            mPackageMeta.developer = developer;
            return this;
        }

        public Builder setTagList(List<GPlayApk.CategoryChildBean> tag_list) {
            mPackageMeta.tag_list = tag_list;
            return this;
        }

        public Builder setSourceDir(String sourceDir) {
            mPackageMeta.sourceDir = sourceDir;
            return this;
        }

        public Builder setIosId(int ios_id) {
            mPackageMeta.ios_id = ios_id;
            return this;
        }

        public Builder setSubName(String sub_name) {
            mPackageMeta.sub_name = sub_name;
            return this;
        }

        public Builder setBanner(List<String> banner) {
            mPackageMeta.banner = banner;
            return this;
        }

        public Builder setRelaseNote(String release_note) {
            mPackageMeta.release_note = release_note;
            return this;
        }

        public Builder setLastDownAtFormat(String lastDownAtFormat) {
            mPackageMeta.lastDownAtFormat = lastDownAtFormat;
            return this;
        }

        public Builder setApkType(int apk_type) {
            mPackageMeta.apk_type = apk_type;
            return this;
        }

        public Builder setInfoFromType(int info_from_type) {
            mPackageMeta.info_from_type = info_from_type;
            return this;
        }

        public Builder setHykbOriginId(String origin_id) {
            mPackageMeta.origin_id = origin_id;
            return this;
        }

        public Builder setImgs(List<String> img) {
            mPackageMeta.img = img;
            return this;
        }

        public Builder setBannerVert(int is_thumb_vertical) {
            mPackageMeta.is_thumb_vertical = is_thumb_vertical;
            return this;
        }

        public Builder setRecommendType(int recommend_type) {
            mPackageMeta.recommend_type = recommend_type;
            return this;
        }

        public Builder setApkFromType(int apk_from_type) {
            mPackageMeta.apk_from_type = apk_from_type;
            return this;
        }

        public Builder setUser(GameDetail.UserBean user) {
            mPackageMeta.user = user;
            return this;
        }

        public Builder setFromTypeStr(String from_type_str) {
            mPackageMeta.from_type_str = from_type_str;
            return this;
        }

        public Builder setArea(String area) {
            mPackageMeta.area = area;
            return this;
        }

        public Builder setLog(GPlayApk.GPlayApkBean.LogBean log) {
            mPackageMeta.log = log;
            return this;
        }

        public Builder setIsDisabledThisVersion(int is_disabled_this_version) {
            mPackageMeta.is_disabled_this_version = is_disabled_this_version;
            return this;
        }

        public Builder setIsChinaDisable(int is_china_disable) {
            mPackageMeta.is_china_disable = is_china_disable;
            return this;
        }

        public Builder setStatus(int status) {
            mPackageMeta.status = status;
            return this;
        }

        public Builder setHasApk(int has_apk) {
            mPackageMeta.has_apk = has_apk;
            return this;
        }

        public Builder setHasImg(int has_img) {
            mPackageMeta.has_img = has_img;
            return this;
        }

        public Builder setCanUpdate(int can_update) {
            mPackageMeta.can_update = can_update;
            return this;
        }

        public Builder setHasUpdateIssue(int has_update_issue) {
            mPackageMeta.has_update_issue = has_update_issue;
            return this;
        }

        public Builder setAdminUrl(String admin_url) {
            mPackageMeta.admin_url = admin_url;
            return this;
        }

        public Builder setHasSubscribed(int has_subscribed) {
            mPackageMeta.has_subscribed = has_subscribed;
            return this;
        }

        public Builder setPutAt(long pub_at) {
            mPackageMeta.pub_at = pub_at;
            return this;
        }

        public Builder setIsAD(int is_ad) {
            mPackageMeta.is_ad = is_ad;
            return this;
        }

        public Builder setIsRecommend(int is_recommend) {
            mPackageMeta.is_recommend = is_recommend;
            return this;
        }

        public Builder setHomeUrl(String home_url) {
            mPackageMeta.home_url = home_url;
            return this;
        }

        public Builder setLikeCount(int like_count) {
            mPackageMeta.like_count = like_count;
            return this;
        }

        public Builder setSubscribeTotal(int subscribe_count) {
            mPackageMeta.subscribe_count = subscribe_count;
            return this;
        }

        public Builder setLikeCreateAt(long like_created_at) {
            mPackageMeta.like_created_at = like_created_at;
            return this;
        }

        public Builder setInstalledAt(long installed_at) {
            mPackageMeta.installed_at = installed_at;
            return this;
        }

        /**
         * Returns the wrapped instance itself, not a copy. Calling a setter after build therefore
         * changes the object already handed out, and a second build returns the same object.
         */
        public PackageMeta build() {
            return mPackageMeta;
        }
    }

    /**
     * Codes 2 to 7 map to fixed source labels, with 6 and 7 sharing one label. Every other value,
     * including the default 0 and 1, yields the Google store label.
     */
    public String getApkFromTypeString() {
        switch (apk_from_type) {
            case 2:
                return "App Store商店";
            case 3:
                return "官网";
            case 4:
                return "用户分享";
            case 5:
                return "应用商店";
            case 6:
            case 7:
                return "游戏商店";
            default:
                return "谷歌商店";
        }
    }

    /**
     * Only 1 and 2 have their own labels. The initial -1 and any other value give the catch-all
     * "other" label.
     */
    public String getApkType() {
        if (apk_type == 1) return "游戏";
        if (apk_type == 2) return "应用";
        return "其他";
    }

}
