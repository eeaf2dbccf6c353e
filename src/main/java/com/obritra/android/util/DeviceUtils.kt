/*
 * Extension helpers on Context and PublicKey that open links and other apps' screens, check
 * installed packages and connectivity, verify signed data, and read telephony and device
 * identifiers. Both browser helpers build a Custom Tab tinted with the theme's primary colour from
 * getThemeColor, and openInBrowser also attaches request headers. Telephony helpers walk the
 * active subscriptions and hand each subscription id to TelephonyHelper. Identifier readers try
 * one source after another and return "0", "" or an empty list instead of throwing. getImei,
 * getSerialNumber and getPhoneCount check READ_PHONE_STATE before reading anything.
 */
package com.obritra.android.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Browser
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.obritra.android.R
import timber.log.Timber
import java.net.NetworkInterface
import java.security.KeyStore
import java.security.PublicKey
import java.security.Signature
import java.util.Base64

/**
 * Sends the token as "Bearer <token>" together with the Imei and Id_Notification values as extra
 * HTTP headers on the first request. A null url launches nothing, and runCatching swallows any
 * launch failure, such as no browser being able to handle the URI.
 */
internal fun Context.openInBrowser(url: String?, token: String, imei: String, idNotification: String) {
    CustomTabsIntent.Builder().apply {
        this.setToolbarColor(getThemeColor(R.attr.colorPrimary))
        this.enableUrlBarHiding()
    }.build().apply {
        // The headers go onto the built CustomTabsIntent's own intent, so they must be added after
        // build() and before launchUrl reads that intent.
        this.intent.putExtra(
            Browser.EXTRA_HEADERS,
            bundleOf(
                "Authorization" to "Bearer $token",
                "Imei" to imei,
                "Id_Notification" to idNotification
            )
        )
    }.apply {
        runCatching {
            url?.let { this.launchUrl(this@openInBrowser, it.toUri().normalizeScheme()) }
        }
    }
}

/**
 * Same tinted Custom Tab as openInBrowser, but with no extra headers; a null url or a failed
 * launch does nothing.
 */
internal fun Context.openSurveyInBrowser(url: String?) {
    CustomTabsIntent.Builder().apply {
        this.setToolbarColor(getThemeColor(R.attr.colorPrimary))
        this.enableUrlBarHiding()
    }.build().apply {
        runCatching {
            url?.let { this.launchUrl(this@openSurveyInBrowser, it.toUri().normalizeScheme()) }
        }
    }
}

/**
 * Resolves a theme attribute to a colour and falls back to Color.LTGRAY when the theme has no
 * colour for it.
 */
internal fun Context.getThemeColor(@AttrRes attrRes: Int): Int {
    return with(theme.obtainStyledAttributes(intArrayOf(attrRes))) {
        val color = getColor(0, Color.LTGRAY)
        // The TypedArray is recycled only after the colour has been read out of it, and before the
        // colour is returned.
        recycle()
        color
    }
}

internal fun Context.getDrawableCompat(@DrawableRes resId: Int) =
    ContextCompat.getDrawable(this, resId)


/**
 * Returns this app's own PackageInfo, or null if the lookup throws.
 */
internal fun Context.getPackageInfo() = runCatching {
    this.packageManager.getPackageInfo(this.packageName, 0)
}.getOrNull()

/**
 * submit().get() blocks the calling thread until Glide has loaded and sized the bitmap; any error
 * or interruption gives null.
 */
internal fun Context.createBitmapFromPath(uri: String, width: Int, height: Int): Bitmap? {
    return try {
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .submit(width, height)
            .get()
    } catch (t: Throwable) {
        null
    }
}

/**
 * Targets an explicit activity in another package and passes mode as an Int extra named "mode" for
 * that screen to read.
 */
internal fun Context.showPolicyOrTerm(mode: Int) {
    val intent = Intent()
    intent.component = ComponentName(
        "com.obritra.android.vinaccount",
        "com.obritra.android.vinaccount.terms.ViewTermsActivity"
    )
    intent.putExtra("mode", mode)
    this.startActivity(intent)
}

