/*
 * Upload that pairs a local File source with a TargetPath destination, passing both to
 * FileCloudUpload.
 */
package com.ixmerex.apksure.huawei;

import com.ixmerex.apksure.adapters.cloud.FileCloudUpload;
import com.ixmerex.apksure.adapters.cloud.TargetPath;

import java.io.File;

public class HWCloudUpload extends FileCloudUpload<TargetPath>
{
    public HWCloudUpload(File from, TargetPath target)
    {
        super(from, target);
    }
}
