package unnamed

import android.content.Context

class CourseRequestAction(id: String, title: String) : StageAction(id, "CourseRequestAction", title) {

    override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): ejd<Result> {
        // The body opens with a separator line, then the greeting.
        EmailUtils.sendEmail(context, arrayOf(context.getString(R.string.email_course_recipient)),
                context.getString(R.string.email_course_theme),
                "\n----------\n" + context.getString(R.string.locale_email_coursereq_greeting))
        // Success is returned as soon as sendEmail returns. This action touches no realm data.
        return ejd.b(Result.Success())
    }

    companion object
}
