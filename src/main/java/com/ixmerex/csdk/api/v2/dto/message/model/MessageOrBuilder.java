/*
 * Declares read access to a Message, with one getter group per name in MessageModel's 15-name
 * Message table. String fields pair with an m_2 variant, nested messages come as has/get/OrBuilder
 * trios, and the Payload and SdkExtra maps have count, contains and key-lookup methods. The
 * trailing group redeclares generic methods, most marked @Override.
 */
package com.ixmerex.csdk.api.v2.dto.message.model;

import com.google.protobuf.k3_2;
import com.google.protobuf.m_2;
import com.google.protobuf.q1_2;
import com.google.protobuf.t1_2;
import com.google.protobuf.u_2;
import com.google.protobuf.w1_2;

import java.util.List;
import java.util.Map;

public interface MessageOrBuilder extends
    w1_2 {
  int getSessionType();
  /**
   * Each String field also has a Bytes getter returning m_2, covering TargetId, MsgId,
   * ClientMsgId, MsgType, Content and PrevMsgId.
   */
  String getTargetId();
  m_2 getTargetIdBytes();
  String getMsgId();
  m_2 getMsgIdBytes();
  String getClientMsgId();
  m_2 getClientMsgIdBytes();
  String getMsgType();
  m_2 getMsgTypeBytes();
  String getContent();
  m_2 getContentBytes();
  long getTime();
  /**
   * FromUser, Session and SessionKey each come as a has/get/OrBuilder trio, with the OrBuilder
   * getter typed to that message's own OrBuilder interface.
   */
  boolean hasFromUser();
  MessageUser getFromUser();
  MessageUserOrBuilder getFromUserOrBuilder();
  int getPayloadCount();
  boolean containsPayload(
      String key);
  @Deprecated
  Map<String, String>
  getPayload();
  Map<String, String>
  getPayloadMap();
  
  
  /**
   * Lookup by key comes in two forms, one taking a fallback value and one taking none; the
   * interface fixes no behaviour for a missing key.
   */
  String getPayloadOrDefault(
      String key,
      String defaultValue);
  
  String getPayloadOrThrow(
      String key);
  int getSdkExtraCount();
  boolean containsSdkExtra(
      String key);
  @Deprecated
  Map<String, String>
  getSdkExtra();
  Map<String, String>
  getSdkExtraMap();
  
  
  String getSdkExtraOrDefault(
      String key,
      String defaultValue);
  
  String getSdkExtraOrThrow(
      String key);
  int getStatus();
  String getPrevMsgId();
  m_2 getPrevMsgIdBytes();
  long getSequence();
  boolean hasSession();
  MessageSession getSession();
  MessageSessionOrBuilder getSessionOrBuilder();
  boolean hasSessionKey();
  SessionKey getSessionKey();
  SessionKeyOrBuilder getSessionKeyOrBuilder();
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
  Object getField(
      u_2.g_2 field);
  String getInitializationErrorString();
  @Override
  u_2.g_2 getOneofFieldDescriptor(
      u_2.l_2 oneof);
  Object getRepeatedField(
      u_2.g_2 field,
      int index);
  @Override
  int getRepeatedFieldCount(
      u_2.g_2 field);
  @Override
  k3_2 getUnknownFields();
  @Override
  boolean hasField(
      u_2.g_2 field);
  boolean hasOneof(
      u_2.l_2 oneof);
  @Override
  boolean isInitialized();
}
