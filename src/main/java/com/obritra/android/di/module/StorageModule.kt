/*
 * A Dagger module provides local storage: a singleton Room database, a singleton encrypted
 * AppPreferences, and the app's files directory. CacheHolder uses that directory as its
 * certificate folder.
 */
package com.obritra.android.di.module

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.obritra.android.data.persistence.db.ObritraDatabase
import com.obritra.android.data.preferences.AppPreferences
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton

@Module
class StorageModule {

    @Provides
    @Singleton
    fun provideDatabase(
        context: Context
    ):ObritraDatabase{
       // allowMainThreadQueries lets DAO calls run on the main thread.
       // fallbackToDestructiveMigration drops and recreates the tables, losing stored rows, when
       // the schema version changes and no migration is given.
       return Room.databaseBuilder(
            context,
            ObritraDatabase::class.java,
            "Obritra-MD-Room-DB"
        ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
    }

    @Provides
    @Singleton
    fun providePreferences(app: Application,gson: Gson): AppPreferences {
        return AppPreferences(app,gson)
    }

    @Provides
    fun provideFilesDir(app: Application): File =  app.filesDir

}
