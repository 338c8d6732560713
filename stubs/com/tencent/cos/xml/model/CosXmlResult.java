// Stand-in for the object storage SDK and service: buckets kept on local disk.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    /** The URI of the object that the request stored, or null. */
    public final String accessUrl;

    public CosXmlResult(String accessUrl) {
        this.accessUrl = accessUrl;
    }
}
