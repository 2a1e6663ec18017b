/*
 * Read accessors for a full group record. Each string field is paired with a ByteString getter for
 * its UTF-8 bytes, alongside long time and count values, an int category and a string-to-string
 * Extra map.
 */
package com.ixmerex.csdk.api.v2.dto.group.model;

public interface GroupOrBuilder extends
    // @@protoc_insertion_point(interface_extends:dreamteeim.client.v2.dto.group.model.Group)
    com.google.protobuf.MessageOrBuilder {

  java.lang.String getGroupId();
  /**
   * Holds the same value as getGroupId, encoded as UTF-8 bytes; every string field below has such
   * a pair.
   */
  com.google.protobuf.ByteString
      getGroupIdBytes();

  java.lang.String getProductId();
  com.google.protobuf.ByteString
      getProductIdBytes();

  java.lang.String getServerId();
  com.google.protobuf.ByteString
      getServerIdBytes();

  java.lang.String getCreator();
  com.google.protobuf.ByteString
      getCreatorBytes();

  java.lang.String getOwner();
  com.google.protobuf.ByteString
      getOwnerBytes();

  long getCreateTime();

  java.lang.String getType();
  com.google.protobuf.ByteString
      getTypeBytes();

  java.lang.String getTitle();
  com.google.protobuf.ByteString
      getTitleBytes();

  long getMaxNum();

  long getFloatNum();

  java.lang.String getCustomId();
  com.google.protobuf.ByteString
      getCustomIdBytes();

  java.lang.String getIconUrl();
  com.google.protobuf.ByteString
      getIconUrlBytes();

  int getExtraCount();
  boolean containsExtra(
      java.lang.String key);
  /**
   * Use {@link #getExtraMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.String>
  getExtra();
  java.util.Map<java.lang.String, java.lang.String>
  getExtraMap();

  /**
   * Returns defaultValue when the key has no entry, whereas getExtraOrThrow throws for a missing
   * key.
   */
  java.lang.String getExtraOrDefault(
      java.lang.String key,
      java.lang.String defaultValue);

  java.lang.String getExtraOrThrow(
      java.lang.String key);

  int getCategory();
}
