/*
 * Uploads stored quiz answers per flight and drops each flight once the server has taken it. The
 * base uploader feeds each flight from observeFlights into handleData. handleData builds a
 * submission, sends it with the app session, and removes the flight from the store on success or
 * on a server error code.
 */
package unnamed

import android.content.Context
import com.solbeza.skyguru.lib.api.ApiCodeException
import org.slf4j.Logger
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import java.util.Date
import unnamed.ApiResultRx.composeApiResult
import unnamed.FlightQuizModels.FlightQuizSubmission
import unnamed.QuizAnswerRepository.FlightRecord

class QuizesUploader(context: Context) : BaseUploader<FlightRecord>(context) {
    override val tag: String = "QuizesUploader"
    override val logger: Logger = AppLogger.loggerFor(QuizesUploader::class.java)

    private val quizStore = QuizAnswerRepository(context)

    override fun createSource(): Observable<FlightRecord> = quizStore.observeFlights()

    /**
     * Builds the submission on the calling thread, then sends it on the io scheduler. Answer ids
     * are joined with a comma and space, so ids [3, 7] become "3, 7". The date field is the
     * current time in unix seconds, while completionDate is taken from the record.
     */
    override fun handleData(data: FlightRecord): Subscription {
        return Observable.just(data)
                .map {
                    logger.info("quiz upload prepare ${it.flightId}")
                    FlightQuizSubmission(context.getDeviceUuid()
                            , getComponent().getCoefficient()
                            , getDeviceInfo()
                            , it.flightId
                            , it.flightNumber
                            , Date().toUnixSeconds()
                            , context.getLangCode()
                            , it.answers.map { FlightQuizSubmission.QuizAnswer(it.questionId, it.answerIds.joinToString(", ")) }
                            , it.completionDate)
                }
                .observeOn(Schedulers.io())
                .flatMap { q ->
                    logger.info("quiz upload request ${q.flightId}")
                    // The session id is read for each request through getAppSession.
                    UserSessionStorage.getAppSession(context).flatMap { s ->
                        ApiHolder.getApi().sendQuizAnswers(appSession = s, request = q)
                                .composeApiResult()
                                .map {
                                    // The server result is replaced by the flight id, which the
                                    // success handler uses to delete the stored record.
                                    q.flightId
                                }
                    }
                }
                .subscribe({
                    logger.info("quiz upload remove $it")
                    // Runs once per successful send, removing only the flight just uploaded.
                    quizStore.removeFlight(it)
                }, {
                    logger.error("QuizesUploader Uploader onError", it)
                    // An error answer from the server also drops the flight, so it is not sent
                    // again; other errors leave it stored.
                    if (it is ApiCodeException) {
                        logger.info("quiz upload remove ${data.flightId}")
                        quizStore.removeFlight(data.flightId)
                    }
                }, {
                })
    }
}
