/*
 * Tells Hilt which implementation to supply for each API client interface, so callers depend only
 * on the interfaces. @Binds adds no factory code: each implementation is built through its own
 * @Inject constructor. With no scope here, a new instance is made for each injection unless the
 * implementation class declares a scope itself.
 */
package jp.pelterio.photoprint2.data.api.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import jp.pelterio.photoprint2.data.api.cart.CartClient
import jp.pelterio.photoprint2.data.api.cart.CartClientImpl
import jp.pelterio.photoprint2.data.api.latestnews.LatestNewsClient
import jp.pelterio.photoprint2.data.api.latestnews.LatestNewsClientImpl
import jp.pelterio.photoprint2.data.api.shipping.ShippingClient
import jp.pelterio.photoprint2.data.api.shipping.ShippingClientImpl
import jp.pelterio.photoprint2.data.api.startup.StartupClient
import jp.pelterio.photoprint2.data.api.startup.StartupClientImpl
import jp.pelterio.photoprint2.data.api.upload.UploadClient
import jp.pelterio.photoprint2.data.api.upload.UploadClientImpl

@InstallIn(SingletonComponent::class)
@Module
abstract class ClientModule {
    @Binds
    abstract fun bindStartupClient(startupClientImpl: StartupClientImpl): StartupClient

    @Binds
    abstract fun bindCartClient(cartClientImpl: CartClientImpl): CartClient

    @Binds
    abstract fun bindUploadClient(uploadClientImpl: UploadClientImpl): UploadClient

    /**
     * LatestNewsClientImpl also needs a CoroutineDispatcher and a Moshi to be bound before it can
     * be built.
     */
    @Binds
    abstract fun bindLatestNewsClient(latestNewsClientImpl: LatestNewsClientImpl): LatestNewsClient

    @Binds
    abstract fun bindShippingClient(shippingClientImpl: ShippingClientImpl): ShippingClient
}
