/*
 * Read-only accessors for group statistics: a group id, as text and as raw bytes, plus user and
 * online counts as longs.
 */
package com.ixmerex.csdk.api.v2.dto.group.model;

public interface GroupDataOrBuilder extends
    // @@protoc_insertion_point(interface_extends:dreamteeim.client.v2.dto.group.model.GroupData)
    com.google.protobuf.MessageOrBuilder {

  java.lang.String getGroupId();

  com.google.protobuf.ByteString
      getGroupIdBytes();

  long getUserCount();

  long getOnlineCount();
}
