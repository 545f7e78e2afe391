/*
 * Creates ShipmentClientImpl instances: get reads the shipment service, the dispatcher and Moshi
 * from the three stored providers, in that order, casts each to its parameter type and passes them
 * to newInstance, which calls the constructor.
 */
package jp.pelterio.photoprint2.data.api.shipment;

import R9.t_2;

import com.google.android.gms.internal.measurement.A1_2;
import com.squareup.moshi.Moshi;

import j7.c_2;

import k7.a_2;

public final class ShipmentClientImpl_Factory implements c_2 {
  private final c_2 shipmentServiceProvider;

  private final c_2 dispatcherProvider;

  private final c_2 moshiProvider;

  public ShipmentClientImpl_Factory(c_2 shipmentServiceProvider,
      c_2 dispatcherProvider, c_2 moshiProvider) {
    this.shipmentServiceProvider = shipmentServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Each call builds a new ShipmentClientImpl, because newInstance always invokes the constructor;
   * a cast throws ClassCastException if a provider yields another type.
   */
  @Override
  public ShipmentClientImpl get() {
    return newInstance((ShipmentService) shipmentServiceProvider.get(), (t_2) dispatcherProvider.get(),
        (Moshi) moshiProvider.get());
  }

  /**
   * The a_2 overload adapts each argument through A1_2.d, while the c_2 overload stores its
   * arguments unchanged.
   */
  public static ShipmentClientImpl_Factory create(a_2 shipmentService,
      a_2 dispatcher, a_2 moshi) {
    return new ShipmentClientImpl_Factory(A1_2.d(shipmentService), A1_2.d(dispatcher), A1_2.d(moshi));
  }

  public static ShipmentClientImpl_Factory create(c_2 shipmentService,
      c_2 dispatcher, c_2 moshi) {
    return new ShipmentClientImpl_Factory(shipmentService, dispatcher, moshi);
  }

  public static ShipmentClientImpl newInstance(ShipmentService shipmentService, t_2 dispatcher,
      Moshi moshi) {
    return new ShipmentClientImpl(shipmentService, dispatcher, moshi);
  }
}
