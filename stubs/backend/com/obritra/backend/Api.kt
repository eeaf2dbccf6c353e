/*
 * Part of the stand-in for the app's HTTP API server (see Backend.kt): one handler per endpoint
 * that the app calls, each answering from the Store and the reference data.
 */
package com.obritra.backend

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class Api(private val backend: Backend) {
    private val store get() = backend.store
    private val ref get() = backend.ref
    private val random = SecureRandom()

    val endpoints: Map<String, (Call) -> Any?> = mapOf(
        // reference data, no sign-in needed
        "country/getall" to { _ -> mapOf("stores" to ref.get("countries"), "pageIndex" to 0, "pageSize" to ref.getAsJsonArray("countries").size()) },
        "cdn/info" to { _ -> "" },
        "cert" to ::certificate,
        "care/getbytype" to ::policy,
        "care/info" to { _ -> ref.get("careInfo") },
        "center/search" to ::searchCenters,
        "error/getgroups" to { c -> mapOf("errors" to items("errorGroups") { it.str("categoryId") == c.str("categoryId") }) },
        "error/gets" to { c -> mapOf("errors" to items("errors") { it.str("categoryId") == c.str("errorGroupId") }) },
        "support/getfaqgroups" to { _ -> mapOf("categories" to supportGroups()) },
        "support/gets" to ::supportContents,
        "category/gets" to ::productGroups,
        "category/count" to ::productGroups,
        // accounts and sessions
        "account/externallogin" to ::externalLogin,
        "account/generatetoken" to ::deviceLogin,
        "account/refreshtoken" to ::refreshToken,
        "account/logout" to ::logout,
        "account/sendotp" to ::sendOtp,
        "account/verifyotp" to ::verifyOtp,
        "account/smartotp" to ::setSmartOtp,
        "account/smartotpforget" to ::setSmartOtp,
        "account/smartotpget" to ::getSmartOtp,
        "account/smartotpverify" to ::verifySmartOtp,
        "user/info" to { c -> userInfo(c.user()) },
        // devices and warranty
        "device/add" to ::addDevice,
        "device/getbyserialorimei" to { c -> c.signedIn().let { deviceInfo(store.device(c.str("code")) ?: throw notFound()) } },
        "device/gets" to ::userDevices,
        "device/changeowner" to ::requestOwnerChange,
        "device/confirm" to ::confirmOwnerChange,
        "warranty/mobileactive" to ::activateThisDevice,
        "warranty/active" to ::activateDevice,
        "warranty/info" to { c -> c.signedIn().let { store.device(c.str("id"))?.let { it.isActive && it.endDate > backend.clock() } ?: false } },
        // repair bookings
        "warranty/add" to ::addBooking,
        "warranty/change" to ::changeBooking,
        "warranty/get" to { c -> bookingInfo(booking(c, c.str("repairTicketNo"))) },
        "warranty/search" to ::searchBookings,
        "warranty/delete" to ::deleteBooking,
        // feedback, notifications, logs
        "feedback/getgroups" to ::feedbackGroups,
        "feedback/add" to ::addProductFeedback,
        "feedback/ticketratingadd" to ::addTicketRating,
        "feedback/customerinfoadd" to { c -> c.signedIn().let { store.customerInfo.add(c.body); "OK" } },
        "notification/gets" to ::notifications,
        "notification/removemultiple" to ::removeNotifications,
        "notification/statuschange" to ::changeNotificationStatus,
        "devicelog/upload" to ::uploadLog
    )

    // ---- sessions

    private fun Call.signedIn(): Session = session ?: throw Unauthorized()

    private fun Call.user(): User =
        store.user(signedIn().userId) ?: throw ApiError(400401, "Sign in with an account first")

    private fun Call.owns(notification: Notification) =
        notification.userId == signedIn().userId && (notification.userId != null || notification.serial == session?.serial)

    private fun externalLogin(c: Call): Any {
        val client = c.str("deviceId").ifEmpty { c.str("serialNumber") }
        if (c.str("accessToken").isEmpty()) {
            val count = store.failedLogins.merge(client, 1, Int::plus)
            throw ApiError(400004, "The sign-in was not accepted", mapOf("reCaptChaCount" to count))
        }
        val key = listOf(c.str("email"), c.str("phoneNumber"), c.str("providerKey"), c.str("accessToken")).first { it.isNotEmpty() }
        val user = store.users.firstOrNull { it.userName == key } ?: User(
            store.newId(), key, c.str("displayName"), c.str("email"), c.str("phoneNumber"), c.str("avatar")
        ).also { store.users.add(it) }
        store.failedLogins.remove(client)
        val (token, refresh) = store.signIn(user.id, c.str("serialNumber"))
        // The app sends and confirms the code with this session.
        if (user.otpBeforeSignIn) throw ApiError(400113, "Confirm the code sent to you to sign in", mapOf("token" to token))
        return mapOf(
            "token" to token, "minuteExpire" to Store.TOKEN_MINUTES, "deviceId" to c.str("deviceId"),
            "refToken" to refresh, "twoFactorEnabled" to false, "userInfo" to userInfo(user), "reCaptChaCount" to 0
        )
    }

    /** A device signs in by its own identifiers; its session acts for the device's owner, if any. */
    private fun deviceLogin(c: Call): Any {
        val device = store.device(c.str("serialNumber")) ?: store.device(c.str("imei"))
            ?: throw ApiError(400020, "The device is not recognised")
        c.str("imei").takeIf { it.isNotEmpty() && it != "0" }?.let { device.imei1 = it }
        c.str("macWifi").takeIf { it.isNotEmpty() }?.let { device.macWifi = it }
        val (token, refresh) = store.signIn(device.ownerId, device.serialNumber)
        val imeiInfo = mapOf(
            "imei" to device.imei1, "isActive" to device.isActive, "startDate" to dateTime(device.startDate),
            "endDate" to dateTime(device.endDate), "warrantyPeriod" to device.model.get("warrantyMonths").asInt,
            "deviceCode" to device.model.str("materialCode"), "deviceName" to device.model.str("deviceName"),
            "country" to device.model.str("country")
        )
        return mapOf("token" to token, "minuteExpire" to Store.TOKEN_MINUTES, "imeiInfo" to imeiInfo, "refToken" to refresh)
    }

    private fun refreshToken(c: Call): Any {
        val refresh = store.refreshTokens[c.str("RefToken")] ?: throw ApiError(400140, "The refresh token is not known")
        if (refresh.expiresAt <= backend.clock()) {
            store.refreshTokens.remove(c.str("RefToken"))
            throw ApiError(400139, "The refresh token has expired")
        }
        val token = store.newId().replace("-", "")
        store.sessions[token] = Session(refresh.userId, refresh.serial, backend.clock() + Store.TOKEN_MINUTES * 60_000L)
        return mapOf("token" to token)
    }

    private fun logout(c: Call): Any {
        val session = c.signedIn()
        val mine = { s: Session -> if (session.userId != null) s.userId == session.userId else s.serial == session.serial }
        store.sessions.values.removeIf(mine)
        store.refreshTokens.values.removeIf(mine)
        return "OK"
    }

    private fun userInfo(user: User): Any {
        val devices = store.devices.filter { it.ownerId == user.id }
        return mapOf(
            "id" to user.id, "userName" to user.userName, "fullName" to user.fullName, "avatarUrl" to user.avatarUrl,
            "phoneNumber" to user.phoneNumber, "email" to user.email, "address" to user.address,
            "totalDevices" to devices.size, "deviceList" to devices.map { it.serialNumber },
            "isSmartOTP" to user.smartSecret.isNotEmpty()
        )
    }

    // ---- one-time codes

    private fun sendOtp(c: Call): Any {
        val user = c.user()
        val to = c.str("emailOrPhoneNumber").ifEmpty { user.email.ifEmpty { user.phoneNumber } }
        if (to.isEmpty()) throw ApiError(400112, "There is no e-mail address or phone number to send the code to")
        val code = "%06d".format(random.nextInt(1_000_000))
        store.otps[user.id] = code to backend.clock() + 10 * 60_000L
        store.outbox.add("To $to: your code is $code")
        println("Backend replacement sent to $to: your code is $code")
        return mapOf("isEmail" to to.contains('@'))
    }

    private fun verifyOtp(c: Call): Any {
        val user = c.user()
        val (code, expiresAt) = store.otps[user.id] ?: throw ApiError(400114, "The code is wrong or has expired")
        if (code != c.str("otp") || expiresAt <= backend.clock()) throw ApiError(400114, "The code is wrong or has expired")
        store.otps.remove(user.id)
        user.otpBeforeSignIn = false
        return "OK"
    }

    /** Creating and resetting the Smart OTP both set a new PIN and a new shared secret. */
    private fun setSmartOtp(c: Call): Any {
        val user = c.user()
        if (!c.str("pin").matches(Regex("\\d{4}"))) throw ApiError(400117, "The PIN must have 4 digits")
        user.smartPin = c.str("pin")
        user.smartSecret = base32(ByteArray(20).also { random.nextBytes(it) })
        return smartOtp(user)
    }

    private fun getSmartOtp(c: Call): Any {
        val user = c.user()
        if (user.smartSecret.isEmpty()) throw ApiError(400118, "No Smart OTP has been set up")
        if (user.smartPin != c.str("pin")) throw ApiError(400115, "The PIN is wrong")
        return smartOtp(user)
    }

    private fun verifySmartOtp(c: Call): Any {
        if (!totpMatches(c.user().smartSecret, c.str("otp"))) throw ApiError(400116, "The Smart OTP code is wrong", mapOf("valid" to false))
        return mapOf("valid" to true)
    }

    private fun smartOtp(user: User) = mapOf(
        "otpStep" to OTP_STEP, "otpSize" to OTP_SIZE, "otpHashMode" to 2, "otp" to "", "authenticatorSecretKey" to user.smartSecret
    )

    /** RFC 6238 with HMAC-SHA512 (as the app's otpauth URL says), one step of clock drift either way. */
    fun totpMatches(secret: String, code: String): Boolean {
        if (secret.isEmpty() || code.isEmpty()) return false
        val step = backend.clock() / 1000 / OTP_STEP
        return (step - 1..step + 1).any { totp(secret, it) == code }
    }

    fun totp(secret: String, step: Long): String {
        val mac = Mac.getInstance("HmacSHA512").apply { init(SecretKeySpec(unbase32(secret), "RAW")) }
        val hash = mac.doFinal(ByteArray(8) { i -> (step shr (56 - 8 * i)).toByte() })
        val offset = hash.last().toInt() and 0x0f
        val value = ((hash[offset].toInt() and 0x7f) shl 24) or ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or (hash[offset + 3].toInt() and 0xff)
        return (value % 10.0.pow(OTP_SIZE).toInt()).toString().padStart(OTP_SIZE, '0')
    }

    private fun base32(bytes: ByteArray): String {
        val bits = bytes.joinToString("") { (it.toInt() and 0xff).toString(2).padStart(8, '0') }
        return bits.chunked(5).joinToString("") { BASE32[it.padEnd(5, '0').toInt(2)].toString() }
    }

    private fun unbase32(text: String): ByteArray {
        val bits = text.trimEnd('=').uppercase().toList().joinToString("") { BASE32.indexOf(it).toString(2).padStart(5, '0') }
        return bits.chunked(8).filter { it.length == 8 }.map { it.toInt(2).toByte() }.toByteArray()
    }

    // ---- devices and warranty

    private fun deviceInfo(d: Device): Any {
        val owner = store.user(d.ownerId)
        return mapOf(
            "id" to d.id, "deviceName" to d.model.str("deviceName"), "imeI1" to d.imei1, "imeI2" to d.imei2,
            "serialNumber" to d.serialNumber, "macWifi" to d.macWifi, "startDate" to d.startDate, "endDate" to d.endDate,
            "isActive" to d.isActive, "ownerEmail" to owner?.email.orEmpty(), "ownerPhoneNumber" to owner?.phoneNumber.orEmpty(),
            "status" to 1, "materialCode" to d.model.str("materialCode"), "code" to d.model.str("materialCode"),
            "country" to d.model.str("country"), "language" to d.model.str("language"), "categoryId" to d.categoryId,
            "categoryName" to productGroup(d.categoryId)?.str("name").orEmpty()
        )
    }

    private fun notFound() = ApiError(400018, "The serial number or IMEI is not known")

    private fun addDevice(c: Call): Any {
        val user = c.user()
        val device = store.device(c.str("serialNumber")) ?: throw notFound()
        if (device.ownerId == null) device.ownerId = user.id
        if (device.ownerId != user.id) throw ApiError(400019, "The device belongs to another owner", deviceInfo(device))
        return deviceInfo(device)
    }

    private fun userDevices(c: Call): Any {
        val user = c.user()
        val category = c.str("categoryId")
        return mapOf("devices" to store.devices.filter { it.ownerId == user.id && (category.isEmpty() || it.categoryId == category) }
            .map { deviceInfo(it) })
    }

    /** Asks the owner (by a group-7 notification) to hand the device over; the owner confirms with Device/Confirm. */
    private fun requestOwnerChange(c: Call): Any {
        val user = c.user()
        val device = store.devices.firstOrNull { it.matches(c.str("deviceDetailId")) } ?: store.device(c.str("imeiOrSerial")) ?: throw notFound()
        if (device.ownerId == user.id) throw ApiError(400023, "You already own this device")
        if (device.ownerId == null) {
            device.ownerId = user.id
            return "OK"
        }
        val requestId = store.newId()
        store.ownerRequests[requestId] = device.id to user.id
        store.notify(device.ownerId, "", 7, "Change of owner", "${user.fullName.ifEmpty { user.userName }} asks to become the owner of ${device.model.str("deviceName")} (${device.serialNumber})", requestId)
        return requestId
    }

    private fun confirmOwnerChange(c: Call): Any {
        val user = c.user()
        val (deviceId, newOwner) = store.ownerRequests[c.str("requestId")] ?: throw ApiError(400121, "There is no such owner-change request")
        val device = store.devices.first { it.id == deviceId }
        if (device.ownerId != user.id) throw ApiError(400122, "Only the owner can hand the device over")
        if (!totpMatches(user.smartSecret, c.str("smartOtp"))) throw ApiError(400116, "The Smart OTP code is wrong")
        device.ownerId = newOwner
        store.ownerRequests.remove(c.str("requestId"))
        store.notify(newOwner, "", 3, "Change of owner", "You are now the owner of ${device.model.str("deviceName")} (${device.serialNumber})")
        return "OK"
    }

    private fun activate(d: Device, activeDate: String, storeId: String) {
        val start = runCatching { SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(activeDate)!!.time }.getOrDefault(backend.clock())
        d.startDate = start
        d.endDate = Calendar.getInstance().apply { timeInMillis = start; add(Calendar.MONTH, d.model.get("warrantyMonths").asInt) }.timeInMillis
        d.storeId = storeId
    }

    /** The phone activates its own warranty; it needs no session. */
    // The app activates the device it runs on from boot, before anyone signs in: the device is known
    // by its serial or IMEI, not by a session.
    private fun activateThisDevice(c: Call): Any {
        val device = store.device(c.str("serialNumber")) ?: store.device(c.str("imei")) ?: throw notFound()
        if (device.isActive) throw ApiError(400110, "The warranty is already active")
        c.str("imei").takeIf { it.isNotEmpty() && it != "0" }?.let { device.imei1 = it }
        c.str("macWifi").takeIf { it.isNotEmpty() }?.let { device.macWifi = it }
        activate(device, c.str("ActiveDate"), c.str("storeId"))
        return mapOf("startDate" to device.startDate, "endDate" to device.endDate)
    }

    private fun activateDevice(c: Call): Any {
        val user = c.user()
        val device = store.devices.firstOrNull { it.id == c.str("id") } ?: throw notFound()
        if (device.ownerId != user.id) throw ApiError(400022, "The device is not yours")
        if (device.isActive) throw ApiError(400110, "The warranty is already active")
        activate(device, c.str("ActiveDate"), c.str("storeId"))
        return mapOf("startDate" to device.startDate, "endDate" to device.endDate, "ownerEmail" to user.email, "ownerPhoneNumber" to user.phoneNumber)
    }

    // ---- repair bookings

    private fun booking(c: Call, ticketNo: String): Booking {
        val session = c.signedIn()
        return store.bookings.firstOrNull {
            it.ticketNo == ticketNo && it.userId == session.userId && (it.userId != null || it.request.str("serial") == session.serial)
        } ?: throw ApiError(400031, "There is no such booking")
    }

    private fun addBooking(c: Call): Any {
        val session = c.signedIn()
        if (c.str("name").isBlank() || c.str("mobile").isBlank()) throw ApiError(400033, "Name and phone number are needed")
        // An offline booking (the app's type 4) picks no centre; a centre that is named must be known.
        val center = c.str("centerId").takeIf { it.isNotEmpty() }?.let { center(it) ?: throw ApiError(400030, "The service centre is not known") }
        val request = c.body.deepCopy().apply { addProperty("serial", session.serial) }
        val booking = Booking(store.newId(), store.nextTicketNo(), session.userId, request, backend.clock())
        store.bookings.add(booking)
        store.notify(session.userId, session.serial, 3, "Repair booked", "Booking ${booking.ticketNo}" + (center?.let { " at ${it.str("displayName")}" } ?: ""))
        return booking.ticketNo
    }

    /** A booking can be changed or deleted while it is only received (status 1). */
    private fun changeBooking(c: Call): Any {
        val booking = booking(c, c.str("code"))
        if (booking.status != 1) throw ApiError(400032, "The booking can no longer be changed")
        if (c.str("centerId").isNotEmpty() && center(c.str("centerId")) == null) throw ApiError(400030, "The service centre is not known")
        c.str("name").takeIf { it.isNotEmpty() }?.let { booking.name = it }
        c.str("mobile").takeIf { it.isNotEmpty() }?.let { booking.mobile = it }
        c.str("address").takeIf { it.isNotEmpty() }?.let { booking.address = it }
        c.str("centerId").takeIf { it.isNotEmpty() }?.let { booking.centerId = it }
        c.strings("errors").takeIf { it.isNotEmpty() }?.let { booking.errors = it }
        return "OK"
    }

    private fun deleteBooking(c: Call): Any {
        val booking = booking(c, c.str("repairTicketNo"))
        if (booking.status != 1) throw ApiError(400032, "The booking can no longer be changed")
        store.bookings.remove(booking)
        return "OK"
    }

    private fun searchBookings(c: Call): Any {
        val session = c.signedIn()
        val statuses = c.list("status").map { it.asInt }
        val found = store.bookings.filter {
            it.userId == session.userId && (it.userId != null || it.request.str("serial") == session.serial) &&
                (c.str("categoryId").isEmpty() || it.request.str("categoryId") == c.str("categoryId")) &&
                (statuses.isEmpty() || it.status in statuses)
        }.sortedByDescending { it.createdAt }
        return mapOf("warranties" to page(found, c.int("pageIndex"), c.int("pageSize")).map { bookingInfo(it) }, "totalRepairTicket" to found.size)
    }

    private fun bookingInfo(b: Booking): Any {
        val center = center(b.centerId)
        val date = b.request.get("bookingDate")?.asLong?.takeIf { it > 0 } ?: b.createdAt
        // The warranty end of the device booked for repair, known by the IMEI or serial the app sent.
        val end = store.devices.firstOrNull { it.matches(b.request.str("imei")) }?.endDate?.takeIf { it > 0 }
        return mapOf(
            "id" to b.id, "warrantyDateTime" to SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US).format(date), "warrantyDate" to date.toString(), "errorName" to b.errors.joinToString(";"),
            "warrantyTicketNo" to b.ticketNo, "repairTicketNo" to b.ticketNo, "receiveCenter" to center?.str("displayName").orEmpty(),
            "receiveCenterId" to b.centerId, "status" to b.status, "statusName" to ref.getAsJsonArray("bookingStatuses")[b.status].asString,
            "typeId" to if (b.request.get("type")?.asInt == 3) CENTRE_BOOKING else HOME_BOOKING, "rating" to b.ratings.map { it.get("rate").asInt }.average().takeIf { !it.isNaN() }?.toInt(),
            "ratings" to b.ratings, "fullName" to b.name, "phoneNumber" to b.mobile, "address" to b.address,
            "productType" to productGroup(b.request.str("categoryId"))?.get("productType")?.asInt,
            "hasInfo" to hasCustomerInfo(b.ticketNo), "isChain" to (center?.get("isChain")?.asBoolean ?: false),
            "comment" to b.comment, "ratingCount" to b.ratings.size, "returnDate" to b.returnDate.toString(),
            "qrCodeUrl" to "${backend.root}${Backend.CODE_PATH}qr/${b.ticketNo}", "barCodeUrl" to "${backend.root}${Backend.CODE_PATH}bar/${b.ticketNo}",
            "endDate" to end?.let { dateTime(it) }, "endDateValue" to end?.toString()
        ).filterValues { it != null }
    }

    // ---- feedback

    private fun hasCustomerInfo(ticketNo: String) = store.customerInfo.any { it.str("repairTicketNo") == ticketNo }

    private fun feedbackGroups(c: Call): Any {
        val booking = c.str("repairTicketNo").takeIf { it.isNotEmpty() }?.let { booking(c, it) }
        return mapOf(
            "categories" to ref.get("feedbackGroups"), "question" to ref.get("feedbackQuestion"),
            "isChain" to (booking?.let { center(it.centerId) }?.get("isChain")?.asBoolean ?: false),
            "hasInfo" to (booking?.let { hasCustomerInfo(it.ticketNo) } ?: false), "ratingCount" to (booking?.ratings?.size ?: 0)
        )
    }

    private fun addProductFeedback(c: Call): Any {
        c.signedIn()
        if (c.int("rate") !in 1..5) throw ApiError(400050, "The rating must be from 1 to 5")
        if (productGroup(c.str("categoryId")) == null) throw ApiError(400051, "The product group is not known")
        store.productFeedback.add(c.body)
        return "OK"
    }

    private fun addTicketRating(c: Call): Any {
        val booking = booking(c, c.str("repairTicketNo"))
        val ratings = c.list("ratings").map { it.asJsonObject }
        if (ratings.any { it.get("rate")?.asInt !in 1..5 }) throw ApiError(400050, "The rating must be from 1 to 5")
        booking.ratings.addAll(ratings)
        booking.comment = c.str("message")
        return "OK"
    }

    // ---- notifications

    private fun notifications(c: Call): Any {
        val mine = store.notifications.filter { c.owns(it) }.sortedByDescending { it.date }
        val size = c.int("pageSize", 30)
        return mapOf(
            "notifications" to page(mine, c.int("pageIndex"), size).map { n ->
                mapOf(
                    "action" to mapOf("deeplink" to "", "details" to "", "name" to "", "url" to n.url, "valid_from" to n.date, "valid_to" to n.date + 30 * 86_400_000L),
                    "content" to mapOf("brief" to n.brief, "details" to n.brief, "image" to "", "title" to n.title, "url" to ""),
                    "date" to n.date, "group" to mapOf("details" to "", "id" to n.group, "subtitle" to "", "title" to ""),
                    "has_action" to (n.group == 7), "id" to n.id, "objectId" to n.objectId, "status" to n.status,
                    "gift" to n.giftStatus?.let { mapOf("status" to it) }
                )
            },
            "pageIndex" to c.int("pageIndex"), "pageSize" to size, "totalRow" to mine.size
        )
    }

    private fun removeNotifications(c: Call): Any {
        val ids = c.strings("notificationIds")
        val all = c.body.get("isDeleteAll")?.asBoolean ?: false
        store.notifications.removeIf { c.owns(it) && (all || it.id in ids) }
        return "OK"
    }

    private fun changeNotificationStatus(c: Call): Any {
        val notification = store.notifications.firstOrNull { it.id == c.str("notificationId") && c.owns(it) }
            ?: throw ApiError(400060, "There is no such notification")
        notification.status = c.int("status")
        return "OK"
    }

    private fun uploadLog(c: Call): Any {
        c.signedIn()
        val file = c.parts.values.firstOrNull { it.fileName != null } ?: throw ApiError(400070, "No log file was sent")
        store.uploadedLogs.add(mapOf(
            "title" to c.parts["Title"]?.text, "description" to c.parts["Description"]?.text,
            "fileName" to file.fileName, "bytes" to file.bytes, "serial" to c.session?.serial
        ))
        return "OK"
    }

    // ---- reference data

    private fun certificate(c: Call): Any =
        ref.getAsJsonArray("certificates").map { it.asJsonObject }.firstOrNull { it.str("domain") == c.query["domain_name"] }
            ?.let { mapOf("cert_data" to it.str("cert_data"), "signature" to it.str("signature")) }
            ?: throw ApiError(400080, "No certificate for this domain")

    private fun policy(c: Call): Any {
        val policies = ref.getAsJsonArray("policies").map { it.asJsonObject }.filter { it.get("type").asInt == c.int("type") }
        val policy = policies.firstOrNull { it.str("categoryId") == c.str("categoryId") } ?: policies.firstOrNull { it.str("categoryId").isEmpty() }
            ?: throw ApiError(400040, "There is no policy of this type")
        return mapOf("description" to policy.str("description"))
    }

    private fun center(id: String) = ref.getAsJsonArray("centers").map { it.asJsonObject }.firstOrNull { it.str("id") == id }

    private fun searchCenters(c: Call): Any {
        val keyword = c.str("keyword").lowercase()
        val types = c.list("types").map { it.asInt }
        val lat = c.str("lat").toDoubleOrNull()
        val lng = c.str("long").toDoubleOrNull()
        val found = ref.getAsJsonArray("centers").map { it.asJsonObject }.filter { center ->
            (keyword.isEmpty() || center.str("displayName").lowercase().contains(keyword) || center.str("address").lowercase().contains(keyword)) &&
                (types.isEmpty() || center.get("type").asInt in types) &&
                (c.str("categoryId").isEmpty() || center.getAsJsonArray("categoryIds").any { it.asString == c.str("categoryId") })
        }.map { center ->
            val distance = if (lat != null && lng != null) km(lat, lng, center.str("lat").toDouble(), center.str("lng").toDouble()) else 0.0
            center.deepCopy().apply { addProperty("distance", distance); remove("type"); remove("categoryIds"); remove("isChain") }
        }.sortedBy { it.get("distance").asDouble }
        return mapOf("centers" to page(found, c.int("pageIndex"), c.int("pageSize")), "pageIndex" to c.int("pageIndex"),
            "pageSize" to c.int("pageSize"), "totalRow" to found.size)
    }

    private fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }

    private fun productGroup(id: String) = ref.getAsJsonArray("productGroups").map { it.asJsonObject }.firstOrNull { it.str("id") == id }

    /** The product groups, each with how many of the signed-in user's devices it holds. */
    private fun productGroups(c: Call): Any {
        val userId = c.session?.userId
        return mapOf("categories" to ref.getAsJsonArray("productGroups").map { it.asJsonObject }.map { group ->
            mapOf(
                "id" to group.str("id"), "name" to group.str("name"), "icon" to group.str("icon"),
                "total" to store.devices.count { userId != null && it.ownerId == userId && it.categoryId == group.str("id") },
                "isSmartPhone" to group.get("isSmartPhone").asBoolean, "productType" to group.get("productType").asInt
            )
        })
    }

    private fun supportGroups() = ref.getAsJsonArray("productGroups").map { it.asJsonObject }.map { group ->
        mapOf(
            "id" to group.str("id"), "name" to group.str("name"), "image_url" to group.str("icon"), "position" to group.get("position").asInt,
            "support" to items("supportGroups") { it.str("categoryId") == group.str("id") }.map { mapOf("id" to it.str("id"), "name" to it.str("name")) }
        )
    }

    private fun supportContents(c: Call): Any {
        val faqs = items("faqs") { it.str("groupId") == c.str("categoryId") }
            .map { mapOf("id" to it.str("id"), "name" to it.str("name"), "description" to it.str("description")) }
        return mapOf("faqs" to page(faqs, c.int("pageIndex"), c.int("pageSize", 30)))
    }

    private fun items(section: String, keep: (JsonObject) -> Boolean) = ref.getAsJsonArray(section).map { it.asJsonObject }.filter(keep)

    // ---- helpers

    private fun <T> page(items: List<T>, index: Int, size: Int): List<T> =
        if (size <= 0) items else items.drop(index * size).take(size)

    private fun dateTime(ms: Long) = if (ms == 0L) "" else SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(ms)

    companion object {
        const val OTP_STEP = 30
        const val OTP_SIZE = 6
        private const val BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        /** A booking's typeId as the app reads it: 2 is a repair at a centre (the app books it as type 3). */
        const val CENTRE_BOOKING = 2
        const val HOME_BOOKING = 1
    }
}

private fun JsonObject.str(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
