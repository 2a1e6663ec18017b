package com.ixmerex.apksure.adapters.cloud;

public interface Uploader<T extends Upload, M extends CloudPath> {

    /**
     * @return 返回文件的 Key 路径
     */
    M upload(T upload, OnProgressChange callback);

    /**
     * @return if 非空, 文件已经存在,并返回文件的KeyPath
     * @return if 空, 文件不存在
     */
    CloudPath getAlreadyUpload(TargetPath targetPath);

}
