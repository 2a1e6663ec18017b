/*
 * Holds the relationship file descriptor and, for each message type, a type descriptor and a field
 * accessor table. A static initializer builds the file descriptor once, with UserModel's
 * descriptor as its dependency. It then fetches each type by position and pairs it with its field
 * names. The descriptor field is assigned only in that initializer.
 */
package com.ixmerex.csdk.api.v2.dto.relationship.model;

import com.ixmerex.csdk.api.v2.dto.user.model.UserModel;
import com.google.protobuf.c0_2;
import com.google.protobuf.e0_2;
import com.google.protobuf.s0_2;
import com.google.protobuf.u_2;

public final class RelationshipModel {
  private RelationshipModel() {}
  public static void registerAllExtensions(
      e0_2 registry) {
  }

  /**
   * Casts the registry and forwards it to the e0_2 overload, whose body is empty, so neither
   * overload registers anything.
   */
  public static void registerAllExtensions(
      c0_2 registry) {
    registerAllExtensions(
        (e0_2) registry);
  }
  static final u_2.b_2
    internal_static_dreamteeim_client_v2_dto_relationship_model_ApplyUser_descriptor;
  static final
    s0_2.f
      internal_static_dreamteeim_client_v2_dto_relationship_model_ApplyUser_fieldAccessorTable;
  static final u_2.b_2
    internal_static_dreamteeim_client_v2_dto_relationship_model_ApplyResult_descriptor;
  static final
    s0_2.f
      internal_static_dreamteeim_client_v2_dto_relationship_model_ApplyResult_fieldAccessorTable;
  static final u_2.b_2
    internal_static_dreamteeim_client_v2_dto_relationship_model_UserRSData_descriptor;
  static final
    s0_2.f
      internal_static_dreamteeim_client_v2_dto_relationship_model_UserRSData_fieldAccessorTable;
  static final u_2.b_2
    internal_static_dreamteeim_client_v2_dto_relationship_model_UserRSData_ExtraEntry_descriptor;
  static final
    s0_2.f
      internal_static_dreamteeim_client_v2_dto_relationship_model_UserRSData_ExtraEntry_fieldAccessorTable;
  static final u_2.b_2
    internal_static_dreamteeim_client_v2_dto_relationship_model_RSFriendApply_descriptor;
  static final
    s0_2.f
      internal_static_dreamteeim_client_v2_dto_relationship_model_RSFriendApply_fieldAccessorTable;

  /**
   * Returns the descriptor assigned in the static initializer below; the per-type lookups there
   * call this method, so that assignment has to come first.
   */
  public static u_2.h_2
      getDescriptor() {
    return descriptor;
  }
  private static  u_2.h_2
      descriptor;
  static {
    String[] descriptorData = {
      ""
    };
    // The dependency array holds UserModel's descriptor; ApplyUser's Base and Profile fields are
    // typed UserBase and UserProfile from that package.
    descriptor = u_2.h_2
      .C(
        descriptorData,
        new u_2.h_2[] {
          UserModel.getDescriptor(),
        });
    // Types are fetched by position from s(), from 0 for ApplyUser up to 3 for RSFriendApply, so
    // these positions must match the order of types in the built descriptor.
    internal_static_dreamteeim_client_v2_dto_relationship_model_ApplyUser_descriptor =
      getDescriptor().s().get(0);
    // Each name array lists field names in getter order, for example "Base", "Profile",
    // "IsOnline", "Blocked" for getBase, getProfile, getIsOnline and getBlocked in
    // ApplyUserOrBuilder.
    internal_static_dreamteeim_client_v2_dto_relationship_model_ApplyUser_fieldAccessorTable = new
      s0_2.f(
        internal_static_dreamteeim_client_v2_dto_relationship_model_ApplyUser_descriptor,
        new String[] { "Base", "Profile", "IsOnline", "Blocked", });
    internal_static_dreamteeim_client_v2_dto_relationship_model_ApplyResult_descriptor =
      getDescriptor().s().get(1);
    internal_static_dreamteeim_client_v2_dto_relationship_model_ApplyResult_fieldAccessorTable = new
      s0_2.f(
        internal_static_dreamteeim_client_v2_dto_relationship_model_ApplyResult_descriptor,
        new String[] { "ActToken", "Msg", "Code", });
    internal_static_dreamteeim_client_v2_dto_relationship_model_UserRSData_descriptor =
      getDescriptor().s().get(2);
    internal_static_dreamteeim_client_v2_dto_relationship_model_UserRSData_fieldAccessorTable = new
      s0_2.f(
        internal_static_dreamteeim_client_v2_dto_relationship_model_UserRSData_descriptor,
        new String[] { "Blocked", "BlockedTime", "IsFriend", "FriendTime", "IsThirdFriend", "Extra", });
    // ExtraEntry is not a top-level type: it is fetched through z() on the UserRSData descriptor,
    // which therefore must already be assigned here. Its "Key" and "Value" fields back the Extra
    // map.
    internal_static_dreamteeim_client_v2_dto_relationship_model_UserRSData_ExtraEntry_descriptor =
      internal_static_dreamteeim_client_v2_dto_relationship_model_UserRSData_descriptor.z().get(0);
    internal_static_dreamteeim_client_v2_dto_relationship_model_UserRSData_ExtraEntry_fieldAccessorTable = new
      s0_2.f(
        internal_static_dreamteeim_client_v2_dto_relationship_model_UserRSData_ExtraEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_dreamteeim_client_v2_dto_relationship_model_RSFriendApply_descriptor =
      getDescriptor().s().get(3);
    internal_static_dreamteeim_client_v2_dto_relationship_model_RSFriendApply_fieldAccessorTable = new
      s0_2.f(
        internal_static_dreamteeim_client_v2_dto_relationship_model_RSFriendApply_descriptor,
        new String[] { "ApplyId", "CreateTime", "Uid", "ApplyUid", "ProductId", "ActToken", "Status", "ExpiredTime", "ApplyUser", });
    UserModel.getDescriptor();
  }
}
