// Stand-in for ARouter's InterceptorServiceImpl (com.alibaba:arouter-api): runs the interceptors in order.
package com.alibaba.android.arouter.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import java.util.List;

/**
 * Runs the interceptors one after another on the calling thread, unlike ARouter, which runs them
 * on its thread pool under a timeout.
 */
public class InterceptorServiceImpl implements InterceptorService {

    @Override
    public void doInterceptions(Postcard postcard, InterceptorCallback callback) {
        execute(LogisticsCenter.interceptors(), 0, postcard, callback);
    }

    private static void execute(final List<IInterceptor> list, final int index, Postcard postcard,
                                final InterceptorCallback callback) {
        if (index >= list.size()) {
            callback.onContinue(postcard);
            return;
        }
        list.get(index).process(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
                execute(list, index + 1, postcard, callback);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                callback.onInterrupt(exception);
            }
        });
    }

    @Override
    public void init(Context context) {
    }
}
