package com.lanritra.core;

/**
 * Builds the CoreApi that CommonCSDK keeps for its lifetime.
 */
public final class CoreApiBuilder {

    public CoreApi build() {
        return new CoreLoader().loadCommonApi();
    }
}
