/*
 * Empty Dagger module that declares no provider methods, so it adds no bindings.
 */
package com.obritra.android.di.module

import dagger.Module

@Module
class NetworkModule
