/*
 * A Moshi provider with no inputs and no state of its own.
 */
package jp.pelterio.photoprint2.data.api.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the Moshi instance from ApiModule.INSTANCE; it has no inputs.
 */
public final class ApiModule_ProvideMoshiFactory implements Provider<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  /**
   * Each call builds a new factory; since none holds state, any of them serves.
   */
  public static ApiModule_ProvideMoshiFactory create() {
    return new ApiModule_ProvideMoshiFactory();
  }

  public static Moshi provideMoshi() {
    // checkNotNullFromProvides throws if provideMoshi returns null, so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideMoshi());
  }
}
