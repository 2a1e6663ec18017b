/*
 * Describes an available update. isForce turns the is_force text into a boolean, and a separate
 * count set at run time is stored in mVisibleCount.
 */
package com.ixmerex.apksure.bean;

public class Version {
    private String version;
    private String is_force;
    private String update_info;
    private String down_url;
    private int mVisibleCount;

    public void setRejectCount(int count) {
        this.mVisibleCount = count;
    }

    public String getVersion() {
        return version;
    }

    /**
     * True only for the exact text "1". Null, "0", "true" and " 1" all give false.
     */
    public boolean isForce() {
        return is_force != null && is_force.equals("1");
    }

    public String getUpdateInfo() {
        return update_info;
    }

    public String getUrl() {
        return down_url;
    }

    /**
     * Returns 0 until setRejectCount has been called.
     */
    public int getRejectCount() {
        return mVisibleCount;
    }
}
