/*
 * Holds the protobuf descriptors and field accessor tables for Group, its nested ExtraEntry map
 * entry, GroupUser, GroupSimple and GroupData. The static block builds the file descriptor from
 * descriptorData first. It then looks up each message descriptor by position and pairs it with an
 * accessor table listing that message's field names. All of these fields are set once, during
 * class initialization.
 */
package com.ixmerex.csdk.api.v2.dto.group.model;

public  final class GroupModel {
  /**
   * The class has only static members, so it is never instantiated.
   */
  private GroupModel() {}
  /**
   * No extensions are declared, so this overload registers nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the ExtensionRegistryLite overload. Without it, the call would resolve to
    // this same method and recurse forever.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message has a descriptor and a matching accessor table, both final and assigned exactly
   * once in the static block.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_dreamteeim_client_v2_dto_group_model_Group_descriptor; 
  static final 
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_dreamteeim_client_v2_dto_group_model_Group_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_dreamteeim_client_v2_dto_group_model_Group_ExtraEntry_descriptor; 
  static final 
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_dreamteeim_client_v2_dto_group_model_Group_ExtraEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_dreamteeim_client_v2_dto_group_model_GroupUser_descriptor; 
  static final 
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_dreamteeim_client_v2_dto_group_model_GroupUser_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_dreamteeim_client_v2_dto_group_model_GroupSimple_descriptor; 
  static final 
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_dreamteeim_client_v2_dto_group_model_GroupSimple_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_dreamteeim_client_v2_dto_group_model_GroupData_descriptor; 
  static final 
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_dreamteeim_client_v2_dto_group_model_GroupData_fieldAccessorTable;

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
    // descriptor must be assigned before the getDescriptor calls below, which read this field. The
    // empty FileDescriptor array means no dependency files.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Message indexes follow declaration order: 0 Group, 1 GroupUser, 2 GroupSimple, 3 GroupData.
    // A mismatch would bind the wrong descriptor to a message.
    internal_static_dreamteeim_client_v2_dto_group_model_Group_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are CamelCase and in field order. The accessor table later matches each one to
    // accessor methods such as getGroupId.
    internal_static_dreamteeim_client_v2_dto_group_model_Group_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_dreamteeim_client_v2_dto_group_model_Group_descriptor,
        new String[] { "GroupId", "ProductId", "ServerId", "Creator", "Owner", "CreateTime", "Type", "Title", "MaxNum", "FloatNum", "CustomId", "IconUrl", "Extra", "Category",  });
    // Group's first nested type is the entry type backing the Extra map, with one Key field and
    // one Value field.
    internal_static_dreamteeim_client_v2_dto_group_model_Group_ExtraEntry_descriptor =
      internal_static_dreamteeim_client_v2_dto_group_model_Group_descriptor.getNestedTypes().get(0);
    internal_static_dreamteeim_client_v2_dto_group_model_Group_ExtraEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_dreamteeim_client_v2_dto_group_model_Group_ExtraEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_dreamteeim_client_v2_dto_group_model_GroupUser_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_dreamteeim_client_v2_dto_group_model_GroupUser_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_dreamteeim_client_v2_dto_group_model_GroupUser_descriptor,
        new String[] { "", "ProductId", "CreateTime", "GroupId", "Uid", "Role", "Blocked",  });
    internal_static_dreamteeim_client_v2_dto_group_model_GroupSimple_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_dreamteeim_client_v2_dto_group_model_GroupSimple_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_dreamteeim_client_v2_dto_group_model_GroupSimple_descriptor,
        new String[] { "GroupId", "CustomId", "Title", "Type", "Owner", "IconUrl", "ServerId",  });
    internal_static_dreamteeim_client_v2_dto_group_model_GroupData_descriptor =
            getDescriptor().getMessageTypes().get(3);
    // The three names match the getGroupId, getUserCount and getOnlineCount accessors.
    internal_static_dreamteeim_client_v2_dto_group_model_GroupData_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
            internal_static_dreamteeim_client_v2_dto_group_model_GroupData_descriptor,
            new String[] { "GroupId", "UserCount", "OnlineCount",  });
  }

  
}
