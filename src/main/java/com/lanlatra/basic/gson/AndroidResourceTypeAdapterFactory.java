/*
 * Lets Gson fill String, CharSequence, int and Integer values from Android resource references
 * such as "@string/name" or "@dimen/name", resolved against the application's own package. create
 * picks an adapter by the exact requested raw type and returns null for every other type, so Gson
 * falls through to its other factories. Both adapters share BaseTypeAdapter, which holds the
 * Context and its Resources. CharSequenceTypeAdapter returns the referenced text, while
 * IntegerTypeAdapter returns the resource id number rather than the resource's value.
 */
package com.lanlatra.basic.gson;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanlatra.basic.app.App;

import app.log.core.util.LogUtils;

import java.io.IOException;

public final class AndroidResourceTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Used for getResources and getPackageName, so every lookup is scoped to this app's own
     * package.
     */
    private final Context context;
    private AndroidResourceTypeAdapterFactory(Context context) {
        this.context = context;
    }


    /**
     * Binds the factory to the object App.getInstance() returns, used as the Context; the factory
     * only takes effect once it is registered on a GsonBuilder.
     */
    public static TypeAdapterFactory getDefault() {
        return new AndroidResourceTypeAdapterFactory(App.getInstance());
    }


    @Override
    public <T> TypeAdapter create(Gson gson, TypeToken<T> type) {
        // Matching is by exact class, so other CharSequence types such as StringBuilder are not
        // handled by this factory.
        Class<? super T> raw = type.getRawType();
        if (raw == CharSequence.class || raw == String.class) {
            return new CharSequenceTypeAdapter(context, type.getRawType());
        } else if (raw == int.class || raw == Integer.class) {
            return new IntegerTypeAdapter(context, raw);
        } else {
            return null;
        }
    }

    private static abstract class BaseTypeAdapter<T> extends TypeAdapter<T> {
        /**
         * The requested class; CharSequenceTypeAdapter checks it to decide between handing back
         * styled text and a plain String.
         */
        final Class type;
        protected final Resources resources;
        protected final Context context;
        BaseTypeAdapter(Context context, Class type) {
            this.type = type;
            this.context = context;
            this.resources = context.getResources();
        }
    }

    static final class CharSequenceTypeAdapter extends BaseTypeAdapter<CharSequence> {

        private static final String resourcePrefix = "@string" + "/";

        CharSequenceTypeAdapter(Context context, Class type) {
            super(context, type);
        }

        @Override
        public void write(JsonWriter out, CharSequence value) throws IOException {
            if (value != null) {
                out.value(value.toString());
            } else {
                out.nullValue();
            }
        }

        @Override
        public CharSequence read(JsonReader in) throws IOException {
            // Non-string scalars become their text: true reads as "true", and 12.50 reads as
            // "12.50" because nextString keeps the literal. Nulls, arrays and objects are skipped
            // and read as null.
            JsonToken token = in.peek();
            switch (token) {
                case BOOLEAN: {
                    return String.valueOf(in.nextBoolean());
                }
                case NUMBER: {
                    return in.nextString();
                }
                case STRING: {
                    CharSequence cs = null;
                    String string = in.nextString();
                    // For "@string/app_name" the name "app_name" is looked up as a string
                    // resource; getIdentifier returns 0 when none exists, which leaves cs null.
                    if (string.startsWith(resourcePrefix)) {
                        String name = string.substring(resourcePrefix.length());
                        int id = resources.getIdentifier(name, "string", context.getPackageName());
                        if (id != 0) {
                            cs = resources.getText(id);
                        }
                    } else if (string.startsWith(resourcePrefix)) {
                        try {
                            int resId = Integer.parseInt(string.substring(resourcePrefix.length()));
                            cs = context.getText(resId);
                        } catch (Throwable ignored) {
                        }
                    }
                    // An unknown reference falls back to the raw text, so "@string/missing" is
                    // stored exactly as written.
                    if (cs == null) {
                        return string;
                    } else if (type == CharSequence.class) {
                        return cs;
                    } else {
                        return cs.toString();
                    }
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
            return null;
        }
    }


    static final class IntegerTypeAdapter extends BaseTypeAdapter<Integer> {

        /**
         * True for int targets, which cannot hold null, so failed reads produce 0 there instead of
         * null.
         */
        private final boolean primitive;

        IntegerTypeAdapter(Context context, Class type) {
            super(context, type);
            this.primitive = type == int.class;
        }


        private Integer defaultValue() {
            if (primitive) {
                return 0;
            }
            return null;
        }

        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            out.value(value);
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            Integer value = null;
            JsonToken token = in.peek();
            switch (token) {
                case NUMBER: {
                    value = in.nextInt();
                    break;
                }
                case STRING: {
                    String string = in.nextString();
                    if (string.startsWith("@")) {
                        // @dimen/widget_margin_vertical
                        int typeIndex = string.indexOf('/');
                        // Splits at the first '/', so the example yields type "dimen" and name
                        // "widget_margin_vertical". The stored value is the resource's generated
                        // id, not the dimension itself, and it is 0 when getIdentifier finds no
                        // match.
                        String type = string.substring(1, typeIndex);
                        String name = string.substring(typeIndex + 1);
                        try {
                            value = resources.getIdentifier(name, type, context.getPackageName());
                        } catch (Throwable e) {
                            LogUtils.log("AndroidResourceTypeAdapterFactory", e.toString());
                            value = defaultValue();
                        }
                    } else {
                        // Plain numeric text such as "42" parses to 42; unparsable text is logged
                        // and replaced by 0 or null, depending on primitive.
                        try {
                            value = Integer.parseInt(string);
                        } catch (Throwable e) {
                            LogUtils.log("AndroidResourceTypeAdapterFactory", e.toString());
                            value = defaultValue();
                        }
                    }
                    break;
                }
                // Booleans, nulls, arrays and objects are consumed so the reader stays aligned,
                // then mapped to the default.
                default: {
                    in.skipValue();
                    value = defaultValue();
                    break;
                }
            }
            return value;
        }
    }
}