/**
 * The chooser is always shown, so the user picks the mail app even when a default is set.
 */
internal fun Context.sendEmail(email: String?) {
    startActivity(
        Intent.createChooser(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")),
            "Select app to send Email"
        )
    )
}

/**
 * NEW_TASK lets this start from a non-Activity context such as an application or service.
 */
internal fun Context.showInMarket(packageName: String) {
    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
    marketIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    this.startActivity(marketIntent)
}

internal fun Context.isConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
    // False when there is no active network at all, and also when one exists but is not connected
    // yet.
    return activeNetwork != null && activeNetwork.isConnected
}

/**
 * Opens a PKCS12 keystore from assets and returns the public key of the certificate stored under
 * the alias "obritra.net". Any failure gives null: a missing asset, a load error, or a missing
 * alias, where the null certificate throws on .publicKey.
 */
internal fun Context.loadPublicKeyFromAssets(path: String): PublicKey? {
    try {
        val privatePublicDecodeBytes = assets.open(path).use {
            val keyFactory = KeyStore.getInstance("PKCS12")
            keyFactory.load(it, "KEYSTORE_PASSWORD".toCharArray())
            val certificate = keyFactory.getCertificate("obritra.net")
            certificate.publicKey
        }
        return privatePublicDecodeBytes
    } catch (e: Throwable) {
        return null
    }
}

/**
 * Both the signed data and the signature arrive as Base64 text and are decoded to raw bytes before
 * an RSA SHA-256 check. Malformed Base64, an unsuitable key or a mismatch all give false.
 */
internal fun PublicKey.verifyIntegrity(data: String, signatureValue: String): Boolean {
    try {
        val sig = Signature.getInstance("SHA256withRSA")
        sig.initVerify(this)
        sig.update(Base64.getDecoder().decode(data)) //base64 da ma hoa
        return sig.verify(Base64.getDecoder().decode(signatureValue))
    } catch (e: Throwable) {
        return false
    }
}

internal fun Context.isPackageExisted(targetPackage: String): Boolean {
    val installed = this.packageManager.getInstalledApplications(0)
    // Searches the list returned for flags 0 by exact package name.
    return installed.isNotEmpty() && installed.any { it.packageName == targetPackage }
}

// --------------------------------------------------------------------------------------------------
//     Requires permission: android.permission.READ_PHONE_STATE
// --------------------------------------------------------------------------------------------------
@SuppressLint("MissingPermission")
internal fun Context.isRoaming() = run {
    // True if any active subscription reports roaming through TelephonyHelper. A missing service
    // or a null subscription list gives false.
    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val subscriptionManager =
        getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
    telephonyManager?.let { tm ->
        subscriptionManager?.activeSubscriptionInfoList
            ?.let { it.map { info -> info.subscriptionId } }
            ?.any { subId -> TelephonyHelper.isRoaming(tm, subId) }
            ?: false
    } ?: false
}

/**
 * Gives one operator code per active subscription, in the order of the subscription list, or an
 * empty list when either service or the list is missing.
 */
@SuppressLint("MissingPermission")
internal fun Context.getMccList() = run {
    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val subscriptionManager =
        getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
    telephonyManager?.let { tm ->
        subscriptionManager?.activeSubscriptionInfoList
            ?.map { it.subscriptionId }
            ?.map { TelephonyHelper.getOperatorCode(tm, it) }
            ?: emptyList()
    } ?: emptyList()
}

/**
 * Reports the enabled flag of the installed Chrome app; when it isn't installed,
 * getApplicationInfo throws and the result is false.
 */
internal fun Context.isChromeEnable(): Boolean {
    try {
        return packageManager.getApplicationInfo("com.android.chrome", 0).enabled
    } catch (e: Exception) {
    }
    return false
}

/**
 * ACTION_DIAL only opens the dialer with the number filled in and places no call.
 */
internal fun Context.dial(phone: String?) {
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:$phone")
    startActivity(intent)
}

/**
 * Needs a ready SIM in slot 0, in slot 1 or as the default SIM state.
 */
