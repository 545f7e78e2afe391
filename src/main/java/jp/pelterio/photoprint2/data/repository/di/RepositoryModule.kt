/*
 * Maps each repository interface to its implementation class for Hilt, so any constructor or field
 * asking for an interface such as CartRepository gets the matching Impl. The module is abstract
 * because @Binds methods have no bodies: Dagger reads each signature at compile time and generates
 * the wiring, with the parameter type as the source and the return type as the exposed key.
 * Fifteen interfaces are bound here. StartupModule depends on one of them, since it receives
 * StartupRepository from this module to build StartupInfo.
 */
package jp.pelterio.photoprint2.data.repository.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import jp.pelterio.photoprint2.data.repository.CartRepository
import jp.pelterio.photoprint2.data.repository.CartRepositoryImpl
import jp.pelterio.photoprint2.data.repository.EventPropertyRepository
import jp.pelterio.photoprint2.data.repository.EventPropertyRepositoryImpl
import jp.pelterio.photoprint2.data.repository.GooglePrefsRepository
import jp.pelterio.photoprint2.data.repository.GooglePrefsRepositoryImpl
import jp.pelterio.photoprint2.data.repository.InformationPropertyRepository
import jp.pelterio.photoprint2.data.repository.InformationPropertyRepositoryImpl
import jp.pelterio.photoprint2.data.repository.LocalPhotoRepository
import jp.pelterio.photoprint2.data.repository.LocalPhotoRepositoryImpl
import jp.pelterio.photoprint2.data.repository.LoginPageRepository
import jp.pelterio.photoprint2.data.repository.LoginPageRepositoryImpl
import jp.pelterio.photoprint2.data.repository.OrderNumberRepository
import jp.pelterio.photoprint2.data.repository.OrderNumberRepositoryImpl
import jp.pelterio.photoprint2.data.repository.PictureRepository
import jp.pelterio.photoprint2.data.repository.PictureRepositoryImpl
import jp.pelterio.photoprint2.data.repository.PointRepository
import jp.pelterio.photoprint2.data.repository.PointRepositoryImpl
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepositoryImpl
import jp.pelterio.photoprint2.data.repository.RefreshTokenRepository
import jp.pelterio.photoprint2.data.repository.RefreshTokenRepositoryImpl
import jp.pelterio.photoprint2.data.repository.ScrollPropertyRepository
import jp.pelterio.photoprint2.data.repository.ScrollPropertyRepositoryImpl
import jp.pelterio.photoprint2.data.repository.ShippingRepository
import jp.pelterio.photoprint2.data.repository.ShippingRepositoryImpl
import jp.pelterio.photoprint2.data.repository.StartupRepository
import jp.pelterio.photoprint2.data.repository.StartupRepositoryImpl
import jp.pelterio.photoprint2.data.repository.TokenRepository
import jp.pelterio.photoprint2.data.repository.TokenRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    @Binds
    abstract fun bindTokenRepository(
        tokenRepositoryImpl: TokenRepositoryImpl
    ): TokenRepository

    @Binds
    abstract fun bindInformationPropertyRepository(
        informationPropertyRepositoryImpl: InformationPropertyRepositoryImpl
    ): InformationPropertyRepository

    @Binds
    abstract fun bindEventPropertyRepository(
        eventPropertyRepositoryImpl: EventPropertyRepositoryImpl,
    ): EventPropertyRepository

    @Binds
    abstract fun bindScrollPropertyRepository(
        scrollPropertyRepositoryImpl: ScrollPropertyRepositoryImpl
    ): ScrollPropertyRepository

    @Binds
    abstract fun bindRefreshTokenRepository(
        refreshTokenRepositoryImpl: RefreshTokenRepositoryImpl
    ): RefreshTokenRepository

    @Binds
    abstract fun bindPointRepository(
        pointRepositoryImpl: PointRepositoryImpl
    ): PointRepository

    @Binds
    abstract fun bindPrintPropertyRepository(
        printPropertyRepositoryImpl: PrintPropertyRepositoryImpl
    ): PrintPropertyRepository

    @Binds
    abstract fun bindPictureRepository(
        pictureRepositoryImpl: PictureRepositoryImpl
    ): PictureRepository

    /**
     * Like every method here, this is only a type mapping. Callers see CartRepository and never
     * name CartRepositoryImpl, so the implementation can be swapped by changing this one parameter
     * type.
     */
    @Binds
    abstract fun bindCartRepository(
        cartRepositoryImpl: CartRepositoryImpl
    ): CartRepository

    @Binds
    abstract fun bindLocalPhotoRepository(
        localPhotoRepositoryImpl: LocalPhotoRepositoryImpl
    ): LocalPhotoRepository

    @Binds
    abstract fun bindOrderNumberRepository(
        orderNumberRepositoryImpl: OrderNumberRepositoryImpl
    ): OrderNumberRepository

    @Binds
    abstract fun bindLoginPageRepository(
        loginPageRepositoryImpl: LoginPageRepositoryImpl
    ): LoginPageRepository

    @Binds
    abstract fun bindGooglePrefsRepository(
        googlePrefsRepositoryImpl: GooglePrefsRepositoryImpl
    ): GooglePrefsRepository

    /**
     * StartupModule.provideStartupInfo receives this binding, so any change to
     * StartupRepositoryImpl also changes where the app's StartupInfo comes from.
     */
    @Binds
    abstract fun bindStartupRepository(
        startupRepositoryImpl: StartupRepositoryImpl
    ): StartupRepository

    @Binds
    abstract fun bindShippingRepository(
        shippingRepositoryImpl: ShippingRepositoryImpl,
    ): ShippingRepository
}
