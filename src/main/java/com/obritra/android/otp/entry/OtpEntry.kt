/*
 * Parses the otpauth URL once, in the constructor, into a decoded secret and three settings; each
 * read of otp then recomputes the code from the clock, so reads on either side of a period
 * boundary differ.
 */
package com.obritra.android.otp.entry

import android.net.Uri
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.pow

/**
 * A time-based one-time password (RFC 6238) from an otpauth://totp URL: the base32 secret, and the
 * digits, period and ALGORITHM parameters (6, 30 s and SHA1 when absent). otp is the code for the
 * current time.
 */
class OtpEntry(url: String) {

    private val secret: ByteArray
    private val digits: Int
    private val period: Long
    private val algorithm: String

    init {
        val uri = Uri.parse(url)
        secret = decodeBase32(uri.getQueryParameter("secret").orEmpty())
        digits = uri.getQueryParameter("digits")?.toIntOrNull() ?: 6
        period = uri.getQueryParameter("period")?.toLongOrNull()?.takeIf { it > 0 } ?: 30L
        algorithm = "Hmac" + (uri.getQueryParameter("ALGORITHM") ?: uri.getQueryParameter("algorithm") ?: "SHA1").uppercase()
    }

    val otp: String
        get() {
            // Whole periods since the epoch: at 95 s with period 30 this is 3.
            val counter = System.currentTimeMillis() / 1000 / period
            val mac = Mac.getInstance(algorithm).apply { init(SecretKeySpec(secret, algorithm)) }
            val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array())
            // The low four bits of the last hash byte pick where four bytes are read, and the mask
            // clears the sign bit.
            val offset = hash.last().toInt() and 0x0f
            val binary = ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
            // With 6 digits, 1234567 gives 234567; padStart keeps leading zeros.
            return (binary % 10.0.pow(digits).toLong()).toString().padStart(digits, '0')
        }

    private fun decodeBase32(text: String): ByteArray {
        val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        var buffer = 0
        var bits = 0
        val out = ArrayList<Byte>()
        for (char in text.trimEnd('=').uppercase()) {
            // Each character adds five bits; once eight are held, the top eight become a byte and
            // only the leftover bits stay.
            buffer = (buffer shl 5) or alphabet.indexOf(char).also { require(it >= 0) { "Not base32: $char" } }
            bits += 5
            if (bits >= 8) {
                bits -= 8
                out.add((buffer shr bits).toByte())
                buffer = buffer and ((1 shl bits) - 1)
            }
        }
        return out.toByteArray()
    }
}
