/*
 * Builds the network objects for Hilt: the Moshi setup, OkHttp clients and one Retrofit service
 * per backend. The startup service gets its own client with fixed 60-second timeouts and a
 * constant base URL. The cart, news, shipping and upload services read their base URLs and
 * timeouts from StartupInfo through Lazy, so StartupInfo is resolved only when one of them is
 * first requested. Cart, news and shipping share the injected OkHttpClient, while upload builds
 * its own client so its read and write limits can differ.
 */
package jp.pelterio.photoprint2.data.api.di

import android.content.Context
import com.serjltt.moshi.adapters.SerializeNulls
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import environment.AppEnvironment
import java.util.concurrent.TimeUnit
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.data.api.HeaderInterceptor
import jp.pelterio.photoprint2.data.api.UserAgentInterceptor
import jp.pelterio.photoprint2.data.api.cart.CartService
import jp.pelterio.photoprint2.data.api.cart.ProjectJsonAdapterFactory
import jp.pelterio.photoprint2.data.api.latestnews.LatestNewsService
import jp.pelterio.photoprint2.data.api.shipping.ShippingService
import jp.pelterio.photoprint2.data.api.startup.StartupService
import jp.pelterio.photoprint2.data.api.upload.UploadService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@InstallIn(SingletonComponent::class)
@Module
object ApiModule {

    /**
     * There is no scope annotation, so each injection builds a new Moshi. Moshi asks factories in
     * the order they were added, and the first non-null adapter is used.
     */
    @Provides
    fun provideMoshi(): Moshi {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(ProjectJsonAdapterFactory())
            .add(SerializeNulls.JSON_ADAPTER_FACTORY)
            .build()
    }

    /**
     * Every get() on the same Lazy returns the same StartupInfo, so all three timeouts, in
     * seconds, come from one object.
     */
    @Provides
    fun provideOkHttpClient(
        @ApplicationContext context: Context,
        envVar: AppEnvironment,
        startupInfo: Lazy<StartupInfo>
    ): OkHttpClient = OkHttpClient()
        .newBuilder()
        .apply {
            connectTimeout(startupInfo.get().timeout, TimeUnit.SECONDS)
            readTimeout(startupInfo.get().timeout, TimeUnit.SECONDS)
            writeTimeout(startupInfo.get().timeout, TimeUnit.SECONDS)
            // Interceptors run in the order they are added, so the user-agent interceptor handles
            // each request before the header interceptor does.
            addInterceptor(UserAgentInterceptor("_print2/57"))
            addInterceptor(HeaderInterceptor("ja_JP"))
        }
        .build()

    /**
     * Takes no StartupInfo, so this service can be built without it, which is why its timeouts and
     * base URL are fixed here.
     */
    @Provides
    fun provideStartupService(
        moshi: Moshi,
        @ApplicationContext context: Context,
        envVar: AppEnvironment
    ): StartupService {
        val okHttpClient = OkHttpClient()
            .newBuilder()
            .apply {
                connectTimeout(60, TimeUnit.SECONDS)
                readTimeout(60, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)
                addInterceptor(UserAgentInterceptor("_print2/57"))
                addInterceptor(HeaderInterceptor("ja_JP"))
            }
            .build()

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl("https://cart-api.example/api/")
            .build()
        return retrofit
            .create(StartupService::class.java)
    }

    /**
     * Retrofit rejects a base URL that does not end in '/', so if cartUrl lacks one, build()
     * throws IllegalArgumentException at injection time.
     */
    @Provides
    fun provideCartService(
        client: OkHttpClient,
        moshi: Moshi,
        startupInfo: Lazy<StartupInfo>
    ): CartService =
        Retrofit.Builder()
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(startupInfo.get().endpoint.cartUrl)
            .build()
            .create(CartService::class.java)

    /**
     * Connecting uses the general timeout, but reading and writing use uploadTimeout, so a long
     * upload body is bounded by the upload limit rather than the shared one.
     */
    @Provides
    fun provideUploadService(
        moshi: Moshi,
        startupInfo: Lazy<StartupInfo>,
        @ApplicationContext context: Context,
        envVar: AppEnvironment
    ): UploadService {
        val okHttpClient = OkHttpClient()
            .newBuilder()
            .apply {
                connectTimeout(startupInfo.get().timeout, TimeUnit.SECONDS)
                readTimeout(startupInfo.get().uploadTimeout, TimeUnit.SECONDS)
                writeTimeout(startupInfo.get().uploadTimeout, TimeUnit.SECONDS)
                addInterceptor(UserAgentInterceptor("_print2/57"))
                addInterceptor(HeaderInterceptor("ja_JP"))
            }
            .build()

        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(startupInfo.get().endpoint.uploadUrl)
            .build()
            .create(UploadService::class.java)
    }

    /**
     * LatestNewsService paths are relative, so they are appended after the last '/' of
     * latestNewsUrl: a base ending in /v1/ gives /v1/news/latest-post.json.
     */
    @Provides
    fun provideLatestNewsService(
        client: OkHttpClient,
        moshi: Moshi,
        startupInfo: Lazy<StartupInfo>
    ): LatestNewsService =
        Retrofit.Builder()
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(startupInfo.get().endpoint.latestNewsUrl)
            .build()
            .create(LatestNewsService::class.java)

    @Provides
    fun provideShippingService(
        client: OkHttpClient,
        moshi: Moshi,
        startupInfo: Lazy<StartupInfo>
    ): ShippingService =
        Retrofit.Builder()
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(startupInfo.get().endpoint.shippingUrl)
            .build()
            .create(ShippingService::class.java)
}

/** The startup info gives its timeouts in whole seconds as Int. */
private fun OkHttpClient.Builder.connectTimeout(timeout: Int, unit: TimeUnit) = connectTimeout(timeout.toLong(), unit)

/**
 * Kotlin does not widen Int to Long, so a call with an Int timeout cannot use the Long member
 * overload and resolves to these extensions.
 */
private fun OkHttpClient.Builder.readTimeout(timeout: Int, unit: TimeUnit) = readTimeout(timeout.toLong(), unit)

private fun OkHttpClient.Builder.writeTimeout(timeout: Int, unit: TimeUnit) = writeTimeout(timeout.toLong(), unit)
