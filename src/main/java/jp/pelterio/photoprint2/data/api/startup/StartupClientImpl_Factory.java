/*
 * Supplies StartupClientImpl objects to dagger by keeping providers for a StartupService, a
 * CoroutineDispatcher and a Moshi, and reading them only when get() runs. Each get() draws one
 * value per provider, casts it to the expected type, and calls newInstance, where the client is
 * actually constructed. Both static create methods end in the same constructor; the javax.inject
 * variant wraps its arguments first. Since the factory stores no client, repeated get() calls
 * return distinct instances.
 */
package jp.pelterio.photoprint2.data.api.startup;

import dagger.internal.Providers;
import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StartupClientImpl_Factory implements dagger.internal.Provider {
    private final dagger.internal.Provider dispatcherProvider;
    private final dagger.internal.Provider moshiProvider;
    private final dagger.internal.Provider startupServiceProvider;

    /**
     * Expects service, dispatcher, Moshi in that order. Because every parameter is dagger.internal.Provider,
     * misordering is caught only by a ClassCastException in get().
     */
    public StartupClientImpl_Factory(dagger.internal.Provider startupServiceProvider, dagger.internal.Provider dispatcherProvider, dagger.internal.Provider moshiProvider) {
        this.startupServiceProvider = startupServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override // dagger.internal.Provider
    public StartupClientImpl get() {
        // Provider values are taken in service, dispatcher, Moshi order to match the parameter
        // list of newInstance.
        return newInstance((StartupService) this.startupServiceProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (Moshi) this.moshiProvider.get());
    }

    /**
     * Accepts javax.inject.Provider arguments and passes each through Providers.asDaggerProvider without reordering.
     */
    public static StartupClientImpl_Factory create(javax.inject.Provider startupServiceProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider moshiProvider) {
        return new StartupClientImpl_Factory(Providers.asDaggerProvider(startupServiceProvider), Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(moshiProvider));
    }

    public static StartupClientImpl_Factory create(dagger.internal.Provider startupServiceProvider, dagger.internal.Provider dispatcherProvider, dagger.internal.Provider moshiProvider) {
        return new StartupClientImpl_Factory(startupServiceProvider, dispatcherProvider, moshiProvider);
    }

    /**
     * Usable without providers; get() also routes through it, so a change to the client's
     * constructor is made here once.
     */
    public static StartupClientImpl newInstance(StartupService startupService, CoroutineDispatcher coroutineDispatcher, Moshi moshi) {
        return new StartupClientImpl(startupService, coroutineDispatcher, moshi);
    }
}
