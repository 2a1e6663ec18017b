/*
 * Declares a single accessor returning the CSDKSession an implementer exposes.
 */
package com.lanritra.core.ui;

import com.lanritra.api.CSDKSession;

public interface SessionViewer {

    CSDKSession getViewSession();

}
