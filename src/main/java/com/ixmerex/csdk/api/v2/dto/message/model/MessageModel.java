/*
 * Builds, once at class load, a static descriptor and field-accessor-table pair for each of nine
 * message types, from MessageUser to UserSession, plus four map-entry types nested in Message and
 * Notify. The static block first sets descriptor from descriptorData, and every other field is
 * derived from it. Top-level types are taken by position in getDescriptor().s(), and entry types
 * by position in their parent's z(). Each accessor table couples one of those descriptors with the
 * camel-case field names that its message's getters use. The order of assignments matters, because
 * later steps read fields that earlier steps set.
 */
package com.ixmerex.csdk.api.v2.dto.message.model;

public final class MessageModel {
	/**
	 * The constructor is private and empty, so the class is never instantiated and everything it
	 * offers is static.
	 */
	private MessageModel() {}
  /**
   * The body is empty, so this registers nothing and leaves registry unchanged; the c0_2 overload
   * forwards here, so both overloads end up doing nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.e0_2 registry) {
  }

  /**
   * The cast makes the call resolve to the e0_2 overload rather than recursing into this one. It
   * throws ClassCastException for a c0_2 that is not also an e0_2, while null passes the cast and
   * reaches the empty overload.
   */
  public static void registerAllExtensions(
      com.google.protobuf.c0_2 registry) {
    registerAllExtensions(
        (com.google.protobuf.e0_2) registry);
  }
  /**
   * Each descriptor and accessor-table field is a package-private static final, assigned exactly
   * once in the static block, in the same order as declared here; code in this package reads them
   * directly.
   */
  static final com.google.protobuf.u_2.b_2
    internal_static_dreamteeim_client_v2_dto_message_model_MessageUser_descriptor;
  static final 
    com.google.protobuf.s0_2.f
      internal_static_dreamteeim_client_v2_dto_message_model_MessageUser_fieldAccessorTable;
  static final com.google.protobuf.u_2.b_2
    internal_static_dreamteeim_client_v2_dto_message_model_MessageGroup_descriptor;
  static final 
    com.google.protobuf.s0_2.f
      internal_static_dreamteeim_client_v2_dto_message_model_MessageGroup_fieldAccessorTable;
  static final com.google.protobuf.u_2.b_2
    internal_static_dreamteeim_client_v2_dto_message_model_MessageSession_descriptor;
  static final 
    com.google.protobuf.s0_2.f
      internal_static_dreamteeim_client_v2_dto_message_model_MessageSession_fieldAccessorTable;
  static final com.google.protobuf.u_2.b_2
    internal_static_dreamteeim_client_v2_dto_message_model_SessionKey_descriptor;
  static final 
    com.google.protobuf.s0_2.f
      internal_static_dreamteeim_client_v2_dto_message_model_SessionKey_fieldAccessorTable;
  static final com.google.protobuf.u_2.b_2
    internal_static_dreamteeim_client_v2_dto_message_model_Message_descriptor;
  static final 
    com.google.protobuf.s0_2.f
      internal_static_dreamteeim_client_v2_dto_message_model_Message_fieldAccessorTable;
  /**
   * The Payload and SdkExtra entry fields here, and their Notify twins below, come from their
   * parent's descriptor rather than from the top-level list, so the parent field must be set
   * first.
   */
  static final com.google.protobuf.u_2.b_2
    internal_static_dreamteeim_client_v2_dto_message_model_Message_PayloadEntry_descriptor;
  static final 
    com.google.protobuf.s0_2.f
      internal_static_dreamteeim_client_v2_dto_message_model_Message_PayloadEntry_fieldAccessorTable;
  static final com.google.protobuf.u_2.b_2
    internal_static_dreamteeim_client_v2_dto_message_model_Message_SdkExtraEntry_descriptor;
  static final 
    com.google.protobuf.s0_2.f
      internal_static_dreamteeim_client_v2_dto_message_model_Message_SdkExtraEntry_fieldAccessorTable;
  static final com.google.protobuf.u_2.b_2
    internal_static_dreamteeim_client_v2_dto_message_model_Notify_descriptor;
  static final 
    com.google.protobuf.s0_2.f
      internal_static_dreamteeim_client_v2_dto_message_model_Notify_fieldAccessorTable;
  static final com.google.protobuf.u_2.b_2
    internal_static_dreamteeim_client_v2_dto_message_model_Notify_PayloadEntry_descriptor;
  static final 
    com.google.protobuf.s0_2.f
      internal_static_dreamteeim_client_v2_dto_message_model_Notify_PayloadEntry_fieldAccessorTable;
  static final com.google.protobuf.u_2.b_2
    internal_static_dreamteeim_client_v2_dto_message_model_Notify_SdkExtraEntry_descriptor;
  static final 
    com.google.protobuf.s0_2.f
      internal_static_dreamteeim_client_v2_dto_message_model_Notify_SdkExtraEntry_fieldAccessorTable;
  static final com.google.protobuf.u_2.b_2
    internal_static_dreamteeim_client_v2_dto_message_model_MessageRemind_descriptor;
  static final 
    com.google.protobuf.s0_2.f
      internal_static_dreamteeim_client_v2_dto_message_model_MessageRemind_fieldAccessorTable;
  static final com.google.protobuf.u_2.b_2
    internal_static_dreamteeim_client_v2_dto_message_model_MessagePackage_descriptor;
  static final 
    com.google.protobuf.s0_2.f
      internal_static_dreamteeim_client_v2_dto_message_model_MessagePackage_fieldAccessorTable;
  static final com.google.protobuf.u_2.b_2
    internal_static_dreamteeim_client_v2_dto_message_model_UserSession_descriptor;
  static final 
    com.google.protobuf.s0_2.f
      internal_static_dreamteeim_client_v2_dto_message_model_UserSession_fieldAccessorTable;

