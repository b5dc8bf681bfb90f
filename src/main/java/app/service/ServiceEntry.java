package app.service;

import app.json.Factory;

/**
 * One registered implementation of a service type, under an optional key; the factory runs once,
 * on first lookup.
 */
public final class ServiceEntry {
    private final String key;
    private final Factory<Object> factory;
    private Object instance;

    public ServiceEntry(String key, Factory<Object> factory) {
        this.key = key;
        this.factory = factory;
    }

    public String getKey() {
        return key;
    }

    public synchronized Object get() {
        if (instance == null) {
            instance = factory.get();
        }
        return instance;
    }
}
