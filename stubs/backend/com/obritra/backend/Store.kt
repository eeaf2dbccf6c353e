/*
 * Part of the stand-in for the app's HTTP API server (see Backend.kt): what clients have sent,
 * kept in memory for the life of the server.
 */
package com.obritra.backend

import java.util.UUID

class User(
    val id: String,
    var userName: String,
    var fullName: String,
    var email: String,
    var phoneNumber: String,
    var avatarUrl: String = "",
    var address: String = "",
    var smartPin: String = "",
    var smartSecret: String = "",
    /** The account must confirm a one-time code before it signs in (cleared by Account/VerifyOTP). */
    var otpBeforeSignIn: Boolean = false
)

/** A signed-in client: a user, or a device that logged in by its identifiers (then [userId] is its owner's, if any). */
class Session(val userId: String?, val serial: String, val expiresAt: Long)

class Device(
    val id: String,
    val serialNumber: String,
    val model: com.google.gson.JsonObject,
    var imei1: String = "",
    var imei2: String = "",
    var macWifi: String = "",
    var ownerId: String? = null,
    var startDate: Long = 0,
    var endDate: Long = 0,
    var storeId: String = ""
) {
    val categoryId: String get() = model.get("categoryId").asString
    val isActive get() = startDate > 0
    fun matches(code: String) = code.isNotEmpty() && (code == serialNumber || code == imei1 || code == imei2 || code == id)
}

class Booking(val id: String, val ticketNo: String, val userId: String?, val request: com.google.gson.JsonObject, val createdAt: Long) {
    var name = request.get("name")?.asString.orEmpty()
    var mobile = request.get("mobile")?.asString.orEmpty()
    var address = request.get("address")?.asString.orEmpty()
    var centerId = request.get("centerId")?.asString.orEmpty()
    var errors: List<String> = request.getAsJsonArray("errors")?.map { it.asString }.orEmpty()
    var status = 1
    /** When the centre handed the device back (status 4), in ms; 0 until then. */
    var returnDate = 0L
    val ratings = mutableListOf<com.google.gson.JsonObject>()
    var comment = ""
}

class Notification(val id: String, val userId: String?, val serial: String, val group: Int, val title: String,
                   val brief: String, val date: Long, val objectId: String = "", var status: Int = 1,
                   val url: String = "", val giftStatus: Int? = null)

class Store(private val backend: Backend) {
    val users = mutableListOf<User>()
    val sessions = mutableMapOf<String, Session>()
    val refreshTokens = mutableMapOf<String, Session>()
    val devices = mutableListOf<Device>()
    val bookings = mutableListOf<Booking>()
    val notifications = mutableListOf<Notification>()
    val productFeedback = mutableListOf<com.google.gson.JsonObject>()
    val customerInfo = mutableListOf<com.google.gson.JsonObject>()
    val uploadedLogs = mutableListOf<Map<String, Any?>>()
    /** One-time codes waiting to be verified, by user id or destination, with their expiry. */
    val otps = mutableMapOf<String, Pair<String, Long>>()
    /** What the server "sent" by e-mail or SMS (one-time codes), newest last. */
    val outbox = mutableListOf<String>()
    /** Owner-change requests by id: (device id, the user who asked). */
    val ownerRequests = mutableMapOf<String, Pair<String, String>>()
    /** Failed sign-ins per client, shown to the app as reCaptChaCount. */
    val failedLogins = mutableMapOf<String, Int>()
    private var ticketCount = 0

    fun newId(): String = UUID.randomUUID().toString()

    fun session(token: String): Session? =
        sessions[token]?.takeIf { it.expiresAt > backend.clock() }

    /** Opens a session; returns (access token, refresh token). */
    fun signIn(userId: String?, serial: String): Pair<String, String> {
        val now = backend.clock()
        val token = newId().replace("-", "")
        val refresh = newId().replace("-", "")
        sessions[token] = Session(userId, serial, now + TOKEN_MINUTES * 60_000L)
        refreshTokens[refresh] = Session(userId, serial, now + REFRESH_DAYS * 86_400_000L)
        return token to refresh
    }

    fun user(id: String?) = users.firstOrNull { it.id == id }

    /** The device with this serial, IMEI or id; a serial the maker's catalogue knows joins on first sight. */
    fun device(code: String): Device? {
        devices.firstOrNull { it.matches(code) }?.let { return it }
        val model = backend.ref.getAsJsonArray("models").map { it.asJsonObject }
            .firstOrNull { code.isNotEmpty() && code.startsWith(it.get("serialPrefix").asString) } ?: return null
        return Device(newId(), code, model).also { devices.add(it) }
    }

    fun nextTicketNo(): String = "RT%06d".format(++ticketCount)

    fun notify(userId: String?, serial: String, group: Int, title: String, brief: String, objectId: String = "") {
        notifications.add(Notification(newId(), userId, serial, group, title, brief, backend.clock(), objectId))
    }

    companion object {
        const val TOKEN_MINUTES = 60
        const val REFRESH_DAYS = 30
    }
}
