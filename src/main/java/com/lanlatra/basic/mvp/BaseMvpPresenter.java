/*
 * A presenter base holding a context, a model made in the constructor, and a view set by
 * attachView. Destroying it also destroys the model when the model is itself a BasePresenter, then
 * calls onDetach.
 */
package com.lanlatra.basic.mvp;

import android.content.Context;

/**
 * MVP Presenter：持有 Model 与宿主视图
 */
public abstract class BaseMvpPresenter<M, V> extends BasePresenter {

    protected final Context context;

    protected final M mModel;

    private V view;

    public BaseMvpPresenter(Context context) {
        this.context = context;
        // createModel runs inside the base constructor, before subclass fields are initialised, so
        // overrides must not read their own fields.
        this.mModel = createModel();
    }

    protected abstract M createModel();

    public M getModel() {
        return mModel;
    }

    public V getView() {
        return view;
    }

    public V getBaseView() {
        return view;
    }

    public boolean isViewAttached() {
        // Becomes false after onDestroy even though the view reference is never cleared.
        return view != null && !isDestroyed();
    }

    @SuppressWarnings("unchecked")
    public void attachView(Object host) {
        // The unchecked cast is erased, so a host of the wrong type fails only later, where the
        // view is used as V.
        view = (V) host;
    }

    public void onDetach() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mModel instanceof BasePresenter) {
            ((BasePresenter) mModel).onDestroy();
        }
        onDetach();
    }
}