internal fun Context.isSimAvailable(): Boolean {
    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    return telephonyManager?.let { tm ->
        val hasSim = TelephonyManager.SIM_STATE_READY == tm.getSimState(0)
                || TelephonyManager.SIM_STATE_READY == tm.getSimState(1)
                || TelephonyManager.SIM_STATE_READY == tm.simState
        // A ready SIM still counts as unavailable while any subscription is roaming.
        hasSim && !isRoaming()
    } ?: false
}

/**
 * True only when isObritraDevice() holds and this app's package name contains "v220".
 */
internal fun Context.isBeePhone() =
    isObritraDevice() && packageName.contains("v220")


/**
 * Returns -1 when READ_PHONE_STATE is missing or any call throws. On API 23 and up it returns
 * phoneCount. On API 22 it returns the number of active subscriptions: 0 for a null list, or 1 if
 * SubscriptionManager is unavailable. Older versions assume 1.
 */
@SuppressLint("HardwareIds")
internal fun Context.getPhoneCount(): Int {
    try {
        val telephonyMgr = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return -1
        }

        return try {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> telephonyMgr.phoneCount
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 -> {
                    val subscriptionManager =
                        getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
                    subscriptionManager?.let { it.activeSubscriptionInfoList?.size ?: 0 } ?: 1
                }
                else -> 1
            }
        } catch (t: Throwable) {
            -1
        }
    } catch (e: Exception) {
        return -1
    }
}

/**
 * Returns "0" whenever no IMEI can be read: the permission is missing, both lookups come back
 * empty, or a call throws.
 */
@SuppressLint("HardwareIds")
internal fun Context.getImei(slotIndex: Int): String {
    val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    return if (this.checkPermission(Manifest.permission.READ_PHONE_STATE)) {
        try {
            var imei: String? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm.getImei(slotIndex) else tm.getDeviceId(
                    slotIndex
                )
            // When getImei returns null or empty on API 26 and up, getDeviceId for the same slot
            // is tried as well.
            if (TextUtils.isEmpty(imei)) imei = tm.getDeviceId(slotIndex)
            when {
                TextUtils.isEmpty(imei) -> "0"
                else -> imei ?: "0"
            }
        } catch (t: Throwable) {
            "0"
        }

    } else "0"
}

/**
 * Uses the first locale of the current configuration, for example "vi-VN", and gives "en-US" if
 * reading it throws.
 */
internal fun Context.getLanguageTag(): String =
    try {
        val languageTag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.resources.configuration.locales[0].toLanguageTag()
        } else {
            this.resources.configuration.locale.toLanguageTag()
        }
        languageTag ?: "en-US"
    } catch (e: Exception) {
        "en-US"
    }

/**
 * Reads a Settings.Secure value by key; an exception is printed and gives "".
 */
internal fun Context.readSecureMac(): String {
    println("get wifi getMacFromSecure")
    return try {
        Settings.Secure.getString(contentResolver, "vsm_info_acm_init")
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}


// Function to add an account
internal fun Context.startAddGoogleAccount() {
    // Opens the system add-account screen with only the "com.google" account type offered;
    // NEW_TASK allows a non-Activity caller.
    Timber.d("startAddGoogleAccount")
    Intent(Settings.ACTION_ADD_ACCOUNT)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .apply {
            putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
        }.let { startActivity(it) }
}

/**
 * Calls WifiManager's getFactoryMacAddresses through reflection and keeps only String entries. A
 * missing service, a missing method or any invocation error gives an empty list.
 */
internal fun Context.getMacAddressQ(): List<String> {
    println("get wifi Q")
    return runCatching {
        val wifiMgr = applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager

        wifiMgr?.let { manager ->
            val getMacAddressesMethod = manager.javaClass.getMethod("getFactoryMacAddresses")
            (getMacAddressesMethod.invoke(manager) as? Array<*>)?.mapNotNull { it as? String }
                ?: emptyList()
        } ?: emptyList()
    }.getOrNull() ?: emptyList()
}

@SuppressLint("HardwareIds")
internal fun Context.getMacAddressP2(): String {
    println("get wifi P2")
    // Below API 23 this gives "" without asking WifiManager.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val wifiManager = this.getSystemService(WifiManager::class.java) as WifiManager
        wifiManager.connectionInfo.macAddress
    } else {
        ""
    }
}

