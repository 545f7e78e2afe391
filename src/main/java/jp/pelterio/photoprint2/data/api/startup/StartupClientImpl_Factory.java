package jp.pelterio.photoprint2.data.api.startup;

import com.google.android.gms.internal.mlkit_vision_face_bundled.t7;
import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

import inject.ProviderDelegate;

/**
 * Supplies StartupClientImpl. Each get() resolves all three providers and returns a new client,
 * never a shared one.
 */
public final class StartupClientImpl_Factory implements di.Provider {
    private final di.Provider dispatcherProvider;
    private final di.Provider moshiProvider;
    private final di.Provider startupServiceProvider;

    /**
     * Expects service, dispatcher, Moshi in that order. Because every parameter is di.Provider,
     * misordering is caught only by a ClassCastException in get().
     */
    public StartupClientImpl_Factory(di.Provider startupServiceProvider, di.Provider dispatcherProvider, di.Provider moshiProvider) {
        this.startupServiceProvider = startupServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override // di.Provider
    public StartupClientImpl get() {
        return newInstance((StartupService) this.startupServiceProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (Moshi) this.moshiProvider.get());
    }

    /**
     * Accepts ProviderDelegate arguments and passes each through t7.a without reordering.
     */
    public static StartupClientImpl_Factory create(ProviderDelegate startupServiceProvider, ProviderDelegate dispatcherProvider, ProviderDelegate moshiProvider) {
        return new StartupClientImpl_Factory(t7.a(startupServiceProvider), t7.a(dispatcherProvider), t7.a(moshiProvider));
    }

    public static StartupClientImpl_Factory create(di.Provider startupServiceProvider, di.Provider dispatcherProvider, di.Provider moshiProvider) {
        return new StartupClientImpl_Factory(startupServiceProvider, dispatcherProvider, moshiProvider);
    }

    public static StartupClientImpl newInstance(StartupService startupService, CoroutineDispatcher coroutineDispatcher, Moshi moshi) {
        return new StartupClientImpl(startupService, coroutineDispatcher, moshi);
    }
}
