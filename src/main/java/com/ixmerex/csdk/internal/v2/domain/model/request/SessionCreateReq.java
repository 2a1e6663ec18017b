/*
 * Request to create a session, holding just the SessionSelector given to the constructor, which
 * setSelector can replace later.
 */
package com.ixmerex.csdk.internal.v2.domain.model.request;

import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector;

public class SessionCreateReq {

    private SessionSelector selector;

    public SessionCreateReq(SessionSelector selector) {
        this.selector = selector;
    }

    public SessionSelector getSelector() {
        return selector;
    }

    public void setSelector(SessionSelector selector) {
        this.selector = selector;
    }
}
