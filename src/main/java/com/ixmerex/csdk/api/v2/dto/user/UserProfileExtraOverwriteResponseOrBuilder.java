/*
 * Declares only the descriptor-based read surface of a response, with no typed field getters.
 * Fields are read through getAllFields, getField and hasField, and repeated ones by count and
 * index. Completeness is reported through isInitialized with its error list and string.
 */
package com.ixmerex.csdk.api.v2.dto.user;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtoLite;
import com.google.protobuf.ProtoMessage;
import com.google.protobuf.ProtoOrBuilder;
import com.google.protobuf.UnknownFields;

import java.util.List;
import java.util.Map;

public interface UserProfileExtraOverwriteResponseOrBuilder
     extends ProtoOrBuilder {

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
   * Valid indexes follow getRepeatedFieldCount for the same descriptor, so read the count first
   * when walking a repeated field.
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
