package jp.pelterio.photoprint2.data.api.shipping;

import com.google.android.gms.internal.mlkit_vision_face_bundled.t7;
import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

import inject.ProviderDelegate;

/**
 * Supplies ShippingClientImpl. get() constructs a fresh client on each call from freshly resolved
 * providers.
 */
public final class ShippingClientImpl_Factory implements di.Provider {
    private final di.Provider dispatcherProvider;
    private final di.Provider moshiProvider;
    private final di.Provider shippingServiceProvider;

    /**
     * Order is service, dispatcher, Moshi. A swapped pair still type-checks as di.Provider and
     * shows up only when get() casts the values.
     */
    public ShippingClientImpl_Factory(di.Provider shippingServiceProvider, di.Provider dispatcherProvider, di.Provider moshiProvider) {
        this.shippingServiceProvider = shippingServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override // di.Provider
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

    public static ShippingClientImpl_Factory create(di.Provider shippingServiceProvider, di.Provider dispatcherProvider, di.Provider moshiProvider) {
        return new ShippingClientImpl_Factory(shippingServiceProvider, dispatcherProvider, moshiProvider);
    }

    public static ShippingClientImpl newInstance(ShippingService shippingService, CoroutineDispatcher coroutineDispatcher, Moshi moshi) {
        return new ShippingClientImpl(shippingService, coroutineDispatcher, moshi);
    }
}
