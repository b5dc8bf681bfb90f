/*
 * Receives the HTTP response for one download request, writes its body to the target file and then
 * runs the downloader's next step. On subscribe it registers a CancelGuard under the task's uri
 * key and requests a single item. Failures go to the per-request onError handler; when that
 * handler is missing or returns false, the downloader reports the error. The active-subscriber
 * entry acts as a cancellation flag that is checked after the file is written.
 */
package com.lanlatra.video.download;

import com.lanlatra.basic.util.IoUtils;
import com.lanlatra.video.download.cache.FileCacheFinder;

import io.reactivex.rxjava3.core.FlowableSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.functions.Function1;

import org.reactivestreams.Subscription;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

class SegmentCallback implements FlowableSubscriber<Response<ResponseBody>> {
    final M3u8Downloader downloader;
    final Task task;
    final File target;
    final Runnable onComplete;
    final Function1<Throwable, Boolean> onError;
    BaseDownloader.CallbackDisposable subscriber;

    SegmentCallback(M3u8Downloader downloader, Task task, File target, Runnable onComplete, Function1<Throwable, Boolean> onError) {
        this.downloader = downloader;
        this.task = task;
        this.target = target;
        this.onComplete = onComplete;
        this.onError = onError;
    }

    private void writeStream(InputStream inputStream) {
        byte[] buffer = new byte[10240];
        int num;
        FileOutputStream output = null;
        try {
            if (!target.getParentFile().exists()) {
                target.getParentFile().mkdirs();
                FileCacheFinder.INSTANCE.clearDefaults();
            }
            output = new FileOutputStream(target);
            // Every chunk written is also added to the task's byte count.
            while ((num = inputStream.read(buffer)) > 0) {
                output.write(buffer, 0, num);
                task.addBytes(num);
            }
            // Only continue if the download was not cancelled meanwhile
            if (downloader.activeSubscribers.containsKey(task.getUriKey())) {
                onComplete.run();
            }
        } catch (IOException e) {
            // Rethrown unchecked; onNext catches it and routes it to onError.
            throw toRuntime(e);
        } finally {
            IoUtils.closeQuietly(output);
            IoUtils.closeQuietly(inputStream);
        }
    }

    private RuntimeException toRuntime(Throwable e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        subscriber = new CancelGuard(this, subscription);
        downloader.activeSubscribers.put(task.getUri().getKey(), subscriber);
        // Only one response is expected per request.
        subscription.request(1);
    }

    @Override
    public void onNext(Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                writeStream(response.body().byteStream());
            } catch (Throwable t) {
                // This also catches failures thrown by onComplete, such as a playlist that cannot
                // be parsed, because the next step runs inside writeStream.
                onError(t);
            }
        } else {
            onError(new HttpException(response));
        }
    }

    @Override
    public void onError(Throwable e) {
        // A disposed request was cancelled on purpose, or CancelGuard already reported it, so no
        // second report is made.
        if (subscriber == null || !subscriber.isDisposed()) {
            if (onError == null) {
                downloader.reportError(task, e);
            } else if (!onError.invoke(e)) {
                downloader.reportError(task, e);
            }
        }
        downloader.activeSubscribers.remove(task.getUriKey());
    }

    @Override
    public void onComplete() {

    }
}