/**
 * Takes the first interface named wlan0 in any case and prints each byte as two lowercase hex
 * digits joined by colons, so bytes 0x02 and 0xAB give "02:ab". No wlan0 makes first() throw and a
 * null hardware address fails, and both give "".
 */
internal fun Context.getMacAddressP1(): String {
    return runCatching {
        println("get wifi P1")
        NetworkInterface.getNetworkInterfaces()
            .asSequence()
            .filter { it.name.equals("wlan0", ignoreCase = true) }
            .map { it.hardwareAddress }
            .first()
            .asSequence()
            .joinToString(":") { "%02x".format(it) }
    }.getOrNull().orEmpty()
}

internal fun Context.getWifiMacAddress(): String {
    // On API 29 and up it takes the first factory address and falls back to readSecureMac when
    // there is none. Older versions try the wlan0 interface first and use WifiManager's connection
    // info only when that is empty.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        println("get wifi Q")
        this.getMacAddressQ()
            .takeIf { it.isNotEmpty() }
            ?.let { result -> result[0] } //lay lan dau tien
            ?: readSecureMac()
    } else {
        println("get wifi < Q")
        this.getMacAddressP1().takeIf { it.isNotEmpty() } ?: this.getMacAddressP2()
    }
}

/**
 * True only for PERMISSION_GRANTED.
 */
internal fun Context.checkPermission(permissions: String): Boolean =
    ContextCompat.checkSelfPermission(this, permissions) == PackageManager.PERMISSION_GRANTED

/**
 * Groups 1 to 4 map to string resources; any other value, such as 5, gives "". Resource id 0 is
 * never valid, so it marks the no-label case.
 */
internal fun Context.getGroupString(group: Int): String {
    val index = when (group) {
        1 -> R.string.label_smart_phone_title
        2 -> R.string.label_smart_tv_title
        3 -> R.string.label_smart_home_title
        4 -> R.string.label_smart_iot_title
        else -> 0
    }
    return if (index == 0) "" else this.getString(index)
}


@SuppressLint("HardwareIds")
internal fun Context.getSerialNumber() = when {
    // Without READ_PHONE_STATE the result is "". On the "Star" model TelephonyHelper's serial is
    // tried first and used only if non-empty; otherwise Build.getSerial() is used on API 26 and up
    // and Build.SERIAL below that. Any throw gives "".
    this.checkPermission(Manifest.permission.READ_PHONE_STATE) -> {
        try {
            (if (Build.MODEL == "Star") TelephonyHelper.getSerialNumber().takeIf(String::isNotEmpty) else null)
                ?: when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> Build.getSerial()
                    else -> Build.SERIAL
                }.orEmpty()
        } catch (t: Throwable) {
            ""
        }
    }
    else -> ""
}

/**
 * With the maps app installed, a geo URI such as "geo:1.5,2.5?q=1.5,2.5" is sent explicitly to its
 * MapsActivity; otherwise a web maps URL is opened by whatever handles it.
 */
internal fun Context.viewOnMap(latitude: String?, longitude: String?) {
    if (isPackageExisted("com.google.android.apps.maps")) {
        val gmmIntentUri: Uri = "geo:$latitude,$longitude?q=$latitude,$longitude".toUri()
        Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
            component = ComponentName(
                "com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity"
            )
            startActivity(this)
        }
    } else {
        val format = String.format("https://www.google.com/maps/?q=%s,%s", latitude, longitude)
        val gmmIntentUri: Uri = format.toUri()
        startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
    }
}

/**
 * Removes the notification posted with this id; if the service isn't a NotificationManager,
 * nothing happens.
 */
internal fun Context.cancelNotification(id: Int) {
    (this.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(id)
}
