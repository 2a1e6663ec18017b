/*
 * Read accessors for a compact group summary: seven string fields, each available as text and as a
 * UTF-8 ByteString, with no counts, times or extra map.
 */
package com.ixmerex.csdk.api.v2.dto.group.model;

public interface GroupSimpleOrBuilder extends
    // @@protoc_insertion_point(interface_extends:dreamteeim.client.v2.dto.group.model.GroupSimple)
    com.google.protobuf.MessageOrBuilder {

  java.lang.String getGroupId();
  com.google.protobuf.ByteString
      getGroupIdBytes();

  java.lang.String getCustomId();
  com.google.protobuf.ByteString
      getCustomIdBytes();

  java.lang.String getTitle();
  com.google.protobuf.ByteString
      getTitleBytes();

  java.lang.String getType();
  com.google.protobuf.ByteString
      getTypeBytes();

  java.lang.String getOwner();
  com.google.protobuf.ByteString
      getOwnerBytes();

  java.lang.String getIconUrl();
  com.google.protobuf.ByteString
      getIconUrlBytes();

  /**
   * The field names here match the GroupSimple accessor table in GroupModel, in the same order.
   */
  java.lang.String getServerId();
  com.google.protobuf.ByteString
      getServerIdBytes();
}
