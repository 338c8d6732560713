// Stand-in for the object storage SDK and service: buckets kept on local disk.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class GetObjectRequest extends CosXmlRequest {
    /** The folder that the object is saved into, under its key. */
    public final String savePath;

    public GetObjectRequest(String bucket, String key, String savePath) {
        super(bucket, key);
        this.savePath = savePath;
    }
}
