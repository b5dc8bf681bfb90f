/*
 * Lazily created single module: populate adds nothing to the entries map and only assigns a new
 * WebBrowserPlugin to the inherited module field.
 */
package app.service.modules;

import app.service.ServiceEntry;
import app.service.ServiceModule;
import app.webbrowser.WebBrowserPlugin;

import java.util.HashMap;

public final class CacheServiceModule extends ServiceModule {

    /**
     * Private, so getInstance is the only way to get one, and once set it always returns the same
     * instance.
     */
    private CacheServiceModule() {}

    private static volatile ServiceModule instance;

    public static ServiceModule getInstance() {
        if (instance == null) {
            synchronized (CacheServiceModule.class) {
                if (instance == null) {
                    instance = new CacheServiceModule();
                }
            }
        }
        return instance;
    }

    @Override
    protected void populate(HashMap<Class, ServiceEntry[]> entries) {
        this.module = new WebBrowserPlugin();
    }
}
