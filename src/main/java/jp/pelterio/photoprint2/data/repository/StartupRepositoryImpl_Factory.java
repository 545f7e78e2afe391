/*
 * Supplies StartupRepositoryImpl objects to Dagger, built from an Android Context, a startup
 * client, app preferences, a Moshi instance, an AppEnvironment and a coroutine dispatcher. The
 * constructor or a create overload captures the six providers once, and they are resolved only
 * inside get(). get() passes their values to newInstance in the order the StartupRepositoryImpl
 * constructor declares them. Since all six go by position, adding or reordering a constructor
 * parameter needs matching edits to the fields, both create overloads, get() and newInstance.
 */
package jp.pelterio.photoprint2.data.repository;

import android.content.Context;

import dagger.internal.Providers;
import com.squareup.moshi.Moshi;

import jp.pelterio.photoprint2.data.api.startup.StartupClient;
import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs;

import kotlinx.coroutines.CoroutineDispatcher;

import app.environment.AppEnvironment;

import dagger.internal.Provider;

public final class StartupRepositoryImpl_Factory implements Provider<StartupRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<StartupClient> startupClientProvider;

  private final Provider<PhotoAppPrefs> photoAppPrefsProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<AppEnvironment> envVarProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public StartupRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<StartupClient> startupClientProvider,
      Provider<PhotoAppPrefs> photoAppPrefsProvider, Provider<Moshi> moshiProvider,
      Provider<AppEnvironment> envVarProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.startupClientProvider = startupClientProvider;
    this.photoAppPrefsProvider = photoAppPrefsProvider;
    this.moshiProvider = moshiProvider;
    this.envVarProvider = envVarProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public StartupRepositoryImpl get() {
    // Java evaluates the arguments left to right, so the context provider is asked first and the
    // dispatcher provider last. If one of them throws, the providers after it are not asked and no
    // repository is built. A call that succeeds always constructs a new repository.
    return newInstance(contextProvider.get(), startupClientProvider.get(), photoAppPrefsProvider.get(), moshiProvider.get(), envVarProvider.get(), dispatcherProvider.get());
  }

  /**
   * Delegate-wrapped variant; each of the six delegates goes through Providers.asDaggerProvider, in the same order.
   */
  public static StartupRepositoryImpl_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<StartupClient> startupClientProvider,
      javax.inject.Provider<PhotoAppPrefs> photoAppPrefsProvider,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<AppEnvironment> envVarProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new StartupRepositoryImpl_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(startupClientProvider), Providers.asDaggerProvider(photoAppPrefsProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(envVarProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  /**
   * Stores the six providers unchanged, without the adapter step the other overload applies.
   */
  public static StartupRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<StartupClient> startupClientProvider,
      Provider<PhotoAppPrefs> photoAppPrefsProvider, Provider<Moshi> moshiProvider,
      Provider<AppEnvironment> envVarProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new StartupRepositoryImpl_Factory(contextProvider, startupClientProvider, photoAppPrefsProvider, moshiProvider, envVarProvider, dispatcherProvider);
  }

  /**
   * The only place this class calls the StartupRepositoryImpl constructor, usable directly when
   * all six dependencies are already in hand.
   */
  public static StartupRepositoryImpl newInstance(Context context, StartupClient startupClient,
      PhotoAppPrefs photoAppPrefs, Moshi moshi, AppEnvironment envVar,
      CoroutineDispatcher dispatcher) {
    return new StartupRepositoryImpl(context, startupClient, photoAppPrefs, moshi, envVar, dispatcher);
  }
}
