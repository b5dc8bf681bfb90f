// Stand-in for Pangle's TTNativeExpressAd (ad SDK): a loaded native ad; with no fill none is ever made.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
    void destroy();
}
