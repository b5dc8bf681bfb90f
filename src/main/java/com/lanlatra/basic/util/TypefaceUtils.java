/*
 * Loads a font resource as a Typeface in a requested style, choosing a route from the resource's
 * file path. XML font families go through FontResourcesParserCompat. On O and later, res/ paths
 * use Resources.getFont and other paths try Typeface.createFromResources by reflection. As a last
 * resort, the bytes are copied to a temporary cache file and loaded from there. Each successful
 * result is styled by applyStyle and stored in a shared LRU cache keyed by package, id and style,
 * which every call checks first. sCacheLock guards cache creation, cache lookups and the one-time
 * reflection setup.
 */
package com.lanlatra.basic.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;

import androidx.collection.LruCache;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

import com.lanlatra.basic.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public final class TypefaceUtils {

    /**
     * This is set once reflection succeeds. It stays null when the lookup is disallowed or fails,
     * so each later call tries the lookup again.
     */
    private static Method createFromResourcesMethod;
    private static LruCache<String, Typeface> sTypefaceCache;
    /**
     * Computed once per process: true when the app targets, or the device runs, an API level below
     * P.
     */
    private static Boolean sFontsFromResourcesAllowed;
    /**
     * The layout-editor check is made on the first call on O or later, and its answer is reused
     * for every later context.
     */
    private static Boolean sBridgeContextChecked;
    private static final Object sCacheLock = new Object();

    /**
     * A null typeface is returned without being cached, so a failed load is retried next time. The
     * cache holds up to 20 entries and is created lazily under sCacheLock. It stores the
     * already-styled typeface, which matches the style part of the key.
     */
    private static Typeface putStyledTypeface(String titleKey, Typeface typeface, int style) {
        if (typeface == null) {
            return null;
        }

        if (sTypefaceCache == null) {
            synchronized (sCacheLock) {
                if (sTypefaceCache == null) {
                    sTypefaceCache = new LruCache<>(20);
                }
            }
        }

        typeface = applyStyle(typeface, style);
        sTypefaceCache.put(titleKey, typeface);
        return typeface;
    }

    /**
     * Loads in NORMAL style. The XML family branch calls this for the chosen file and then applies
     * the requested style itself.
     */
    public static Typeface getFont2(Context context, int resId) {
        return loadFont(context, resId, Typeface.NORMAL);

    }

    @SuppressLint({"PrivateApi", "RestrictedApi"})
    public static Typeface loadFont(Context context, int resId, int style) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (sBridgeContextChecked == null) {
                sBridgeContextChecked =
                        ContextUtils.findActivity(context) == null &&
                        "BridgeContext".equals(context.getClass().getSimpleName()) &&
                                App.getInstance() == null;
            }

            // Android Studio layout 编辑器的 BridgeContext 处理。
            if (sBridgeContextChecked) {
                // The result is styled but never cached, and none of the other routes are tried.
                return applyStyle(context.getResources().getFont(resId), style);
            }
        }

        Resources resources = context.getResources();
        // The key combines package, id and style. For example, pkg:42-1 is id 42 in bold, so each
        // style of one font has its own entry.
        String titleKey = resources.getResourcePackageName(resId)
                + ":" + resId + "-" + style;

        synchronized (sCacheLock) {
            if (sTypefaceCache != null) {
                Typeface cachedFont = sTypefaceCache.get(titleKey);
                if (cachedFont != null) {
                    return cachedFont;
                }
            }
        }

        TypedValue value = new TypedValue();
        // Resolving the value with references followed yields the resource's file path, and that
        // path decides the loading route below.
        resources.getValue(resId, value, true);
        String file = value.string.toString();
        // This branch always returns. It gives null when parsing throws or the entry is of neither
        // known type.
        if (file.toLowerCase().endsWith(".xml")) {
            try {
                // Font resource from xml resource.
                XmlResourceParser parser = resources.getXml(resId);
                FontResourcesParserCompat.FamilyResourceEntry entry = FontResourcesParserCompat.parse(parser, resources);
                if (entry == null) {
                    return null;
                }
                if (entry instanceof FontResourcesParserCompat.ProviderResourceEntry) {
                    // A provider entry is fetched synchronously through FontsContractCompat with
                    // the requested style.
                    return putStyledTypeface(
                            titleKey,
                            FontsContractCompat.getFontSync(
                                    context,
                                    ((FontResourcesParserCompat.ProviderResourceEntry) entry).getRequest(),
                                    null,
                                    null,
                                    true,
                                    -1,
                                    style
                            ),
                            style
                    );
                } else if (entry instanceof FontResourcesParserCompat.FontFamilyFilesResourceEntry) {
                    // For a family of files, the closest file is loaded by recursing through
                    // getFont2. The result is cached under this family's key with the requested
                    // style applied.
                    return putStyledTypeface(
                            titleKey,
                            getFont2(
                                    context,
                                    selectBestFontFile((FontResourcesParserCompat.FontFamilyFilesResourceEntry) entry, style).getResourceId()
                            ),
                            style
                    );
                }
            } catch (Throwable e) {
            }
            return null;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only on O and later: paths under res/ are handed straight to Resources.getFont.
            if (file.startsWith("res/")) {
                return putStyledTypeface(titleKey, resources.getFont(resId), style);
            }
            if (createFromResourcesMethod == null) {

                synchronized (sCacheLock) {
                    if (createFromResourcesMethod == null) {
                        try {
                            // Reflective access is only tried when the app targets below P or the
                            // device runs below P.
                            if (sFontsFromResourcesAllowed == null) {
                                sFontsFromResourcesAllowed =
                                        context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.P
                                        || Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
                            }

                            if (sFontsFromResourcesAllowed) {
                                createFromResourcesMethod = Typeface.class.getDeclaredMethod("createFromResources",
                                        AssetManager.class, String.class, int.class);
                                createFromResourcesMethod.setAccessible(true);
                            }
                        } catch (Throwable ignore) {
                        }
                    }
                }
            }
        }

        // The method is only assigned on O and later, so this is only reached there. The asset
        // cookie tells the AssetManager which package the path belongs to. A failing invoke falls
        // through to the file copy.
        if (createFromResourcesMethod != null) {
            try {
                Object font = createFromResourcesMethod.invoke(
                        null, resources.getAssets(), file, value.assetCookie);
                return putStyledTypeface(titleKey, (Typeface) font, style);
            } catch (Throwable ignore) {
            }

        }

        // 其余情况：把字体资源复制到缓存目录的临时文件后再加载
        File tmpFile = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            // Below O this is the only route for non-XML fonts. A null file means no free name was
            // found in the cache directory.
            tmpFile = createTempFontFile(context);
            if (tmpFile == null) {
                return null;
            }

            os = new FileOutputStream(tmpFile);
            is = resources.openRawResource(resId, value);
            byte[] buffer = new byte[10240];
            // Copies in 10240-byte chunks until read returns -1 or 0.
            for (int readSize; (readSize = is.read(buffer)) > 0; ) {
                os.write(buffer, 0, readSize);
            }
            // On success each stream is closed and then nulled, so the finally block does not
            // close it a second time.
            os.close();
            os = null;
            is.close();
            is = null;
            return putStyledTypeface(titleKey, Typeface.createFromFile(tmpFile), style);
        } catch (Throwable ignore) {
        } finally {
            // The temp file is deleted on every path, including success, after the Typeface has
            // been created from it.
            if (tmpFile != null) {
                try {
                    tmpFile.delete();
                } catch (Throwable ignore) {
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable ignore) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable ignore) {
                }
            }
        }
        return null;
    }

    /**
     * Each file scores twice its weight distance from the target (700 if the bold bit is set, else
     * 400), plus 1 for an italic mismatch. The lowest score wins, and a tie keeps the earlier
     * file. For BOLD_ITALIC, a 400-weight italic file scores 600 and a 700-weight upright file
     * scores 1, so weight outranks slant. An empty list gives null; the caller's getResourceId
     * then throws, and its catch returns null.
     */
    private static FontResourcesParserCompat.FontFileResourceEntry selectBestFontFile(
            FontResourcesParserCompat.FontFamilyFilesResourceEntry filesEntry, int style) {
        boolean isBold = (style & Typeface.BOLD) != 0;
        int targetWeight = isBold ? 700 : 400;
        boolean isItalic = (style & Typeface.ITALIC) != 0;
        FontResourcesParserCompat.FontFileResourceEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontResourcesParserCompat.FontFileResourceEntry entry : filesEntry.getEntries()) {
            int score =
                    (2 * Math.abs(entry.getWeight() - targetWeight))
                            + (entry.isItalic() == isItalic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = entry;
                bestScore = score;
            }
        }
        return best;
    }

    private static File createTempFontFile(Context context) {
        // Names look like .font_compat1234-5678-0, built from the process id, the thread id and a
        // counter. Suffixes 0 to 99 are tried with createNewFile; the first file actually created
        // is returned, and null if none is.
        String prefix = ".font_compat" +
                android.os.Process.myPid() + '-' +
                android.os.Process.myTid() + '-';

        for (int i = 0; i < 100; ++i) {
            File file = new File(context.getCacheDir(), prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (Throwable ignore) {
            }
        }
        return null;
    }

    /**
     * Returns the same instance when the style already matches; otherwise Typeface.create derives
     * a styled one. The typeface must not be null.
     */
    private static Typeface applyStyle(Typeface typeface, int style) {
        if (typeface.getStyle() == style) {
            return typeface;
        }

        return Typeface.create(typeface, style);
    }

    public static Typeface getTypeface(Context context, int resId, int style) {
        return loadFont(context, resId, style);
    }
}
