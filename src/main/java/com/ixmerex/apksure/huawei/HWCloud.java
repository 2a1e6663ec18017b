package com.ixmerex.apksure.huawei;

import com.ixmerex.apksure.network.ApiService;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;

public class HWCloud
{
    /**
     * Each instance builds its own ObsClient, reachable through getObsClient.
     */
    private final ObsClient mObsClient=new ObsClient("YOUR_ACCESS_KEY_ID","YOUR_SECRET_ACCESS_KEY",config());

    /** The store's API server (setting apksure.api.url) answers the OBS calls, bucket first in the path. */
    private static ObsConfiguration config() {
        ObsConfiguration config = new ObsConfiguration();
        config.setEndPoint(ApiService.baseUrl().substring(0, ApiService.baseUrl().length() - 1));
        config.setPathStyle(true);
        return config;
    }

    public final ObsClient getObsClient() {
        return mObsClient;
    }
}
