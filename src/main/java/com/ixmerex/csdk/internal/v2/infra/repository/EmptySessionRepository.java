/*
 * No-op session store: listing yields an empty list for any uid or size, and both save methods
 * ignore their input.
 */
package com.ixmerex.csdk.internal.v2.infra.repository;

import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem;
import com.ixmerex.csdk.internal.v2.domain.repository.ISessionRepository;

import java.util.ArrayList;
import java.util.List;

public class EmptySessionRepository implements ISessionRepository {
    @Override
    public List<SessionItem> listSession(String uid, int size) {
        // A new list each time; the size argument is not used.
        return new ArrayList<>();
    }

    @Override
    public void saveSession(String uid, SessionItem session) {

    }

    @Override
    public void saveSessions(String uid, List<SessionItem> sessions) {

    }
}
