package com.lanritra.tencent.cloud;

/**
 * Stand-in for the cloud voice plugin's (vendor SDK, not served) manager of the voice messages it
 * is transferring; the stand-in plugin has no voice service, so it holds none.
 */
public final class CloudMessageManager {

    private static final CloudMessageManager INSTANCE = new CloudMessageManager();

    public static CloudMessageManager getInstance() {
        return INSTANCE;
    }

    /** The transfer of message, or null: none here. */
    public Object find(Object message) {
        return null;
    }
}
