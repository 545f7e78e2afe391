/*
 * Supplies a PhotoAppDatabase by calling DataBaseModule.providePhotoAppDatabase with a Context
 * read from the stored provider on each get(). The two create overloads build the factory from
 * either provider type. The static providePhotoAppDatabase is the one path both get() and outside
 * callers use, so every result goes through the same null check.
 */
package jp.pelterio.photoprint2.data.db.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Providers;

import jp.pelterio.photoprint2.data.db.PhotoAppDatabase;

import dagger.internal.Provider;

public final class DataBaseModule_ProvidePhotoAppDatabaseFactory implements Provider {
  private final DataBaseModule module;

  private final Provider contextProvider;

  public DataBaseModule_ProvidePhotoAppDatabaseFactory(DataBaseModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotoAppDatabase get() {
    // The Context provider is read on every call, not once in the constructor; a value that is not
    // a Context fails this cast with ClassCastException.
    return providePhotoAppDatabase(module, (Context) contextProvider.get());
  }

  /**
   * Wraps the incoming provider with Providers.asDaggerProvider, so the stored field is a Provider, as with the other
   * overload.
   */
  public static DataBaseModule_ProvidePhotoAppDatabaseFactory create(DataBaseModule module,
      javax.inject.Provider contextProvider) {
    return new DataBaseModule_ProvidePhotoAppDatabaseFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static DataBaseModule_ProvidePhotoAppDatabaseFactory create(DataBaseModule module,
      Provider contextProvider) {
    return new DataBaseModule_ProvidePhotoAppDatabaseFactory(module, contextProvider);
  }

  public static PhotoAppDatabase providePhotoAppDatabase(DataBaseModule instance,
      Context context) {
    PhotoAppDatabase database = instance.providePhotoAppDatabase(context);
    // Throws NullPointerException if the module method returned null, so no caller ever receives a
    // null database.
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
