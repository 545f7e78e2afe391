/*
 * Builds a new ShippingClientImpl each time get() runs, from three stored providers that supply a
 * ShippingService, a CoroutineDispatcher and a Moshi. The constructor only stores them, so nothing
 * is resolved until get() is called. get() takes one value from each provider, casts it, and
 * passes the three to newInstance, which holds the only constructor call. The two static create
 * overloads reach the same constructor; the javax.inject one adapts its inputs first.
 */
package jp.pelterio.photoprint2.data.api.shipping;

import dagger.internal.Providers;
import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ShippingClientImpl_Factory implements dagger.internal.Provider {
    private final dagger.internal.Provider dispatcherProvider;
    private final dagger.internal.Provider moshiProvider;
    private final dagger.internal.Provider shippingServiceProvider;

    /**
     * Order is service, dispatcher, Moshi. A swapped pair still type-checks as dagger.internal.Provider and
     * shows up only when get() casts the values.
     */
    public ShippingClientImpl_Factory(dagger.internal.Provider shippingServiceProvider, dagger.internal.Provider dispatcherProvider, dagger.internal.Provider moshiProvider) {
        this.shippingServiceProvider = shippingServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override // dagger.internal.Provider
    public ShippingClientImpl get() {
        // Each call asks every provider again and builds a fresh client; this factory keeps no
        // result between calls.
        return newInstance((ShippingService) this.shippingServiceProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (Moshi) this.moshiProvider.get());
    }

    /**
     * javax.inject.Provider overload. Arguments pass through Providers.asDaggerProvider in the same order as the other
     * create.
     */
    public static ShippingClientImpl_Factory create(javax.inject.Provider shippingServiceProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider moshiProvider) {
        return new ShippingClientImpl_Factory(Providers.asDaggerProvider(shippingServiceProvider), Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(moshiProvider));
    }

    public static ShippingClientImpl_Factory create(dagger.internal.Provider shippingServiceProvider, dagger.internal.Provider dispatcherProvider, dagger.internal.Provider moshiProvider) {
        return new ShippingClientImpl_Factory(shippingServiceProvider, dispatcherProvider, moshiProvider);
    }

    /**
     * Static so callers that already hold the three values can build a client with no providers at
     * all.
     */
    public static ShippingClientImpl newInstance(ShippingService shippingService, CoroutineDispatcher coroutineDispatcher, Moshi moshi) {
        return new ShippingClientImpl(shippingService, coroutineDispatcher, moshi);
    }
}
