/*
 * Lazily created single module that registers a storage permission factory and an update dialog
 * factory under their interface classes, then sets the inherited module field to a new
 * IndexModule.
 */
package app.service.modules;

import app.json.Factory;
import app.permission.ui.StoragePermissionFactory;
import app.service.ServiceEntry;
import app.service.ServiceModule;
import app.share.dialog.ActionSheetFactory;
import app.share.dialog.PermissionRequester;
import com.lanlatra.video.modules.index.IndexModule;
import com.lanlatra.video.modules.index.update.AppUpdateDialogFactory;

import java.util.HashMap;

/**
 * <p>
 * Description：首页服务模块
 */

public final class IndexServiceModule extends ServiceModule {

    private IndexServiceModule() {}

    private static volatile ServiceModule instance;
    public static ServiceModule getInstance() {
        if (instance == null) {
            synchronized (IndexServiceModule.class) {
                if (instance == null) {
                    instance = new IndexServiceModule();
                }
            }
        }
        return instance;
    }

    @Override
    protected void populate(HashMap<Class, ServiceEntry[]> entries) {

        // A Factory returning a new StoragePermissionFactory on each call serves
        // PermissionRequester; the entry's first argument is null.
        entries.put(PermissionRequester.class, new ServiceEntry[]{
                new ServiceEntry(null, new Factory<Object>() {

                    @Override
                    public Object get() {
                        return new StoragePermissionFactory();
                    }
                })
        });

        // The trailing comma after the entry is legal Java and leaves the array with one element.
        entries.put(ActionSheetFactory.class, new ServiceEntry[]{
                new ServiceEntry(null, new Factory<Object>() {

                    @Override
                    public Object get() {
                        return new AppUpdateDialogFactory();
                    }
                }),
        });

        // put overwrites any earlier array stored under the same class key in the map passed in.
        this.module = new IndexModule();
    }
}
