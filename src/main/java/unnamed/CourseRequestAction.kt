/*
 * Opens a course-request email built from string resources and returns Success as soon as
 * sendEmail returns.
 */
package unnamed

import android.content.Context
import rx.Observable

class CourseRequestAction(id: String, title: String) : StageAction(id, "CourseRequestAction", title) {

    override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
        // The body starts with a newline and a dashed divider, followed by the greeting.
        context.sendEmail(arrayOf(context.getString(R.string.email_course_recipient)),
                context.getString(R.string.email_course_theme),
                "\n----------\n" + context.getString(R.string.locale_email_coursereq_greeting))
        return Observable.just(Result.Success())
    }

    companion object
}
