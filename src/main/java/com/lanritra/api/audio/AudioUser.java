/*
 * Identifies an audio participant by a fixed user id and a changeable room id; equality and
 * hashing use both, with two nulls counted as equal.
 */
package com.lanritra.api.audio;

/**
 * 音频用户
 * 描述：用户,所在房间
 */
@SuppressWarnings({"ConstantConditions", "WeakerAccess"})
public final class AudioUser {

    private final String mUserId;
    private String mRoomId;

    public AudioUser(String userId, String roomId) {
        mUserId = userId;
        mRoomId = roomId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj instanceof AudioUser == false) {
            // Null or any other type falls back to Object.equals, so such comparisons are false.
            return super.equals(obj);
        }
        AudioUser temp = (AudioUser) obj;
        return isEquals(temp.mRoomId, mRoomId) && isEquals(temp.mUserId, mUserId);
    }

    @Override
    public int hashCode() {
        int result = mUserId == null ? 0 : mUserId.hashCode();
        // Combines both ids the way equals compares them, so equal users hash alike.
        return 31 * result + (mRoomId == null ? 0 : mRoomId.hashCode());
    }

    public String getRoomId() {
        return mRoomId;
    }

    public String getUserId() {
        return mUserId;
    }

    public boolean isRoomIdEquals(String value) {
        // Unlike isEquals, two nulls do not match here: a null room id never equals anything.
        return mRoomId != null && value != null && mRoomId.equals(value);
    }

    public boolean isUserIdEquals(String value) {
        return isEquals(mUserId, value);
    }

    // The room id feeds equals and hashCode, so changing it while the user sits in a hash-based
    // collection changes its hash.
    public void setRoomId(String value) {
        mRoomId = value;
    }

    private boolean isEquals(String a, String b) {
        return (a == null && b == null) || (a != null && b != null && a.equals(b));
    }
}
