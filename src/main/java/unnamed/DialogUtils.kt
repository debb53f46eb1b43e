package unnamed

import android.app.Activity
import android.widget.EditText
import android.support.v7.app.AlertDialog
import java.util.Calendar
import java.util.regex.Pattern

object DialogUtils {
  
  private const val EMAIL_PATTERN = "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@" +
      "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"

  /**
   * rawOffset leaves out daylight saving. Milliseconds become hours, e.g. 19800000 gives 5.5.
   */
  fun getTimeZoneOffsetHours(): Float =
    Calendar.getInstance().timeZone.rawOffset / 3600000f

  /**
   * Sets generic error message to the view
   */
  fun setGenericError(editText: EditText) {
    editText.error = editText.context.getString(R.string.locale_error)
    // The error popup text shows only while the field has focus, hence the focus request.
    editText.requestFocus()
  }

  /**
   * Sets error message to the view
   */
  fun setErrorMessage(editText: EditText, message: String) {
    editText.error = message
    editText.requestFocus()
  }

  /**
   * Sets incorrect email error message to the view
   */
  fun setIncorrectEmailError(editText: EditText) {
    editText.error = editText.context.getString(R.string.locale_incorrect_email_alert)
    editText.requestFocus()
  }

  /**
   * Sets password mismatch error message to the view
   */
  fun setPasswordMismatchError(editText: EditText) {
    editText.error = editText.context.getString(R.string.locale_pw_not_match_alert)
    editText.requestFocus()
  }

  /**
   * The whole input must match, so empty text fails.
   */
  fun isValidEmail(target: CharSequence): Boolean =
    Pattern.compile(EMAIL_PATTERN).matcher(target).matches()

  /**
   * Create alert dialog
   *
   * @param activity current activity
   * @param title Title
   * @param message Message
   * @param onPositive Action on positive button press
   */
  fun showAlert(
    activity: Activity,
    title: String = "",
    message: String = "",
    onPositive: () -> Unit = {}
  ): AlertDialog {
    // Only builds the dialog; the caller must call show().
    return AlertDialog.Builder(activity, R.style.SkyGuruDialogTheme).apply {
      setTitle(title)
      setMessage(message)
      setPositiveButton(activity.getString(R.string.locale_yes)) { _, _ ->
        onPositive()
      }
      // A null listener means "No" just dismisses the dialog.
      setNegativeButton(activity.getString(R.string.locale_no), null)
    }.create()
  }

  fun showOkDialog(
    activity: Activity,
    title: String = activity.getString(R.string.locale_error),
    message: String = "",
    onOk: () -> Unit = {}
  ): AlertDialog =
    AlertDialog.Builder(activity, R.style.SkyGuruDialogTheme).apply {
      setTitle(title)
      setMessage(message)
      // Single-button dialog; onOk runs only on that button, not on back or outside-touch
      // dismissal.
      setPositiveButton(activity.getString(R.string.locale_ok)) { _, _ ->
        onOk()
      }
    }.create()

  /**
   * Create confirmation dialog instance
   *
   * @param activity current activity
   * @param title Dialog title
   * @param message Dialog message
   * @param positiveButtonString String text on positive action
   * @param negativeButtonString String text on negative action
   * @param onPositive Action on positive button click
   * @return Created dialog
   */
  fun createConfirmDialog(
    activity: Activity,
    title: String = "",
    message: String = "",
    positiveButtonString: String = "",
    negativeButtonString: String = "",
    onPositive: () -> Unit = {}
  ): AlertDialog =
    AlertDialog.Builder(activity, R.style.SkyGuruDialogTheme).apply {
      setTitle(title)
      setMessage(message)
      setPositiveButton(positiveButtonString) { _, _ ->
        onPositive()
      }
      setNegativeButton(negativeButtonString, null)
    }.create()

  /**
   * Create confirmation dialog instance
   *
   * @param activity current activity
   * @param title Dialog title
   * @param message Dialog message
   * @param positiveButtonString String text on positive action
   * @param negativeButtonString String text on negative action
   * @param onPositive Action on positive button click
   * @param onNegative Action on negative button click
   * @param isCancelable Whether the dialog can be cancelled
   * @return Created dialog
   */
  fun createCancelableConfirmDialog(
    activity: Activity,
    title: String = "",
    message: String = "",
    positiveButtonString: String = "",
    negativeButtonString: String = "",
    onPositive: () -> Unit = {},
    onNegative: () -> Unit = {},
    isCancelable: Boolean = true
  ): AlertDialog =
    AlertDialog.Builder(activity, R.style.SkyGuruDialogTheme).apply {
      setTitle(title)
      setMessage(message)
      // With false, back and outside touches cannot dismiss it. A cancel never runs onNegative.
      setCancelable(isCancelable)
      setPositiveButton(positiveButtonString) { _, _ ->
        onPositive()
      }
      setNegativeButton(negativeButtonString) { _, _ ->
        onNegative()
      }
    }.create()
}
