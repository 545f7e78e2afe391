/*
 * Creates UploadClientImpl objects for dagger from four providers: an UploadService, a
 * CoroutineDispatcher, a Moshi and an AppEnvironment. The constructor only stores the providers;
 * get() reads each one, casts the value and passes all four to newInstance, which performs the
 * single constructor call. The static create overloads reach that same constructor, the
 * javax.inject one after adapting each argument. No client is cached, so every get() call yields a
 * new instance.
 */
package jp.pelterio.photoprint2.data.api.upload;

import dagger.internal.Providers;
import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

import app.environment.AppEnvironment;

public final class UploadClientImpl_Factory implements dagger.internal.Provider {
    private final dagger.internal.Provider dispatcherProvider;
    /**
     * Despite its name, this provider must yield an AppEnvironment, since get() casts its value to
     * that type.
     */
    private final dagger.internal.Provider envVarProvider;
    private final dagger.internal.Provider moshiProvider;
    private final dagger.internal.Provider uploadServiceProvider;

    /**
     * envVarProvider comes last, after service, dispatcher and Moshi. All four are dagger.internal.Provider, so
     * a misordered call compiles and fails only at the casts in get().
     */
    public UploadClientImpl_Factory(dagger.internal.Provider uploadServiceProvider, dagger.internal.Provider dispatcherProvider, dagger.internal.Provider moshiProvider, dagger.internal.Provider envVarProvider) {
        this.uploadServiceProvider = uploadServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.moshiProvider = moshiProvider;
        this.envVarProvider = envVarProvider;
    }

    @Override // dagger.internal.Provider
    public UploadClientImpl get() {
        // The four values are fetched in the order newInstance declares its parameters, with the
        // environment fetched last.
        return newInstance((UploadService) this.uploadServiceProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (Moshi) this.moshiProvider.get(), (AppEnvironment) this.envVarProvider.get());
    }

    /**
     * javax.inject.Provider overload. Every argument goes through Providers.asDaggerProvider, order unchanged.
     */
    public static UploadClientImpl_Factory create(javax.inject.Provider uploadServiceProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider moshiProvider, javax.inject.Provider envVarProvider) {
        return new UploadClientImpl_Factory(Providers.asDaggerProvider(uploadServiceProvider), Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(envVarProvider));
    }

    public static UploadClientImpl_Factory create(dagger.internal.Provider uploadServiceProvider, dagger.internal.Provider dispatcherProvider, dagger.internal.Provider moshiProvider, dagger.internal.Provider envVarProvider) {
        return new UploadClientImpl_Factory(uploadServiceProvider, dispatcherProvider, moshiProvider, envVarProvider);
    }

    /**
     * Static builder for callers that already hold all four values; get() delegates here too.
     */
    public static UploadClientImpl newInstance(UploadService uploadService, CoroutineDispatcher coroutineDispatcher, Moshi moshi, AppEnvironment appEnvironment) {
        return new UploadClientImpl(uploadService, coroutineDispatcher, moshi, appEnvironment);
    }
}
