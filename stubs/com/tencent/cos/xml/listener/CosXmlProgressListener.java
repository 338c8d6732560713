// Stand-in for the object storage SDK and service: buckets kept on local disk.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
