// Stand-in for hwangjr RxBus: the shared tagged event bus.
package com.hwangjr.rxbus;

public final class RxBus {
    private static Bus sBus;

    private RxBus() {
    }

    public static synchronized Bus get() {
        if (sBus == null) {
            sBus = new Bus();
        }
        return sBus;
    }
}
