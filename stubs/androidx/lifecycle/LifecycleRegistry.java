// Stand-in for androidx.lifecycle:lifecycle-runtime LifecycleRegistry: keeps the state and moves each observer through the events.
package androidx.lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {

    private final WeakReference<LifecycleOwner> owner;
    private final LinkedHashMap<LifecycleObserver, Entry> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    private static final class Entry {
        State state;
        final LifecycleEventObserver observer;

        Entry(LifecycleObserver o, State s) {
            observer = Lifecycling.lifecycleEventObserver(o);
            state = s;
        }
    }

    public LifecycleRegistry(LifecycleOwner provider) {
        owner = new WeakReference<>(provider);
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        Entry e = new Entry(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, e);
        bring(e, observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State next) {
        moveTo(next);
    }

    public void markState(State next) {
        moveTo(next);
    }

    public void handleLifecycleEvent(Event event) {
        moveTo(event.getTargetState());
    }

    public int getObserverCount() {
        return observers.size();
    }

    private void moveTo(State next) {
        if (state == next) return;
        if (state == State.INITIALIZED && next == State.DESTROYED) {
            throw new IllegalStateException("no event down from INITIALIZED");
        }
        state = next;
        // Observers always go in insertion order; the library walks them in reverse when the state
        // goes down.
        for (Map.Entry<LifecycleObserver, Entry> me : new ArrayList<>(observers.entrySet())) {
            if (observers.get(me.getKey()) == me.getValue()) bring(me.getValue(), me.getKey());
        }
        if (state == State.DESTROYED) observers.clear();
    }

    private void bring(Entry e, LifecycleObserver key) {
        LifecycleOwner o = owner.get();
        // During a state change with the owner collected, observers are skipped silently; the
        // library throws IllegalStateException there, though not in addObserver.
        if (o == null) return;
        while (e.state != state && observers.get(key) == e) {
            Event ev = e.state.compareTo(state) < 0 ? Event.upFrom(e.state) : Event.downFrom(e.state);
            if (ev == null) break;
            e.state = ev.getTargetState();
            e.observer.onStateChanged(o, ev);
        }
    }
}
