/*
 * Response view inheriting only generic protobuf message accessors, with no own fields.
 */
package com.ixmerex.csdk.api.v2.dto.group;

public interface GroupInviteResponseOrBuilder extends
    com.google.protobuf.MessageOrBuilder {
}
