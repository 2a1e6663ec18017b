/*
 * Mutable data holder for one app entry. It keeps text for titles, images, a count, the package
 * and an area, plus an id, a float rating, a publish time, a local flag and a banner. Every value
 * comes in through one constructor and can be read or replaced through its getter and setter pair.
 * Nothing is checked or derived.
 */
package com.ixmerex.apksure.model;

public class PopularItemAppModel {
    private String itemHeader;
    private String itemSubHeader;
    /**
     * Kept as a string, so the text the caller passes is stored unchanged rather than parsed as a
     * number.
     */
    private String itemNumber;
    private String itemImage;
    private String itemHeaderContent;
    private String itemPackageName;
    private int id;
    private float itemRate;

    private String itemArea;
    /**
     * A boxed Boolean, so it may be null as well as true or false; getIsLocal returns it
     * unchanged.
     */
    private Boolean isLocal;
    /**
     * A primitive long, so it can never be null.
     */
    private long pubAt;
    private String banner;
    /**
     * Public as well as exposed through a getter and setter, so callers can also change it
     * directly.
     */
    public String subItemImage;

    public String getSubItemImage() {
        return subItemImage;
    }

    public void setSubItemImage(String subItemImage) {
        this.subItemImage = subItemImage;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public Boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(Boolean local) {
        isLocal = local;
    }

    public long getPubAt() {
        return pubAt;
    }

    public void setPubAt(long pubAt) {
        this.pubAt = pubAt;
    }

    public String getItemArea() {
        return itemArea;
    }

    public void setItemArea(String itemArea) {
        this.itemArea = itemArea;
    }

    public float getItemRate() {
        return itemRate;
    }

    public void setItemRate(float itemRate) {
        this.itemRate = itemRate;
    }

    /**
     * Parameter order differs from field order: subItemImage follows itemImage and comes before
     * itemNumber, so positional callers must follow this list; packageName is stored in
     * itemPackageName.
     */
    public PopularItemAppModel(int id, String itemHeader, String itemSubHeader, String itemImage, String subItemImage, String itemNumber, float itemRate, String itemHeaderContent, String packageName, String itemArea, long pubAt, Boolean isLocal, String banner) {
        this.id = id;
        this.itemHeader = itemHeader;
        this.subItemImage = subItemImage;
        this.itemSubHeader = itemSubHeader;
        this.itemHeaderContent = itemHeaderContent;
        this.itemNumber = itemNumber;
        this.itemImage = itemImage;
        this.itemRate = itemRate;
        this.itemPackageName = packageName;
        this.itemArea = itemArea;
        this.pubAt = pubAt;
        this.isLocal = isLocal;
        this.banner = banner;
    }

    public String getItemHeaderContent() {
        return itemHeaderContent;
    }

    public void setItemHeaderContent(String itemHeaderContent) {
        this.itemHeaderContent = itemHeaderContent;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public String getItemHeader() {
        return itemHeader;
    }

    public void setItemHeader(String itemHeader) {
        this.itemHeader = itemHeader;
    }

    public String getItemSubHeader() {
        return itemSubHeader;
    }

    public void setItemSubHeader(String itemSubHeader) {
        this.itemSubHeader = itemSubHeader;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getItemPackageName() {
        return itemPackageName;
    }

    public void setItemPackageName(String itemPackageName) {
        this.itemPackageName = itemPackageName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
