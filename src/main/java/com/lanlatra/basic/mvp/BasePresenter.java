/*
 * A lifecycle observer that collects Rx disposables and disposes them once the observed owner
 * reaches ON_DESTROY. After that, any newly added disposable is disposed at once.
 */
package com.lanlatra.basic.mvp;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Presenter / Model 基类：随宿主生命周期结束时释放请求
 */
public abstract class BasePresenter implements LifecycleEventObserver {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private boolean destroyed;

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The observer unregisters before cleanup, so the owner's lifecycle no longer holds
            // it.
            source.getLifecycle().removeObserver(this);
            onDestroy();
        }
    }

    public void addDisposable(Disposable disposable) {
        if (destroyed) {
            // A request that arrives after destruction is cancelled right away instead of
            // outliving its host.
            disposable.dispose();
        } else {
            disposables.add(disposable);
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onDestroy() {
        // Setting the flag first makes adds after this point dispose immediately. A repeated
        // onDestroy only clears an already empty container.
        destroyed = true;
        disposables.clear();
    }
}
