package com.ixmerex.csdk.api.v2.dto.group;

/**
 * Selects the group by the groupType and customId pair instead of a groupId. getBase never returns
 * null, so check hasBase.
 */
public interface GroupQuitByCustomIdRequestOrBuilder extends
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
   * @return The groupType.
   */
  java.lang.String getGroupType();
  /**
   * @return The bytes for groupType.
   */
  com.google.protobuf.ByteString
      getGroupTypeBytes();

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
