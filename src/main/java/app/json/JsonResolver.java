/*
 * Provides one shared JSON converter: fromJson and toJson are abstract, and getInstance picks a
 * Gson-backed resolver or, if building it throws, the first JsonResolver found by ServiceLoader.
 */
package app.json;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.ServiceLoader;

public abstract class JsonResolver {

    private static volatile JsonResolver instance;

    public static JsonResolver getInstance() {
        if (instance == null) {
            synchronized (JsonResolver.class) {
                if (instance == null) {
                    try {
                        // Catching Throwable also covers errors such as the Gson class being
                        // absent at run time, not just exceptions.
                        instance = new GsonJsonResolver();
                    } catch (Throwable throwable) {
                        // Gson unavailable: fall back to a resolver registered through ServiceLoader
                        ServiceLoader<JsonResolver> loader = ServiceLoader.load(JsonResolver.class);
                        Iterator<JsonResolver> iterator = loader.iterator();
                        if (iterator.hasNext()) {
                            // Only the first registered provider is used; any others are ignored.
                            instance = iterator.next();
                        } else {
                            // With neither Gson nor a provider, instance stays null, so each later
                            // call retries and throws again.
                            throw new RuntimeException("get default json resolve fail");
                        }
                    }
                }
            }
        }
        return instance;
    }

    private static class GsonJsonResolver extends JsonResolver {

        private Gson gson = new Gson();
        @Override
        public <T> T fromJson(String json, Class<T> cls) {

            return gson.fromJson(json, cls);
        }

        @Override
        public String toJson(Object src) {
            return gson.toJson(src);
        }
    }

    public abstract <T> T fromJson(String json, Class<T> cla);

    public abstract String toJson(Object src);
}
