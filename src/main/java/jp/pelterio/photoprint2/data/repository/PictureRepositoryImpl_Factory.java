/*
 * Assembles a PictureRepositoryImpl from nine dependencies: Context, UploadClient, Moshi,
 * ImageFileUtil, TokenRepository, PrintPropertyRepository, StartupInfo, a CoroutineDispatcher and
 * PhotoAppDatabase. Each is held as a Provider and resolved only inside get(), so every get()
 * reads all nine providers and builds a new repository. The create overloads and the constructor
 * take the providers in one fixed order that get() and newInstance mirror position by position.
 */
package jp.pelterio.photoprint2.data.repository;

import android.content.Context;

import dagger.internal.Providers;
import com.squareup.moshi.Moshi;

import jp.pelterio.photoprint2.common.StartupInfo;
import jp.pelterio.photoprint2.data.api.upload.UploadClient;
import jp.pelterio.photoprint2.data.db.PhotoAppDatabase;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;

public final class PictureRepositoryImpl_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider uploadClientProvider;

  private final Provider moshiProvider;

  private final Provider imageFileUtilProvider;

  private final Provider tokenRepositoryProvider;

  private final Provider printPropertyRepositoryProvider;

  private final Provider startupInfoProvider;

  private final Provider dispatcherProvider;

  private final Provider photoAppDatabaseProvider;

  /**
   * Every parameter has the same Provider type, so the compiler cannot catch two swapped
   * arguments; a mismatch shows up only as a ClassCastException when get() casts the value.
   */
  public PictureRepositoryImpl_Factory(Provider contextProvider,
      Provider uploadClientProvider, Provider moshiProvider,
      Provider imageFileUtilProvider,
      Provider tokenRepositoryProvider,
      Provider printPropertyRepositoryProvider,
      Provider startupInfoProvider, Provider dispatcherProvider,
      Provider photoAppDatabaseProvider) {
    this.contextProvider = contextProvider;
    this.uploadClientProvider = uploadClientProvider;
    this.moshiProvider = moshiProvider;
    this.imageFileUtilProvider = imageFileUtilProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.printPropertyRepositoryProvider = printPropertyRepositoryProvider;
    this.startupInfoProvider = startupInfoProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.photoAppDatabaseProvider = photoAppDatabaseProvider;
  }

  @Override
  public PictureRepositoryImpl get() {
    // Each provider is read once per call, left to right from context to database; each cast pins
    // a value to the parameter at the same position in newInstance.
    return newInstance((Context) contextProvider.get(), (UploadClient) uploadClientProvider.get(), (Moshi) moshiProvider.get(), (ImageFileUtil) imageFileUtilProvider.get(), (TokenRepository) tokenRepositoryProvider.get(), (PrintPropertyRepository) printPropertyRepositoryProvider.get(), (StartupInfo) startupInfoProvider.get(), (CoroutineDispatcher) dispatcherProvider.get(), (PhotoAppDatabase) photoAppDatabaseProvider.get());
  }

  public static PictureRepositoryImpl_Factory create(javax.inject.Provider contextProvider,
      javax.inject.Provider uploadClientProvider, javax.inject.Provider moshiProvider,
      javax.inject.Provider imageFileUtilProvider,
      javax.inject.Provider tokenRepositoryProvider,
      javax.inject.Provider printPropertyRepositoryProvider,
      javax.inject.Provider startupInfoProvider, javax.inject.Provider dispatcherProvider,
      javax.inject.Provider photoAppDatabaseProvider) {
    // Each provider is wrapped with Providers.asDaggerProvider, in the same order as the constructor parameters.
    return new PictureRepositoryImpl_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(uploadClientProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(imageFileUtilProvider), Providers.asDaggerProvider(tokenRepositoryProvider), Providers.asDaggerProvider(printPropertyRepositoryProvider), Providers.asDaggerProvider(startupInfoProvider), Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(photoAppDatabaseProvider));
  }

  public static PictureRepositoryImpl_Factory create(Provider contextProvider,
      Provider uploadClientProvider, Provider moshiProvider,
      Provider imageFileUtilProvider,
      Provider tokenRepositoryProvider,
      Provider printPropertyRepositoryProvider,
      Provider startupInfoProvider, Provider dispatcherProvider,
      Provider photoAppDatabaseProvider) {
    // Passes the providers through unchanged, for callers that already hold
    // dagger.internal.Provider instances.
    return new PictureRepositoryImpl_Factory(contextProvider, uploadClientProvider, moshiProvider, imageFileUtilProvider, tokenRepositoryProvider, printPropertyRepositoryProvider, startupInfoProvider, dispatcherProvider, photoAppDatabaseProvider);
  }

  public static PictureRepositoryImpl newInstance(Context context, UploadClient uploadClient,
      Moshi moshi, ImageFileUtil imageFileUtil, TokenRepository tokenRepository,
      PrintPropertyRepository printPropertyRepository, StartupInfo startupInfo,
      CoroutineDispatcher dispatcher, PhotoAppDatabase photoAppDatabase) {
    // TokenRepository and PrintPropertyRepository appear without imports, so they resolve from
    // this same repository package.
    return new PictureRepositoryImpl(context, uploadClient, moshi, imageFileUtil, tokenRepository, printPropertyRepository, startupInfo, dispatcher, photoAppDatabase);
  }
}
