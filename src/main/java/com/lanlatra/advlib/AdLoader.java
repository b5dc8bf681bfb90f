/*
 * Every public load overload funnels into request and differs only in how an AdError is adapted to
 * the caller's listener type. request posts one runnable to the main looper. When it runs, it
 * reports an AdError with code NO_FILL, whose message depends on how many channels the loader was
 * built with. The returned handle and the posted runnable share one Task. Disposing the handle
 * before the runnable runs suppresses the callback, and the task marks itself disposed once it has
 * delivered.
 */
package com.lanlatra.advlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lanlatra.basic.util.TaskHandle;
import com.lanlatra.repository.config.AdChannel;

import java.util.List;

/**
 * 广告加载器：按渠道顺序向各家 SDK 请求，全部无填充时回调失败。
 * 回调都在主线程，返回的 [TaskHandle] 可取消尚未回调的请求。
 */
public class AdLoader {

    /**
     * Shared by all loaders, so every callback lands on the main thread even when load is called
     * from a worker thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<AdChannel> channels;

    AdLoader(List<AdChannel> channels) {
        this.channels = channels;
    }

    /** 激励视频 */
    public TaskHandle load(Context context, String tag, Listener listener) {
        // On this rewarded-video path only onAdError is reached, so a listener sees failure there
        // and not through onError(String, int).
        return request(error -> listener.onAdError(error));
    }

    /** 插屏 */
    public TaskHandle load(Context context, String tag, RoomRegistry.AdCallback callback) {
        return request(callback::onError);
    }

    /** 模板（信息流、Banner） */
    public TaskHandle load(String tag, int count, Context context, Listener listener) {
        return request(error -> listener.onError(error.getMessage(), error.getCode()));
    }

    /**
     * onError and onFail both receive the same message and code, in that order, so a listener that
     * overrides both gets two calls per failure.
     */
    public TaskHandle load(String tag, int count, Context context, AdLoadListener listener) {
        return request(error -> {
            listener.onError(error.getMessage(), error.getCode());
            listener.onFail(error.getMessage(), error.getCode());
        });
    }

    public TaskHandle loadAd(String tag, int count, Context context, AdLoadListener listener) {
        return load(tag, count, context, listener);
    }

    public TaskHandle loadAd(String tag, int count, Context context, ExpressAdListener listener) {
        return request(error -> listener.onError(error.getMessage(), error.getCode()));
    }

    private interface ErrorCallback {
        void onError(AdError error);
    }

    private TaskHandle request(ErrorCallback callback) {
        Task task = new Task();
        // The error is always delivered asynchronously, so a caller can store the returned handle
        // before any callback runs.
        MAIN.post(() -> {
            // A handle disposed between posting and running ends here with no callback at all.
            if (task.isDisposed()) {
                return;
            }
            // Marking the task disposed before calling back makes the handle read as finished
            // afterwards, so the same task cannot deliver twice.
            task.dispose();
            // 各渠道 SDK（穿山甲 / GroMore）均无可用广告
            String message = channels.isEmpty() ? "no ad channel" : "no fill from " + channels.size() + " channel(s)";
            callback.onError(new AdError(AdError.NO_FILL, message));
        });
        return task;
    }

    private static class Task implements TaskHandle {
        /**
         * volatile because dispose may be called on a thread other than the main thread that reads
         * the flag.
         */
        private volatile boolean disposed;

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void dispose() {
            disposed = true;
        }
    }

    /**
     * 激励视频与模板广告共用的回调，按广告类型只会收到其中一组
     */
    public interface Listener {
        /**
         * Every method has an empty default, so an implementer overrides only the group that fits
         * its ad type.
         */
        default void onAdLoaded() {
        }

        default void onAdError(AdError error) {
        }

        default void onAdClose() {
        }

        default void onVideoComplete() {
        }

        default void onRewardVerify() {
        }

        default void onLoaded(View view, TTNativeExpressAd ad, Float width, Float height) {
        }

        default void onError(String message, int code) {
        }

        default void onClose() {
        }
    }

    /**
     * 按 [getSize] 请求的模板广告
     */
    public interface AdLoadListener {
        /**
         * The only abstract member, so an AdLoadListener can be written as a lambda that returns
         * the wanted size.
         */
        AdSize getSize();

        default void onAdLoaded(View view, TTNativeExpressAd ad, Float width, Float height) {
        }

        default void onLoaded(View view, TTNativeExpressAd ad, Float width, Float height) {
        }

        default void onError(String message, int code) {
        }

        default void onFail(String message, int code) {
        }

        default void onClose() {
        }
    }

    public interface ExpressAdListener {
        /**
         * All three methods are abstract, unlike the other listener types, so every implementer
         * must supply each one.
         */
        void onError(String placementId, int errorCode);

        void onAdLoaded(View view, TTNativeExpressAd ad, Float width, Float height);

        void onClose();
    }
}
