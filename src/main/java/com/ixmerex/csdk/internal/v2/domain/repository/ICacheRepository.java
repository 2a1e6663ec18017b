/*
 * String key-value store contract with read, write and delete by key.
 */
package com.ixmerex.csdk.internal.v2.domain.repository;

public interface ICacheRepository {

    /**
     * 读取缓存
     */
    String get(String key);

    /**
     * 保存缓存
     */
    void set(String key, String value);

    /**
     * 删除缓存
     */
    void delete(String key);
}
