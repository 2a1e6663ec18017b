/*
 * An immutable row of app fields set once by the constructor. All of them except origin_id are
 * read through getters, while origin_id is a public final field. Size and rating are kept as the
 * strings given, and pubAt as a long.
 */
package com.ixmerex.apksure.model;

/** One row of a ranking: the app and where it comes from. */
public class TopFreeAppModel {
    private final int id;
    private final String appName;
    private final String appDeveloper;
    private final String appSize;
    private final String appRating;
    private final String appImage;
    private final String appPackageName;
    private final String appArea;
    private final long pubAt;
    /**
     * A Boolean object, so besides true and false it may hold null. A caller unboxing isLocal()
     * into a boolean must check for null first.
     */
    private final Boolean isLocal;
    private final int fromType;
    /**
     * Public and underscore-named, unlike the other fields; it has no getter, and the constructor
     * fills it from originId.
     */
    public final String origin_id;

    /** fromType is the store the row comes from (its store id). */
    public TopFreeAppModel(int id, String appName, String appDeveloper, String appSize, String appRating,
                           String appImage, String appPackageName, String appArea, long pubAt,
                           Boolean isLocal, int fromType, String originId) {
        this.id = id;
        this.appName = appName;
        this.appDeveloper = appDeveloper;
        this.appSize = appSize;
        this.appRating = appRating;
        this.appImage = appImage;
        this.appPackageName = appPackageName;
        this.appArea = appArea;
        this.pubAt = pubAt;
        this.isLocal = isLocal;
        this.fromType = fromType;
        this.origin_id = originId;
    }

    public int getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDeveloper() {
        return appDeveloper;
    }

    public String getAppSize() {
        return appSize;
    }

    public String getAppRating() {
        return appRating;
    }

    public String getAppImage() {
        return appImage;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppArea() {
        return appArea;
    }

    public long getPubAt() {
        return pubAt;
    }

    public Boolean isLocal() {
        return isLocal;
    }

    public int getFromType() {
        return fromType;
    }
}
