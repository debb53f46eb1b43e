/*
 * Turns the store's synced flags into probability results, 1.0 when true and 0.0 otherwise, each
 * carrying the logger given at construction. ConditionEvent uses it for the fb_sharing key.
 */
package unnamed

import rx.Observable

class FbSharingCheck(
        private val logger: TextBoxLogger
) : Function1<DataService, Observable<StageAuditor.AuditResult.ProbabilityResult>> {

    override fun invoke(ds: DataService): Observable<StageAuditor.AuditResult.ProbabilityResult> {
        return ds.store.observeSynced().toObservable()
                .map { submitted ->
                    if (submitted)
                        StageAuditor.AuditResult.ProbabilityResult(1.0, logger)
                    else
                        StageAuditor.AuditResult.ProbabilityResult(0.0, logger)
                }
    }
}
