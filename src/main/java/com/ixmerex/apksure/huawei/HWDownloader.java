/*
 * Downloads one object from OBS storage into a local file using the client inherited from HWCloud,
 * and reports the outcome as a Reply or null. download checks its inputs, makes sure the target
 * file exists and is writable, then reads the object's metadata for its length. It either stops
 * early (file already complete, check-only mode, missing object or non-positive length) or streams
 * the object into the file. A shorter local file is resumed with a ranged request and append mode,
 * a canceler is polled on each read, and progress reaches an OnProgressChange callback through the
 * SDK's progress listener.
 */
package com.ixmerex.apksure.huawei;

import com.ixmerex.apksure.adapters.cloud.CloudFile;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.file.FileMaker;
import com.ixmerex.apksure.flag.Canceler;
import com.ixmerex.apksure.flag.Status;
import com.ixmerex.apksure.flag.What;
import com.ixmerex.apksure.task.FileProgress;
import com.ixmerex.apksure.utils.Closer;
import com.ixmerex.apksure.utils.FileSize;
import com.ixmerex.apksure.utils.saf.Debug;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.GetObjectRequest;
import com.obs.services.model.ObjectMetadata;
import com.obs.services.model.ObsObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class HWDownloader extends HWCloud implements Status,What
{
    /**
     * Returns null on every invalid input, on failure and on cancel. Otherwise it returns a Reply:
     * -10000 with the file on success, -10010 when the file is already complete, -10003 for
     * check-only progress or a non-positive cloud length, and -10012 for a missing object. The
     * bucket is the cloud file's host name and the object key is its path.
     */
    public Reply download(HWCloudDownload hcd, OnProgressChange change, boolean onlyCheck, Canceler canceler)
    {
        if(hcd==null)
        {
            Debug.W("Can't download file from HW cloud which download invalid.");
            return null;
        }
        ObsClient obsClient=getObsClient();
        if(obsClient==null)
        {
            Debug.W("Can't download file from HW cloud which cloud client invalid.");
            return null;
        }
        File lFile=hcd.getTo();
        if (lFile==null)
        {
            Debug.W("Can't download file from HW cloud which target file invalid.");
            return null;
        }

        CloudFile cfFile=hcd.getFrom();
        if(cfFile==null)
        {
            Debug.W("Can't download file from HW cloud which cloud file NULL.");
            return null;
        }
        String key=cfFile.getPath();
        if(key==null||key.length()<=0)
        {
            Debug.W("Can't download file from HW cloud which cloud path invalid."+key);
            return null;
        }
        String bucketName=cfFile.getHostName();
        if(bucketName==null||bucketName.length()<=0)
        {
            Debug.W("Can't download file from HW cloud which bucket name invalid."+ bucketName);
            return null;
        }

        // Creates an absent target first, so a fresh download begins from an existing empty file
        // and the exists and canWrite checks below test the real target.
        if (!lFile.exists())
        {
            new FileMaker().makeFile(lFile,true);
        }
        if (!lFile.exists())
        {
            Debug.W("Fail download file from HW cloud while fail create local file."+lFile);
            return null;
        }
        else if(!lFile.canWrite())
        {
            Debug.W("Fail download file from HW cloud while NONE write permission for local file."+ lFile);
            return null;
        }

        ObsObject obsObject=null;
        // Typed as Closeable so the finally block can close it on every exit, together with the
        // output stream.
        Closeable inputStream=null;
        FileOutputStream outputStream=null;
        // Set inside the copy loop and read again in finally to delete the partial file after a
        // cancel.
        boolean isCanceled=false;
        try
        {
            Debug.D("Downloading file from HW cloud.\n from "+bucketName+" "+key+" \n to "+lFile);
            // Create a download request.
            GetObjectRequest request=new GetObjectRequest(bucketName,key);
            // Get the object metadata here.
            ObjectMetadata objectMetadata=obsClient.getObjectMetadata(bucketName, key);
            if(objectMetadata!=null)
            {
                Long lenObj=objectMetadata.getContentLength();
                // A missing content length counts as 0, which takes the invalid-length branch.
                long lengthCld=lenObj!=null?lenObj:0;
                // Only a positive value triggers the completeness test or a resume; -1 and 0 both
                // mean writing starts at byte 0.
                long lengthLcl=-1;
                if(lengthCld>0)
                {
                    FileProgress progress=new FileProgress(0,lengthCld);
                    if(lFile!=null)
                    {
                        if(lFile.exists())
                        {
                            lengthLcl = lFile.length();
                            // A local file longer than the cloud object is stale, so download it again.
                            if(lengthLcl>lengthCld)
                            {
                                // A reset to 0 disables resume, so the file is truncated and
                                // written again; for example, a local length of 120 against a
                                // cloud length of 100 becomes 0.
                                lengthLcl=0;
                            }
                        }
                    }
                    if(lengthLcl>0)
                    {
                        // Equal lengths mean the file is complete, so a local 100 against a cloud
                        // 100 returns -10010 with no transfer. A shorter file is resumed instead:
                        // a local 40 against a cloud 100 starts the range at byte 40 and sets
                        // progress to 40 of 100.
                        if (lengthCld > 0 && lengthLcl > 0 && lengthLcl == lenObj)
                        {
                            Debug.D("Cloud file already downloaded."+lFile);
                            return new Reply(-10010, "Already downloaded.", lFile);
                        }
                        else
                        {
                            // Resume from the end of the local file.
                            progress.setDone(lengthLcl);
                            Debug.D("Seek cloud download from "+lengthLcl+" "+ FileSize.format(lengthLcl));
                            request.setRangeStart(lengthLcl);
                            request.setRangeEnd(lengthCld);
                        }
                    }
                    if(onlyCheck)
                    {
                        Debug.D("Just check,So not need download cloud file."+lengthLcl+" "+lengthCld+" "+ lFile);
                        // Reports the local length as computed above, so the caller sees how much
                        // a real download would skip.
                        progress.setDone(lengthLcl);
                        if(change!=null)
                        {
                            change.onProgressChange(progress);
                        }
                        return new Reply(-10003, "UnFinish download checked.",progress);
                    }
                    // Between callbacks about this many bytes move. Each callback adds the newly
                    // transferred bytes to a done count that already includes any resumed prefix.
                    request.setProgressInterval(524288);
                    // With no callback, no listener is set and progress is not tracked during the
                    // transfer.
                    request.setProgressListener(change!=null?status -> {
                        progress.setDone(progress.getDoneLength()+status.getNewlyTransferredBytes());
                        progress.setPerSpeedBytes((long) status.getInstantaneousSpeed());
                        change.onProgressChange(progress);
                    }:null);
                    obsObject = obsClient.getObject(request);
                    if (obsObject != null)
                    {
                        // Appends only when resuming, to match the ranged request; otherwise the
                        // file is truncated.
                        outputStream = new FileOutputStream(lFile,lengthLcl>0);
                        inputStream = obsObject.getObjectContent();
                        int len = 0;
                        byte[] b = new byte[1024*1024];
                        while((len = ((InputStream)inputStream).read(b)) != -1)
                        {
                            // Checked after each read but before the write, so the chunk just read
                            // is dropped once a cancel is seen.
                            isCanceled=canceler!=null&&canceler.isCanceled();
                            if(isCanceled)
                            {
                                break;
                            }
                            outputStream.write(b,0,len);
                        }
                        if(isCanceled)
                        {
                            Debug.D("Canceled download cloud file."+ lFile);
                            // A cancel returns null like a failure; finally then deletes the file.
                            return null;
                        }
                        else
                        {
                            Debug.D("Succeed download cloud file."+ lFile);
                            return new Reply(-10000, "Download succeed",lFile);
                        }
                    }
                    else
                    {
                        Debug.W("Fail download file from HW cloud while obs object NONE."+ lFile);
                        return null;
                    }
                }
                else
                {
                    Debug.D("Can't download cloud file while length invalid."+lengthCld+" "+key);
                    return new Reply(-10003, "Cloud file length invalid.",null);
                }
            }
            else
            {
                Debug.D("Can't download cloud file while not exist "+key);
                return new Reply(-10012, "Cloud file not exist.",null);
            }
        } catch (Exception e){
            Debug.E("Exception download file from hw cloud."+e+" "+ lFile ,e);
            e.printStackTrace();
            if (e instanceof ObsException) {
                // An OBS 404 maps to the same not-exist Reply as null metadata. Any other OBS
                // error and any other exception give null.
                if (404 == ObsException.class.cast(e).getResponseCode())
                {
                    return new Reply(-10012,"Cloud file not exist",null);
                }
                else
                {
                    return null;
                }
            }
            return null;
        } finally {
            // Closes the streams on every exit, including the early returns, before the cancel
            // cleanup deletes the file, so the file is no longer held open.
            new Closer().close(true,outputStream,inputStream);
            if(isCanceled&& lFile!=null)
            {
                lFile.delete();
                Debug.D("Delete download file which just canceled."+ lFile);
            }
        }
    }

    /**
     * Receives one FileProgress instance that is updated in place between calls, both from the
     * transfer listener and from check-only mode.
     */
    public interface OnProgressChange
    {
        public void onProgressChange(FileProgress progress);
    }
}
