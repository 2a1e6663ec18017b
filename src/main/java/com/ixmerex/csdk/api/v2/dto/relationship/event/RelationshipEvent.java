/*
 * Builds and holds the protobuf file descriptor for five relationship event message types. A
 * static initializer builds it with the user model descriptor as its one dependency, then looks up
 * each message descriptor by its position in the file and pairs it with a field accessor table.
 * The tables, package-level fields and getDescriptor are usable only once that block has run. Both
 * extension registration methods add nothing.
 */
package com.ixmerex.csdk.api.v2.dto.relationship.event;

public final class RelationshipEvent {
  /**
   * A private constructor keeps this a static-only holder that cannot be instantiated.
   */
  private RelationshipEvent() {}
  /**
   * The body is empty, so calling either overload leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast makes the call resolve to the ExtensionRegistryLite overload rather than to this
    // method again, which would recurse without end.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each descriptor and accessor-table pair is assigned once, in the static block below, and is
   * null before that block runs.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendAddApplyEvent_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendAddApplyEvent_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendAddAgreeEvent_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendAddAgreeEvent_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendAddedEvent_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendAddedEvent_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendDeletedEvent_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendDeletedEvent_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_dreamteeim_client_v2_dto_relationship_event_RSChangedEvent_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_dreamteeim_client_v2_dto_relationship_event_RSChangedEvent_fieldAccessorTable;

  /**
   * Returns the descriptor built in the static block; other message classes reach their own
   * descriptors through it.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      ""
    };
    // The dependency array lists the user model descriptor so that fields typed as UserSimple,
    // such as FromUser and DistUser, can resolve. Evaluating it also initializes that class first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.ixmerex.csdk.api.v2.dto.user.model.UserModel.getDescriptor(),
        });
    // Indexes 0 to 4 must follow the order of message types in the file; a shifted index would
    // pair a descriptor with the wrong field names.
    internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendAddApplyEvent_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each name is a field's camel-case form, which the table combines with prefixes such as get
    // and has to find accessors like getActToken. It keeps the field order: ProductId, FromUser,
    // DistUser, ActToken.
    internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendAddApplyEvent_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendAddApplyEvent_descriptor,
        new String[] { "ProductId", "FromUser", "DistUser", "ActToken", });
    internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendAddAgreeEvent_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The agree, added and deleted events share the same three fields, with no ActToken.
    internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendAddAgreeEvent_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendAddAgreeEvent_descriptor,
        new String[] { "ProductId", "FromUser", "DistUser", });
    internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendAddedEvent_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendAddedEvent_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendAddedEvent_descriptor,
        new String[] { "ProductId", "FromUser", "DistUser", });
    internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendDeletedEvent_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendDeletedEvent_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_dreamteeim_client_v2_dto_relationship_event_RSFriendDeletedEvent_descriptor,
        new String[] { "ProductId", "FromUser", "DistUser", });
    internal_static_dreamteeim_client_v2_dto_relationship_event_RSChangedEvent_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // The changed event carries only a product id and a uid, with no user messages.
    internal_static_dreamteeim_client_v2_dto_relationship_event_RSChangedEvent_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_dreamteeim_client_v2_dto_relationship_event_RSChangedEvent_descriptor,
        new String[] { "ProductId", "Uid", });
    // The user model descriptor is requested again after setup and the result is discarded, so the
    // call only ensures that class is initialized.
    com.ixmerex.csdk.api.v2.dto.user.model.UserModel.getDescriptor();
  }
}
