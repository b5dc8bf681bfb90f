/*
 * Builds Retrofit instances that share one JSON converter backed by GsonProvider.gson. getRetrofit
 * returns one cached instance per base URL. newAsyncRetrofit builds a new, uncached instance with
 * its own client each time. createRetrofit lets the caller configure a blank builder and fall back
 * to the defaults.
 */
package app.net.retrofit

import net.jalvovia.client.HttpClients
import app.net.retrofit.adapter.CallAdapterFactories
import net.jalvovia.converter.GsonConverterFactory as JsonConverterFactory
import com.lanlatra.basic.util.GsonProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Retrofit

object RetrofitFactory {

    /**
     * Holds one Retrofit per exact URL string. It is filled and read only inside getRetrofit,
     * whose lock guards it.
     */
    private val retrofitCache = HashMap<String, Retrofit>()

    /**
     * Template for the cached instances. Each getRetrofit miss sets baseUrl and client on this
     * same builder just before build.
     */
    private val syncRetrofitBuilder = Retrofit.Builder()
        .addCallAdapterFactory(CallAdapterFactories.create(Schedulers.io(), AndroidSchedulers.mainThread()))
        .addConverterFactory(JsonConverterFactory.create(GsonProvider.gson))

    private val asyncRetrofitBuilder = Retrofit.Builder()
        .addCallAdapterFactory(CallAdapterFactories.create())
        .addConverterFactory(JsonConverterFactory.create(GsonProvider.gson))


    /**
     * Returns a new instance on every call, with a fresh client from HttpClients.newBuilder(), and
     * never caches it.
     */
    fun newAsyncRetrofit(baseUrl: String): Retrofit {
        return asyncRetrofitBuilder.baseUrl(baseUrl)
            .client(HttpClients.newBuilder().build()).build()
    }

    /**
     * If init returns false, the IO/main-thread adapter, the JSON converter and the default client
     * are added after the caller's settings. If it returns true, the builder is built exactly as
     * init left it.
     */
    fun createRetrofit(init: Retrofit.Builder.() -> Boolean): Retrofit {
        val builder = Retrofit.Builder()
        if (!builder.init()) {
            builder.addCallAdapterFactory(CallAdapterFactories.create(Schedulers.io(), AndroidSchedulers.mainThread()))
                .addConverterFactory(JsonConverterFactory.create(GsonProvider.gson))
                .client(HttpClients.getDefaultClient())
        }
        return builder.build()
    }



    /**
     * Synchronized so two threads asking for the same URL can't both build and store an instance.
     * Repeat calls with an equal string return the same object.
     */
    @Synchronized
    fun getRetrofit(url: String): Retrofit {
        val retrofit = retrofitCache[url]
        if (retrofit != null) {
            return retrofit
        }
        return syncRetrofitBuilder.baseUrl(url).client(HttpClients.getDefaultClient())
            .build().also {
                retrofitCache[url] = it
            }
    }

}
