/*
 * Recovers a key string from native code. The app's signing-certificate digest goes to a native
 * function, and each Base64 chunk it returns is RSA-decrypted with a public key whose modulus and
 * exponent also come from native code. The decrypted chunks are joined in order. loadNativeLibrary
 * must run before either external method is called, or the JNI lookup fails.
 */
package com.obritra.extensions.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.Key
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher
import timber.log.Timber

class FunManager {

    companion object {
        /**
         * Package names containing "v220" load "fun220"; every other package loads "fun".
         */
        fun loadNativeLibrary(context: Context) {
            context.packageName.let {
                if (it.contains("v220")) {
                    System.loadLibrary("fun220")
                } else {
                    System.loadLibrary("fun")
                }
            }
        }
    }

    private fun getSignatureHash(context: Context): String? {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            // Only the first signing certificate is hashed; an empty array or any exception yields
            // null.
            val signatures = packageInfo.signatures
            if (signatures.isNotEmpty()) {
                val signature = signatures[0]
                val messageDigest = MessageDigest.getInstance("SHA")
                messageDigest.update(signature.toByteArray())
                // Base64 flag 0 is DEFAULT, which ends the output with a newline, so newlines are
                // removed to leave a single-line hash.
                String(Base64.encode(messageDigest.digest(), 0)).replace("\n", "")
            } else {
                null
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("CheckResult")
    fun getDecryptedKeyString(context: Context): String {
        val result = StringBuilder()
        val hashKey = getSignatureHash(context)
        Timber.i("HashKey: $hashKey")
        // hashKey may be null here and is passed on unchanged.
        val arrays = getSomeFun(hashKey, context)

        try {
            for (line in arrays) {
                Timber.i("decryptRSA: $line")
                result.append(decryptRSA(line))
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        return result.toString()
    }

    fun decryptRSA(message: String): String {
        val cipher: Cipher = Cipher.getInstance(CipherTransformations.TRANSFORMATIONS["RSA"])
        // Modulus and exponent come Base64-encoded from the native library
        val publicKey = buildPublicKey(
            BigInteger(Base64.decode(getKeyParams()[0].toByteArray(), 0)),
            BigInteger(Base64.decode(getKeyParams()[1].toByteArray(), 0))
        )
        // The cipher decrypts with a public key. getKeyParams is called once per key component, so
        // the native function runs twice for every message.
        cipher.init(Cipher.DECRYPT_MODE, publicKey)
        val decodedMessage = cipher.doFinal(Base64.decode(message.toByteArray(), 0))

        // The decrypted bytes are read with the platform default charset.
        return String(decodedMessage, Charset.defaultCharset())
    }

    private fun buildPublicKey(modulus: BigInteger, exponent: BigInteger): Key {
        val publicKeySpec = RSAPublicKeySpec(
            BigInteger(modulus.toByteArray()),
            BigInteger(exponent.toByteArray())
        )
        return KeyFactory.getInstance("RSA").generatePublic(publicKeySpec)
    }

    external fun getKeyParams(): Array<String>

    external fun getSomeFun(hashKey: String?, context: Context): Array<String>

}
