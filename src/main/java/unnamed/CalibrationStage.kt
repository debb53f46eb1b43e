package unnamed

import rx.Observable
import io.realm.Realm

class CalibrationStage(
        private val commonStage: CommonStage
) : Stage by commonStage {
    companion object {
        const val TYPE = "CalibrationStage"
    }

    /**
     * Only the first NullablePair row is read. A missing row or a null isSubmitted counts as not
     * done and gives 0.0, while a true value gives 1.0.
     */
    override fun measure(realmWrapper: RealmWrapper, event: ConditionEvent, logger: TextBoxLogger): Observable<Double> {
        return realmWrapper.realm()
                .map { realm: Realm ->
                    val item = realm.where(NullablePair::class.java).findFirst()
                    val isCalibrationDone: Boolean = item?.isSubmitted ?: false
                    if (isCalibrationDone) 1.0 else 0.0
                }
    }

    fun toModel(): StageConfig = commonStage.toModel()
}
