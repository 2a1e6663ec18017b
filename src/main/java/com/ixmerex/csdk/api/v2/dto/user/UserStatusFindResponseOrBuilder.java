/*
 * Declares read access to a status lookup response carrying one UserStatus message from the model
 * package, with reflective access by field descriptor alongside. hasStatus is the presence test
 * for that field. getStatus returns the UserStatus value, and getStatusOrBuilder returns the same
 * field as UserStatusOrBuilder.
 */
package com.ixmerex.csdk.api.v2.dto.user;

import com.ixmerex.csdk.api.v2.dto.user.model.UserStatus;
import com.ixmerex.csdk.api.v2.dto.user.model.UserStatusOrBuilder;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtoLite;
import com.google.protobuf.ProtoMessage;
import com.google.protobuf.ProtoOrBuilder;
import com.google.protobuf.UnknownFields;

import java.util.List;
import java.util.Map;

public interface UserStatusFindResponseOrBuilder
     extends ProtoOrBuilder {

  /**
   * @return Whether the status field is set.
   */
  boolean hasStatus();
  /**
   * @return The status.
   */
  UserStatus getStatus();
  UserStatusOrBuilder getStatusOrBuilder();

  /**
   * Initialization is reported three ways here: a list from this method, a string from
   * getInitializationErrorString, and a boolean from isInitialized.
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
