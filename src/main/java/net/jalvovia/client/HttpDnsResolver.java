/*
 * Resolves host names for OkHttp through the HttpDNS service and uses system DNS when that service
 * returns no address.
 */
package net.jalvovia.client;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

//具体的提供域名解析的类
public class HttpDnsResolver implements Dns {
    HttpDnsService dnsService;

    public HttpDnsResolver(Context context) {
        dnsService = HttpDns.getService(context, "account id");
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A null result sends the lookup to Dns.SYSTEM.
        String ip = dnsService.getIpByHostAsync(hostname);
        if (ip != null) {
            // getAllByName on an IP literal only parses it, so no second network lookup is made.
            List<InetAddress> inetAddresses = Arrays.asList(InetAddress.getAllByName(ip));
            //只是打一个 log
            Log.e("OkHttpDns", "inetAddresses:" + inetAddresses);
            return inetAddresses;
        } else {
            return Dns.SYSTEM.lookup(hostname);
        }
    }
}
