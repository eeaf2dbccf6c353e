/*
 * Builds and posts app notifications and holds small conversions used elsewhere. A server
 * notification opens NotificationActivity with its ids as extras, and shows either a big picture,
 * when an image can be loaded, or its HTML details as expanded text. An activation success opens
 * SplashActivity with fixed text. Both use one channel whose id and name are the app name, created
 * on Android O and later before each post. The rest maps responses to errors and user info to a
 * model, builds default trust managers, and exposes two helpers through an object.
 */
package com.obritra.android.activation

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat
import com.obritra.android.data.persistence.models.UserModel
import com.obritra.android.data.persistence.models.notification.NotificationModel
import com.obritra.android.domain.R
import com.obritra.android.domain.repository.services.UserInfoResponse
import com.obritra.android.domain.response.BaseError
import com.obritra.android.domain.response.BaseResponse
import com.obritra.android.ui.modules.notification.NotificationActivity
import com.obritra.android.util.createBitmapFromPath
import com.obritra.android.util.listOrEmpty
import com.obritra.android.vsmartwarranty.activities.SplashActivity
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Returns false when the activity has no intent or the extra is absent.
 */
fun Activity.isDeepLinkIntent(): Boolean = intent?.getBooleanExtra("is_deep_link_flag", false) ?: false

fun Context.showNotification(notificationModel: NotificationModel) {
    val intent = Intent(this, NotificationActivity::class.java)
    intent.putExtra("extra", notificationModel.serverId)
    intent.putExtra("extra2_id", notificationModel.group.id)
    if (notificationModel.group.id == 12) { // Survey group
        // Both survey values are null when bookingSurvey is missing, and the extras are then put
        // as null.
        intent.putExtra("extra3_id", notificationModel.bookingSurvey?.parentId)
        intent.putExtra("extra4_id", notificationModel.bookingSurvey?.repairTicketNo)
    }
    // A unique action makes each intent differ under Intent.filterEquals. With request code 0 and
    // FLAG_UPDATE_CURRENT, every notification therefore gets its own PendingIntent instead of
    // overwriting the extras of an earlier one.
    intent.action = System.currentTimeMillis().toString()
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    val pendingIntent = PendingIntent.getActivity(
        this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
    )

    // The app name serves as the channel id and must match the channel created below.
    val channelId = getString(R.string.app_name)
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val builder = NotificationCompat.Builder(this, channelId).apply {
        setSmallIcon(R.drawable.ic_notification_round)
        setAutoCancel(true)
        setColor(Color.parseColor("#d95747"))
        setContentTitle(notificationModel.content.title)
        setContentText(notificationModel.content.brief as CharSequence?)
        setShowWhen(true)
        setSound(defaultSoundUri)
        setContentIntent(pendingIntent)
        setDefaults(-1)
        setPriority(4)
    }

    // An empty or missing image path counts as no image. If the bitmap cannot be built either, the
    // text style below is used.
    val imagePath = notificationModel.content.image?.takeUnless { it.isEmpty() }
    val bitmap = imagePath?.run { this@showNotification.createBitmapFromPath(this, 0, 200) }
    bitmap?.apply {
        builder.setLargeIcon(this)
        val bigPictureStyle = NotificationCompat.BigPictureStyle()
        bigPictureStyle.bigPicture(this)
        // Hides the large icon in the expanded view, so the picture is not shown twice.
        bigPictureStyle.bigLargeIcon(null as Bitmap?)
        builder.setStyle(bigPictureStyle)
    } ?: run {
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle(notificationModel.content.title)
        // Notification details are HTML, parsed in legacy mode
        bigTextStyle.bigText(HtmlCompat.fromHtml(notificationModel.content.details.orEmpty(), 0))
        builder.setStyle(bigTextStyle)
    }

    val notificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Channels exist only from Android O. Creating the channel with the same id on every post does
    // not add a second channel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)
    }
    // Posting again with the same model id replaces the earlier notification instead of adding
    // one.
    notificationManager.notify(notificationModel.id, builder.build())
}

fun Context.showActivateSuccessNotification(modelCode: String, imei: String) {
    val intent = Intent(this, SplashActivity::class.java)
    // Unique action, for the same reason as in showNotification.
    intent.action = System.currentTimeMillis().toString()
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    val title = getString(R.string.label_warranty_activate_successful_title)
    val message = getString(R.string.label_warranty_activate_successful, modelCode, imei)

    val pendingIntent = PendingIntent.getActivity(
        this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
    )

    val channelId = getString(R.string.app_name)
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val builder = NotificationCompat.Builder(this, channelId).apply {
        setSmallIcon(R.drawable.ic_notification_round)
        setAutoCancel(true)
        setColor(Color.parseColor("#d95747"))
        setContentTitle(title)
        setContentText(message as CharSequence)
        setShowWhen(true)
        setSound(defaultSoundUri)
        setContentIntent(pendingIntent)
        setDefaults(-1)
        setPriority(4)
    }

    val notificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)
    }
    // The id is fixed, so each new activation success replaces the previous notification.
    notificationManager.notify(8864, builder.build())
}

/**
 * This extension and the plain function below compile to the same static JVM signature, which is
 * why that function carries a separate JVM name.
 */
fun <T> BaseResponse<T>.toBaseError(): BaseError = BaseError(code, message)

// The function form that some callers use.
@JvmName("toBaseErrorOf")
fun <T> toBaseError(response: BaseResponse<T>): BaseError = response.toBaseError()

/**
 * The arguments before totalDevices are positional, so their order must follow UserModel's
 * constructor. Several are strings, so a swap would still compile.
 */
fun UserInfoResponse.toUserModel() = UserModel(
    id,
    userName,
    fullName,
    avatarUrl,
    phoneNumber,
    email,
    address,
    totalDevices = totalDevices,
    deviceList = this.deviceList.listOrEmpty()
)

fun createTrustManagers(): Array<X509TrustManager> {
    // Trust managers backed by the platform's default trust store
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(null as KeyStore?)
    // Keeps only X509 managers, so the array is empty if the factory yields none of that type.
    return factory.trustManagers.filterIsInstance<X509TrustManager>().toTypedArray()
}

/**
 * The helpers of this file under the name that their callers use.
 */
object NotificationHelper {
    /**
     * Forwards to the Context extension of the same name, for callers that have no receiver.
     */
    fun showActivateSuccessNotification(context: Context, modelCode: String, imei: String) =
        context.showActivateSuccessNotification(modelCode, imei)

    fun <T> toBaseError(response: BaseResponse<T>): BaseError = response.toBaseError()
}
