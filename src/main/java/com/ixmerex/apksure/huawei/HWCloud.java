package com.ixmerex.apksure.huawei;

import com.obs.services.ObsClient;

public class HWCloud
{
    /**
     * Each instance builds its own ObsClient, reachable through getObsClient.
     */
    private final ObsClient mObsClient=new ObsClient("YOUR_ACCESS_KEY_ID","YOUR_SECRET_ACCESS_KEY","https://obs.ap-southeast-1.myhuaweicloud.com");

    public final ObsClient getObsClient() {
        return mObsClient;
    }
}
