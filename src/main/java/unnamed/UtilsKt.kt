package unnamed

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Toast
import com.solbeza.skyguru.lib.ui.main.ParallaxImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

val LINE_SEPARATOR = System.getProperty("line.separator")!!

fun Context.sendEmail(recipients: Array<String>, subject: String, text: String) {
    // The subject gets the send time appended in dd.MM.yy, HH:mm using the device locale.
    val format = SimpleDateFormat("dd.MM.yy, HH:mm", Locale.getDefault())
    val email = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_EMAIL, recipients)
            .putExtra(Intent.EXTRA_SUBJECT, "$subject ${format.format(Date())}")
            .putExtra(Intent.EXTRA_TEXT, text)
            .setType("message/rfc822")
    try {
        // NEW_TASK allows a non-activity Context; any failure, such as no mail app, shows a toast
        // instead.
        startActivity(Intent.createChooser(email, getString(R.string.locale_choose_mail_client)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        e.printStackTrace()
        runOnUiThread { Toast.makeText(this, getString(R.string.locale_no_mail_client), Toast.LENGTH_SHORT).show() }
    }
}

fun showIfNotShown(fm: FragmentManager, tag: String, func: () -> Unit) {
    // func runs only when no fragment with this tag is attached; callers must show under the same
    // tag. A show() still queued counts: requests arriving in one pass of the main thread would
    // otherwise each add a dialog.
    fm.executePendingTransactions()
    if (fm.findFragmentByTag(tag) == null) {
        func()
    }
}

fun View.applyBackground() {
    // The background of the current time of day, as on the main screen.
    background = ContextCompat.getDrawable(context, ParallaxImageView.TimeOfDay.currentTimeOfDay().backgroundRes)
}
