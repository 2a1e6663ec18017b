/*
 * Declares read access to a friend-apply record: apply id, uid, apply uid, product id and action
 * token as strings with m_2 companions, creation and expiry times as longs, an int status and an
 * embedded ApplyUser. Its nine fields match, in order, the names RelationshipModel registers for
 * RSFriendApply.
 */
package com.ixmerex.csdk.api.v2.dto.relationship.model;

import com.google.protobuf.k3_2;
import com.google.protobuf.m_2;
import com.google.protobuf.q1_2;
import com.google.protobuf.t1_2;
import com.google.protobuf.u_2;
import com.google.protobuf.w1_2;

import java.util.List;
import java.util.Map;

public interface RSFriendApplyOrBuilder extends
    w1_2 {

  String getApplyId();
  m_2
      getApplyIdBytes();

  long getCreateTime();

  String getUid();
  m_2
      getUidBytes();

  String getApplyUid();
  m_2
      getApplyUidBytes();

  String getProductId();
  m_2
      getProductIdBytes();

  String getActToken();
  m_2
      getActTokenBytes();

  int getStatus();

  long getExpiredTime();

  /**
   * The embedded ApplyUser has its own presence check, and getApplyUserOrBuilder returns the same
   * field typed as ApplyUserOrBuilder.
   */
  boolean hasApplyUser();
  ApplyUser getApplyUser();
  ApplyUserOrBuilder getApplyUserOrBuilder();

  List<String> findInitializationErrors();

  @Override
  Map<u_2.g_2, Object> getAllFields();

  @Override
  q1_2 getDefaultInstanceForType();

  @Override
  t1_2 getDefaultInstanceForType_2();

  @Override
  u_2.b_2 getDescriptorForType();

  @Override
  Object getField(u_2.g_2 field);

  String getInitializationErrorString();

  @Override
  u_2.g_2 getOneofFieldDescriptor(u_2.l_2 oneof);

  Object getRepeatedField(u_2.g_2 field, int index);

  @Override
  int getRepeatedFieldCount(u_2.g_2 field);

  @Override
  k3_2 getUnknownFields();

  @Override
  boolean hasField(u_2.g_2 field);

  boolean hasOneof(u_2.l_2 oneof);

  @Override
  boolean isInitialized();
}
