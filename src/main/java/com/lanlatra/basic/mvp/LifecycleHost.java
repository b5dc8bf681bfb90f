/*
 * A view-host contract in which only getContext is abstract. The many alias callbacks funnel into
 * four base hooks: showLoading, hideLoading, showError and showContent. Only the first three are
 * empty by default, so a host overrides those to react.
 */
package com.lanlatra.basic.mvp;

import android.content.Context;

/**
 * 视图宿主：加载、错误、内容状态
 */
public interface LifecycleHost {

    Context getContext();

    /**
     * A base hook. The error overloads, onLoadError, onError and handleError all arrive here.
     */
    default void showError(Throwable error, Object extra) {
    }

    default void showError(Throwable error) {
        showError(error, null);
    }

    default void showLoading(Object extra) {
    }

    default void showLoading() {
        showLoading(null);
    }

    default void hideLoading(Object extra) {
    }

    default void hideLoading() {
        hideLoading(null);
    }

    /**
     * By default content means loading ended. For example, onSuccess(x) leads to showContent(x)
     * and then hideLoading(x), unless showContent is overridden.
     */
    default void showContent(Object extra) {
        hideLoading(extra);
    }

    default void showContent() {
        showContent(null);
    }

    default void onDataLoaded(Object extra) {
        showContent(extra);
    }

    default void onLoadError(Throwable error, Object extra) {
        showError(error, extra);
    }

    default void showLoadingState(Object extra) {
        showLoading(extra);
    }

    default void hideLoadingState(Object extra) {
        hideLoading(extra);
    }

    default void onLoadStart(Object extra) {
        showLoading(extra);
    }

    /**
     * Takes an extra argument, so it is an overload separate from any no-argument lifecycle
     * onStart.
     */
    default void onStart(Object extra) {
        showLoading(extra);
    }

    default void onFinish(Object extra) {
        hideLoading(extra);
    }

    default void onComplete(Object extra) {
        hideLoading(extra);
    }

    default void onSuccess(Object extra) {
        showContent(extra);
    }

    default void onLoaded(Object extra) {
        showContent(extra);
    }

    /**
     * Routes nowhere by default, unlike the other callbacks.
     */
    default void onChanged(Object extra) {
    }

    default void onError(Throwable error, Object extra) {
        showError(error, extra);
    }

    default void onError(Throwable error) {
        showError(error, null);
    }

    default void handleError(Throwable error) {
        showError(error, null);
    }

    default void dismissLoading() {
        hideLoading(null);
    }

    /**
     * updateState, setStatus and showTip pass their state to showLoading as the extra.
     */
    default void updateState(Object state) {
        showLoading(state);
    }

    default void setStatus(Object state) {
        showLoading(state);
    }

    default void showTip(Object state) {
        showLoading(state);
    }
}
