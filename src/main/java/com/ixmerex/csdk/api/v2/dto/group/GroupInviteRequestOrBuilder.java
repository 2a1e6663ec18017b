package com.ixmerex.csdk.api.v2.dto.group;

/**
 * Read-only view of an invite request: one groupId and a repeated uids list that keeps order and
 * duplicates as added. getBase never returns null, so check hasBase.
 */
public interface GroupInviteRequestOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return Whether the base field is set.
   */
  boolean hasBase();
  /**
   * @return The base.
   */
  com.ixmerex.csdk.api.v2.dto.APIRequest getBase();
  /**
   * getUids and getUidsBytes throw IndexOutOfBoundsException unless index is from 0 to
   * getUidsCount() minus one.
   */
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

  /**
   * @return A list containing the uids.
   */
  java.util.List<java.lang.String>
      getUidsList();
  /**
   * @return The count of uids.
   */
  int getUidsCount();
  /**
   * @param index The index of the element to return.
   * @return The uids at the given index.
   */
  java.lang.String getUids(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the uids at the given index.
   */
  com.google.protobuf.ByteString
      getUidsBytes(int index);
}
