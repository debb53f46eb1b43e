/*
 * Shows an error dialog whose positive button opens an email chooser prefilled with a support
 * report. showSupportDialog picks the message, builds the report body through buildEmailBody and
 * wires up the buttons. sendEmail stamps the subject with the current date and launches the
 * chooser. getErrorMessage turns an ApiCodeException code into a localized string, and the two
 * extension helpers format the report lines.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import android.support.v7.app.AlertDialog
import com.solbeza.skyguru.lib.api.ApiCodeException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object SupportEmailDialogs {

  fun showSupportDialog(
    activity: Activity,
    e: Throwable? = null,
    dialogTitle: String = activity.getString(R.string.locale_error),
    dialogMessage: String = "",
    flightNumber: String = "-",
    flightID: String = "-",
    isCharter: Boolean = false,
    airportFrom: String? = "",
    airportTo: String? = "",
    onNegativeButtonClick: () -> Unit = {},
  ) {
    // No dialog is built for an activity that is already destroyed.
    if (activity.isDestroyed) return
    val emailAddress = activity.getString(R.string.email_tech_sup_recipient)
    val emailSubject = activity.getString(R.string.email_tech_sup_theme)
    // The body, including its time line, is built when the dialog is shown, while sendEmail adds
    // the date to the subject only at click time.
    val emailMessageText = buildEmailBody(
      context = activity,
      flightNumber = flightNumber,
      flightId = flightID,
      isCharterFlight = isCharter,
      airportFrom = airportFrom,
      airportTo = airportTo,
    )
    // A non-empty dialogMessage always wins; with an empty one the throwable supplies the text,
    // and with no throwable the message stays empty.
    val shouldShowErrorMessage = dialogMessage.isEmpty()
    val errorMessage = if (shouldShowErrorMessage && e != null) {
      getErrorMessage(activity, e)
    } else {
      dialogMessage
    }
    AlertDialog.Builder(activity, R.style.SkyGuruDialogTheme).apply {
      setTitle(dialogTitle)
      setMessage(errorMessage)
      setPositiveButton(activity.getString(R.string.locale_support_chapter)) { _, _ ->
        sendEmail(activity, arrayOf(emailAddress), emailSubject, emailMessageText)
      }
      setNegativeButton(activity.getString(R.string.locale_ok)) { _, _ ->
        onNegativeButtonClick()
      }
    }.create().show()
  }

  fun buildEmailBody(
    context: Context,
    flightNumber: String?,
    flightId: String?,
    isCharterFlight: Boolean,
    airportFrom: String?,
    airportTo: String?
  ) = with(Calendar.getInstance()) {
    // A null or empty value for either airport gives "-": from "X" and to "" yields "-", while "X"
    // and "Y" yields "X - Y".
    val route = if (airportFrom.isNullOrEmpty() || airportTo.isNullOrEmpty()) {
      "-"
    } else {
      "$airportFrom - $airportTo"
    }
    val charterString = if (isCharterFlight) "YES" else "NO"
    StringBuilder().apply {
      appendLine("\n----------")
      appendLine(context.getString(R.string.locale_email_support_greeting))
      appendLine("Time: ${this@with.formatTime()}")
      // Raw offset in hours, with daylight saving excluded; for example, 19800000 ms gives 5.5.
      appendLine("Time zone: ${DialogUtils.getTimeZoneOffsetHours()}")
      // Null and empty both print as "-", through the elvis operator and valueOrDash.
      appendLine("Flight number: ${(flightNumber ?: "-").valueOrDash()}")
      appendLine("Flight ID: ${(flightId ?: "-").valueOrDash()}")
      appendLine("Charter flight: $charterString")
      appendLine("Airports: $route")
      appendLine("Language: ${context.getString(R.string.lang_code)}")
      appendLine("Device: ${Build.MODEL}")
      appendLine("Os: Android ${Build.VERSION.RELEASE}")
      appendLine("Build number: ${getComponent().buildNumber()}")
    }.toString()
  }

  fun sendEmail(
    activity: Activity,
    recipients: Array<String>,
    subject: String,
    text: String
  ) {
    // The subject gets a space and the current time in dd.MM.yy, HH:mm format for the default
    // locale.
    val dateFormat = SimpleDateFormat("dd.MM.yy, HH:mm", Locale.getDefault())
    val mailDate = subject + " " + dateFormat.format(Date())
    val intent = Intent(Intent.ACTION_SEND)
      .putExtra(Intent.EXTRA_EMAIL, recipients)
      .putExtra(Intent.EXTRA_SUBJECT, mailDate)
      .putExtra(Intent.EXTRA_TEXT, text)
      .setType("message/rfc822")
    // Any exception while starting the chooser is shown as a short toast and does not propagate.
    try {
      activity.startActivity(
        Intent.createChooser(
          intent,
          activity.getString(R.string.locale_choose_mail_client)
        )
      )
    } catch (e: Exception) {
      Toast.makeText(
        activity,
        activity.getString(R.string.locale_no_mail_client),
        Toast.LENGTH_SHORT
      ).show()
    }
  }

  fun StringBuilder.appendLine(s: String) {
    append(s)
    append("\n")
  }

  /**
   * Listed API codes map to localized strings, other codes fall back to apiMessage, and any other
   * throwable gives its message or an empty string.
   */
  fun getErrorMessage(activity: Activity, th: Throwable): String =
    when (th) {
      // Numeric codes returned by the API
      is ApiCodeException -> when (th.code) {
        10001 -> activity.getString(R.string.locale_inv_flight_num_desc)
        10002 -> activity.getString(R.string.locale_no_flight_desc)
        10004 -> activity.getString(R.string.locale_too_much_time_desc)
        10003 -> activity.getString(R.string.locale_clarify_time_desc)
        10005 -> activity.getString(R.string.locale_already_dep_desc)
        30003 -> activity.getString(R.string.locale_airports_are_equal_mes)
        30001 -> activity.getString(R.string.locale_no_taf_mes)
        else -> th.apiMessage
      }
      else -> th.message ?: ""
    }

  fun String.valueOrDash(): String = if (isEmpty()) "-" else this
}
