package jp.pelterio.photoprint2.data.api.latestnews;

import com.google.android.gms.internal.mlkit_vision_face_bundled.t7;
import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

import inject.ProviderDelegate;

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
     * Overload for ProviderDelegate inputs. Each one goes through t7.a, keeping the same order.
     */
    public static LatestNewsClientImpl_Factory create(ProviderDelegate latestNewsServiceProvider, ProviderDelegate dispatcherProvider, ProviderDelegate moshiProvider) {
        return new LatestNewsClientImpl_Factory(t7.a(latestNewsServiceProvider), t7.a(dispatcherProvider), t7.a(moshiProvider));
    }

    public static LatestNewsClientImpl_Factory create(dagger.internal.Provider latestNewsServiceProvider, dagger.internal.Provider dispatcherProvider, dagger.internal.Provider moshiProvider) {
        return new LatestNewsClientImpl_Factory(latestNewsServiceProvider, dispatcherProvider, moshiProvider);
    }

    public static LatestNewsClientImpl newInstance(LatestNewsService latestNewsService, CoroutineDispatcher coroutineDispatcher, Moshi moshi) {
        return new LatestNewsClientImpl(latestNewsService, coroutineDispatcher, moshi);
    }
}
