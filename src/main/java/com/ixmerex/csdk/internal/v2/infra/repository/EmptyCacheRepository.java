/*
 * No-op cache: every get returns null, and set and delete do nothing, so each key always reads as
 * absent.
 */
package com.ixmerex.csdk.internal.v2.infra.repository;

import com.ixmerex.csdk.internal.v2.domain.repository.ICacheRepository;

public class EmptyCacheRepository implements ICacheRepository {

    @Override
    public String get(String key) {
        return null;
    }

    @Override
    public void set(String key, String value) {

    }

    @Override
    public void delete(String key) {

    }
}
