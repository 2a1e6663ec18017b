/*
 * Declares read access to a settings lookup response carrying one UserSettings message from the
 * model package, plus reflective access by field descriptor. hasSettings reports presence,
 * getSettings returns the UserSettings value, and getSettingsOrBuilder returns the
 * UserSettingsOrBuilder view of it.
 */
package com.ixmerex.csdk.api.v2.dto.user;

import com.ixmerex.csdk.api.v2.dto.user.model.UserSettings;
import com.ixmerex.csdk.api.v2.dto.user.model.UserSettingsOrBuilder;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtoLite;
import com.google.protobuf.ProtoMessage;
import com.google.protobuf.ProtoOrBuilder;
import com.google.protobuf.UnknownFields;

import java.util.List;
import java.util.Map;

public interface UserSettingsFindResponseOrBuilder
     extends ProtoOrBuilder {

  /**
   * @return Whether the settings field is set.
   */
  boolean hasSettings();
  /**
   * @return The settings.
   */
  UserSettings getSettings();
  /**
   * Returns the settings typed as UserSettingsOrBuilder rather than UserSettings, for callers
   * written against that interface.
   */
  UserSettingsOrBuilder getSettingsOrBuilder();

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

  /**
   * Reaches repeated fields by descriptor and index; getRepeatedFieldCount gives the index range
   * for that descriptor.
   */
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
