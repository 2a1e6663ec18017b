/*
 * Request type with no fields; it carries no parameters for listing.
 */
package com.ixmerex.csdk.internal.v2.domain.model.request;

public class UserGroupListReq {
}
