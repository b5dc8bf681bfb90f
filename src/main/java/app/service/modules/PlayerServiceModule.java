/*
 * Lazily created single module that registers three services, each a one-element ServiceEntry
 * array whose Factory returns a new object per call, then sets the module field to a new
 * PlayerModule.
 */
package app.service.modules;

import app.json.Factory;
import app.service.ServiceEntry;
import app.service.ServiceModule;
import app.share.dialog.BottomMenuFactory;
import app.share.dialog.DialogMarker;
import app.share.dialog.RoomEmptyMarker;
import com.lanlatra.video.player.setup.PlayerModule;
import com.lanlatra.video.dialog.DialogFactory;
import com.lanlatra.video.dialog.NoOpDialogListener;
import com.lanlatra.video.room.callback.RoomEmptyCallback;

import java.util.HashMap;

public final class PlayerServiceModule extends ServiceModule {

    private PlayerServiceModule() {}

    private static volatile ServiceModule instance;

    public static ServiceModule getInstance() {
        if (instance == null) {
            synchronized (PlayerServiceModule.class) {
                if (instance == null) {
                    instance = new PlayerServiceModule();
                }
            }
        }
        return instance;
    }

    @Override
    protected void populate(HashMap<Class, ServiceEntry[]> entries) {
        // BottomMenuFactory is served by DialogFactory; the trailing comma still leaves one
        // element in the array.
        entries.put(BottomMenuFactory.class, new ServiceEntry[]{
                new ServiceEntry(null, new Factory<Object>() {

                    @Override
                    public Object get() {
                        return new DialogFactory();
                    }
                }),
        });

        // RoomEmptyMarker gets a RoomEmptyCallback, created anew on each factory call.
        entries.put(RoomEmptyMarker.class, new ServiceEntry[]{
                new ServiceEntry(null, new Factory<Object>() {

                    @Override
                    public Object get() {
                        return new RoomEmptyCallback();
                    }
                })
        });

        // DialogMarker resolves to NoOpDialogListener; as with the others, the entry's first
        // argument is null.
        entries.put(DialogMarker.class, new ServiceEntry[]{
                new ServiceEntry(null, new Factory<Object>() {

                    @Override
                    public Object get() {
                        return new NoOpDialogListener();
                    }
                })
        });

        // Assigned last, after all three puts; put replaces any array already stored under the
        // same class.
        this.module = new PlayerModule();
    }
}
