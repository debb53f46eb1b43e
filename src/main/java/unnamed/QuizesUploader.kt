package unnamed

import android.content.Context
import com.google.android.gms.common.api.ApiException
import io.reactivex.Observable
import unnamed.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import unnamed.FlightQuizModels.FlightQuizSubmission
import unnamed.QuizAnswerRepository.FlightRecord

/**
 * Uploads each stored flight's quiz answers and removes the flight from quizStore once it is sent.
 */
class QuizesUploader(context: Context) : BaseUploader<FlightRecord>(context) {
    override val tag: String = "QuizesUploader"
    override val logger: Logger2 = AppLogger.loggerFor(QuizesUploader::class.java)

    private val quizStore = QuizAnswerRepository(context)

    override fun createSource(): Observable<FlightRecord> = quizStore.observeFlights()

    /**
     * A newer item from createSource disposes this chain before it finishes.
     */
    override fun handleData(data: FlightRecord): Disposable {
        return Observable.just(data)
                .map {
                    logger.info("quiz upload prepare ${it.flightId}")
                    // Several answers to one question are joined, e.g. ["A", "C"] becomes "A, C".
                    FlightQuizSubmission(context.getDeviceUuid()
                            , getComponent().getCoefficient()
                            , getDeviceInfo()
                            , it.flightId
                            , it.flightNumber
                            , Date().toUnixSeconds()
                            , context.getLangCode()
                            , it.answers.map { FlightQuizSubmission.QuizAnswer(it.questionKey, it.answerList.joinToString(", ")) }
                            , it.completionDate)
                }
                .observeOn(Schedulers.io())
                .flatMap { q ->
                    logger.info("quiz upload request ${q.flightId}")
                    // The session id is read for each request through observeAppSession.
                    UserSessionStorage.observeAppSession(context).flatMap { s ->
                        api.sendQuizAnswers(sessionId = s, request = q)
                                .composeApiResult()
                                .map {
                                    // Emits the flight id so that only the flight just sent is
                                    // removed.
                                    q.flightId
                                }
                    }
                }
                .subscribe({
                    logger.info("quiz upload remove $it")
                    quizStore.removeFlight(it)
                }, {
                    logger.error("QuizesUploader Uploader onError", it)
                    // An ApiException also drops the flight, so it is not sent again; other errors
                    // leave it stored.
                    if (it is ApiException) {
                        logger.info("quiz upload remove ${data.flightId}")
                        quizStore.removeFlight(data.flightId)
                    }
                }, {
                })
    }
}
