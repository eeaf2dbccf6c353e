/*
 * Supplies OkHttp with a retry request after an authentication challenge, using a fresh access
 * token from AccountService. authenticate first checks that the failed request carried the token
 * stored in AppPreferences and that no earlier retry happened, then calls refreshToken. On the two
 * listed codes it may fall back to performAutoLogin, and on any other outcome it clears the stored
 * login state. A new token is written to AppPreferences before the request is rebuilt with a
 * Bearer header. Both dependencies start null, and until they are set every challenge gets null.
 */
package com.obritra.android.data.auth

import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.domain.repository.services.AccountLoginRequest
import com.obritra.android.domain.repository.services.AccountService
import com.obritra.android.domain.repository.services.RefreshTokenRequest
import com.obritra.android.util.dateToTimestamp
import com.obritra.android.util.isObritraDevice
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

class TokenAuthenticator(
        var appPreferences: AppPreferences? = null,
        var accountService: Provider<AccountService>? = null
) : Authenticator {

    /**
     * Counts the response chain with an offset of one: a 401 with no priorResponse gives 2, and
     * one that follows a single retry gives 3.
     */
    private fun countPriorResponses(response: Response?): Int {
        var result = 1

        var temp: Response? = response

        while (temp != null) {
            temp = temp.priorResponse
            result++
        }

        return result
    }

    /**
     * Synchronized so that concurrent challenges refresh one at a time; once the first one stores
     * a new token, later requests still carrying the old token fail the check below and get null.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        if (appPreferences == null || accountService == null) return null

        val authResponse = response.request.header("Authorization")
        var currentToken : String? = ""

        try {
            // For "Bearer abc" this yields "abc"; a header without a space throws and keeps the
            // empty string, and a missing header gives null, which never matches the stored
            // string.
            currentToken = authResponse?.split(" ")?.get(1)
        } catch (e: Exception) {
            // Malformed header: keep the empty token
        }

        val existToken = appPreferences?.let { it.getString("token") ?: "" }
        if (existToken != currentToken) {
            return null //Exist token is different. Do nothing
        }

        val count = countPriorResponses(response)
        if (count >= 3) {
            return null //Call 2 time, then terminate. Do not retry anymore
        }

        var newToken = ""
        appPreferences?.let { prefs ->
            try {
                Timber.i("it.refToken present = " + !prefs.getString("ref_token").isNullOrEmpty())
                val refreshTokenRequest = RefreshTokenRequest(prefs.getString("ref_token") ?: "")
                // runBlocking holds OkHttp's calling thread until the suspend call returns; any
                // exception from it becomes a null result, which falls into the reset branch.
                val res = runBlocking {
                    try {
                        accountService?.get()?.refreshToken(refreshTokenRequest)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        null
                    }
                }
                Timber.i("res?.code = ${res?.code}")
                // Code 0 is success; if data or its token is absent, the empty token is stored and
                // the method returns null.
                if (res != null && res.code == 0) {
                    newToken = res.data?.token ?: ""
                    prefs.put("token", newToken)
                } else if (res != null && (res.code == 400139 || res.code == 400140)) {
                    // These codes fall back to auto login on supported devices
                    if (isObritraDevice()) {
                        newToken = performAutoLogin()
                        Timber.i("newToken after autoLogin present = %s", newToken.isNotEmpty())
                    }
                } else {
                    Timber.i("Reset all token")
                    // Clearing both tokens and the login flags leaves newToken empty, so the
                    // request is not retried.
                    prefs.put("token", "")
                    prefs.put("ref_token", "")
                    prefs.put("is_user_login", false)
                    prefs.put("is_phone_login", false)
                    prefs.put("is_vin_smart_login", false)
                    prefs.put("needHandleWebLogin", true)
                    prefs.put("has_smart_otp", false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
        Timber.e("New token from refresh present : " + newToken.isNotEmpty())
        // Returning null tells OkHttp to give up and deliver the original 401 response.
        return if (newToken.isNotEmpty()) {
            response.request.newBuilder()
                    .header("Authorization", "Bearer $newToken")
                    .build()
        } else {
            null
        }
    }

    /**
     * Logs in again with device identifiers read from preferences. On success it stores the
     * returned token, refresh token and device info; otherwise it clears the login state. It
     * returns whatever token is stored afterwards, which is empty after a failure.
     */
    private fun performAutoLogin(): String {
        val preferences = appPreferences ?: return ""
        val imeiSlot1 = preferences.getLong("imei_slot1").toString()
        val serialID = preferences.getString("serial_number").orEmpty()
        val macAddress = preferences.getString("wifi_mac_address").orEmpty()
        val fcmToken = preferences.getString("fcm_token").orEmpty()
        val autoLoginRequest = AccountLoginRequest(
                "",
                "",
                "",
                fcmToken,
                imeiSlot1,
                macAddress,
                serialID)
        val res = runBlocking {
            try {
                accountService?.get()?.autoLogin(autoLoginRequest)
            } catch (e1: Exception) {
                e1.printStackTrace()
                null
            }
        }
        Timber.i("resAutoLogin?.code = %s", res?.code)
        if (res != null && res.code == 0) {
            preferences.put("is_activate", res.data?.imeiInfo?.isActive ?: false)
            preferences.put("token", res.data?.token ?: "")
            preferences.put("is_auto_login", (res.data as Any?) != false)
            preferences.put("ref_token", res.data?.refToken ?: "")
            preferences.put("start_date", res.data?.imeiInfo?.startDate?.let { it.dateToTimestamp() } ?: 0L)
            preferences.put("expire_date", res.data?.imeiInfo?.endDate?.let { it.dateToTimestamp() } ?: 0L)
            preferences.put("device_origin", res.data?.imeiInfo?.country.orEmpty())
        } else {
            Timber.i("need re-login reset all")
            preferences.put("token", "")
            preferences.put("ref_token", "")
            preferences.put("is_user_login", false)
            preferences.put("is_phone_login", false)
            preferences.put("is_vin_smart_login", false)
            preferences.put("needHandleWebLogin", true)
            preferences.put("has_smart_otp", false)
        }
        return preferences.getString("token").orEmpty()
    }
}
