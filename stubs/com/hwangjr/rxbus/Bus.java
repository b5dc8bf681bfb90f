// Stand-in for hwangjr RxBus's Bus: posts tagged events through an RxJava subject to @Subscribe methods on the main thread.
package com.hwangjr.rxbus;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

public class Bus {
    private final Subject<Object[]> subject = PublishSubject.<Object[]>create().toSerialized();
    private final Map<Object, List<Disposable>> subscribers = new IdentityHashMap<>();

    public synchronized void register(final Object object) {
        if (subscribers.containsKey(object)) {
            return;
        }
        List<Disposable> disposables = new ArrayList<>();
        for (final Method method : object.getClass().getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null || method.getParameterTypes().length != 1) {
                continue;
            }
            method.setAccessible(true);
            final Class<?> type = method.getParameterTypes()[0];
            List<String> tags = new ArrayList<>();
            for (Tag tag : subscribe.tags()) {
                tags.add(tag.value());
            }
            if (tags.isEmpty()) {
                tags.add(Tag.DEFAULT);
            }
            for (final String tag : tags) {
                Observable<Object> events = subject
                        .filter(e -> tag.equals(e[0]) && type.isInstance(e[1]))
                        .map(e -> e[1]);
                disposables.add(events.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> method.invoke(object, event)));
            }
        }
        subscribers.put(object, disposables);
    }

    public synchronized void unregister(Object object) {
        List<Disposable> disposables = subscribers.remove(object);
        if (disposables != null) {
            for (Disposable d : disposables) {
                d.dispose();
            }
        }
    }

    public void post(Object event) {
        post(Tag.DEFAULT, event);
    }

    public void post(String tag, Object event) {
        subject.onNext(new Object[]{tag, event});
    }
}