  /**
   * Returns the single h_2 built in the static block; callers outside the class see it set,
   * because invoking a static method first completes class initialization.
   */
  public static com.google.protobuf.u_2.h_2
      getDescriptor() {
    return descriptor;
  }
  /**
   * This field is not final, yet it is assigned only once, in the static block, and every
   * descriptor field below is reached through it via getDescriptor().
   */
  private static  com.google.protobuf.u_2.h_2
      descriptor;
  static {
    // The data array passed to C holds a single element, and the second argument is an empty h_2
    // array, so no other h_2 values are passed alongside it.
    String[] descriptorData = {
      ""
    };
    // This must run before every other assignment here, because each later step reads descriptor
    // through getDescriptor() or through a field derived from it; moved later, getDescriptor()
    // would return null and the first s() call would throw NullPointerException.
    descriptor = com.google.protobuf.u_2.h_2
      .C(descriptorData,
        new com.google.protobuf.u_2.h_2[] {
      });
    // Top-level types are bound only by position in s(): MessageUser 0, MessageGroup 1,
    // MessageSession 2, SessionKey 3, Message 4, Notify 5, MessageRemind 6, MessagePackage 7,
    // UserSession 8. Swapping two indices silently swaps which element each field holds.
    internal_static_dreamteeim_client_v2_dto_message_model_MessageUser_descriptor =
      getDescriptor().s().get(0);
    // Each table pairs a descriptor with a name array; MessageUser's has 7 names, from "Uid" to
    // "ServerId", kept in the order given.
    internal_static_dreamteeim_client_v2_dto_message_model_MessageUser_fieldAccessorTable = new
      com.google.protobuf.s0_2.f(
        internal_static_dreamteeim_client_v2_dto_message_model_MessageUser_descriptor,
        new String[] { "Uid", "RoleId", "RoleName", "AvatarUrl", "Gender", "Version", "ServerId", });
    internal_static_dreamteeim_client_v2_dto_message_model_MessageGroup_descriptor =
      getDescriptor().s().get(1);
    internal_static_dreamteeim_client_v2_dto_message_model_MessageGroup_fieldAccessorTable = new
      com.google.protobuf.s0_2.f(
        internal_static_dreamteeim_client_v2_dto_message_model_MessageGroup_descriptor,
        new String[] { "GroupId", "CustomId", "Title", "Type", "Owner", "IconUrl", });
    internal_static_dreamteeim_client_v2_dto_message_model_MessageSession_descriptor =
      getDescriptor().s().get(2);
    // MessageSession has 6 names, two of them "SessionType" and "SubSessionType", which
    // UserSession's table also carries.
    internal_static_dreamteeim_client_v2_dto_message_model_MessageSession_fieldAccessorTable = new
      com.google.protobuf.s0_2.f(
        internal_static_dreamteeim_client_v2_dto_message_model_MessageSession_descriptor,
        new String[] { "ChannelId", "SessionId", "Title", "PictureUrl", "SessionType", "SubSessionType", });
    internal_static_dreamteeim_client_v2_dto_message_model_SessionKey_descriptor =
      getDescriptor().s().get(3);
    internal_static_dreamteeim_client_v2_dto_message_model_SessionKey_fieldAccessorTable = new
      com.google.protobuf.s0_2.f(
        internal_static_dreamteeim_client_v2_dto_message_model_SessionKey_descriptor,
        new String[] { "ServerId", "TargetId", "SessionType", });
    internal_static_dreamteeim_client_v2_dto_message_model_Message_descriptor =
      getDescriptor().s().get(4);
    // Message has the longest array, 15 names, and each one matches a getter suffix in
    // MessageOrBuilder, for example "MsgId" for getMsgId. "Payload" and "SdkExtra" also get their
    // own entry descriptors just below.
    internal_static_dreamteeim_client_v2_dto_message_model_Message_fieldAccessorTable = new
      com.google.protobuf.s0_2.f(
        internal_static_dreamteeim_client_v2_dto_message_model_Message_descriptor,
        new String[] { "SessionType", "TargetId", "Session", "MsgId", "ClientMsgId", "MsgType", "Content", "Time", "FromUser", "Payload", "SdkExtra", "Status", "PrevMsgId", "Sequence", "SessionKey", });
    // This reads z() of the Message descriptor set two statements above, taking position 0 for
    // Payload and 1 for SdkExtra; both entry tables use the same two names, "Key" and "Value".
    internal_static_dreamteeim_client_v2_dto_message_model_Message_PayloadEntry_descriptor =
      internal_static_dreamteeim_client_v2_dto_message_model_Message_descriptor.z().get(0);
    internal_static_dreamteeim_client_v2_dto_message_model_Message_PayloadEntry_fieldAccessorTable = new
      com.google.protobuf.s0_2.f(
        internal_static_dreamteeim_client_v2_dto_message_model_Message_PayloadEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_dreamteeim_client_v2_dto_message_model_Message_SdkExtraEntry_descriptor =
      internal_static_dreamteeim_client_v2_dto_message_model_Message_descriptor.z().get(1);
    internal_static_dreamteeim_client_v2_dto_message_model_Message_SdkExtraEntry_fieldAccessorTable = new
      com.google.protobuf.s0_2.f(
        internal_static_dreamteeim_client_v2_dto_message_model_Message_SdkExtraEntry_descriptor,
        new String[] { "Key", "Value", });
    // Notify's 9 names include "Payload" and "SdkExtra", like Message, and its entries come from
    // Notify's own z() at 0 and 1, so those two blocks must stay after this assignment.
    internal_static_dreamteeim_client_v2_dto_message_model_Notify_descriptor =
      getDescriptor().s().get(5);
    internal_static_dreamteeim_client_v2_dto_message_model_Notify_fieldAccessorTable = new
      com.google.protobuf.s0_2.f(
        internal_static_dreamteeim_client_v2_dto_message_model_Notify_descriptor,
        new String[] { "NotifyType", "ActToken", "User", "DistUser", "Group", "EventType", "Data", "Payload", "SdkExtra", });
    internal_static_dreamteeim_client_v2_dto_message_model_Notify_PayloadEntry_descriptor =
      internal_static_dreamteeim_client_v2_dto_message_model_Notify_descriptor.z().get(0);
    internal_static_dreamteeim_client_v2_dto_message_model_Notify_PayloadEntry_fieldAccessorTable = new
      com.google.protobuf.s0_2.f(
        internal_static_dreamteeim_client_v2_dto_message_model_Notify_PayloadEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_dreamteeim_client_v2_dto_message_model_Notify_SdkExtraEntry_descriptor =
      internal_static_dreamteeim_client_v2_dto_message_model_Notify_descriptor.z().get(1);
    internal_static_dreamteeim_client_v2_dto_message_model_Notify_SdkExtraEntry_fieldAccessorTable = new
      com.google.protobuf.s0_2.f(
        internal_static_dreamteeim_client_v2_dto_message_model_Notify_SdkExtraEntry_descriptor,
        new String[] { "Key", "Value", });
    // MessageRemind's table has one name, "SessionId", matching the only field-specific getters in
    // MessageRemindOrBuilder.
    internal_static_dreamteeim_client_v2_dto_message_model_MessageRemind_descriptor =
      getDescriptor().s().get(6);
    internal_static_dreamteeim_client_v2_dto_message_model_MessageRemind_fieldAccessorTable = new
      com.google.protobuf.s0_2.f(
        internal_static_dreamteeim_client_v2_dto_message_model_MessageRemind_descriptor,
        new String[] { "SessionId", });
    internal_static_dreamteeim_client_v2_dto_message_model_MessagePackage_descriptor =
      getDescriptor().s().get(7);
    // "List" matches the getList family in MessagePackageOrBuilder, whose elements are Message
    // values.
    internal_static_dreamteeim_client_v2_dto_message_model_MessagePackage_fieldAccessorTable = new
      com.google.protobuf.s0_2.f(
        internal_static_dreamteeim_client_v2_dto_message_model_MessagePackage_descriptor,
        new String[] { "SessionId", "ChannelId", "List", });
    // Any exception thrown in this block, such as from get(8) on a shorter list, surfaces as
    // ExceptionInInitializerError, and the class then stays unusable.
    internal_static_dreamteeim_client_v2_dto_message_model_UserSession_descriptor =
      getDescriptor().s().get(8);
    // UserSession has 10 names and, like Message, ends with "SessionKey".
    internal_static_dreamteeim_client_v2_dto_message_model_UserSession_fieldAccessorTable = new
      com.google.protobuf.s0_2.f(
        internal_static_dreamteeim_client_v2_dto_message_model_UserSession_descriptor,
        new String[] { "SessionId", "Last", "UnRead", "Title", "PictureUrl", "Status", "SessionType", "SubSessionType", "UpdateTime", "SessionKey", });
  }
}
