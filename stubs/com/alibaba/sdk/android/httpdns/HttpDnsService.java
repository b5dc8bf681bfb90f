// Stand-in for Aliyun HTTPDNS's service: no cached answer, so callers use the system resolver.
package com.alibaba.sdk.android.httpdns;

public interface HttpDnsService {
    String getIpByHostAsync(String host);
}
