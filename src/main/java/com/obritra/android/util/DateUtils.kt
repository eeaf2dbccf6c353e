/*
 * Small shared helpers: Gson JSON output, date formatting, a working-day counter, mobile country
 * code lookups, a device manufacturer check, shell execution and folder zipping. daysSince steps
 * forward one day at a time and asks isHoliday about each day. isHoliday ORs fixed Gregorian
 * dates, Sundays and lunar dates; the lunar checks convert each Calendar to a GregorianDate and
 * pass it to LunarCalendar. getRegionCode links the MobileCountryCode and RegionCode enums through
 * matching entry names.
 */
package com.obritra.android.util

import android.os.Build
import com.obritra.android.calendar.GregorianDate
import com.obritra.android.calendar.LunarCalendar
import com.google.gson.Gson
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

fun Any.toJson(): String = Gson().toJson(this) ?: "null"

fun <T> List<T>?.listOrEmpty() = this ?: listOf()

fun Long.formatDateTime(): String = SimpleDateFormat(
    "EEE, d MMM yyyy HH:mm", Locale.getDefault()
).format(Date(this))

fun Long.formatDate(): String = SimpleDateFormat(
    "dd/MM/yyyy", Locale.getDefault()
).format(Date(this))

/**
 * Counts the days after day that are not holidays and fall strictly before now, capped at 12.
 * Because the loop is do-while, it always advances at least once, so a future day returns 0.
 * Example: day is a Friday at 09:00 and now is the next Tuesday at 09:00. Saturday counts as 1,
 * Sunday is skipped, and Monday counts as 2. Tuesday equals now, so it is not counted and the loop
 * stops, giving 2.
 */
fun daysSince(day: Long): Int =
    Calendar.getInstance().also { it.timeInMillis = day }.let { start ->
        Calendar.getInstance().also { it.timeInMillis = System.currentTimeMillis() }.let {
            var count = 0
            Timber.d("$it $day")
            do {
                start.add(Calendar.DATE, 1)
                if (!start.timeInMillis.isHoliday() && start.timeInMillis < it.timeInMillis) {
                    count++
                }
            } while (start.timeInMillis < it.timeInMillis && count < 12)
            Timber.d("$day count: $count")
            count
        }
    }

fun Long.isHoliday(): Boolean {
    val calendar = Calendar.getInstance().apply { timeInMillis = this@isHoliday }
    calendar.run {
        val dateText = "${get(Calendar.DAY_OF_MONTH)}/${get(Calendar.MONTH) + 1}/${get(Calendar.YEAR)}"
        Timber.d("day: ${this@isHoliday} -> $dateText")
        // Any single matching rule makes the day a holiday. Saturdays are not among the rules, so
        // they count as working days in daysSince.
        return (isNewYearHoliday(calendar)
                || isLunarHoliday(calendar)
                || isLunarFestival(calendar)
                || isApril30(calendar)
                || isMay1(calendar)
                || isSeptember2(calendar)
                || isSeptember3(calendar)
                || isSunday(calendar)).also {
            Timber.d("isHolidays: ${this@isHoliday} -> $dateText -> $it")
        }
    }
}

private fun isLunarHoliday(calendar: Calendar): Boolean {
    // Calendar.MONTH is zero-based, so 1 is added before building the GregorianDate.
    val localDate = GregorianDate(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH)
    )
    val lunarDate = LunarCalendar.toLunarDate(localDate)
    // get lunar calendar to target

    Timber.d("day: lunar: $lunarDate")
    // Covers the last days of lunar month 12 from the 29th on, and days 1 to 6 of lunar month 1.
    return (lunarDate.day >= 29 && lunarDate.month == 12)
            || (lunarDate.day in 1..6 && lunarDate.month == 1)
}

private fun isLunarFestival(calendar: Calendar): Boolean {
    val localDate = GregorianDate(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH)
    )
    val lunarDate = LunarCalendar.toLunarDate(localDate)
    // get lunar calendar to target

    Timber.d("day: lunar: $lunarDate")
    return (lunarDate.day == 10 && lunarDate.month == 3)
}

private fun isSunday(calendar: Calendar): Boolean {
    return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
}

/**
 * Calendar months are zero-based, so 11 is December and 0 is January: this matches 31 December and
 * 1 January.
 */
private fun isNewYearHoliday(calendar: Calendar) =
    calendar.get(Calendar.DAY_OF_MONTH) == 31 && calendar.get(Calendar.MONTH) == 11 ||
            calendar.get(Calendar.DAY_OF_MONTH) == 1 && calendar.get(Calendar.MONTH) == 0

private fun isApril30(calendar: Calendar) =
    calendar.get(Calendar.DAY_OF_MONTH) == 30 && calendar.get(Calendar.MONTH) == 3

private fun isMay1(calendar: Calendar) =
    calendar.get(Calendar.DAY_OF_MONTH) == 1 && calendar.get(Calendar.MONTH) == 4

private fun isSeptember2(calendar: Calendar) =
    calendar.get(Calendar.DAY_OF_MONTH) == 2 && calendar.get(Calendar.MONTH) == 8

private fun isSeptember3(calendar: Calendar) =
    calendar.get(Calendar.DAY_OF_MONTH) == 3 && calendar.get(Calendar.MONTH) == 8

// Maps a mobile country code to its region code, 0 when it is not known
fun getRegionCode(mcc: Int): Int = try {
    // Finds the entry by code, then the RegionCode with the same name. For example, 452 finds
    // VIETNAM, which gives 8257. No match makes first or valueOf throw, and that is caught as 0.
    RegionCode.valueOf(MobileCountryCode.values().first { it.code == mcc }.name).code
} catch (e: Exception) {
    0
}

// True when any of the given codes is a known mobile country code
fun containsSupportedMcc(list: List<Int>): Boolean = try {
    // Returns false for an empty list; duplicate codes in the list make no difference.
    MobileCountryCode.values().map { it.code }.intersect(list).isNotEmpty()
} catch (e: Exception) {
    false
}

fun isObritraDevice(): Boolean =
    "examplebrand" == Build.MANUFACTURER.toLowerCase(Locale.getDefault())

fun String.runShellCommand(): Int = runCatching {
    // Blocks until the shell exits and returns its exit status. Any exception, including a failure
    // to start the process, gives -1.
    Runtime.getRuntime().exec(arrayOf("/system/bin/sh", "-c", this)).waitFor()
}.getOrDefault(-1)

fun String.logVsm() {
    println("[APP_TAG]: $this")
}

/**
 * Stores each direct child of folder as a zip entry named only by its file name, copied in
 * 1024-byte chunks. An IOException is printed and ends the copy.
 */
fun zipFolder(folder: File, zipFile: File) {
    Timber.e("Folder $folder -> $zipFile")
    val filesToZip = folder.listFiles()
    var origin: BufferedInputStream? = null
    var out: ZipOutputStream? = null
    try {
        val dest = FileOutputStream(zipFile)
        out = ZipOutputStream(BufferedOutputStream(dest))
        val data = ByteArray(1024)
        for (i in filesToZip.indices) {
            val fi = FileInputStream(filesToZip[i])
            origin = BufferedInputStream(fi, 1024)
            val entry = ZipEntry(filesToZip[i].name)
            out.putNextEntry(entry)
            var count: Int
            // read returns -1 at end of stream; count holds the bytes actually read, so a short
            // final chunk writes only those bytes.
            while (origin.read(data, 0, 1024).also { count = it } != -1) {
                out.write(data, 0, count)
            }
        }
        Timber.e("zipFolder done")
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            origin?.close()
            out?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

fun String?.nullToEmpty(): String = this ?: ""
