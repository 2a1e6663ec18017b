/*
 * Declares no methods, so an implementation has nothing to provide.
 */
package com.ixmerex.csdk.internal.v2.service;

public interface IUserService {
}
