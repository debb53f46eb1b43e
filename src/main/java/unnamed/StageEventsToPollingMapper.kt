/*
 * Turns a looked-up Stage into a single PollingAction.Poll built from the stage id, the question
 * and the stage's polling answers.
 */
package unnamed

import rx.Observable
import rx.functions.Func1

class StageEventsToPollingMapper(private val stageId: String, private val question: String) : Func1<Stage?, Observable<PollingAction.Poll>> {
    override fun call(stage: Stage?): Observable<PollingAction.Poll> {
        return if (stage == null) {
            // A missing stage ends the stream with an error that names the stage id, instead of
            // emitting anything.
            Observable.error(IllegalStateException("stage not found id = $stageId"))
        } else {
            // Only PollingEvent items are kept, each as PollAnswer(key, answer). For example,
            // events [PollingEvent(k1,a1), another event, PollingEvent(k2,a2)] give two answers,
            // and a stage with no polling events gives an empty list.
            stage.events
                .filterIsInstance<PollingEvent>()
                .map { pollingEvent -> PollingAction.PollAnswer(pollingEvent.key, pollingEvent.answer) }
                .let { answers -> PollingAction.Poll(stageId, question, answers) }
                .let { poll -> Observable.just(poll) }
        }
    }
}
