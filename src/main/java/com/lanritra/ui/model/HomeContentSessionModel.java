/*
 * Lets a home content model hand its CSDKSession to callers that ask.
 */
package com.lanritra.ui.model;

import com.lanritra.api.CSDKSession;

public interface HomeContentSessionModel {
    public CSDKSession getHomeContentSession();
}
