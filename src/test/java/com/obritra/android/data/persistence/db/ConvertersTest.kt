/*
 * Checks that Converters turns a list of phone numbers, with spaces and a plus sign, into a stored
 * string and back unchanged, and that a null list stays null through the round trip.
 */
package com.obritra.android.data.persistence.db

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConvertersTest {
    @Test
    fun phoneListSurvivesTheDatabaseColumnAndNullStaysNull() {
        val converters = Converters()
        val stored = converters.listToString(listOf("1800 1234", "+84 24 555"))
        assertEquals(listOf("1800 1234", "+84 24 555"), converters.stringToList(stored))
        assertNull(converters.stringToList(converters.listToString(null)))
    }
}
