package com.ixmerex.csdk.api.v2.dto.group;

/**
 * Read-only view shared by the dismiss request message and its builder. getBase never returns
 * null, so use hasBase to tell whether base was set.
 */
public interface GroupDismissRequestOrBuilder extends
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
   * @return The groupId.
   */
  java.lang.String getGroupId();
  /**
   * @return The bytes for groupId.
   */
  com.google.protobuf.ByteString
      getGroupIdBytes();
}
