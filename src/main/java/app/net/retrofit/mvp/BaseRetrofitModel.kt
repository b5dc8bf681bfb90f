/*
 * Base for presenter-style models that call a Retrofit API interface. The interface class is read
 * from the subclass's generic argument by reflection, unless getApiType is overridden. Default
 * calls go through one Retrofit on baseUrl, held per model. Calls on other URLs get proxies kept
 * in a per-model map, whose key joins the URL and the class name.
 */
package app.net.retrofit.mvp

import app.net.retrofit.RetrofitFactory
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.basic.mvp.requestWith
import io.reactivex.rxjava3.core.Observable
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseRetrofitModel<API : Any> : BasePresenter() {

    private var retrofit: Retrofit? = null
    private var apiInstance: API? = null

    /**
     * Created on the first getCachedApi call and keyed by "url-className". Each model instance has
     * its own map.
     */
    private var requestCache: HashMap<String, Any>? = null

    /** Runs the request on the IO thread, answers on the main thread, and cancels it when the model is released. */
    protected fun <T : Any> Observable<T>.applySchedulers(): Observable<T> = requestWith(this)

    protected fun getApi(url: String): API {
        return getCachedApi(url, getApiType())
    }

    protected fun <T : Any> getCachedApi(url: String, type: Class<T>): T {
        val typeName = url + "-" + type.name
        var cache = requestCache
        val apiInstance = if (cache == null) {
            cache = HashMap()
            requestCache = cache
            null
        } else {
            cache[typeName] as? T
        }
        return apiInstance ?: createRetrofit(url).create(
            type
        ).also { cache.put(typeName, it) }
    }

    /**
     * Returns apiInstance if it is set; otherwise it creates a proxy from the Retrofit held by
     * getRetrofit.
     */
    protected fun getDefaultApi(): API {
        return apiInstance ?: getRetrofit().create(getApiType())
    }

    /** The API on [baseUrl], for callers that read it as a property. */
    protected val defaultApi: API
        /**
         * JvmName is needed because the default JVM getter getDefaultApi() would clash with the
         * function of the same signature.
         */
        @JvmName("defaultApiValue") get() = getDefaultApi()

    protected val api: API
        @JvmName("apiValue") get() = getDefaultApi()

    /** Same as [applySchedulers]. */
    protected fun <T : Any> Observable<T>.withLifecycle(): Observable<T> = requestWith(this)

    private var apiType: Class<API>? = null

    /**
     * Walks up the superclasses and stops at the first parameterized one, taking its first type
     * argument. For class B : UserModel() with UserModel : BaseRetrofitModel<UserApi>(), the walk
     * skips B's raw superclass and returns UserApi. An intermediate generic superclass would
     * supply its own first argument instead. The result is kept in apiType.
     */
    protected open fun getApiType(): Class<API> {
        return apiType ?: run {
            var type: Type? = javaClass.genericSuperclass
            while (type != null) {
                if (type is ParameterizedType) {
                    return (type.actualTypeArguments[0] as Class<API>).also { apiType = it }
                }
                if (type is Class<*>) {
                    type = type.genericSuperclass
                }
            }
            throw RuntimeException("请重写BaseRetrofitModel.defaultApiType")
        }
    }


    protected abstract val baseUrl: String

    /**
     * Built on the first call and reused afterwards, so baseUrl is read once for this field.
     */
    protected fun getRetrofit(): Retrofit {
        return retrofit ?: createRetrofit(null).also { retrofit = it }
    }

    /**
     * Override this to change where Retrofit comes from. By default a null url means baseUrl, and
     * both cases share RetrofitFactory's per-URL cache.
     */
    protected open fun createRetrofit(url: String?): Retrofit {
        return if (url != null) RetrofitFactory.getRetrofit(url) else RetrofitFactory.getRetrofit(baseUrl)
    }

}
