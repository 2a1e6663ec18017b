/*
 * Uploads local files to Huawei OBS buckets under an "upload/" key prefix and looks up objects
 * already stored there. Both public methods build the object key the same way from the target's
 * folder and name, first write a zero-byte "upload/" object, then probe the key with
 * getObjectMetadata, where an ObsException is treated as "not there". upload skips the transfer
 * when the stored length equals the local file size, and otherwise runs a multipart upload that
 * reports progress through OnProgressChange. Invalid input or a non-200 result gives null.
 */
package com.ixmerex.apksure.huawei;

import com.ixmerex.apksure.adapters.cloud.CloudPath;
import com.ixmerex.apksure.adapters.cloud.OnProgressChange;
import com.ixmerex.apksure.adapters.cloud.TargetPath;
import com.ixmerex.apksure.adapters.cloud.Uploader;
import com.ixmerex.apksure.utils.FileSize;
import com.ixmerex.apksure.utils.saf.Debug;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.CompleteMultipartUploadResult;
import com.obs.services.model.ObjectMetadata;
import com.obs.services.model.ProgressStatus;
import com.obs.services.model.UploadFileRequest;

import java.io.ByteArrayInputStream;
import java.io.File;

public final class HWUploader extends HWCloud implements Uploader<HWCloudUpload, HWCloudPath> {

    /**
     * Key prefix for every object these methods read or write; its trailing slash lets it be
     * joined straight to the folder.
     */
    private final String mRootFolder = "upload/";

    public HWUploader() {}

    /**
     * Returns the stored object at the target's key with its stored length, or null when the
     * target, client, bucket or name is missing, or when the metadata lookup throws ObsException.
     */
    @Override
    public CloudPath getAlreadyUpload(TargetPath target){
        ObsClient client = target != null ? getObsClient() : null;
        if (client != null) {
            String name = target.getName();
            String folder = target.getFolder();
            String domain = target.getDomain();
            String bucketName = target.getHostName();
            if (bucketName != null && name != null) {
                try {
                    // Only the first leading slash is removed, so "/a.apk" becomes "a.apk" and the
                    // key has no doubled slash.
                    name = name.startsWith("/") ? name.replaceFirst("/", "") : name;
                    // Writes an empty object at the bare prefix before the lookup, as upload does.
                    client.putObject(bucketName, mRootFolder, new ByteArrayInputStream(new byte[0]));

                    // Folder "/apps" with name "a.apk" gives "upload/apps/a.apk"; a folder of
                    // "apps/" gives the same key because no extra slash is added.
                    String objectId = mRootFolder + (folder.startsWith("/") ? folder.replaceFirst("/", "") : folder) + (folder.endsWith("/") ? ""
                            : "/") + name;
                    // Only the metadata is read, so no content stream is left open.
                    ObjectMetadata metadata = client.getObjectMetadata(bucketName, objectId);
                    if (metadata != null) {
                        Long length = metadata.getContentLength();
                        // A missing content length is reported as -1 rather than null.
                        length = length != null ? length : -1;
                        // Bucket and key are the ones the lookup asked for.
                        return new HWCloudPath(bucketName, domain, objectId, length);
                    }
                } catch (ObsException e) {
                }
            }
        }
        return null;
    }

