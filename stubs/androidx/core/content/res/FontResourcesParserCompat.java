// Stand-in for androidx.core.content.res.FontResourcesParserCompat: reads a <font-family> XML into a provider request or a list of font files.
package androidx.core.content.res;

import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.core.provider.FontRequest;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

public class FontResourcesParserCompat {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final String APP = "http://schemas.android.com/apk/res-auto";

    public interface FamilyResourceEntry {
    }

    public static final class ProviderResourceEntry implements FamilyResourceEntry {
        private final FontRequest mRequest;

        public ProviderResourceEntry(FontRequest request) {
            mRequest = request;
        }

        public FontRequest getRequest() {
            return mRequest;
        }
    }

    public static final class FontFileResourceEntry {
        private final int mWeight;
        private final boolean mItalic;
        private final int mResourceId;

        public FontFileResourceEntry(int weight, boolean italic, int resourceId) {
            mWeight = weight;
            mItalic = italic;
            mResourceId = resourceId;
        }

        public int getWeight() {
            return mWeight;
        }

        public boolean isItalic() {
            return mItalic;
        }

        public int getResourceId() {
            return mResourceId;
        }
    }

    public static final class FontFamilyFilesResourceEntry implements FamilyResourceEntry {
        private final FontFileResourceEntry[] mEntries;

        public FontFamilyFilesResourceEntry(FontFileResourceEntry[] entries) {
            mEntries = entries;
        }

        public FontFileResourceEntry[] getEntries() {
            return mEntries;
        }
    }

    private static String str(AttributeSet a, String name) {
        String v = a.getAttributeValue(APP, name);
        return v != null ? v : a.getAttributeValue(ANDROID, name);
    }

    private static int intAttr(AttributeSet a, String name, int def) {
        return a.getAttributeIntValue(APP, name, a.getAttributeIntValue(ANDROID, name, def));
    }

    public static FamilyResourceEntry parse(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }
        if (type != XmlPullParser.START_TAG || !"font-family".equals(parser.getName())) return null;
        AttributeSet attrs = Xml.asAttributeSet(parser);
        String authority = str(attrs, "fontProviderAuthority");
        if (authority != null) {
            // Certificates, fetch strategy and timeout are not read; androidx
            // FontResourcesParserCompat also parses fontProviderCerts into the request.
            return new ProviderResourceEntry(new FontRequest(authority,
                    str(attrs, "fontProviderPackage"), str(attrs, "fontProviderQuery")));
        }
        ArrayList<FontFileResourceEntry> fonts = new ArrayList<>();
        int depth = parser.getDepth();
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
            if (type == XmlPullParser.START_TAG && "font".equals(parser.getName())) {
                AttributeSet a = Xml.asAttributeSet(parser);
                int res = a.getAttributeResourceValue(APP, "font", a.getAttributeResourceValue(ANDROID, "font", 0));
                // Only weight, style and resource are kept; androidx also reads ttcIndex,
                // fontVariationSettings and the file name.
                fonts.add(new FontFileResourceEntry(intAttr(a, "fontWeight", 400), intAttr(a, "fontStyle", 0) == 1, res));
            }
        }
        return fonts.isEmpty() ? null : new FontFamilyFilesResourceEntry(fonts.toArray(new FontFileResourceEntry[0]));
    }
}
