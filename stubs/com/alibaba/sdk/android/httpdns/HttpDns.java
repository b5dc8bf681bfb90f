// Stand-in for Aliyun HTTPDNS: hands out a service that leaves every lookup to the system resolver.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public final class HttpDns {

    private static final HttpDnsService SERVICE = host -> null;

    public static HttpDnsService getService(Context context, String accountId) {
        return SERVICE;
    }
}
