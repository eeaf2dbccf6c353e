/*
 * Checks that values written through one AppPreferences instance read back through new instances
 * with the right type: a digit string stays a String, a "true" string reads as a boolean, and a
 * Long stays a Long. After putting null for a key, reading it with an empty default gives an empty
 * string.
 */
package com.obritra.android.data.preferences

import android.app.Application
import com.google.gson.Gson
import com.obritra.android.di.module.StorageModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPreferencesTest {
    @Test
    fun digitStringsStayStringsAndValuesSurviveANewInstance() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = StorageModule().providePreferences(app, Gson())
        prefs.put("serial_number", "35123456789012")
        prefs.put("is_user_login", "true")
        prefs.put("imei_slot1", 351234567890123L)

        val again = StorageModule().providePreferences(app, Gson())
        assertEquals("35123456789012", again.getString("serial_number"))
        assertEquals(true, again.getBoolean("is_user_login"))
        assertEquals(351234567890123L, again.getLong("imei_slot1"))
        prefs.put("serial_number", null)
        assertEquals("", StorageModule().providePreferences(app, Gson()).getString("serial_number", ""))
    }
}
