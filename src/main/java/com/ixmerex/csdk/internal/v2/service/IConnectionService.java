/*
 * Declares one call, ensureConnection, which takes no arguments and returns nothing.
 */
package com.ixmerex.csdk.internal.v2.service;

public interface IConnectionService {

    void ensureConnection();
}
