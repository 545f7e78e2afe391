/*
 * Builds a ShipmentService from three stored providers: get reads the client and Moshi from their
 * providers, passes the startup-info provider itself through j7.a_2.a, and hands all three to the
 * static provideShipmentService, which delegates to ApiModule.INSTANCE.
 */
package jp.pelterio.photoprint2.data.api.di;

import com.google.android.gms.internal.measurement.A1_2;
import com.google.android.gms.internal.measurement.z1_2;
import com.squareup.moshi.Moshi;

import j7.c_2;

import ja.y_2;

import jp.pelterio.photoprint2.data.api.shipment.ShipmentService;

import k7.a_2;

public final class ApiModule_ProvideShipmentServiceFactory implements c_2 {
  /**
   * Set once in the constructor; get reads these fields on every call, so each call asks the
   * providers again.
   */
  private final c_2 clientProvider;

  private final c_2 moshiProvider;

  private final c_2 startupInfoProvider;

  public ApiModule_ProvideShipmentServiceFactory(c_2 clientProvider,
      c_2 moshiProvider, c_2 startupInfoProvider) {
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
    this.startupInfoProvider = startupInfoProvider;
  }

  @Override
  public ShipmentService get() {
    // The startup info is handed over lazily
    return provideShipmentService((y_2) clientProvider.get(), (Moshi) moshiProvider.get(),
        j7.a_2.a(startupInfoProvider));
  }

  /**
   * Overload for a_2 arguments: each one is passed through A1_2.d before the constructor stores it
   * as a c_2.
   */
  public static ApiModule_ProvideShipmentServiceFactory create(a_2 client,
      a_2 moshi, a_2 startupInfo) {
    return new ApiModule_ProvideShipmentServiceFactory(A1_2.d(client), A1_2.d(moshi), A1_2.d(startupInfo));
  }

  public static ApiModule_ProvideShipmentServiceFactory create(c_2 client,
      c_2 moshi, c_2 startupInfo) {
    return new ApiModule_ProvideShipmentServiceFactory(client, moshi, startupInfo);
  }

  public static ShipmentService provideShipmentService(y_2 client, Moshi moshi,
      b7.a_2 startupInfo) {
    ShipmentService service = ApiModule.INSTANCE.provideShipmentService(client, moshi, startupInfo);
    // The service from ApiModule goes through z1_2.m, and that same object is then returned
    // unchanged.
    z1_2.m(service);
    return service;
  }
}
