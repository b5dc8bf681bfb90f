/*
 * Lazily created single module that registers five services, each keyed by its interface class to
 * a one-element ServiceEntry array with a null first argument, then sets the inherited module
 * field to a new CommonModule.
 */
package app.service.modules;

import app.json.Factory;
import app.service.ServiceEntry;
import app.service.ServiceModule;
import app.share.dialog.FeatureMarker;
import app.share.dialog.ShareAction;
import app.share.dialog.ShareDialog;
import app.share.dialog.ShareLauncher;
import app.share.dialog.ToggleListener;
import com.lanlatra.video.feature.common.CommonModule;
import com.lanlatra.video.share.DislikeMenuManager;
import com.lanlatra.video.share.FeedbackActions;
import com.lanlatra.video.share.NoOpFeedbackListener;
import com.lanlatra.video.share.ShareManager;
import com.lanlatra.video.share.VideoHistorySync;

import java.util.HashMap;

public final class VideoServiceModule extends ServiceModule {

    private VideoServiceModule() {}
    private static volatile ServiceModule instance;
    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the inner
     * check stops two racing first calls from each creating a module.
     */
    public static ServiceModule getInstance() {
        if (instance == null) {
            synchronized (VideoServiceModule.class) {
                if (instance == null) {
                    instance = new VideoServiceModule();
                }
            }
        }
        return instance;
    }

    @Override
    protected void populate(HashMap<Class, ServiceEntry[]> entries) {
        // ShareAction is served by DislikeMenuManager; the Factory builds a new one each time
        // get() is called.
        entries.put(ShareAction.class, new ServiceEntry[]{
                new ServiceEntry(null, new Factory<Object>() {
                    @Override
                    public Object get() {
                        return new DislikeMenuManager();
                    }
                })
        });

        // FeatureMarker maps to a new NoOpFeedbackListener per call.
        entries.put(FeatureMarker.class, new ServiceEntry[]{
                new ServiceEntry(null, new Factory<Object>() {
                    @Override
                    public Object get() {
                        return new NoOpFeedbackListener();
                    }
                })
        });

        // ShareLauncher resolves to a new FeedbackActions per factory call.
        entries.put(ShareLauncher.class, new ServiceEntry[]{
                new ServiceEntry(null, new Factory<Object>() {
                    @Override
                    public Object get() {
                        return new FeedbackActions();
                    }
                })
        });

        // ShareDialog resolves to a new ShareManager per factory call.
        entries.put(ShareDialog.class, new ServiceEntry[]{
                new ServiceEntry(null, new Factory<Object>() {
                    @Override
                    public Object get() {
                        return new ShareManager();
                    }
                })
        });

        // ToggleListener resolves to a new VideoHistorySync per factory call.
        entries.put(ToggleListener.class, new ServiceEntry[]{
                new ServiceEntry(null, new Factory<Object>() {
                    @Override
                    public Object get() {
                        return new VideoHistorySync();
                    }
                })
        });

        // Set after the five puts; put overwrites any earlier array stored under the same class in
        // the passed map.
        this.module = new CommonModule();
    }
}
