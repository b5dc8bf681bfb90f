/*
 * Hands out two shared Gson instances, one with BaseTypeAdapterFactory and one with the default
 * AndroidResourceTypeAdapterFactory. Each lives in its own holder class, so it is built only when
 * its getter first runs. Class initialization makes that happen once, even across threads.
 */
package com.lanlatra.basic.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlatra.basic.gson.AndroidResourceTypeAdapterFactory;
import com.lanlatra.basic.gson.BaseTypeAdapterFactory;

public final class GsonProvider {

    public static Gson getDefaultGson() {
        return DefaultGsonHolder.gson;
    }

    public static Gson getResourceGson() {
        return ResourceGsonHolder.gson;
    }

    private static class DefaultGsonHolder {
        private static Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new BaseTypeAdapterFactory())
                .create();
    }

    private static class ResourceGsonHolder {
        private static Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(AndroidResourceTypeAdapterFactory.getDefault())
                .create();
    }
}
