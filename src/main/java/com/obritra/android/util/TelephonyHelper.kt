/*
 * Reads per-SIM telephony values by calling TelephonyManager methods that take a SIM index through
 * reflection, and reads a system property through SystemProperties. Failures of the four caught
 * reflection exception types are printed and turned into a fallback: false, -1 or an empty string.
 */
package com.obritra.android.util

import android.telephony.TelephonyManager
import java.lang.reflect.InvocationTargetException

object TelephonyHelper {
    fun isRoaming(manager: TelephonyManager, simId: Int): Boolean {
        return try {
            val getNetworkOperatorMethod = manager.javaClass.getMethod("isNetworkRoaming", Integer.TYPE)
            val result = getNetworkOperatorMethod.invoke(manager, simId)
            // A null or non-Boolean result counts as not roaming.
            result == true
        } catch (ex: ClassNotFoundException) {
            ex.printStackTrace()
            false
        } catch (ex: NoSuchMethodException) {
            ex.printStackTrace()
            false
        } catch (ex: IllegalAccessException) {
            ex.printStackTrace()
            false
        } catch (ex: InvocationTargetException) {
            ex.printStackTrace()
            false
        }
    }

    /**
     * @return mcc value, or -1 when it is not available
     */
    fun getOperatorCode(manager: TelephonyManager, simId: Int): Int {
        return try {
            val getNetworkOperatorMethod = manager.javaClass.getMethod("getNetworkOperator", Integer.TYPE)
            val result = getNetworkOperatorMethod.invoke(manager, simId) as? String
            // The operator string starts with the three-digit mobile country code, so "45204"
            // gives 452. A null, empty or non-matching value gives -1.
            return result?.takeIf { it.isNotEmpty() && """[A-Z0-9]*""".toRegex().matches(it) }
                ?.substring(0, 3)?.toInt() ?: -1
        } catch (ex: ClassNotFoundException) {
            ex.printStackTrace()
            -1
        } catch (ex: NoSuchMethodException) {
            ex.printStackTrace()
            -1
        } catch (ex: IllegalAccessException) {
            ex.printStackTrace()
            -1
        } catch (ex: InvocationTargetException) {
            ex.printStackTrace()
            -1
        }
    }

    fun getSerialNumber(): String {
        return try {
            // get(key, default) returns the empty default when the property is unset. The value is
            // returned only when it is non-empty and made of uppercase letters and digits;
            // otherwise the result is empty.
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java, String::class.java)
            (get.invoke(null, "persist.sys.phone.serialno", "") as? String)
                ?.takeIf { it.isNotEmpty() && """[A-Z0-9]*""".toRegex().matches(it) }
                .orEmpty()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            ""
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            ""
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            ""
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            ""
        }

    }
}
