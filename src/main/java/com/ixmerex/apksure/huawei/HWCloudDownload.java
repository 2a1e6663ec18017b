/*
 * Download that pairs a CloudFile source with a local File target, passing both to the Download
 * base.
 */
package com.ixmerex.apksure.huawei;

import com.ixmerex.apksure.adapters.cloud.CloudFile;
import com.ixmerex.apksure.adapters.cloud.Download;

import java.io.File;

public class HWCloudDownload extends Download<CloudFile,File>
{
    public HWCloudDownload(CloudFile from, File target)
    {
        super(from, target);
    }
}
