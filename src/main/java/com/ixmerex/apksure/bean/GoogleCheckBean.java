/*
 * Read-only holder for a service switch, an upload flag and one GooglePackageBean. It has no
 * setters or constructor, so its values arrive only through reflection or stay at their defaults.
 */
package com.ixmerex.apksure.bean;

public class GoogleCheckBean {
    private boolean google_button;
    private boolean need_upload_frame;
    private GooglePackageBean frame_list;

    /**
     * 是否需要重新上传google框架
     */
    public boolean isNeedUploadGoogleServicePackage() {
        return need_upload_frame;
    }

    /**
     * 谷歌服务是否开启
     */
    public boolean isGoogleServiceEnable() {
        return google_button;
    }

    /**
     * Returns null when no package was set.
     */
    public GooglePackageBean getGoogleServicePackage() {
        return frame_list;
    }
}
