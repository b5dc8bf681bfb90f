/*
 * Supplies tolerant Gson adapters for text, numbers, the BaseResponse envelope and classes
 * annotated with Encrypt. create checks those groups in that order and returns null for all other
 * types, so Gson keeps searching its remaining factories. The number and text adapters cope with
 * type mismatches by converting through strings. BaseResponseAdapter reads the envelope field by
 * field and decodes data with the response's first type argument, and EncryptAdapter wraps the
 * adapter Gson would otherwise pick, encrypting its output when serialization is enabled.
 */
package com.lanlatra.basic.gson;

import android.text.TextUtils;
import android.util.Log;

import cn.dradera.anative.Native;

import com.google.gson.Gson;
import com.google.gson.GsonCompat;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.basic.reflect.GenericTypes;
import com.lanlatra.basic.util.CipherUtils;

import app.log.core.util.LogUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;

public class BaseTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<CharSequence> charSequenceClass = CharSequence.class;
        Class<? super T> raw = type.getRawType();
        // isAssignableFrom covers String and every other CharSequence implementation, and all of
        // them are read back as String.
        if (charSequenceClass.isAssignableFrom(raw)) {
            return (TypeAdapter<T>) new StringAdapter();
        } else if (raw == Integer.class
                || raw == Float.class
                || raw == Double.class
                || raw == int.class
                || raw == double.class
                || raw == float.class) {
            return new NumberAdapter(raw);
        } else if (BaseResponse.class.isAssignableFrom(raw) && !BaseResponse.Extension.class.isAssignableFrom(raw)) {
            return (TypeAdapter<T>) new BaseResponseAdapter<>(gson, type);
        } else {
            Encrypt encrypt = raw.getAnnotation(Encrypt.class);
            // An Encrypt annotation with both flags false gets no adapter, just as if it were
            // absent.
            if (encrypt != null && (encrypt.serialization() || encrypt.deserialization())) {
                // Passing this factory lets EncryptAdapter leave it out when looking up its
                // delegate.
                return new EncryptAdapter<T>(type, (Class<T>) raw, gson, this, encrypt.serialization(), encrypt.deserialization());
            }
            return null;
        }
    }

    private static class NumberAdapter<T> extends TypeAdapter<Number> {

        /**
         * Holds one of the six classes create passes; read returns null for any other class.
         */
        private Class<T> numberType;
        NumberAdapter(Class<T> numberType) {
            this.numberType = numberType;
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            // JsonWriter.value(Number) writes a null value as JSON null.
            out.value(value);
        }

        /**
         * Reads any scalar as text first, so both 12 and "12" are accepted.
         */
        @Override
        public Number read(JsonReader in) throws IOException {
            String value = null;
            // hasNext is false at the end of an enclosing array or object; nothing is consumed
            // then, and the null value leads to the default.
            if (in.hasNext()) {
                try {
                    if (in.peek() != JsonToken.NULL) {
                        value = in.nextString();
                    } else {
                        in.nextNull();
                    }
                } catch (Throwable e) {
                    // A non-scalar token makes nextString throw. The value is then skipped so the
                    // reader stays positioned, and value stays null.
                    Log.i("BaseTypeAdapterFactory", e.toString());
                    in.skipValue();
                }
            }
            // Primitive targets map empty or unparsable text to zero, and boxed targets map it to
            // null. For int, "1.5" fails Integer.valueOf and reads as 0, while for Integer it
            // reads as null.
            if (numberType == int.class) {
                if (TextUtils.isEmpty(value)) {
                    return 0;
                }
                try {
                    return Integer.valueOf(value);
                } catch (Throwable ignored) {
                    return 0;
                }
            } else if (numberType == float.class) {
                if (TextUtils.isEmpty(value)) {
                    return 0F;
                }
                try {
                    return Float.valueOf(value);
                } catch (Throwable ignored) {
                    return 0F;
                }
            } else if (numberType == double.class) {
                if (TextUtils.isEmpty(value)) {
                    return 0D;
                }
                try {
                    return Double.valueOf(value);
                } catch (Throwable ignored) {
                    return 0D;
                }
            } else if (numberType == Integer.class) {
                if (TextUtils.isEmpty(value)) {
                    return null;
                }
                try {
                    return Integer.valueOf(value);
                } catch (Throwable ignored) {
                    return null;
                }
            } else if (numberType == Float.class) {
                if (TextUtils.isEmpty(value)) {
                    return null;
                }
                try {
                    return Float.valueOf(value);
                } catch (Throwable ignored) {
                    return null;
                }
            } else if (numberType == Double.class) {
                if (TextUtils.isEmpty(value)) {
                    return null;
                }
                try {
                    return Double.valueOf(value);
                } catch (Throwable ignored) {
                    return null;
                }
            } else {
                return null;
            }
        }
    }


    private static class StringAdapter extends TypeAdapter<CharSequence> {
        @Override
        public void write(JsonWriter out, CharSequence value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(value.toString());
        }

        @Override
        public CharSequence read(JsonReader in) throws IOException {
            // A JSON null is consumed and returned as null; numbers come back as their literal
            // text through nextString.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return in.nextString();
        }
    }

    private static class BaseResponseAdapter<T> extends TypeAdapter<BaseResponse> {
        private final Gson gson;
        private final Type dataType;
        BaseResponseAdapter(Gson gson, TypeToken<T> type) {
            this.gson = gson;
            // For BaseResponse<User> dataType is User; a null or Void dataType makes read skip the
            // data field.
            this.dataType = GenericTypes.getTypeArgument(type.getType(), 0);
        }

        @Override
        public void write(JsonWriter out, BaseResponse value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            // data has no declared type here, so gson.toJson serializes it by its runtime class.
            out.beginObject()
                    .name("code").value(value.getCode())
                    .name("msg").value(value.getMsg())
                    .name("time").value(value.getTime())
                    .name("data").jsonValue(gson.toJson(value.getData()))
                    .endObject();
        }

        @Override
        public BaseResponse read(JsonReader in) throws IOException {
            // Lenient mode lets the envelope accept loosely formed JSON such as unquoted names or
            // values.
            in.setLenient(true);
            in.beginObject();
            BaseResponse response = new BaseResponse();
            while (in.hasNext()) {
                // Fields may come in any order, and unknown names are skipped; missing fields keep
                // BaseResponse's defaults.
                switch (in.nextName()) {
                    case "code": {
                        response.setCode(in.nextInt());
                        break;
                    }
                    case "msg": {
                        response.setMsg(in.nextString());
                        break;
                    }
                    case "time": {
                        response.setTime(in.nextLong());
                        break;
                    }
                    case "data": {
                        if (dataType == null || dataType == Void.class) {
                            in.skipValue();
                        } else {
                            // A data value that does not match dataType is logged and dropped
                            // instead of failing the whole response.
                            try {
                                response.setData(gson.fromJson(in, dataType));
                            } catch (Throwable e) {
                                LogUtils.log("BaseTypeAdapterFactory", e.toString());
                                try {
                                    // Recovery peeks at wherever the failed parse stopped. A
                                    // container start is opened, its members skipped and the
                                    // container closed, and any other token is skipped as one
                                    // value, so the loop can go on to the next name. Errors during
                                    // this recovery are only logged.
                                    JsonToken token = in.peek();
                                    if (token == JsonToken.BEGIN_ARRAY ||
                                            token == JsonToken.BEGIN_OBJECT) {
                                        if (token == JsonToken.BEGIN_ARRAY) {
                                            in.beginArray();
                                        } else {
                                            in.beginObject();
                                        }
                                        while (in.hasNext()) {
                                            in.skipValue();
                                        }
                                        if (token == JsonToken.BEGIN_ARRAY) {
                                            in.endArray();
                                        } else {
                                            in.endObject();
                                        }
                                    } else {
                                        in.skipValue();
                                    }
                                } catch (Throwable e1) {
                                    LogUtils.log("BaseTypeAdapterFactory", e1.toString());
                                }
                            }
                        }
                        break;
                    }
                    default: {
                        in.skipValue();
                        break;
                    }
                }
            }
            in.endObject();
            return response;
        }
    }

    private static class EncryptAdapter<T> extends TypeAdapter<T> {

        /**
         * serialization and deserialization come from the Encrypt annotation, and create ensures
         * at least one is true.
         */
        public EncryptAdapter(TypeToken<T> type,
                              Class<T> raw, Gson gson, TypeAdapterFactory ignore,
                              boolean serialization, boolean deserialization) {
            this.gson = gson;
            this.serializeEnabled = serialization;
            this.deserializeEnabled = deserialization;
            delegate = GsonCompat.getAdapterFilter(gson, type, factory -> factory != ignore);
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            if (serializeEnabled) {
                // The delegate writes into a separate buffer using gson's null-serialization
                // setting. The whole JSON text is then encrypted with the key from Native.d() and
                // written as one JSON string value.
                StringWriter writer = new StringWriter();
                JsonWriter newOut = new JsonWriter(writer);
                newOut.setSerializeNulls(gson.serializeNulls());
                delegate.write(newOut, value);
                String data = writer.toString();
                out.value(CipherUtils.encryptWithPublicKey(data, Native.d()));
            } else {
                delegate.write(out, value);
            }
        }

        @Override
        public T read(JsonReader in) throws IOException {
            if (deserializeEnabled) {
                // no decryption is applied; the delegate reads the value as is
                return delegate.read(in);
            } else {
                return delegate.read(in);
            }
        }

        private final Gson gson;
        private final boolean serializeEnabled;
        private final boolean deserializeEnabled;
        /**
         * Adapter from the other factories that does the plain JSON work in both directions.
         */
        private final TypeAdapter<T> delegate;
    }

}
