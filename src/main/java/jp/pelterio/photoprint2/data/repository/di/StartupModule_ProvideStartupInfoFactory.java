/*
 * Exposes the StartupInfo produced by StartupModule to Dagger. get() resolves a StartupRepository
 * and passes it, together with the module instance this factory holds, to the static
 * provideStartupInfo. That method calls the module and rejects a null result.
 */
package jp.pelterio.photoprint2.data.repository.di;

import dagger.internal.Preconditions;
import dagger.internal.Providers;

import jp.pelterio.photoprint2.common.StartupInfo;
import jp.pelterio.photoprint2.data.repository.StartupRepository;

import dagger.internal.Provider;

public final class StartupModule_ProvideStartupInfoFactory implements Provider<StartupInfo> {
  /**
   * The module is stored directly, not behind a provider, so every get() call uses this same
   * module object.
   */
  private final StartupModule module;

  private final Provider<StartupRepository> startupRepositoryProvider;

  public StartupModule_ProvideStartupInfoFactory(StartupModule module,
      Provider<StartupRepository> startupRepositoryProvider) {
    this.module = module;
    this.startupRepositoryProvider = startupRepositoryProvider;
  }

  @Override
  public StartupInfo get() {
    // Nothing is cached: each call resolves the repository again and reruns the module method.
    return provideStartupInfo(module, startupRepositoryProvider.get());
  }

  public static StartupModule_ProvideStartupInfoFactory create(StartupModule module,
      javax.inject.Provider<StartupRepository> startupRepositoryProvider) {
    return new StartupModule_ProvideStartupInfoFactory(module, Providers.asDaggerProvider(startupRepositoryProvider));
  }

  public static StartupModule_ProvideStartupInfoFactory create(StartupModule module,
      Provider<StartupRepository> startupRepositoryProvider) {
    // Keeps the repository provider as passed, while the module is stored the same way by both
    // overloads.
    return new StartupModule_ProvideStartupInfoFactory(module, startupRepositoryProvider);
  }

  /**
   * The module's result is passed to Preconditions.checkNotNullFromProvides before it is returned, and the same reference is what
   * callers get.
   */
  public static StartupInfo provideStartupInfo(StartupModule instance,
      StartupRepository startupRepository) {
    StartupInfo startupInfo = instance.provideStartupInfo(startupRepository);
    Preconditions.checkNotNullFromProvides(startupInfo);
    return startupInfo;
  }
}
