/*
 * Declares read access to a settings update request made of an APIRequest base and an update held
 * as UserSettingsUpdateModel, plus reflective access by field descriptor. Each of the two fields
 * has a presence check and two getters: hasBase with getBase and getBaseOrBuilder, and hasUpdate
 * with getUpdate and getUpdateOrBuilder. The has methods are the presence test; the getters give
 * the values.
 */
package com.ixmerex.csdk.api.v2.dto.user;

import com.ixmerex.csdk.api.v2.dto.APIRequest;
import com.ixmerex.csdk.api.v2.dto.APIRequestOrBuilder;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtoLite;
import com.google.protobuf.ProtoMessage;
import com.google.protobuf.ProtoOrBuilder;
import com.google.protobuf.UnknownFields;

import java.util.List;
import java.util.Map;

public interface UserSettingsUpdateRequestOrBuilder
     extends ProtoOrBuilder {

  /**
   * @return Whether the base field is set.
   */
  boolean hasBase();
  /**
   * @return The base.
   */
  APIRequest getBase();
  APIRequestOrBuilder getBaseOrBuilder();

  /**
   * @return Whether the update field is set.
   */
  boolean hasUpdate();
  /**
   * @return The update.
   */
  UserSettingsUpdateModel getUpdate();
  /**
   * Returns the update as UserSettingsUpdateModelOrBuilder, the interface declared in this package
   * for reading that model.
   */
  UserSettingsUpdateModelOrBuilder getUpdateOrBuilder();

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
