/*
 * Declares read access to a status lookup request carrying an APIRequest base and a uid string,
 * plus reflective access by field descriptor. hasBase reports whether the base is set before
 * getBase or getBaseOrBuilder is relied on. The uid has no presence check here, only its String
 * and ByteData getters.
 */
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

public interface UserStatusFindRequestOrBuilder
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
   * Returns the base typed as APIRequestOrBuilder, for callers written against that interface.
   */
  APIRequestOrBuilder getBaseOrBuilder();

  /**
   * @return The uid.
   */
  String getUid();
  /**
   * @return The bytes for uid.
   */
  ByteData
      getUidBytes();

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
   * Reads one element of a repeated field; take the index range from getRepeatedFieldCount on the
   * same descriptor.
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
