/*
 * Builds and posts the app's notifications through one generic helper, postNotification, which the
 * Context extensions call with their own tag, texts, icon and optional tap action. Every
 * notification is posted with its tag plus the fixed id 1, so a new post with the same tag
 * replaces the earlier one. createNotificationChannel2 registers the channel id that
 * postNotification always sets on the builder, so on Android O and later it has to run before
 * posting for notifications to appear.
 */
package unnamed

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.support.annotation.DrawableRes
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat

/**
 * The localized channel name doubles as the default value of postNotification's channel parameter.
 */
private fun defaultNotificationChannel(context: Context): String {
    return context.getString(R.string.locale_general_notification_channel)
}

fun Context.showGeofencingNotification() {
    val contentIntent = createContentIntent(this)
    val message = getString(R.string.locale_entry_region_notification)
    val title = getString(R.string.locale_app_name)
    val ticker = getString(R.string.locale_app_name)
    // bigText expands the message when the notification is opened; a tap opens the app's launcher
    // activity.
    postNotification("geofencingNotification", contentTitle = title, ticker = ticker, priority = NotificationManager.IMPORTANCE_MAX, contentText = message, bigText = true, intent = contentIntent)
}

fun Context.showFutureFlightNotification() {
    val contentIntent = createContentIntent(this)
    val title = getString(R.string.locale_app_name)
    val contentText = getString(R.string.locale_notification_text)
    val ticker = getString(R.string.locale_notification_text)
    postNotification("futureFlightTimeNotification", contentTitle = title, ticker = ticker, contentText = contentText, intent = contentIntent)
}

/**
 * Request code 0 with FLAG_UPDATE_CURRENT means every call returns the same pending intent, with
 * its extras refreshed to the latest launch intent.
 */
private fun createContentIntent(context: Context): PendingIntent {
    return PendingIntent.getActivity(context, 0, context.packageManager.getLaunchIntentForPackage(context.applicationContext.packageName), PendingIntent.FLAG_UPDATE_CURRENT)
}

/**
 * Shares the tag of showFutureFlightNotification, so either one replaces the other; it has no
 * content intent.
 */
fun Context.showUpcomingFlightNotification() {
    val title = getString(R.string.locale_notify_upcoming_flight_title)
    val message = getString(R.string.locale_notify_upcoming_flight_body)
    val ticker = getString(R.string.locale_notify_upcoming_flight_title)
    postNotification("futureFlightTimeNotification", contentTitle = title, ticker = ticker, priority = NotificationManager.IMPORTANCE_MAX, contentText = message, bigText = true)
}

fun Context.showZipNotification() {
    val title = "Zip & email logs"
    val icon = android.R.drawable.ic_menu_upload
    val message = "zipping"
    postNotification("createZipNotification", contentTitle = title, icon = icon, contentText = message)
}

fun Context.showEmailReadyNotification(emailIntent: Intent) {
    val title = "Zip & email logs"
    val icon = android.R.drawable.ic_dialog_email
    val message = "tap to send email"
    // Tapping the notification launches emailIntent as an activity.
    val contentIntent = PendingIntent.getActivity(this, 0,
            emailIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    postNotification("showEmailReadyNotification", contentTitle = title, icon = icon, contentText = message, intent = contentIntent)
}

fun Context.showEmailErrorNotification(th: Throwable) {
    // A throwable without a message yields the title "Error: null" through string concatenation.
    val title = "Error: " + th.message
    val icon = android.R.drawable.ic_delete
    val message = th.stackTraceString
    postNotification("showEmailErrorNotification", contentTitle = title, icon = icon, contentText = message)
}

fun Context.showClearCacheNotification() {
    val title = "Zip & email logs"
    val icon = android.R.drawable.ic_menu_upload
    val message = "clear cache"
    postNotification("clearCacheNotification", contentTitle = title, icon = icon, contentText = message)
}

fun Context.postNotification(notificationId: String,
                             notificationChannelId: String = defaultNotificationChannel(this),
                             contentTitle: String = "",
                             @DrawableRes icon: Int = R.mipmap.ic_launcher,
                             ticker: String = "",
                             priority: Int = Notification.PRIORITY_DEFAULT,
                             contentText: String = "",
                             bigText: Boolean = false,
                             autoCancel: Boolean = true,
                             number: Int = 0,
                             intent: PendingIntent? = null) {

    // The tag is passed to the constructor as channel id, but setChannelId later replaces it with
    // the fixed id that createNotificationChannel2 registers.
    val builder = NotificationCompat.Builder(this, notificationId)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setSmallIcon(icon)
            .setTicker(ticker)
            .setPriority(priority)
            .setNumber(number)
            .setAutoCancel(autoCancel)
            .setChannelId("defaultNotificationChannelId")

    if (intent != null) {
        builder.setContentIntent(intent)
    }

    // With bigText, BigTextStyle repeats contentText as the expanded body so long messages are not
    // cut to one line.
    val notification = if (bigText) {
        NotificationCompat.BigTextStyle(builder).bigText(contentText).build()
    } else {
        builder.build()
    }

    // Tag plus id 1 identifies the notification; autoCancel, on by default, removes it once
    // tapped.
    NotificationManagerCompat.from(this).notify(notificationId, 1, notification)
}

@TargetApi(Build.VERSION_CODES.O)
fun Context.createNotificationChannel2() {
    // NotificationChannel exists only from API 26, so older devices skip this and need no channel.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        val definitionChannelName = defaultNotificationChannel(this)
        val notificationChannel = NotificationChannel("defaultNotificationChannelId", definitionChannelName, NotificationManager.IMPORTANCE_DEFAULT)// Configure the notification channel.
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(true)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }
}
