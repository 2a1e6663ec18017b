package com.tbruyelle.rxpermissions3;

/**
 * Stand-in for RxPermissions 3 (com.github.tbruyelle:rxpermissions, not served by the registries
 * reached here): the answer for one permission, as the library gives it.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
