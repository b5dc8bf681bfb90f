/*
 * Lazily created single module whose populate registers no service entries and only sets the
 * inherited module field to a new MainAppInitializer.
 */
package app.service.modules;

import app.service.ServiceEntry;
import app.service.ServiceModule;
import com.lanlatra.video.MainAppInitializer;

import java.util.HashMap;

public final class DefaultServiceModule extends ServiceModule {

    private DefaultServiceModule() {}
    private static volatile ServiceModule instance;
    public static ServiceModule getInstance() {
        // Double-checked against the volatile field, so concurrent first calls still share one
        // instance.
        if (instance == null) {
            synchronized (DefaultServiceModule.class) {
                if (instance == null) {
                    instance = new DefaultServiceModule();
                }
            }
        }
        return instance;
    }

    @Override
    protected void populate(HashMap<Class, ServiceEntry[]> entries) {
        this.module = new MainAppInitializer();
    }
}
