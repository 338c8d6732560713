// Stand-in for the object storage SDK and service: buckets kept on local disk.
package com.tencent.cos.xml.exception;

/** A failure on the client's side, such as a source file that can't be read. */
public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }
}
