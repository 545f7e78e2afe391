package jp.pelterio.photoprint2.data.api.latestnews;

import com.google.android.gms.internal.mlkit_vision_face_bundled.t7;
import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

import inject.ProviderDelegate;

/**
 * Supplies LatestNewsClientImpl from three providers. Every get() resolves each provider again and
 * builds a new client, so nothing is cached here.
 */
public final class LatestNewsClientImpl_Factory implements di.Provider {
    private final di.Provider dispatcherProvider;
    private final di.Provider latestNewsServiceProvider;
    private final di.Provider moshiProvider;

    /**
     * Argument order is service, dispatcher, Moshi, which differs from the field order. All three
     * are di.Provider, so swapping two still compiles and only fails as a ClassCastException in
     * get().
     */
    public LatestNewsClientImpl_Factory(di.Provider latestNewsServiceProvider, di.Provider dispatcherProvider, di.Provider moshiProvider) {
        this.latestNewsServiceProvider = latestNewsServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override // di.Provider
    public LatestNewsClientImpl get() {
        return newInstance((LatestNewsService) this.latestNewsServiceProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (Moshi) this.moshiProvider.get());
    }

    /**
     * Overload for ProviderDelegate inputs. Each one goes through t7.a, keeping the same order.
     */
    public static LatestNewsClientImpl_Factory create(ProviderDelegate latestNewsServiceProvider, ProviderDelegate dispatcherProvider, ProviderDelegate moshiProvider) {
        return new LatestNewsClientImpl_Factory(t7.a(latestNewsServiceProvider), t7.a(dispatcherProvider), t7.a(moshiProvider));
    }

    public static LatestNewsClientImpl_Factory create(di.Provider latestNewsServiceProvider, di.Provider dispatcherProvider, di.Provider moshiProvider) {
        return new LatestNewsClientImpl_Factory(latestNewsServiceProvider, dispatcherProvider, moshiProvider);
    }

    public static LatestNewsClientImpl newInstance(LatestNewsService latestNewsService, CoroutineDispatcher coroutineDispatcher, Moshi moshi) {
        return new LatestNewsClientImpl(latestNewsService, coroutineDispatcher, moshi);
    }
}
