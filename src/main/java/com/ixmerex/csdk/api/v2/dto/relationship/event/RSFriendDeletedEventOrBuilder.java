package com.ixmerex.csdk.api.v2.dto.relationship.event;

import com.ixmerex.csdk.api.v2.dto.user.model.UserSimple;
import com.ixmerex.csdk.api.v2.dto.user.model.UserSimpleOrBuilder;

public interface RSFriendDeletedEventOrBuilder extends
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
   * @return Whether the fromUser field is set.
   */
  boolean hasFromUser();

  /**
   * @return The fromUser.
   */
  UserSimple getFromUser();

  UserSimpleOrBuilder getFromUserOrBuilder();

  /**
   * @return Whether the distUser field is set.
   */
  boolean hasDistUser();

  /**
   * @return The distUser.
   */
  UserSimple getDistUser();

  UserSimpleOrBuilder getDistUserOrBuilder();
}
