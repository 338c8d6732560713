// Stand-in for the object storage SDK and service: buckets kept on local disk.
package com.tencent.cos.xml.exception;

/** A failure that the service answers, such as a key that isn't in the bucket. */
public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
