/*
 * Holds the fixed UID string "0" that stands for the system account.
 */
package com.ixmerex.csdk.internal.v2.domain.enums;

public class SystemConstants {

    /**
     * 系统账号 UID
     */
    public static final String SYSTEM_UID = "0";

}
