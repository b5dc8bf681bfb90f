/*
 * An MVP view contract over LifecycleHost; its host and lifecycle-owner accessors default to the
 * implementing object itself.
 */
package com.lanlatra.basic.mvp;

/**
 * MVP 视图
 */
public interface MvpView extends LifecycleHost {

    default Object getHost() {
        return this;
    }

    default Object getLifecycleOwner() {
        return this;
    }
}
