package com.ixmerex.csdk.api.v2.dto.user;

import com.google.protobuf.ByteData;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtoLite;
import com.google.protobuf.ProtoMessage;
import com.google.protobuf.ProtoOrBuilder;
import com.google.protobuf.UnknownFields;

import java.util.List;
import java.util.Map;

/**
 * Read-only view of a profile update, shared by the message and its builder. Location is a list of
 * doubles of any length. getLocation and getTags accept only indexes 0 to their count minus one.
 * Each string field has a Bytes form that reads the encoded value without decoding it to a String.
 * No string field has a has-method, so an unset value and an empty one read the same.
 */
public interface UserProfileUpdateModelOrBuilder
     extends ProtoOrBuilder {

  /**
   * @return A list containing the location.
   */
  java.util.List<Double> getLocationList();
  /**
   * @return The count of location.
   */
  int getLocationCount();
  /**
   * @param index The index of the element to return.
   * @return The location at the given index.
   */
  double getLocation(int index);

  /**
   * @return The province.
   */
  String getProvince();
  /**
   * @return The bytes for province.
   */
  ByteData
      getProvinceBytes();

  /**
   * @return The city.
   */
  String getCity();
  /**
   * @return The bytes for city.
   */
  ByteData
      getCityBytes();

  /**
   * @return The area.
   */
  String getArea();
  /**
   * @return The bytes for area.
   */
  ByteData
      getAreaBytes();

  /**
   * @return The provinceName.
   */
  String getProvinceName();
  /**
   * @return The bytes for provinceName.
   */
  ByteData
      getProvinceNameBytes();

  /**
   * @return The cityName.
   */
  String getCityName();
  /**
   * @return The bytes for cityName.
   */
  ByteData
      getCityNameBytes();

  /**
   * @return The areaName.
   */
  String getAreaName();
  /**
   * @return The bytes for areaName.
   */
  ByteData
      getAreaNameBytes();

  /**
   * @return The address.
   */
  String getAddress();
  /**
   * @return The bytes for address.
   */
  ByteData
      getAddressBytes();

  /**
   * @return The slogan.
   */
  String getSlogan();
  /**
   * @return The bytes for slogan.
   */
  ByteData
      getSloganBytes();

  /**
   * @return A list containing the tags.
   */
  java.util.List<String>
      getTagsList();
  /**
   * @return The count of tags.
   */
  int getTagsCount();
  /**
   * @param index The index of the element to return.
   * @return The tags at the given index.
   */
  String getTags(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the tags at the given index.
   */
  ByteData
      getTagsBytes(int index);

  /**
   * Zero when no extra entries are present.
   */
  int getExtraCount();
  boolean containsExtra(
      String key);
  /**
   * Use {@link #getExtraMap()} instead.
   */
  @Deprecated
  Map<String, String>
  getExtra();
  Map<String, String>
  getExtraMap();
  /**
   * Use this when a key may be absent, and getExtraOrThrow only for keys the caller requires.
   */
  String getExtraOrDefault(
      String key,
      String defaultValue);

  String getExtraOrThrow(
      String key);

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
