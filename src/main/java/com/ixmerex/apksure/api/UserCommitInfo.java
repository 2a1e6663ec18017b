/*
 * Holds code, msg and a list of UserInfo.Data. Its two admin level constants repeat UserInfo's
 * values 1 and 2.
 */
package com.ixmerex.apksure.api;

import java.util.List;

@SuppressWarnings("unused")
public class UserCommitInfo {
    public static final int ADMIN_LEVEL_SUPPER = 1;
    public static final int ADMIN_LEVEL_NORMAL = 2;
    /**
     * code : 0
     * msg : 请求成功
     */

    public int code;
    public String msg;
    public List<UserInfo.Data> data;

}
