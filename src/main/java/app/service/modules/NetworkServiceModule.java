/*
 * Lazily created single module whose populate ignores the entries map and only sets the inherited
 * module field to a new OrnamentPlugin.
 */
package app.service.modules;

import app.ornament.OrnamentPlugin;
import app.service.ServiceEntry;
import app.service.ServiceModule;

import java.util.HashMap;

public final class NetworkServiceModule extends ServiceModule {

    private NetworkServiceModule() {}

    private static volatile ServiceModule instance;

    /**
     * Double-checked locking on the class with a volatile field, so racing first calls create one
     * instance.
     */
    public static ServiceModule getInstance() {
        if (instance == null) {
            synchronized (NetworkServiceModule.class) {
                if (instance == null) {
                    instance = new NetworkServiceModule();
                }
            }
        }
        return instance;
    }

    @Override
    protected void populate(HashMap<Class, ServiceEntry[]> entries) {

        this.module = new OrnamentPlugin();
    }
}
