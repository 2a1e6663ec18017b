package com.ixmerex.csdk.api.v2.dto.user;

import com.ixmerex.csdk.api.v2.dto.APIRequest;
import com.ixmerex.csdk.api.v2.dto.APIRequestOrBuilder;
import com.google.protobuf.ByteData;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtoLite;
import com.google.protobuf.ProtoMessage;
import com.google.protobuf.ProtoOrBuilder;
import com.google.protobuf.UnknownFields;

import java.util.List;
import java.util.Map;

/**
 * Only base and profile have has-methods. avatarUrl, roleName and gender read the same whether
 * unset or left empty or zero. gender is a plain int, and no range is enforced by this interface.
 */
public interface UserUpdateRequestOrBuilder
     extends ProtoOrBuilder {

  /**
   * @return Whether the base field is set.
   */
  boolean hasBase();
  /**
   * @return The base.
   */
  APIRequest getBase();
  /**
   * Readable whether or not base was set, so call hasBase first.
   */
  APIRequestOrBuilder getBaseOrBuilder();

  /**
   * @return The avatarUrl.
   */
  String getAvatarUrl();
  /**
   * @return The bytes for avatarUrl.
   */
  ByteData
      getAvatarUrlBytes();

  /**
   * @return The gender.
   */
  int getGender();

  /**
   * @return The roleName.
   */
  String getRoleName();
  /**
   * @return The bytes for roleName.
   */
  ByteData
      getRoleNameBytes();

  /**
   * @return Whether the profile field is set.
   */
  boolean hasProfile();
  /**
   * @return The profile.
   */
  UserProfileUpdateModel getProfile();
  /**
   * Reads the profile from either the message or its builder. Check hasProfile first, since an
   * unset profile still reads as a value.
   */
  UserProfileUpdateModelOrBuilder getProfileOrBuilder();

  /**
   * Gives the reasons behind a false isInitialized, not just the flag.
   */
  List<String> findInitializationErrors();

  @Override
  Map<Descriptors.FieldDescriptor, Object> getAllFields();

  @Override
  ProtoMessage getDefaultInstanceForType();

  @Override
  ProtoLite getDefaultInstanceForType_2();

  @Override
  Descriptors.Descriptor getDescriptorForType();

  @Override
  Object getField(Descriptors.FieldDescriptor field);

  String getInitializationErrorString();

  @Override
  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

  @Override
  int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

  @Override
  UnknownFields getUnknownFields();

  @Override
  boolean hasField(Descriptors.FieldDescriptor field);

  boolean hasOneof(Descriptors.OneofDescriptor oneof);

  @Override
  boolean isInitialized();
}
