/*
 * Factory that returns a new SDKCore as CoreApi on each call.
 */
package com.lanritra.core;

public final class CoreLoader {

    public CoreApi loadCommonApi() {
        return new SDKCore();
    }
}
