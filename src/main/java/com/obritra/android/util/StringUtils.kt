/*
 * String helpers for masking and normalizing phone numbers, validating names and phones, resolving
 * navigation targets, underlining text and parsing timestamps.
 */
package com.obritra.android.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import timber.log.Timber

/**
 * Masks all but the last displayLength characters, e.g. "0912345678" with 2 gives "********78". A
 * displayLength longer than the string returns it unchanged, and 0 masks everything.
 */
fun String.hidePhoneNumber(displayLength: Int = 2) : String {
    if (displayLength > length) return this
    val result = mapIndexed { index, c -> if (index < length - displayLength) '*' else c }
    return result.joinToString("")
}

fun String.formatPhone(): String {
    // replace swaps every "+84" in the string, so "+84912345678" becomes "0912345678".
    return if (startsWith("+84")) replace("+84", "0") else this
}

fun String.stripCertificateHeaders(): String {
    return this
        .replace("-----BEGIN CERTIFICATE-----", "")
        .replace("-----END CERTIFICATE-----", "")
        .replace("\r", "")
        .replace("\n", "")
}

fun String?.toNavigationTarget(): NavigationTarget? {
    return try {
        // Matches by enum name, ignoring case; a null or unknown value yields null.
        NavigationTarget.values().firstOrNull { it.name.equals(this, true) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun String.isValidName(): Boolean {
    // Accepts 1 to 40 characters, each a space or a letter from the listed set; digits and
    // punctuation fail.
    return Pattern.compile("^[aA\u00e0\u00c0\u1ea3\u1ea2\u00e3\u00c3\u00e1\u00c1\u1ea1\u1ea0\u0103\u0102\u1eb1\u1eb0\u1eb3\u1eb2\u1eb5\u1eb4\u1eaf\u1eae\u1eb7\u1eb6\u00e2\u00c2\u1ea7\u1ea6\u1ea9\u1ea8\u1eab\u1eaa\u1ea5\u1ea4\u1ead\u1eacbBcCdD\u0111\u0110eE\u00e8\u00c8\u1ebb\u1eba\u1ebd\u1ebc\u00e9\u00c9\u1eb9\u1eb8\u00ea\u00ca\u1ec1\u1ec0\u1ec3\u1ec2\u1ec5\u1ec4\u1ebf\u1ebe\u1ec7\u1ec6fFgGhHiI\u00ec\u00cc\u1ec9\u1ec8\u0129\u0128\u00ed\u00cd\u1ecb\u1ecajJkKlLmMnNoO\u00f2\u00d2\u1ecf\u1ece\u00f5\u00d5\u00f3\u00d3\u1ecd\u1ecc\u00f4\u00d4\u1ed3\u1ed2\u1ed5\u1ed4\u1ed7\u1ed6\u1ed1\u1ed0\u1ed9\u1ed8\u01a1\u01a0\u1edd\u1edc\u1edf\u1ede\u1ee1\u1ee0\u1edb\u1eda\u1ee3\u1ee2pPqQrRsStTuU\u00f9\u00d9\u1ee7\u1ee6\u0169\u0168\u00fa\u00da\u1ee5\u1ee4\u01b0\u01af\u1eeb\u1eea\u1eed\u1eec\u1eef\u1eee\u1ee9\u1ee8\u1ef1\u1ef0vVwWxXyY\u1ef3\u1ef2\u1ef7\u1ef6\u1ef9\u1ef8\u00fd\u00dd\u1ef5\u1ef4zZ ]{1,40}\$")
        .matcher(this).matches()
}

/**
 * Each pattern must match the whole string, e.g. "0912345678" passes the first pattern and
 * "02412345678" passes the 024/028 one.
 */
fun String.isValidPhone(): Boolean {
    // 10 chữ số
    val allowVietnamPhonePrefixes = Pattern.compile("^(03|05|08|07|09)[0-9]{8}$")
    // 11 chữ số và nhóm số đầu bắt đầu 02
    val allowAreaCodeOfVietnamPhone = Pattern.compile("^(020[3-9]|021[2-6]|022[0-2 5-9]|023[2-9]|025[1-2 5-9]|026[0-3 9]|027[0-7]|029[0-4 6-79])[0-9]{7}$")
    // 11 chữ số và nhóm số đầu bắt đầu 024 và 028
    val allowCodeHanoiHCMinhPhone = Pattern.compile("^(024|028)[0-9]{8}$")
    // dấu + và 11 chữ số, bắt đầu 843, 845, 847, 848 hoặc 849
    val allowPhonePrefixOfGlobal = Pattern.compile("^(\\+)(843|845|848|847|849)[0-9]{8}$")

    // Only the first three patterns are checked. A "+84..." number fails here, so it needs
    // formatPhone first.
    return (allowVietnamPhonePrefixes.matcher(this).matches()
            || allowAreaCodeOfVietnamPhone.matcher(this).matches()
            || allowCodeHanoiHCMinhPhone.matcher(this).matches()
    ).also {
        Timber.d("$this -> $it")
    }
}

fun underlineText(text: String?): SpannableString {
    // A null text becomes an empty string, so the span then covers 0 to 0.
    val spannableString = SpannableString(text.orEmpty())
    spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

fun String.dateToTimestamp() : Long {
    return runCatching {
        // Parses in the device's default locale and time zone, so "2021-03-05T08:30:00" gives the
        // millis for that local time; any parse failure returns 0L instead of throwing.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val date = dateFormat.parse(this)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.timeInMillis
    }.getOrDefault(0L)
}
