/*
 * Dagger binding that supplies the Application itself wherever a Context is injected.
 */
package com.obritra.android.di.module

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class ContextModule {
    @Provides
    fun provideContext(application: Application): Context = application
}
