package jp.pelterio.photoprint2.data.api.latestnews;

import dagger.internal.Providers;
import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies LatestNewsClientImpl from three providers. Every get() resolves each provider again and
 * builds a new client, so nothing is cached here.
 */
public final class LatestNewsClientImpl_Factory implements dagger.internal.Provider {
    private final dagger.internal.Provider dispatcherProvider;
    private final dagger.internal.Provider latestNewsServiceProvider;
    private final dagger.internal.Provider moshiProvider;

    /**
     * Argument order is service, dispatcher, Moshi, which differs from the field order. All three
     * are dagger.internal.Provider, so swapping two still compiles and only fails as a ClassCastException in
     * get().
     */
    public LatestNewsClientImpl_Factory(dagger.internal.Provider latestNewsServiceProvider, dagger.internal.Provider dispatcherProvider, dagger.internal.Provider moshiProvider) {
        this.latestNewsServiceProvider = latestNewsServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override // dagger.internal.Provider
    public LatestNewsClientImpl get() {
        return newInstance((LatestNewsService) this.latestNewsServiceProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (Moshi) this.moshiProvider.get());
    }

    /**
     * Overload for javax.inject.Provider inputs. Each one goes through Providers.asDaggerProvider, keeping the same order.
     */
    public static LatestNewsClientImpl_Factory create(javax.inject.Provider latestNewsServiceProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider moshiProvider) {
        return new LatestNewsClientImpl_Factory(Providers.asDaggerProvider(latestNewsServiceProvider), Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(moshiProvider));
    }

    public static LatestNewsClientImpl_Factory create(dagger.internal.Provider latestNewsServiceProvider, dagger.internal.Provider dispatcherProvider, dagger.internal.Provider moshiProvider) {
        return new LatestNewsClientImpl_Factory(latestNewsServiceProvider, dispatcherProvider, moshiProvider);
    }

    public static LatestNewsClientImpl newInstance(LatestNewsService latestNewsService, CoroutineDispatcher coroutineDispatcher, Moshi moshi) {
        return new LatestNewsClientImpl(latestNewsService, coroutineDispatcher, moshi);
    }
}
