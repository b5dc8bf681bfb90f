/*
 * Builds Retrofit call adapter factories on top of RxJava 3's factory. The scheduled variant wraps
 * the scheduler-bound factory in ObserveOnFactory, which asks the delegate for an adapter. If it
 * gets one, it returns an adapter that adapts the call the same way and then moves delivery onto
 * observeOn.
 */
package app.net.retrofit.adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * RxJava 3 call adapters: {@link #create()} runs each call asynchronously on OkHttp's threads;
 * {@link #create(Scheduler, Scheduler)} subscribes on the first scheduler and delivers on the second.
 */
public final class CallAdapterFactories {

    public static CallAdapter.Factory create() {
        return RxJava3CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create(Scheduler subscribeOn, Scheduler observeOn) {
        return new ObserveOnFactory(RxJava3CallAdapterFactory.createWithScheduler(subscribeOn), observeOn);
    }

    private static final class ObserveOnFactory extends CallAdapter.Factory {
        private final CallAdapter.Factory delegate;
        private final Scheduler observeOn;

        ObserveOnFactory(CallAdapter.Factory delegate, Scheduler observeOn) {
            this.delegate = delegate;
            this.observeOn = observeOn;
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // The cast to Object types lets the wrapper pass Call<Object> straight to the delegate
            // and return whatever the delegate builds.
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Object> adapter =
                    (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
            if (adapter == null) {
                // Null tells Retrofit this factory cannot handle the return type, so Retrofit goes
                // on to the next registered factory.
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // The response type is the delegate's, so body conversion is unchanged by the
                    // wrapper.
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Object result = adapter.adapt(call);
                    // Each of the five RxJava types gets observeOn, and any other result is
                    // returned unchanged.
                    if (result instanceof Observable) {
                        return ((Observable<?>) result).observeOn(observeOn);
                    } else if (result instanceof Single) {
                        return ((Single<?>) result).observeOn(observeOn);
                    } else if (result instanceof Maybe) {
                        return ((Maybe<?>) result).observeOn(observeOn);
                    } else if (result instanceof Flowable) {
                        return ((Flowable<?>) result).observeOn(observeOn);
                    } else if (result instanceof Completable) {
                        return ((Completable) result).observeOn(observeOn);
                    }
                    return result;
                }
            };
        }
    }
}
