// Stand-in for the object storage SDK and service: buckets kept on local disk.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

import java.util.List;

public class DeleteMultiObjectRequest extends CosXmlRequest {
    public final List<String> keys;

    public DeleteMultiObjectRequest(String bucket, List<String> keys) {
        super(bucket, null);
        this.keys = keys;
    }

    /** Quiet asks for failed keys alone; the local service fails none. */
    public void setQuiet(boolean quiet) {
    }
}
