// Stand-in for Tencent COS XML Android SDK (TransferManager, the upload entry): not served by any registry; written from this app's callers.
// Uploads go to the stand-in server's POST /upload/<path> instead of a COS bucket.
package com.tencent.cos.xml.transfer;

import android.content.Context;
import android.os.Handler;

public class TransferManager {
    private final Context context;
    private final String endpoint;

    /** endpoint: the URL the object paths are appended to, e.g. "http://127.0.0.1:8089/upload/". */
    public TransferManager(Context context, String endpoint) {
        this.context = context;
        this.endpoint = endpoint;
    }

    /**
     * Starts sending the file at srcPath as the object cosPath (POST to endpoint + cosPath) and
     * returns at once; the listeners set on the task hear of progress and result on the main
     * thread. The stand-in server keeps a single store, so bucket names nothing here, and a single
     * POST has no multipart upload to resume, so uploadId is not used either.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(new Handler(context.getMainLooper()), endpoint + cosPath, srcPath);
        task.start();
        return task;
    }
}
