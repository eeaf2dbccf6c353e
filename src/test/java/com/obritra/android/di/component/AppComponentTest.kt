/*
 * Checks the Dagger graph the running application uses. The app's injector fills a broadcast
 * receiver, the view model factory makes the licences view model, and the service component
 * creates a worker by class name. Licences are loaded twice through fresh view models, each
 * polling the main looper until the LiveData delivers.
 */
package com.obritra.android.di.component

import com.obritra.android.platform.forgetWorkManager
import android.os.Looper
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.obritra.android.AppStart
import com.obritra.android.ObritraApp
import com.obritra.android.data.persistence.models.TCPModel
import com.obritra.android.platform.receiver.UpdateCertBroadcastReceiver
import com.obritra.android.platform.works.DeleteNotificationsWorker
import com.obritra.android.ui.modules.settings.OpenLicenseViewModel
import java.util.UUID
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    private val app = RuntimeEnvironment.getApplication() as ObritraApp

    @After
    fun tearDown() = forgetWorkManager()

    @Test
    fun theAppsGraphInjectsAndMakesViewModelsAndWorkers() {
        // The app's own injector (built in onCreate) finds the receiver and sets its preferences.
        val receiver = UpdateCertBroadcastReceiver()
        app.androidInjector().inject(receiver)
        assertNotNull(receiver.prefs)

        // The cast to the generated class gives access to viewModelFactory and
        // getServiceComponent.
        val component = AppComponent.create(app) as DaggerAppComponent
        // The licences screen's view model, twice: the first reads the bundled notices and stores
        // them in the app's database, the second reads them back from there.
        val first = loadLicences(component)
        assertTrue(first.isNotEmpty() && first.all { it.content.isNotEmpty() })
        // The lists are compared sorted, so the order in which the notices come back from the
        // database does not matter.
        assertEquals(first.map { it.content }.sorted(), loadLicences(component).map { it.content }.sorted())

        val direct = Executor { it.run() }
        // The service component also serves as the worker factory. The updaters return futures
        // that never complete, which is enough here because the worker is only built and never
        // run.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            direct, WorkManagerTaskExecutor(direct), component.getServiceComponent(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
        val worker = component.getServiceComponent().createWorker(app, DeleteNotificationsWorker::class.java.name, params)
        assertTrue(worker is DeleteNotificationsWorker)
        // The worker carries the id from params, which shows the factory built it with these
        // parameters.
        assertEquals(params.id, worker!!.id)
    }

    private fun loadLicences(component: DaggerAppComponent): List<TCPModel> {
        val viewModel = component.viewModelFactory().create(OpenLicenseViewModel::class.java)
        assertNotNull(viewModel.gson)
        var licences: List<TCPModel>? = null
        viewModel.oslLiveData.observeForever { licences = it }
        viewModel.loadOSL()
        // Waits up to 10 s; if no list arrives, licences stays null and the !! at the end throws.
        val deadline = System.currentTimeMillis() + 10_000
        while (licences == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return licences!!
    }
}
