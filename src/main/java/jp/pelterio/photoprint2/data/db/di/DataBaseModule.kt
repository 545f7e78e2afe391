/*
 * Builds the Room database "photo_app" from the application context; nothing is cached, so each
 * providePhotoAppDatabase call builds a new instance.
 */
package jp.pelterio.photoprint2.data.db.di

import android.content.Context
import androidx.room.Room
import jp.pelterio.photoprint2.data.db.MIGRATION_10_11
import jp.pelterio.photoprint2.data.db.PhotoAppDatabase

class DataBaseModule {
    private fun generatePhotoAppDatabase(context: Context): PhotoAppDatabase {
        // Only the 10→11 migration is registered; any other version gap drops and recreates the
        // tables, losing stored rows.
        return Room
            .databaseBuilder(
                context.applicationContext,
                PhotoAppDatabase::class.java,
                "photo_app"
            )
            .addMigrations(MIGRATION_10_11)
            .fallbackToDestructiveMigration()
            .build()
    }

    fun providePhotoAppDatabase(context: Context): PhotoAppDatabase {
        return generatePhotoAppDatabase(context)
    }
}
