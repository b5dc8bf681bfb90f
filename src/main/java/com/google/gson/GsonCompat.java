package com.google.gson;

import com.google.gson.reflect.TypeToken;

import java.util.function.Predicate;

/**
 * Looks up a type adapter among the Gson instance's factories that pass the filter, in order.
 */
public final class GsonCompat {

    public static <T> TypeAdapter<T> getAdapterFilter(Gson gson, TypeToken<T> type,
                                                      Predicate<TypeAdapterFactory> filter) {
        for (TypeAdapterFactory factory : gson.factories) {
            if (!filter.test(factory)) {
                continue;
            }
            TypeAdapter<T> adapter = factory.create(gson, type);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("GSON cannot handle " + type);
    }
}
