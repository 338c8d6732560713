// Stand-in for the object storage SDK and service: buckets kept on local disk.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class PutObjectRequest extends CosXmlRequest {
    public final String srcPath;

    public PutObjectRequest(String bucket, String key, String srcPath) {
        super(bucket, key);
        this.srcPath = srcPath;
    }
}
