package com.ixmerex.csdk.api.v2.dto.group;

/**
 * getGroup never returns null; check hasGroup before relying on the returned group's contents.
 */
public interface GroupFindResponseOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return Whether the group field is set.
   */
  boolean hasGroup();
  /**
   * @return The group.
   */
  com.ixmerex.csdk.api.v2.dto.group.model.Group getGroup();
  com.ixmerex.csdk.api.v2.dto.group.model.GroupOrBuilder getGroupOrBuilder();
}
