package com.ixmerex.csdk.api.v2.dto.group;

/**
 * getBase never returns null; hasBase tells whether base was set.
 */
public interface GroupJoinRequestOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return Whether the base field is set.
   */
  boolean hasBase();
  /**
   * @return The base.
   */
  com.ixmerex.csdk.api.v2.dto.APIRequest getBase();
  com.ixmerex.csdk.api.v2.dto.APIRequestOrBuilder getBaseOrBuilder();

  /**
   * @return The title.
   */
  java.lang.String getTitle();
  /**
   * @return The bytes for title.
   */
  com.google.protobuf.ByteString
      getTitleBytes();

  /**
   * @return The iconUrl.
   */
  java.lang.String getIconUrl();
  /**
   * @return The bytes for iconUrl.
   */
  com.google.protobuf.ByteString
      getIconUrlBytes();

  /**
   * @return The groupType.
   */
  java.lang.String getGroupType();
  /**
   * @return The bytes for groupType.
   */
  com.google.protobuf.ByteString
      getGroupTypeBytes();

  /**
   * extra maps string keys to string values; each key holds at most one value.
   */
  int getExtraCount();
  boolean containsExtra(
      java.lang.String key);
  /**
   * Use {@link #getExtraMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.String>
  getExtra();
  /**
   * The returned map is read-only.
   */
  java.util.Map<java.lang.String, java.lang.String>
  getExtraMap();

  /* nullable */
java.lang.String getExtraOrDefault(
      java.lang.String key,
      /* nullable */
java.lang.String defaultValue);

  /**
   * Throws IllegalArgumentException when key is absent; getExtraOrDefault avoids that.
   */
  java.lang.String getExtraOrThrow(
      java.lang.String key);

  /**
   * @return The customId.
   */
  java.lang.String getCustomId();
  /**
   * @return The bytes for customId.
   */
  com.google.protobuf.ByteString
      getCustomIdBytes();
}
