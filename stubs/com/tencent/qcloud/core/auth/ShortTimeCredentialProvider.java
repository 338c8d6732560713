// Stand-in for the object storage SDK and service: buckets kept on local disk.
package com.tencent.qcloud.core.auth;

/** The key pair; the local service signs nothing, so it keeps none of it. */
public class ShortTimeCredentialProvider {
    public ShortTimeCredentialProvider(String secretId, String secretKey, long duration) {
    }
}
