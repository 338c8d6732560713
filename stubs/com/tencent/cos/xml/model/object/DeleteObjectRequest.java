// Stand-in for the object storage SDK and service: buckets kept on local disk.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class DeleteObjectRequest extends CosXmlRequest {
    public DeleteObjectRequest(String bucket, String key) {
        super(bucket, key);
    }
}
