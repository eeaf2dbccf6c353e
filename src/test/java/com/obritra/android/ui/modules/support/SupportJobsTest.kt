/*
 * Opens SupportActivity for one category twice and checks where its FAQ comes from. On the first
 * open it is fetched from a backend started for this test and saved to the database under the
 * category id and "en-US". On the second open, after that backend is stopped, it is shown again
 * from the database. After each test, tearDown stops the backend, closes the database and calls
 * forgetWorkManager.
 */
package com.obritra.android.ui.modules.support

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.obritra.android.AppStart.settle
import com.obritra.android.AppStart.texts
import com.obritra.android.di.module.StorageModule
import com.obritra.android.platform.forgetWorkManager
import com.obritra.android.platform.startOwnBackend
import com.obritra.android.platform.stopOwnBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A support category's FAQ, opened as the Support tab opens it. */
@RunWith(RobolectricTestRunner::class)
class SupportJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    // Its own server, which the test stops to show where the second read comes from.
    private val backend = startOwnBackend()
    private val db = StorageModule().provideDatabase(app)

    @After
    fun tearDown() {
        stopOwnBackend(backend)
        db.close()
        forgetWorkManager()
    }

    /** SupportActivity as the Support tab starts it for a category. */
    private fun category(id: String, name: String): Activity = Robolectric.buildActivity(SupportActivity::class.java,
        Intent(app, SupportActivity::class.java).putExtras(bundleOf("extra" to id, "extra2_id" to name))).setup().get()

    @Test
    fun aCategorysFaqIsReadFromTheServerSavedAndThenReadFromTheDatabase() {
        val first = category("sg-phone-use", "Using the phone")
        settle(first) { texts(first).contains("How do I restart the phone?") }
        assertTrue(texts(first).containsAll(listOf("Using the phone", "How do I free up storage?")))
        // The saved rows are checked through settle like the text is, so the test doesn't rely on
        // the save having finished when the FAQ first shows. There are two rows, matching the two
        // questions seen above.
        settle { runBlocking { db.supportContentDao().getSupportContents("sg-phone-use", "en-US") }.size == 2 }

        backend.stop()
        val again = category("sg-phone-use", "Using the phone")
        settle(again) { texts(again).contains("How do I restart the phone?") }
        // The count is still 2 after the second open with the backend stopped, so showing the FAQ
        // from the database added no second copy of its rows.
        assertEquals(2, runBlocking { db.supportContentDao().getSupportContents("sg-phone-use", "en-US") }.size)
    }
}
