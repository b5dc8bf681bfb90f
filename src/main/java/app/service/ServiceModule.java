/*
 * Subclasses register entries and set module inside populate, which getEntries runs once, under
 * the instance lock.
 */
package app.service;

import com.lanlatra.basic.component.Component;

import java.util.HashMap;
import java.util.Map;

/**
 * A module's service registrations and its component, filled in once by populate.
 */
public abstract class ServiceModule {

    protected Component module;

    private HashMap<Class, ServiceEntry[]> entries;

    protected abstract void populate(HashMap<Class, ServiceEntry[]> entries);

    public synchronized Map<Class, ServiceEntry[]> getEntries() {
        if (entries == null) {
            entries = new HashMap<>();
            populate(entries);
        }
        return entries;
    }

    public Component getModule() {
        // Runs populate first, so module is set before it is read.
        getEntries();
        return module;
    }
}
