package com.ixmerex.csdk.api.v2.dto.relationship.event;

public interface RSChangedEventOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return The productId.
   */
  String getProductId();

  /**
   * @return The bytes for productId.
   */
  com.google.protobuf.ByteString
      getProductIdBytes();

  /**
   * @return The uid.
   */
  String getUid();

  /**
   * @return The bytes for uid.
   */
  com.google.protobuf.ByteString
      getUidBytes();
}
