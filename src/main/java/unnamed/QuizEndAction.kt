/*
 * Closes the active quiz when run. Inside a realm computation it reads the actual quiz and the
 * current location. When the quiz, flight id and flight number are all present, it saves the
 * answered questions and completion date to a QuizAnswerRepository; otherwise it logs all three
 * values. The result carries that logger.
 */
package unnamed

import android.content.Context
import rx.Observable
import java.util.Date

internal class QuizEndAction(id: String, title: String) :
    StageAction(id, TYPE, title) {

  override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
    return Observable.just(Unit)
        .flatMap {
          val logBuffer = TextBoxLogger()
          withRealmComputation(realmWrapper) {
            val actualQuiz = it.settingsStore.getActualQuiz()
            val location = it.location
            val flightId = location?.flightId
            val flightNumber = location?.flightNumber

            if (actualQuiz != null && flightId != null && flightNumber != null) {
              val quizAnswerRepository = QuizAnswerRepository(context)
              quizAnswerRepository.saveAnswers(flightId, flightNumber, actualQuiz.answeredQuestions)
              quizAnswerRepository.saveCompletionDate(flightId, actualQuiz.completionDate)
            } else {
              logBuffer.logLine("actualQuiz=`$actualQuiz`, flightId=`$flightId`, flightNumber=`$flightNumber`")
            }

            // Runs on both branches, so the quiz is marked completed with the current time even
            // when nothing was saved.
            it.settingsStore.completeQuiz(Date())
          }.map { Result.Success(logBuffer) }
        }

  }

  companion object {
    val TYPE = "QuizEndAction"
  }

}
