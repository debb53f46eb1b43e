package unnamed

import android.content.Context
import android.content.res.Configuration
import java.util.Date
import java.util.Locale

class UiNotificationRepository(
    private val realm: Realm
) : ChatRepository {

    private val log = AppLogger.loggerFor(javaClass)

    override fun saveFor(
        context: Context,
        localeMessageId: LocaleMessageId,
        messageCode: String,
        onlyOnce: Boolean,
        logger: Logger
    ) = realm.postMessageInternal(messageCode, null, onlyOnce, logger) {
        // Both texts are resolved once, in the locale of the given context, rather than once per
        // language.
        it.saveNotification(
            messageCode = messageCode,
            uiType = "notification",
            shortString = localeMessageId.getFirstItem(context),
            longString = localeMessageId.getSecondItem(context),
            date = Date())
    }

    override fun saveItem(
        message: Message,
        onlyOnce: Boolean,
        logger: Logger
    ) = realm.postMessageInternal(message.code, message.involvement, onlyOnce, logger) {
        it.saveNotification(
            messageCode = message.code,
            uiType = "notification",
            localizations = RealmList(*message.localizations
                .map {
                    MutableLocalization.factory
                        .fromLocalization(it)
                }
                .toTypedArray()),
            date = Date()
        )
    }

    override fun saveEntries(
        messageCode: String,
        localizations: List<Localization>,
        onlyOnce: Boolean,
        logger: Logger
    ) = realm.postMessageInternal(messageCode, null, onlyOnce, logger) {
        it.saveNotification(
            messageCode = messageCode,
            uiType = "notification",
            localizations = RealmList(*localizations
                .map {
                    MutableLocalization.factory
                        .fromLocalization(it)
                }
                .toTypedArray()),
            date = Date()
        )
    }

    private fun Realm.postMessageInternal(
        messageCode: String?,
        involvement: Message.Involvement?,
        onlyOnce: Boolean,
        logger: Logger,
        action: (Realm) -> Unit
    ) = run {
        // The only-once check runs outside the write transaction, so it sees the rows stored when
        // this call is made.
        val isMessagePosted  = where(UiNotificationModel::class.java)
            .equalTo("messageCode", messageCode)
            .count() > 0

        // The stored involvement is an index into InvolvementSource.Involvement.values().
        // findOrCreate supplies the state row if none exists yet. An index outside the enum's
        // range throws here.
        val passenger = InvolvementSource.Involvement.values()[
                    findOrCreate(this, InvolvementState::class.java)
                            .involvement
        ]

        // The duplicate check runs before the involvement check. Both aborts write nothing but
        // still emit Unit, so callers cannot tell an aborted post from a saved one except through
        // the log.
        when {
            onlyOnce && isMessagePosted -> {
                logger.logLine("POST MESSAGE ABORT: message with the same messageCode=$messageCode have already posted before")
                Observable.just(Unit)
            }
            !passenger.isSuitableFor(messageCode, involvement) -> {
                logger.logLine("POST MESSAGE ABORT: current passenger=${passenger.name} doesn't interested in message $messageCode(${involvement?.calculator})")
                Observable.just(Unit)
            }
            else -> transactionAsObservable(PostMessageLogAction(logger, messageCode, involvement, action))
        }
    }

    /**
     * The rollbackId lookup uses !!, so this throws unless a FlightStateEntity row already exists.
     * Every save path therefore needs a flight state stored first.
     */
    private fun Realm.saveNotification(
        messageCode: String? = null,
        questionId: String? = null,
        uiType: String? = "notification",
        shortString: String? = null,
        shortLocale: String? = null,
        shortRes: Int? = null,
        longString: String? = null,
        longLocale: String? = null,
        longRes: Int? = null,
        localizations: RealmList<MutableLocalization>? = null,
        priority: Int = 0,
        date: Date? = null,
        seen: Boolean = false) {
        // every notification is bound to the rollback of the current flight state
        val rollbackId = where(FlightStateEntity::class.java)
            .findFirst()
            ?.rollbackId!!
        // Holds the file name of the ResourceMessage url with the same messageCode. It is null
        // when there is no such message, when its url is null, or when messageCode is null.
        val code: String? = where(ResourceMessage::class.java)
            .equalTo("messageCode", messageCode)
            .findFirst()
            ?.urlValue
            ?.getFileName()

        // This always inserts a new row. For messages, only the onlyOnce check in
        // postMessageInternal keeps a messageCode from being stored twice.
        copyToRealm(
            UiNotificationModel(
                messageCode,
                questionId,
                uiType,
                shortString,
                shortLocale,
                shortRes,
                longString,
                longLocale,
                longRes,
                localizations,
                priority,
                date,
                seen,
                rollbackId,
                code))
    }

    /**
     * Builds one localization per entry of R.array.lang_codes, each resolved in that language, and
     * stores them under the "question" type.
     */
    override fun saveName(context: Context, questionId: String): Observable<Unit> {
        return realm.transactionAsObservable { realm ->
            val localizations = context.resources.getStringArray(R.array.lang_codes)
                .map { createLocalization(context, it, questionId) }

            log.e("POST MESSAGE: $questionId")
            log.e("Quiz")

            realm.saveNotification(
                questionId = questionId,
                uiType = "question",
                localizations = RealmList(*localizations
                    .map {
                        MutableLocalization.factory
                            .fromLocalization(it)
                    }
                    .toTypedArray()),
                date = Date()
            )
        }
    }

    /**
     * The row is keyed by questionId, but its text comes from answerId. The "user_answer" type
     * keeps it out of the unseen count in observeCount.
     */
    override fun saveNamed(context: Context, questionId: String, answerId: String): Observable<Unit> {
        return realm.transactionAsObservable { realm ->
            val localizations = context.resources.getStringArray(R.array.lang_codes)
                .map { createLocalization(context, it, answerId) }

            log.e("POST MESSAGE: answer_quiz_$answerId")

            realm.saveNotification(
                questionId = questionId,
                uiType = "user_answer",
                localizations = RealmList(*localizations
                    .map {
                        MutableLocalization.factory
                            .fromLocalization(it)
                    }
                    .toTypedArray()),
                date = Date()
            )
        }
    }

    /**
     * Copies the current configuration and sets only the locale, so the caller's context keeps its
     * own configuration. For lang "de" the result is Localization("de", "", <text for key in
     * German>).
     */
    private fun createLocalization(
        context: Context,
        lang: String,
        key: String
    ) = context.resources
        .configuration
        .run {
            Configuration(this).apply {
                setLocale(Locale(lang))
            }
        }
        .let {
            context.createConfigurationContext(it)
                .getLocalizedString(LocaleStringId(key))
        }
        .let {
            Localization(lang, "", it)
        }

    /**
     * Per language, the answer texts are joined with ",", so ids [a, b] give "textA,textB". An
     * empty answerIds list gives an empty string.
     */
    override fun saveList(context: Context, questionId: String, answerIds: List<String>): Observable<Unit> {
        return realm.transactionAsObservable { realm ->
            val localizations = context.resources.getStringArray(R.array.lang_codes)
                .map {
                    context.resources
                        .configuration
                        .run {
                            Configuration(this).apply {
                                setLocale(Locale(it))
                            }
                        }
                        .run {
                            // A configured context is created for each answer id, inside a loop
                            // that already runs once per language.
                            Localization(it, "",
                                answerIds.map { id ->
                                    context
                                        .createConfigurationContext(this)
                                        .getLocalizedString(LocaleStringId(id))
                                }.joinToString(separator = ","))
                        }
                }

            log.e("POST MESSAGE: answer_quiz_$answerIds")

            realm.saveNotification(
                questionId = questionId,
                uiType = "user_answer",
                localizations = RealmList(*localizations
                    .map {
                        MutableLocalization.factory
                            .fromLocalization(it)
                    }
                    .toTypedArray()
                ),
                date = Date()
            )
        }
    }

    override fun isKnown(messageCode: String) = realm.where(UiNotificationModel::class.java)
        .equalTo("messageCode", messageCode)
        .count() > 0

    override fun hasItem(questionId: String) = realm.where(UiNotificationModel::class.java)
        .equalTo("questionId", questionId)
        .count() > 0

    /**
     * copyToRealmOrUpdate replaces a stored row with the same primary key instead of adding a
     * second one.
     */
    override fun addItem(notification: UiNotification) {
        realm.executeTransaction { it.copyToRealmOrUpdate(UiNotificationModel.fromUiNotification(notification)) }
    }

    /**
     * Sorted by priority in ascending order. This returns the same list as getItems.
     */
    override fun getAll() = realm.where(UiNotificationModel::class.java)
        .findAllSorted("priority")
        .map { it.toUiNotification() }

    /**
     * The async query emits again each time the matching results change.
     */
    override fun observeItems(): Observable<List<UiNotification>> = realm
        .where(UiNotificationModel::class.java)
        .findAllSortedAsync("priority")
        .asObservable()
        .i()
        .map { results ->
            results.map { it.toUiNotification() }
        }

    override fun getItems() = realm.where(UiNotificationModel::class.java)
        .findAllSorted("priority")
        .map { it.toUiNotification() }

    /**
     * Counts unseen notifications and leaves out user answers, which are created by the user.
     */
    override fun observeCount(): Observable<Int> = realm.where(UiNotificationModel::class.java)
        .beginGroup()
            .equalTo("seen", false)
            .notEqualTo("uiType", "user_answer")
        .endGroup()
        .findAllAsync()
        .asObservable()
        .map { it.size }

    /**
     * The query result is discarded and only completion is reported.
     */
    override fun loadFirst() = Observable.just(realm)
        .flatMap { it.querySelectionAlpha().map { Unit } }

    override fun loadLast() = Observable.just(realm)
        .flatMap { it.querySelectionBeta() }

    override fun loadNext() = Observable.just(realm)
        .flatMap { it.querySelectionDelta() }

    /**
     * A missing flight state maps through FlightStatus.fromCode(null). Repeated statuses are
     * dropped.
     */
    override fun observeStatus() = realm.firstOrNullObservable(FlightStateEntity::class.java)
        .map { it?.statusCode }
        .map { FlightStatus.fromCode(it) }
        .distinctUntilChanged()

    override fun clearAnswer() =
        realm.transactionAsObservable { findOrCreate(it, FlagWithText::class.java).text = null }

    override fun saveAnswer(answer: String) =
        realm.transactionAsObservable { findOrCreate(it, FlagWithText::class.java).text = answer }

    /**
     * There is no distinctUntilChanged here, so each change to the row emits again while text
     * stays non-null.
     */
    override fun observeAnswer() = Observable.just(realm)
        .flatMap { realm ->
            realm.firstOrNullObservable(FlagWithText::class.java)
                .filter { it?.text != null }
                .map { Unit }
        }

    override fun getAnswer() = findFirstOrNull(realm, FlagWithText::class.java)
        ?.text

    override fun showFlags() =
        realm.transactionAsObservable { findOrCreate(it, FlagsState::class.java).visible = true }

    /**
     * Only true values pass the filter, so distinctUntilChanged lets only the first one through. A
     * subscription emits at most once, even if the flags are hidden and shown again.
     */
    override fun observeFlagsShown() = realm.firstOrNullObservable(FlagsState::class.java)
        .map { it?.visible ?: false }
        .filter { it }
        .distinctUntilChanged()
        .map { Unit }

    override fun hideFlags() =
        realm.transactionAsObservable { findOrCreate(it, FlagsState::class.java).visible = false }

    override fun dialogAvailableSensorsShow() =
        realm.transactionAsObservable { findOrCreate(it, AvailableSensorsDialogState::class.java).visible = true }

    override fun dialogAvailableSensorsObservable() =
        realm.firstOrNullObservable(AvailableSensorsDialogState::class.java)
            .map { it?.visible ?: false }
            .filter { it }
            .distinctUntilChanged()
            .map { Unit }
            .map { log.i("dialogAvailableSensorsObservable") }

    /**
     * The async transaction passes in a background realm, and the state must be read through that
     * realm. A decline does not clear an earlier accepted flag, and an acceptance does not clear
     * an earlier declined flag.
     */
    override fun dialogAvailableSensorsSubmit(accepted: Boolean) {
        realm.executeTransactionAsync { realm ->
            log.i("dialogAvailableSensorsSubmit")
            val state = findOrCreate(realm, AvailableSensorsDialogState::class.java)
            state.visible = false
            if (accepted) {
                state.accepted = true
            } else {
                state.declined = true
            }
        }
    }

    override fun isDialogAvailableSensorsVisible() =
        findFirstOrNull(realm, AvailableSensorsDialogState::class.java)
            ?.visible ?: false

    /**
     * Selects this rollback's rows whose messageCode is not the empty string.
     */
    override fun loadCurrent(rollback: Rollback) = realm
        .where(UiNotificationModel::class.java)
        .beginGroup()
            .equalTo("rollbackId", rollback.typeId)
            .notEqualTo("messageCode", "")
        .endGroup()
        .findAll()
        .toList()
        .map { it.toUiNotification() }

    /**
     * Selects this rollback's rows whose questionId is not the empty string.
     */
    override fun getByFilter(rollback: Rollback) = realm
        .where(UiNotificationModel::class.java)
        .beginGroup()
            .equalTo("rollbackId", rollback.typeId)
            .notEqualTo("questionId", "")
        .endGroup()
        .findAll()
        .toList()
        .map { it.toUiNotification() }

    override fun addItems(notifications: List<UiNotification>) {
        realm.executeTransaction { realm ->
            notifications.forEach { realm.copyToRealmOrUpdate(UiNotificationModel.fromUiNotification(it)) }
        }
    }

    /**
     * Entries without a questionId are skipped. Deleting by questionId also removes every other
     * row that shares it, such as the answers saved by saveNamed and saveList.
     */
    override fun removeItems(notifications: List<UiNotification>) {
        realm.executeTransaction { realm ->
            notifications.forEach { it.questionId
                ?.let { realm.deleteByQuestionId(it) } }
        }
    }

    override fun removeByName(questionId: String) {
        realm.executeTransaction { it.deleteByQuestionId(questionId) }
    }

    /**
     * Deletes every stored notification, including those of other rollbacks.
     */
    override fun loadResumed() =
            realm.transactionAsObservable { it.delete(UiNotificationModel::class.java) }

    /**
     * Marks every unseen notification as seen, which drops observeCount to zero.
     */
    override fun loadStopped() =
            realm.transactionAsObservable { realm ->
                realm.where(UiNotificationModel::class.java)
                    .equalTo("seen", false)
                    .findAll()
                    .forEach { it.seen = true }
            }

    private fun Realm.deleteByQuestionId(questionId: String) {
        where(UiNotificationModel::class.java)
            .equalTo("questionId", questionId)
            .findAll()
            .deleteAllFromRealm()
    }

    override fun getLastSync() =
        findFirstOrNull(realm, FlagWithDate::class.java)
            ?.date

    override fun isSynced() =
        findFirstOrNull(realm, FlagWithDate::class.java)
            ?.visible ?: false

    /**
     * As with the other flag observers, filtering after distinctUntilChanged means each
     * false-to-true change emits once.
     */
    override fun loadDeferred() = realm.firstOrNullObservable(FlagWithDate::class.java)
        .filter { it != null }
        .map { it!! }
        .map { it.visible }
        .distinctUntilChanged()
        .filter { it }
        .map { Unit }

    override fun stop() { realm.executeTransaction { findOrCreate(it, FlagWithDate::class.java).visible = false } }

    override fun loadQueued() = realm.firstOrNullObservable(TriFlags::class.java)
        .filter { it != null }
        .map { it!! }
        .map { it.visible }
        .distinctUntilChanged()
        .filter { it }
        .map { Unit }

    /**
     * Hiding the flags in the same transaction stops observeQueued from emitting the value just
     * stored.
     */
    override fun setSelected(value: Boolean) {
        realm.executeTransaction {
            val flags = findOrCreate(it, TriFlags::class.java)
            flags.result = value
            flags.visible = false
        }
    }

    /**
     * Emits result on every change while visible is true, repeats included.
     */
    override fun observeQueued(): Observable<Boolean> = realm.firstOrNullObservable(TriFlags::class.java)
        .filter { it != null }
        .map { it!! }
        .filter { it.visible }
        .map { it.result }

    override fun dialogSharingTwitterShow() =
        realm.transactionAsObservable { findOrCreate(it, TwitterSharingDialogState::class.java).visible = true }

    /**
     * The reset in doOnNext writes visible back to false. The next show is then a change again, so
     * each show emits exactly once.
     */
    override fun dialogSharingTwitterObservable() = Observable.just(realm)
        .flatMap { realm ->
            realm.firstOrNullObservable(TwitterSharingDialogState::class.java)
                .filter { it != null }
                .map { it!! }
                .map { it.visible }
                .distinctUntilChanged()
                .filter { it }
                .map { Unit }
                .doOnNext { dialogSharingTwitterReset() }
        }

    override fun dialogSharingTwitterSubmit() =
        realm.transactionAsObservable { findOrCreate(it, TwitterSharingDialogState::class.java).submitted = true }

    /**
     * The flag is read when this method is called, not when the Single is subscribed.
     */
    override fun dialogSharingTwitterSubmitted(): Single<Boolean> {
        val d = findFirstOrNull(realm, TwitterSharingDialogState::class.java)
        return Single.just(d?.submitted ?: false)
    }

    override fun dialogSharingTwitterReset() {
        realm.executeTransaction { findOrCreate(it, TwitterSharingDialogState::class.java).visible = false }
    }

    override fun dialogSharingFacebookShow() =
        realm.transactionAsObservable { findOrCreate(it, FacebookSharingDialogState::class.java).visible = true }

    override fun dialogSharingFacebookObservable() =
        realm.firstOrNullObservable(FacebookSharingDialogState::class.java)
            .filter { it != null }
            .map { it!! }
            .map { it.visible }
            .distinctUntilChanged()
            .filter { it }
            .map { Unit }
            .doOnNext { dialogSharingFacebookReset() }

    override fun dialogSharingFacebookSubmit() =
        realm.transactionAsObservable { findOrCreate(it, FacebookSharingDialogState::class.java).submitted = true }

    override fun dialogSharingFacebookSubmitted(): Single<Boolean> {
        val d = findFirstOrNull(realm, FacebookSharingDialogState::class.java)
        return Single.just(d?.submitted ?: false)
    }

    override fun dialogSharingFacebookReset() {
        realm.executeTransaction { findOrCreate(it, FacebookSharingDialogState::class.java).visible = false }
    }

    /**
     * Clears answerId so that an answer to an earlier question is not taken for the new one.
     */
    override fun showPollingDialog(question: String, stageId: String) =
            Observable.just(realm)
                .flatMap { realm ->
                    realm.transactionAsObservable {
                        val state = findOrCreate(it, PollingDialogState::class.java)
                        state.question = question
                        state.stageId = stageId
                        state.visible = true
                        state.answerId = null
                    }
                }

    override fun hidePollingDialog(answerId: String) =
            Observable.just(realm)
                .flatMap { realm ->
                    realm.transactionAsObservable {
                        val state = findOrCreate(it, PollingDialogState::class.java)
                        state.visible = false
                        state.answerId = answerId
                    }
                }

    /**
     * Emits only while the dialog is visible. A missing stageId or question ends the stream with
     * an error.
     */
    override fun observePollingDialog(): Observable<PollingScreen.Event> = Observable.just(realm)
        .flatMap { realm ->
            realm.firstOrNullObservable(PollingDialogState::class.java)
                .filter { it != null }
                .map { it!! }
                .filter { it.visible }
                .flatMap { state ->
                    val pollingLog = AppLogger.namedLogger("dialogPollingObservable observable")
                    val stageId = state.stageId
                    val question = state.question
                    pollingLog.i("Check polling dialog question='$question' stageId='$stageId'")

                    if (stageId != null && question != null) {
                        findStage(stageId)
                            .toObservable()
                            .flatMap { it.toPollingEvents(stageId, question) }
                    } else {
                        Observable.error<PollingScreen.Event>(IllegalStateException("stageId is null"))
                    }
                }
        }

    /**
     * toSingle fails unless queryPollingData emits exactly one item.
     */
    override fun observeDialogPolling(): Single<DialogPolling> = Observable.just(realm)
        .flatMap { it.queryPollingData() }
        .toSingle()

    override fun clearPollingDialog() =
        realm.transactionAsObservable { findOrCreate(it, PollingDialogState::class.java).visible = false }

    private fun findStage(stageId: String): Single<Stage> = Observable.just(realm)
        .flatMap { it.findStageFlowable(stageId) }
        .toSingle()

    override fun showDateDialog() =
        realm.transactionAsObservable { findOrCreate(it, NullableTimedSettings::class.java).visible = true }

    override fun setDate(date: Date) =
        realm.transactionAsObservable { findOrCreate(it, NullableTimedSettings::class.java).date = date }

    override fun hideDateDialog() =
        realm.transactionAsObservable { findOrCreate(it, NullableTimedSettings::class.java).visible = false }

    /**
     * Emits on every change while visible is true, including date changes made by setDate.
     */
    override fun observeDate() =
            realm.firstOrNullObservable(NullableTimedSettings::class.java)
        .filter {
            it?.visible ?: false
        }.map { Unit }

    override fun getDate() = findFirstOrNull(realm, NullableTimedSettings::class.java)
        ?.date

    override fun clearDate() =
            realm.transactionAsObservable { findOrCreate(it, NullableTimedSettings::class.java).date = null }

    override fun resetFlags() =
        realm.transactionAsObservable { findOrCreate(it, NullablePair::class.java).enabled = true }

    override fun disableOption() =
        realm.transactionAsObservable { findOrCreate(it, NullablePair::class.java).enabled = false }

    /**
     * A missing row counts as false. After resetOption deletes the row, this emits false.
     */
    override fun observeOptional() =
        realm.firstOrNullObservable(NullablePair::class.java)
            .map { it?.enabled ?: false }
            .distinctUntilChanged()

    override fun resetOption() {
        realm.executeTransaction { it.delete(NullablePair::class.java) }
    }

    override fun observeFlagSupplier() = realm.firstOrNullObservable(FlagTriple::class.java)
        .flatMap { runFlagFlow { it?.visible ?: false } }

    override fun hideFlag() =
        realm.transactionAsObservable { findOrCreate(it, FlagTriple::class.java).visible = false }

    override fun getFlag() = realm.where(FlagTriple::class.java)
        .findFirst()
        ?.visible ?: false

    override fun archive() =
        realm.transactionAsObservable { findOrCreate(it, PairFlags2::class.java).visible = true }

    override fun resetPairs() =
        realm.transactionAsObservable { findOrCreate(it, PairFlags2::class.java).visible = false }

    /**
     * Involvement is read at emission time, not when the subscription starts.
     */
    override fun observeStage() = realm.firstOrNullObservable(PairFlags2::class.java)
        .filterNotNull()
        .filter { it.visible }
        .map { findFirstOrNull(realm, InvolvementState::class.java)
            ?.involvement }
        .map { it.isStageTypeEnabled() }
        .filter { it }
        .map { Unit }

    override fun clearPending() { realm.executeTransaction { findOrCreate(it, DualFlags::class.java).primary = false } }

    override fun notifyChanged() { realm.executeTransaction { findOrCreate(it, DualFlags::class.java).primary = true } }

    /**
     * filterNotNull means nothing is emitted until the row exists, whereas isActive reports false
     * in that case.
     */
    override fun observeActive() =
        realm.firstOrNullObservable(DualFlags::class.java)
            .filterNotNull()
            .map { it.primary }
            .distinctUntilChanged()

    override fun isActive() =
        findFirstOrNull(realm, DualFlags::class.java)
            ?.primary ?: false

    override fun setEnabled(value: Boolean) {
        realm.executeTransaction { findOrCreate(it, DualFlags::class.java).secondary = value }
    }

    override fun observeOnline() =
        realm.firstOrNullObservable(DualFlags::class.java)
            .filterNotNull()
            .map { it.secondary }
            .distinctUntilChanged()

    // Emits Unit when the flag is set and differs from the previous emission
    private fun runFlagFlow(
        flag: () -> Boolean
    ) = Observable.just(Unit)
        .map { flag() }
        .filter { it }
        .distinctUntilChanged()
        .map { Unit }
}
