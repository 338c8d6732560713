// Stand-in for the object storage SDK and service: buckets kept on local disk.
package com.tencent.cos.xml.model;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

public abstract class CosXmlRequest {
    public final String bucket;
    public final String key;
    private CosXmlProgressListener progressListener;

    protected CosXmlRequest(String bucket, String key) {
        this.bucket = bucket;
        this.key = key;
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public CosXmlProgressListener getProgressListener() {
        return progressListener;
    }
}
