/*
 * Singleton HttpApi that streams files with Retrofit: the service is built lazily on the first
 * openStream call, with a client limited to HTTP/1.1, a 15-second connect timeout and 120-second
 * read and write timeouts. Each request takes its URL through @Url plus caller headers, is marked
 * @Streaming so the body is not buffered in memory, and is subscribed on the IO scheduler.
 */
package com.lanlatra.video.download;

import app.net.retrofit.adapter.CallAdapterFactories;

import com.lanlatra.basic.config.ApiUrlConfig;

import net.jalvovia.client.HttpClients;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public final class RetrofitHttpApi implements HttpApi {

    private volatile DownloadService api;

    private DownloadService getApi() {
        if (api == null) {
            synchronized (this) {
                if (api == null) {
                    OkHttpClient client = HttpClients.createBuilder(false)
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(120, TimeUnit.SECONDS)
                            .writeTimeout(120, TimeUnit.SECONDS)
                            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                            .build();
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(ApiUrlConfig.getActiveApiUrl())
                            .client(client)
                            .addCallAdapterFactory(CallAdapterFactories.create())
                            .build();
                    api = retrofit.create(DownloadService.class);
                }
            }
        }

        return api;
    }

    @Override
    public Flowable<Response<ResponseBody>> openStream(
            String url, Map<String, String> headers) {
        return getApi().streamFile(url, headers).subscribeOn(Schedulers.io());
    }

    private interface DownloadService {
        @GET
        @Streaming
        Flowable<Response<ResponseBody>> streamFile(
                @Url String url,
                @HeaderMap Map<String, String> headers
        );
    }

    private static volatile RetrofitHttpApi instance;

    /**
     * Same double-checked pattern for the shared instance.
     */
    public static RetrofitHttpApi getInstance() {
        if (instance == null) {
            synchronized (RetrofitHttpApi.class) {
                if (instance == null) {
                    instance = new RetrofitHttpApi();
                }
            }
        }
        return instance;
    }
}
