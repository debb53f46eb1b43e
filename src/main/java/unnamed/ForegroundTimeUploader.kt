package unnamed

import android.content.Context

class ForegroundTimeUploader(context: Context) : BaseUploader<List<AppLaunchTracker.ForegroundInterval>>(context) {
    override val tag = "ForegroundTimeUploader"
    override val logger = AppLogger.loggerFor(ForegroundTimeUploader::class.java)

    override fun createSource(): ejd<List<AppLaunchTracker.ForegroundInterval>> {
        return AppLaunchTracker.ForegroundInterval.loadIntervals(context)
    }

    /**
     * The steps are: build the body, send it with the current session, then clear the stored
     * intervals. On an error, only a log line is written.
     */
    override fun handleData(data: List<AppLaunchTracker.ForegroundInterval>): ejk {
        return ejd.b(Unit)
            .c(object : ejw<Unit, Boolean> {
                override fun a(unit: Unit): Boolean {
                    // Returns false when there are no intervals to send.
                    return !data.isEmpty()
                }
            })
            .f(object : ejw<Unit, SessionListModels.SessionListBody> {
                override fun a(unit: Unit): SessionListModels.SessionListBody {
                    // One SessionRange per interval, with the same start and end. For example, 3
                    // intervals give a body with 3 ranges.
                    val list = ArrayList<SessionListModels.SessionListBody.SessionRange>()
                    for (item in data) {
                        list.add(SessionListModels.SessionListBody.SessionRange(item.startTime, item.endTime))
                    }
                    return SessionListModels.SessionListBody(list)
                }
            })
            .a(epl.b())
            .d(object : ejw<SessionListModels.SessionListBody, ejd<SessionListModels>> {
                override fun a(sessionListBody: SessionListModels.SessionListBody): ejd<SessionListModels> {
                    return UserSessionStorage.observeSession(context).d(object : ejw<String, ejd<SessionListModels>> {
                        override fun a(session: String): ejd<SessionListModels> {
                            val api = ApiProvider.api
                            return ApiResultRx.composeApiResult(api.sendSessionAnalytic(session = session, body = sessionListBody))
                        }
                    })
                }
            })
            .d(object : ejw<SessionListModels, ejd<Unit>> {
                override fun a(clw: SessionListModels): ejd<Unit> {
                    // Reached only through the API result, so the intervals are cleared after the
                    // upload, not before.
                    return AppLaunchTracker.ForegroundInterval.clearIntervals(context)
                }
            })
            .a(object : ejs<Unit> {
                override fun a(unit: Unit) {
                    logger.c("Foreground time successfully loaded")
                }

            }, object : ejs<Throwable> {
                override fun a(throwable: Throwable) {
                    logger.d("ForegroundTimeUploader error: $throwable")
                }
            })
    }
}
