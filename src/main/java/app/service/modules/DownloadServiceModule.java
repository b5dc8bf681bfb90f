/*
 * Lazily created single module whose populate registers two services, each as a one-element
 * ServiceEntry array keyed by its interface class, and then sets the inherited module field to a
 * new UserModule.
 */
package app.service.modules;

import app.json.Factory;
import app.service.ServiceEntry;
import app.service.ServiceModule;
import app.share.dialog.LikeVideoDialogs;
import app.share.dialog.MediaPlaybackControls;
import com.lanlatra.video.user.UserModule;
import com.lanlatra.video.adtimer.AdTimeManager;
import com.lanlatra.video.adtimer.LikeVideoDialogProvider;

import java.util.HashMap;

public final class DownloadServiceModule extends ServiceModule {

    private DownloadServiceModule() {}

    private static volatile ServiceModule instance;
    public static ServiceModule getInstance() {
        if (instance == null) {
            synchronized (DownloadServiceModule.class) {
                if (instance == null) {
                    instance = new DownloadServiceModule();
                }
            }
        }
        return instance;
    }

    @Override
    protected void populate(HashMap<Class, ServiceEntry[]> entries) {

        // Each get() on this Factory builds a fresh LikeVideoDialogProvider; the entry's first
        // argument is null.
        entries.put(LikeVideoDialogs.class, new ServiceEntry[]{
                new ServiceEntry(null, new Factory<Object>() {
                    @Override
                    public Object get() {
                        return new LikeVideoDialogProvider();
                    }
                })
        });

        // Same shape for playback controls, served by a new AdTimeManager on each factory call.
        entries.put(MediaPlaybackControls.class, new ServiceEntry[]{
                new ServiceEntry(null, new Factory<Object>() {
                    @Override
                    public Object get() {
                        return new AdTimeManager();
                    }
                })
        });

        // Assigned after both puts; put replaces any array already stored under these classes in
        // the passed map.
        this.module = new UserModule();
    }
}
