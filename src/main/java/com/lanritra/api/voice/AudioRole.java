/*
 * Identifies a voice participant by user ID plus an optional room ID that can be changed later.
 * Equality uses both IDs, with null matching null.
 */
package com.lanritra.api.voice;

/**
 * 音频角色对象
 */
public final class AudioRole {

    /**
     * 用户ID
     */
    private final String mUserId;
    /**
     * 房间ID
     */
    private String mRoomId;

    public AudioRole(String userId) {
        this(userId, null);
    }

    public AudioRole(String userId, String roomId) {
        mUserId = userId;
        mRoomId = roomId;
    }

    @Override
    public boolean equals(Object o) {
        // Null or a non-AudioRole falls back to identity comparison, which returns false here.
        if (o == null || !(o instanceof AudioRole)) {
            return super.equals(o);
        }
        AudioRole other = (AudioRole) o;
        return this.isEquals(other.mRoomId, mRoomId) && this.isEquals(other.mUserId, mUserId);
    }

    @Override
    public int hashCode() {
        // Hashes the same two IDs that equals compares, so equal roles hash alike; a null ID
        // counts as 0.
        int result = mUserId == null ? 0 : mUserId.hashCode();
        return 31 * result + (mRoomId == null ? 0 : mRoomId.hashCode());
    }

    private boolean isEquals(String target, String other) {
        return (target == null && other == null) ||
                (target != null && other != null && target.equals(other));
    }

    /**
     * @return 获取角色所在房间ID
     */
    public String getRoomId() {
        return mRoomId;
    }

    /**
     * 设置角色所在房间ID
     */
    public AudioRole setRoomId(String roomId) {
        mRoomId = roomId;
        return this;
    }

    /**
     * @return 获取用户ID
     */
    public String getUserId() {
        return mUserId;
    }

    /**
     * @return 判断用户ID是否相同
     */
    public boolean isUserIdEquals(String userId) {
        return isEquals(mUserId, userId);
    }

    /**
     * @return 判断房间ID是否相同
     */
    public boolean isRoomIdEquals(String roomId) {
        // Unlike isUserIdEquals, a null room ID on either side never matches, not even null
        // against null.
        return mRoomId != null && roomId != null && mRoomId.equals(roomId);
    }
}
