// Stand-in for the object storage SDK and service: buckets kept on local disk.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.DeleteMultiObjectRequest;
import com.tencent.cos.xml.model.object.DeleteObjectRequest;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Each bucket is a folder under the files dir, each object a file under its key; work runs in the calling thread. */
public class CosXmlService {
    private final File root;

    /**
     * The configuration and credentials are ignored here and objects stay under the files dir,
     * whereas the real SDK service uses both to send requests to the cloud storage service.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentials) {
        root = context.getFilesDir();
    }

    public void putObjectAsync(PutObjectRequest request, CosXmlResultListener listener) {
        File object = object(request.bucket, request.key);
        copy(request, new File(request.srcPath), object, object.toURI().toString(), listener);
    }

    public void getObjectAsync(GetObjectRequest request, CosXmlResultListener listener) {
        File object = object(request.bucket, request.key);
        if (object.isFile()) {
            copy(request, object, new File(request.savePath, request.key), null, listener);
        } else {
            listener.onFail(request, null, new CosXmlServiceException("NoSuchKey: " + request.key + " is not in bucket " + request.bucket));
        }
    }

    public void deleteObjectAsync(DeleteObjectRequest request, CosXmlResultListener listener) {
        object(request.bucket, request.key).delete();
        listener.onSuccess(request, new CosXmlResult(null));
    }

    public void deleteMultiObjectAsync(DeleteMultiObjectRequest request, CosXmlResultListener listener) {
        for (String key : request.keys) {
            object(request.bucket, key).delete();
        }
        listener.onSuccess(request, new CosXmlResult(null));
    }

    private File object(String bucket, String key) {
        return new File(new File(root, bucket), key);
    }

    /** Copies from to to, making to's folder, with the bytes copied so far after each block; a file error is the client's. */
    private static void copy(CosXmlRequest request, File from, File to, String accessUrl, CosXmlResultListener listener) {
        CosXmlProgressListener progress = request.getProgressListener();
        long total = from.length();
        long done = 0;
        try (InputStream in = new FileInputStream(from)) {
            to.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(to)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    progress.onProgress(done, total);
                }
            }
        } catch (IOException e) {
            listener.onFail(request, new CosXmlClientException(e.getMessage()), null);
            return;
        }
        listener.onSuccess(request, new CosXmlResult(accessUrl));
    }
}
