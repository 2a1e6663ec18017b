/*
 * Read accessors for one member's entry in a group: the id, product, group, user and role strings
 * with their UTF-8 byte forms, a long creation time and an int blocked value.
 */
package com.ixmerex.csdk.api.v2.dto.group.model;

public interface GroupUserOrBuilder extends
    // @@protoc_insertion_point(interface_extends:dreamteeim.client.v2.dto.group.model.GroupUser)
    com.google.protobuf.MessageOrBuilder {

  java.lang.String getId();
  com.google.protobuf.ByteString
      getIdBytes();

  java.lang.String getProductId();
  com.google.protobuf.ByteString
      getProductIdBytes();

  long getCreateTime();

  java.lang.String getGroupId();
  com.google.protobuf.ByteString
      getGroupIdBytes();

  java.lang.String getUid();
  com.google.protobuf.ByteString
      getUidBytes();

  java.lang.String getRole();
  com.google.protobuf.ByteString
      getRoleBytes();

  int getBlocked();
}
