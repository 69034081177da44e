package com.jp.mt.cloud;

import android.content.Context;

import com.jp.mt.app.AppConstants;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferManager;

/**
 * Uploads a local file under a storage key; the task reports progress and the file's URL to the
 * listeners the caller sets on it.
 */
public class CosUploadHelper {

    /**
     * Starts uploading srcPath as cosPath into bucket. The files go to the backend's upload
     * endpoint next to the api base.
     */
    public static COSXMLUploadTask upload2(Context context, String region, String bucket, String cosPath, String srcPath) {
        String endpoint = AppConstants.API_BASE_URL.replace("/api/", "/upload/");
        TransferManager transferManager = new TransferManager(context, endpoint);
        return transferManager.upload(bucket, cosPath, srcPath, null);
    }
}
