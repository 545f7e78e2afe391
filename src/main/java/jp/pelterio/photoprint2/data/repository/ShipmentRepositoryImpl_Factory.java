/*
 * Creates ShipmentRepositoryImpl instances with the same three-provider pattern as the client
 * factory: get pulls the ShipmentClient, the dispatcher and Moshi, in that order, and newInstance
 * passes them to the constructor.
 */
package jp.pelterio.photoprint2.data.repository;

import R9.t_2;

import com.google.android.gms.internal.measurement.A1_2;
import com.squareup.moshi.Moshi;

import j7.c_2;

import jp.pelterio.photoprint2.data.api.shipment.ShipmentClient;

import k7.a_2;

public final class ShipmentRepositoryImpl_Factory implements c_2 {
  /**
   * Argument order matters: the constructor and both create overloads take client, dispatcher,
   * Moshi, and swapping two c_2 arguments still compiles but then fails at the casts in get.
   */
  private final c_2 shipmentClientProvider;

  private final c_2 dispatcherProvider;

  private final c_2 moshiProvider;

  public ShipmentRepositoryImpl_Factory(c_2 shipmentClientProvider,
      c_2 dispatcherProvider, c_2 moshiProvider) {
    this.shipmentClientProvider = shipmentClientProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ShipmentRepositoryImpl get() {
    return newInstance((ShipmentClient) shipmentClientProvider.get(), (t_2) dispatcherProvider.get(),
        (Moshi) moshiProvider.get());
  }

  public static ShipmentRepositoryImpl_Factory create(a_2 shipmentClient,
      a_2 dispatcher, a_2 moshi) {
    return new ShipmentRepositoryImpl_Factory(A1_2.d(shipmentClient), A1_2.d(dispatcher), A1_2.d(moshi));
  }

  public static ShipmentRepositoryImpl_Factory create(c_2 shipmentClient,
      c_2 dispatcher, c_2 moshi) {
    return new ShipmentRepositoryImpl_Factory(shipmentClient, dispatcher, moshi);
  }

  /**
   * Takes already resolved values rather than providers and returns a fresh ShipmentRepositoryImpl
   * on every call.
   */
  public static ShipmentRepositoryImpl newInstance(ShipmentClient shipmentClient,
      t_2 dispatcher, Moshi moshi) {
    return new ShipmentRepositoryImpl(shipmentClient, dispatcher, moshi);
  }
}