    /**
     * Checks its inputs in order and logs the first invalid one. It falls back to a default
     * bucket, skips files whose stored copy has the same length, and otherwise uploads in parts,
     * returning the path taken from the upload result.
     */
    @Override
    public HWCloudPath upload(HWCloudUpload target, OnProgressChange onProgressChange) {
        if (target != null) {
            ObsClient client = getObsClient();
            if (client != null) {
                TargetPath targePath = target.getTo();
                if (targePath != null) {
                    File file = target.getFrom();
                    // A missing file gives -1, so it fails the size > 0 check below along with
                    // empty files.
                    long size = file != null && file.exists() ? file.length() : -1;
                    if (size > 0) {
                        // 5 MiB parts (5,242,880 bytes), so a 12 MiB file goes up as three parts
                        // of 5, 5 and 2 MiB.
                        long partSize = 5 * 1024 * 1024;
                        String name = targePath.getName();
                        if (name != null && name.length() > 0) {
                            String folder = targePath.getFolder();
                            if (folder != null && folder.length() > 0) {
                                String fileName = file.getName();
                                name = name.startsWith("/") ? name.replaceFirst("/", "") : name;
                                String domain = targePath.getDomain();
                                String bucketName = targePath.getHostName();
                                // A blank or missing host name falls back to a fixed bucket
                                // instead of failing.
                                if (bucketName == null || bucketName.length() <= 0) {
                                    bucketName = "wiki-obs";
                                }

                                // Create folder for non-existed.
                                client.putObject(bucketName, mRootFolder, new ByteArrayInputStream(new byte[0]));

                                // Same key rule as getAlreadyUpload, so both methods address the
                                // same object for the same target.
                                String objectId = mRootFolder + (folder.startsWith("/") ? folder.replaceFirst("/", "") : folder) + (folder.endsWith("/")
                                        ? "" : "/") + name;
                                String absolutePath = file.getAbsolutePath();
                                try {
                                    ObjectMetadata metadata = client.getObjectMetadata(bucketName, objectId);
                                    Long length = metadata != null ? metadata.getContentLength() : null;
                                    // Only the length is compared, so a stored object of equal
                                    // size but different content is still treated as already
                                    // uploaded.
                                    if (length != null && length == size) {
                                        Debug.W("Not need upload file which is already existed." + objectId);
                                        domain = targePath.getDomain();
                                        return new HWCloudPath(bucketName, domain, objectId, size);
                                    }
                                } catch (ObsException e) {
                                    // Is new file not existed.
                                }

                                // Runs the multipart upload with up to 5 parts at once, reading
                                // straight from the file path.
                                UploadFileRequest request = new UploadFileRequest(bucketName, objectId, absolutePath, partSize, 5);
                                // Checkpointing is turned on only for .obb files, letting those
                                // uploads resume from the parts already sent.
                                if (fileName != null && fileName.endsWith(".obb")) {
                                    request.setEnableCheckpoint(true);
                                }
                                Debug.W("Uploading file to HW cloud." + FileSize.format(size) + "\nFrom:" + absolutePath + " \nto: " + objectId);
                                if (onProgressChange != null) {
                                    request.setProgressListener((ProgressStatus status)->{
                                        status.getNewlyTransferredBytes();
                                        // Forwards cumulative bytes, total bytes and current
                                        // speed, with the original upload object as the source.
                                        onProgressChange.onProgressChanged(target, status.getTransferredBytes(), status.getTotalBytes(), status.getInstantaneousSpeed());
                                    });
                                }
                                // Progress callbacks fire about once per MiB transferred.
                                request.setProgressInterval(1024 * 1024);
                                CompleteMultipartUploadResult result = client.uploadFile(request);
                                // Only HTTP 200 counts as success; any other result falls through
                                // to the null return.
                                if (result != null && result.getStatusCode() == 200) {
                                    if (onProgressChange != null) {
                                        // Sends a final full-progress update at zero speed,
                                        // because interval callbacks may stop short of the total.
                                        onProgressChange.onProgressChanged(target,  size, size, 0f);
                                    }
                                    // Bucket and key are taken from the upload response, not from
                                    // the values computed above.
                                    bucketName = result.getBucketName();
                                    domain = targePath.getDomain();
                                    objectId = result.getObjectKey();
                                    return new HWCloudPath(bucketName, domain, objectId, size);
                                }
                            } else {
                                Debug.W("Can't upload file to HW cloud which cloud folder invalid." + folder);
                            }
                        } else {
                            Debug.W("Can't upload file to HW cloud which cloud path invalid." + name);
                        }
                    } else {
                        Debug.W("Can't upload file to HW cloud which file invalid." + size);
                    }
                } else {
                    Debug.W("Can't upload file to HW cloud which target file invalid.");
                }
            } else {
                Debug.W("Can't upload file to HW cloud which cloud client invalid.");
            }
        } else {
            Debug.W("Can't upload file to HW cloud which upload invalid.");
        }
        return null;
    }
}
