// Stand-in for androidx.core.provider.FontsContractCompat: fetches a downloadable font through the framework FontsContract.
package androidx.core.provider;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.provider.FontsContract;

import androidx.core.content.res.ResourcesCompat;

public class FontsContractCompat {
    private FontsContractCompat() {
    }

    /**
     * Handler, blocking flag, timeout and style are ignored: the fetch always blocks and the
     * callback runs on the calling thread.
     */
    public static Typeface getFontSync(Context context, FontRequest request, ResourcesCompat.FontCallback fontCallback,
                                       Handler handler, boolean isBlockingFetch, int timeout, int style) {
        Typeface typeface = null;
        try {
            FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null,
                    new android.provider.FontRequest(request.getProviderAuthority(), request.getProviderPackage(), request.getQuery()));
            if (result.getStatusCode() == FontsContract.FontFamilyResult.STATUS_OK) {
                typeface = FontsContract.buildTypeface(context, null, result.getFonts());
            }
        } catch (Exception ignored) {
        }
        if (fontCallback != null) {
            if (typeface != null) fontCallback.onFontRetrieved(typeface);
            else fontCallback.onFontRetrievalFailed(-3);
        }
        return typeface;
    }
}
