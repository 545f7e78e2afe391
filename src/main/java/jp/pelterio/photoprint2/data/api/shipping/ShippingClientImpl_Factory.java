package jp.pelterio.photoprint2.data.api.shipping;

import com.google.android.gms.internal.mlkit_vision_face_bundled.t7;
import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

import inject.ProviderDelegate;

/**
 * Supplies ShippingClientImpl. get() constructs a fresh client on each call from freshly resolved
 * providers.
 */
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
        return newInstance((ShippingService) this.shippingServiceProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (Moshi) this.moshiProvider.get());
    }

    /**
     * ProviderDelegate overload. Arguments pass through t7.a in the same order as the other
     * create.
     */
    public static ShippingClientImpl_Factory create(ProviderDelegate shippingServiceProvider, ProviderDelegate dispatcherProvider, ProviderDelegate moshiProvider) {
        return new ShippingClientImpl_Factory(t7.a(shippingServiceProvider), t7.a(dispatcherProvider), t7.a(moshiProvider));
    }

    public static ShippingClientImpl_Factory create(dagger.internal.Provider shippingServiceProvider, dagger.internal.Provider dispatcherProvider, dagger.internal.Provider moshiProvider) {
        return new ShippingClientImpl_Factory(shippingServiceProvider, dispatcherProvider, moshiProvider);
    }

    public static ShippingClientImpl newInstance(ShippingService shippingService, CoroutineDispatcher coroutineDispatcher, Moshi moshi) {
        return new ShippingClientImpl(shippingService, coroutineDispatcher, moshi);
    }
}
