/*
 * Serializes List and array types through Gson element by element, and reads them back from either
 * a JSON array or a comma-separated string. create takes the element type from the List's first
 * type argument (String for a raw List) or from the array's component type. It hands that type and
 * the Gson instance to ArrTypeAdapter, and isArray tells read whether to return the collected list
 * or copy it into a typed array.
 */
package com.lanlatra.basic.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (List.class.isAssignableFrom(type.getRawType())) {
            if (type.getType() instanceof ParameterizedType) {
                // Only the first type argument is used, so List<Foo> reads each element as Foo.
                return (TypeAdapter<T>) new ArrTypeAdapter(
                        ((ParameterizedType) type.getType()).getActualTypeArguments()[0],
                        gson, false);
            }
            return (TypeAdapter<T>) new ArrTypeAdapter(String.class, gson, false);
        }
        if (type.getRawType().isArray()) {
            return (TypeAdapter<T>) new ArrTypeAdapter(type.getRawType().getComponentType(), gson, true);
        }
        return null;
    }

    private static class ArrTypeAdapter extends TypeAdapter<Object> {
        private final Gson gson;
        private final Type elementType;

        /**
         * 返回值是数组
         */
        private final boolean isArray;

        private ArrTypeAdapter(Type elementType, Gson gson, boolean isArray) {
            this.elementType = elementType;
            this.gson = gson;
            this.isArray = isArray;
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            if (value instanceof List) {
                for (Object v : (List<?>) value) {
                    // Each element is serialized with the declared element type and spliced into
                    // the array as raw JSON, so element adapters registered on the same Gson
                    // apply.
                    String json = gson.toJson(v, elementType);
                    out.jsonValue(json);
                }
            } else if (value.getClass().isArray()) {
                int length = Array.getLength(value);
                for (int i = 0; i < length; i++) {
                    String json = gson.toJson(Array.get(value, i), elementType);
                    out.jsonValue(json);
                }
            }
            out.endArray();
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.BEGIN_ARRAY) {
                // Elements are collected into an ArrayList first because the final length is not
                // known until endArray.
                List result = new ArrayList();
                in.beginArray();
                while (in.hasNext()) {
                    Object v = gson.fromJson(in, elementType);
                    result.add(v);
                }
                in.endArray();
                if (!isArray) {
                    return result;
                }
                if (elementType instanceof Class) {
                    // Array.newInstance with the component class keeps the runtime array type, for
                    // example int[] rather than Object[], and Array.set unboxes each Integer into
                    // it.
                    Object array = Array.newInstance((Class<?>) elementType, result.size());
                    for (int i = 0; i < result.size(); i++) {
                        Array.set(array, i, result.get(i));
                    }
                    return array;
                }
            } else if (in.peek() == JsonToken.STRING) {
                String str = in.nextString();
                if (str == null || "".equals(str.trim())) {
                    return null;
                }
                // A string such as "a,b,c" becomes ["a","b","c"], and the pieces are not trimmed
                // ("a, b" gives " b"). Only String element types accept this form; other element
                // types read as null.
                String[] arr = str.split(",");
                if (elementType instanceof Class && String.class.isAssignableFrom((Class) elementType)) {
                    return isArray ? (Object[]) arr : new ArrayList<>(Arrays.asList(arr));
                }
            } else {
                in.skipValue();
            }
            return null;
        }
    }
}
