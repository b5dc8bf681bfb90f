// Stand-in for androidx.core.provider.FontRequest: which downloadable font to ask which provider for.
package androidx.core.provider;

public final class FontRequest {
    private final String mProviderAuthority;
    private final String mProviderPackage;
    private final String mQuery;

    /**
     * No null checks or certificates here, unlike the library's constructors.
     */
    public FontRequest(String providerAuthority, String providerPackage, String query) {
        mProviderAuthority = providerAuthority;
        mProviderPackage = providerPackage;
        mQuery = query;
    }

    public String getProviderAuthority() {
        return mProviderAuthority;
    }

    public String getProviderPackage() {
        return mProviderPackage;
    }

    public String getQuery() {
        return mQuery;
    }
}
