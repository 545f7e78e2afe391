/*
 * Exposes StartupInfo as an injectable singleton by reading it from StartupRepository through
 * getStartupInfo the first time anything requests it.
 */
package jp.pelterio.photoprint2.data.repository.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.data.repository.StartupRepository
import jp.pelterio.photoprint2.data.repository.getStartupInfo

/** アプリの初期表示セットアップ情報を提供する */
@Module
@InstallIn(SingletonComponent::class)
class StartupModule {
    /** StartupRepository が保持するセットアップ情報を返す */
    @Provides
    @Singleton
    fun provideStartupInfo(
        startupRepository: StartupRepository
    ): StartupInfo {
        // @Singleton means this runs once per application component, and later injections reuse
        // that first result rather than calling the repository again.
        return startupRepository.getStartupInfo()
    }
}
