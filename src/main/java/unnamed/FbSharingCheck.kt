package unnamed

/**
 * Scores fb sharing as 1.0 once a submission is observed, otherwise 0.0.
 */
class FbSharingCheck(
        private val logger: TextBoxLogger
) : Function1<FlightRepository, ejd<StageAuditor.AuditResult.Success>> {

    override fun invoke(ds: FlightRepository): ejd<StageAuditor.AuditResult.Success> {
        return ds.store.fbSharing().observeSubmitted()
                .f { submitted ->
                    if (submitted)
                        StageAuditor.AuditResult.Success(1.0, logger)
                    else
                        StageAuditor.AuditResult.Success(0.0, logger)
                }
    }
}
