package com.obritra.android.util

import java.util.Calendar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The holidays that the days since a booking's last rating leave out. */
class DateUtilsTest {
    private fun day(year: Int, month: Int, date: Int) =
        Calendar.getInstance().apply { set(year, month, date, 12, 0, 0) }.timeInMillis

    @Test
    fun theLunarNewYearHolidaysRunFromTheTwelfthMonthsTwentyNinthDayToItsEnd() {
        // 19 to 21 January 2023 are days 28 to 30 of the twelfth lunar month; none is a Sunday
        assertFalse(day(2023, Calendar.JANUARY, 19).isHoliday())
        assertTrue(day(2023, Calendar.JANUARY, 20).isHoliday())
        assertTrue(day(2023, Calendar.JANUARY, 21).isHoliday())
    }
}
