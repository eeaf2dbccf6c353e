/*
 * Declares a contract that maps each CoroutineWorker class to a Provider of it. Its builder binds
 * WorkerParameters before build.
 */
package com.obritra.android.di.component

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.BindsInstance
import javax.inject.Provider

interface WorkerComponent {

    fun getWorkerFactories():Map<Class<out CoroutineWorker>, Provider<CoroutineWorker>>

    interface WorkerBuilder{

        fun setWorkerParameters(@BindsInstance workerParameters:WorkerParameters):WorkerBuilder

        fun build(): WorkerComponent
    }
}
