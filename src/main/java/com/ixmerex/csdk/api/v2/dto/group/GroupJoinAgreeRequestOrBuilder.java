package com.ixmerex.csdk.api.v2.dto.group;

/**
 * Read-only view of a join-agree request keyed by actToken. getBase never returns null, so check
 * hasBase.
 */
public interface GroupJoinAgreeRequestOrBuilder extends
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
   * @return The actToken.
   */
  java.lang.String getActToken();
  /**
   * @return The bytes for actToken.
   */
  com.google.protobuf.ByteString
      getActTokenBytes();
}
