/*
 * Retrofit GET to a full url chosen by the caller, returning the parsed result as an RxJava
 * Observable.
 */
package com.lanlatra.video.download;

import com.lanlatra.video.download.bean.ParsedUrlResult;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ParseUrlApi {

    @GET
    Observable<ParsedUrlResult> parse(@Url String url);
}
