/*
 * Stores chat and UI notifications (server messages, quiz questions and user answers) in a local
 * store, together with the single-row flag records that drive the app's dialogs, and exposes both
 * as Rx streams. Message saves go through postMessageInternal, which can drop a save as a
 * duplicate or for the current involvement, and then through saveNotification, which stamps each
 * row with the current rollback id and a resource file name. Quiz saves skip that gate and build
 * one localization per language code. Many flag features come as a set of methods over one record
 * type: a transaction writes the flag through findOrCreate, findAllAsObservable watches the
 * record, and a reset method clears the flag. saveNotification needs a FlightStateEntity row with
 * a current rollback id, so that row must exist before anything is saved.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import io.realm.RealmList
import rx.Single
import java.util.Date
import java.util.Locale
import rx.Observable

/**
 * The class keeps no state besides the store and a logger, so two instances over the same store
 * see the same notifications and flags.
 */
class UiNotificationRepository(
    private val realm: Realm
) : ChatRepository {

    /**
     * Used only for warn and debug traces in the quiz saves, setVisible and loadPaused.
     */
    private val log = AppLogger.loggerFor(javaClass)

    /**
     * The two strings come from localeMessageId resolved against the caller's context at save
     * time, so a later language change does not alter the stored text. A null involvement is
     * passed to the gate.
     */
    override fun saveFor(
        context: Context,
        localeMessageId: LocaleMessageId,
        messageCode: String,
        onlyOnce: Boolean,
        logger: Logger
    ) = realm.postMessageInternal(messageCode, null, onlyOnce, logger) {
        // Fills the plain short and long strings and leaves localizations null, unlike saveItem
        // and saveEntries.
        it.saveNotification(
            messageCode = messageCode,
            uiType = "notification",
            shortString = localeMessageId.firstItem(context),
            longString = localeMessageId.secondItem(context),
            date = Date())
    }

    /**
     * Of the three message saves, this is the only one that passes a non-null involvement, taken
     * from the message itself, to the gate.
     */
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
                    // The spread into RealmList keeps the input order, so two localizations become
                    // a two-element list in the same order.
                    TurbulenceMapper.fromLocalization(it)
                }
                .toTypedArray()),
            date = Date()
        )
    }

    /**
     * Works like saveItem, but the caller supplies the code and the texts. An empty list is still
     * saved as an empty RealmList.
     */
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
                    TurbulenceMapper.fromLocalization(it)
                }
                .toTypedArray()),
            date = Date()
        )
    }

    /**
     * Both checks run when this method is called, not when the returned observable is subscribed.
     * A skipped save returns Observable.just(Unit), so callers cannot tell a skip from a save by
     * the emitted value.
     */
    private fun Realm.postMessageInternal(
        messageCode: String,
        involvement: Message.Involvement?,
        onlyOnce: Boolean,
        logger: Logger,
        action: (Realm) -> Unit
    ) = run {
        // Counts rows with this code in any rollback, so a message saved in an earlier rollback
        // still blocks a repost when onlyOnce is set.
        val isMessagePosted  = where(UiNotificationModel::class.java)
            .equalTo("messageCode", messageCode)
            .count() > 0

        // The stored involvement is an index into InvolvementSource.Involvement.values(). No
        // state row counts as the default state's involvement. An index outside the enum's range
        // throws here.
        val passenger = InvolvementSource.Involvement.values()[
                    (this.findFirstOrNull(InvolvementState::class.java) ?: InvolvementState())
                            .involvement
        ]

        // The duplicate check comes first, so a message that is both a duplicate and unwanted is
        // logged only as already posted.
        when {
            onlyOnce && isMessagePosted -> {
                logger.logLine("POST MESSAGE ABORT: message with the same messageCode=$messageCode have already posted before")
                Observable.just(Unit)
            }
            // The passenger accepts or rejects the code and involvement. When it accepts,
            // PostMessageLogAction wraps action with the logger, and that wrapper runs inside the
            // transaction.
            !passenger.isSuitableFor(messageCode, involvement) -> {
                logger.logLine("POST MESSAGE ABORT: current passenger=${passenger.name} doesn't interested in message $messageCode(${involvement?.value})")
                Observable.just(Unit)
            }
            else -> transactionAsObservable(PostMessageLogAction(logger, messageCode, involvement, action))
        }
    }

    /**
     * Must run inside a write transaction, and every caller calls it from one. Callers fill either
     * messageCode or questionId. The other defaults stay as declared: priority 0 and seen false.
     */
    private fun Realm.saveNotification(
        messageCode: String? = null,
        questionId: String? = null,
        uiType: String = "notification",
        shortString: String? = null,
        shortLocale: String? = null,
        shortRes: Int? = null,
        longString: String? = null,
        longLocale: String? = null,
        longRes: Int? = null,
        localizations: RealmList<TurbulenceMapper>? = null,
        priority: Int = 0,
        date: Date? = null,
        seen: Boolean = false) {
        // every notification is bound to the rollback of the current flight state
        val rollbackId = where(FlightStateEntity::class.java)
            .findFirst()
            ?.currRollbackId!!
        // Keeps only the file name that getFileName takes from the url of the ResourceMessage with
        // the same code. No matching row or a null url leaves code null.
        val code: String? = where(ResourceMessage::class.java)
            .equalTo("messageCode", messageCode)
            .findFirst()
            ?.url
            ?.let { getFileName(it) }

        // The arguments are positional and must match the UiNotificationModel constructor order,
        // with rollbackId and code last. Because seen is false, a new row counts in observeCount
        // unless its uiType is user_answer.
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
     * Bypasses postMessageInternal, so there is no duplicate or involvement check, and calling
     * this twice stores two rows with the same questionId. Each code in lang_codes gives one
     * Localization; for example, three codes give three entries.
     */
    override fun saveName(context: Context, questionId: String): Observable<Unit> {
        return realm.transactionAsObservable { realm ->
            val localizations = context.resources.getStringArray(R.array.lang_codes)
                .map { createLocalization(context, it, questionId) }

            log.warn("POST MESSAGE: $questionId")
            log.warn("Quiz")

            realm.saveNotification(
                questionId = questionId,
                uiType = "question",
                localizations = RealmList(*localizations
                    .map {
                        TurbulenceMapper.fromLocalization(it)
                    }
                    .toTypedArray()),
                date = Date()
            )
        }
    }

    /**
     * The row is keyed by questionId, but its text is the answerId string resolved in each
     * language. The uiType user_answer keeps it out of observeCount.
     */
    override fun saveNamed(context: Context, questionId: String, answerId: String): Observable<Unit> {
        return realm.transactionAsObservable { realm ->
            val localizations = context.resources.getStringArray(R.array.lang_codes)
                .map { createLocalization(context, it, answerId) }

            log.warn("POST MESSAGE: answer_quiz_$answerId")

            realm.saveNotification(
                questionId = questionId,
                uiType = "user_answer",
                localizations = RealmList(*localizations
                    .map {
                        TurbulenceMapper.fromLocalization(it)
                    }
                    .toTypedArray()),
                date = Date()
            )
        }
    }

    /**
     * Resolves key in the given language without changing the app's own configuration. For lang
     * "de", the result is Localization("de", "", s), where s is what getLocalizedString returns
     * for key in a context built for that locale. The middle field is always empty here.
     */
    private fun createLocalization(
        context: Context,
        lang: String,
        key: String
    ) = context.resources
        .configuration
        .run {
            // Copies the configuration so that setting the locale does not change the context's
            // own configuration object.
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
     * Stores one row per call. In each language the answer texts are joined with commas, so ids
     * [a, b] give "textA,textB". An empty answerIds list gives an empty string for each language.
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
                            // Inside run, this is the copied Configuration and it is still the
                            // outer language code. A configuration context is created once for
                            // each answer id.
                            Localization(it, "",
                                answerIds.map { id ->
                                    context
                                        .createConfigurationContext(this)
                                        .getLocalizedString(LocaleStringId(id))
                                }.joinToString(separator = ","))
                        }
                }

            log.warn("POST MESSAGE: answer_quiz_$answerIds")

            realm.saveNotification(
                questionId = questionId,
                uiType = "user_answer",
                localizations = RealmList(*localizations
                    .map {
                        TurbulenceMapper.fromLocalization(it)
                    }
                    .toTypedArray()
                ),
                date = Date()
            )
        }
    }

    /**
     * True when any row has this code, whatever its rollback or seen state. This is the same test
     * postMessageInternal uses for onlyOnce.
     */
    override fun isKnown(messageCode: String) = realm.where(UiNotificationModel::class.java)
        .equalTo("messageCode", messageCode)
        .count() > 0

    /**
     * Question rows and answer rows both store questionId, so an answer row alone makes this true.
     */
    override fun hasItem(questionId: String) = realm.where(UiNotificationModel::class.java)
        .equalTo("questionId", questionId)
        .count() > 0

    /**
     * Writes the seen flag back to the stored rows of this notification (same messageCode,
     * questionId and date) instead of adding a second row.
     */
    override fun addItem(notification: UiNotification) {
        // Runs updateSeen for one notification inside a transaction.
        realm.executeTransaction { it.updateSeen(notification) }
    }

    /**
     * Sorted by priority (stored in version) in ascending order. This returns the same list as
     * getItems.
     */
    override fun getAll() = realm.where(UiNotificationModel::class.java)
        .findAllSorted("version")
        .map { it.toUiNotification() }

    /**
     * Converts each emitted result set to UiNotification. onBackpressureDrop discards result sets
     * that arrive while the subscriber is still busy, so a slow consumer sees only the later
     * lists.
     */
    override fun observeItems(): Observable<List<UiNotification>> = realm
        .where(UiNotificationModel::class.java)
        .findAllSortedAsync("version")
        .asObservable()
        .onBackpressureDrop()
        .map { results ->
            results.map { it.toUiNotification() }
        }

    /**
     * Runs the same query as getAll, once, with no live updates.
     */
    override fun getItems() = realm.where(UiNotificationModel::class.java)
        .findAllSorted("version")
        .map { it.toUiNotification() }

    /**
     * Counts unseen questions and messages but not user answers, and emits again on each change.
     * After loadStopped it drops to 0.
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
     * The query runs for each subscription against this store, and its values are replaced by
     * Unit.
     */
    override fun loadFirst() = Observable.just(realm)
        .flatMap { SingleFlagObservableQuery.call(it).map { Unit } }

    /**
     * Runs the flag query on this store for each subscription.
     */
    override fun loadLast() = Observable.just(realm)
        .flatMap { SetSingleFlagFalseQuery.call(it) }

    /**
     * Runs the flag query on this store for each subscription.
     */
    override fun loadNext() = Observable.just(realm)
        .flatMap { SetSingleFlagTrueQuery.call(it) }

    /**
     * A missing flight state maps to FlightPhase.UNKNOWN. Repeated phases are dropped.
     */
    override fun observeStatus() = realm.findAllAsObservable(FlightStateEntity::class.java)
        .map { it?.toPlayer()?.currentStageName ?: FlightPhase.UNKNOWN }
        .distinctUntilChanged()

    /**
     * findOrCreate makes the first call also create the FlagWithText row.
     */
    override fun loadPrevious() =
        realm.transactionAsObservable { it.findOrCreate(FlagWithText::class.java).answer = null }

    /**
     * After this, loadCurrent emits and getStatus returns answer.
     */
    override fun loadByName(answer: String) =
        realm.transactionAsObservable { it.findOrCreate(FlagWithText::class.java).answer = answer }

    /**
     * Emits Unit for every emission in which answer is set, not just the first; a null emission
     * (no row) is filtered out.
     */
    override fun loadCurrent() = Observable.just(realm)
        .flatMap { realm ->
            realm.findAllAsObservable(FlagWithText::class.java)
                .filter { it?.answer != null }
                .map { Unit }
        }

    /**
     * Null when there is no row or no answer.
     */
    override fun getStatus() = realm.findFirstOrNull(FlagWithText::class.java)
        ?.answer

    /**
     * Emits when the sharing poll opens: loadPrevious stores the row without an answer.
     */
    override fun observeSharingPolling() = realm.findAllAsObservable(FlagWithText::class.java)
        .map { it != null && it.answer == null }
        .distinctUntilChanged()
        .filter { it }
        .map { Unit }

    /**
     * Sets the flag that loadSkipped waits for, creating the FlagsState row if it is missing.
     */
    override fun loadFailed() =
        realm.transactionAsObservable { it.findOrCreate(FlagsState::class.java).visible = true }

    /**
     * The filter runs before distinctUntilChanged, so only true values reach it and every later
     * one equals the first. The stream emits at most once per subscription.
     */
    override fun loadSkipped() = realm.findAllAsObservable(FlagsState::class.java)
        .map { it?.visible ?: false }
        .filter { it }
        .distinctUntilChanged()
        .map { Unit }

    /**
     * Clears the FlagsState flag, but loadSkipped still emits no more than once per subscription.
     */
    override fun loadCancelled() =
        realm.transactionAsObservable { it.findOrCreate(FlagsState::class.java).visible = false }

    /**
     * Sets the BooleanFlags flag that loadPaused and isPaused read.
     */
    override fun loadRetry() =
        realm.transactionAsObservable { it.findOrCreate(BooleanFlags::class.java).isVisible = true }

    /**
     * Emits at most once per subscription, for the same reason as loadSkipped. The last map logs,
     * and because log.debug returns Unit, Unit is what it emits.
     */
    override fun loadPaused() =
        realm.findAllAsObservable(BooleanFlags::class.java)
            .map { it?.isVisible ?: false }
            .filter { it }
            .distinctUntilChanged()
            .map { Unit }
            .map { log.debug("dialogAvailableSensorsObservable") }

    /**
     * Submits the write through executeTransactionAsync instead of running it inline.
     */
    override fun setVisible(accepted: Boolean) {
        realm.executeTransactionAsync { realm ->
            log.debug("dialogAvailableSensorsSubmit")
            val state = realm.findOrCreate(BooleanFlags::class.java)
            state.isVisible = false
            // The answer goes into one of two separate fields, and the other field is left as it
            // was, so after one accept and one decline both can be true.
            if (accepted) {
                state.isPositive = true
            } else {
                state.isNegative = true
            }
        }
    }

    /**
     * No row reads as false.
     */
    override val isPaused: Boolean get() =
        realm.findFirstOrNull(BooleanFlags::class.java)
            ?.isVisible ?: false

    /**
     * Returns the rows of one rollback whose messageCode is not empty. They are matched against
     * the rollbackId that saveNotification stored.
     */
    override fun getFiltered(rollback: Rollback) = realm
        .where(UiNotificationModel::class.java)
        .beginGroup()
            .equalTo("rollbackId", rollback.getTypeId())
            .notEqualTo("messageCode", "")
        .endGroup()
        .findAll()
        .toList()
        .map { it.toUiNotification() }

    /**
     * Returns the rows of one rollback whose questionId is not empty, which means questions and
     * answers.
     */
    override fun getByFilter(rollback: Rollback) = realm
        .where(UiNotificationModel::class.java)
        .beginGroup()
            .equalTo("rollbackId", rollback.getTypeId())
            .notEqualTo("questionId", "")
        .endGroup()
        .findAll()
        .toList()
        .map { it.toUiNotification() }

    /**
     * Each notification is matched on messageCode, questionId and date. A notification with no
     * matching row changes nothing.
     */
    override fun addItems(notifications: List<UiNotification>) {
        realm.executeTransaction { realm ->
            notifications.forEach { realm.updateSeen(it) }
        }
    }

    /**
     * Deletes every row with the notification's questionId, so removing a question also removes
     * its answer rows. A notification with a null questionId is skipped.
     */
    override fun removeItems(notifications: List<UiNotification>) {
        realm.executeTransaction { realm ->
            notifications.forEach { it.questionId
                ?.let { realm.deleteByQuestionId(it) } }
        }
    }

    /**
     * Matches on code and rollback together, so the same code saved in another rollback survives.
     */
    override fun delete(items: List<UiNotification>) {
        realm.executeTransaction { realm ->
            items.forEach {
                realm.where(UiNotificationModel::class.java)
                    .equalTo("messageCode", it.messageCode)
                    .equalTo("rollbackId", it.rollbackId)
                    .findAll()
                    .deleteAllFromRealm()
            }
        }
    }

    /**
     * The single-question form of removeItems, and it removes answer rows too.
     */
    override fun removeByName(questionId: String) {
        realm.executeTransaction { it.deleteByQuestionId(questionId) }
    }

    /**
     * Deletes every notification row, whatever its rollback or type.
     */
    override fun loadResumed() =
            realm.transactionAsObservable { it.delete(UiNotificationModel::class.java) }

    /**
     * Marks every unseen row as seen, including user_answer rows.
     */
    override fun loadStopped() =
            realm.transactionAsObservable { realm ->
                realm.where(UiNotificationModel::class.java)
                    .equalTo("seen", false)
                    .findAll()
                    .forEach { it.seen = true }
            }

    /**
     * The date must equal the stored date exactly. Every match is passed the notification's seen
     * value through markSeen.
     */
    private fun Realm.updateSeen(notification: UiNotification) {
        where(UiNotificationModel::class.java)
            .equalTo("messageCode", notification.messageCode)
            .equalTo("questionId", notification.questionId)
            .equalTo("date", notification.date)
            .findAll()
            .forEach { it.markSeen(notification.seen) }
    }

    /**
     * Shared by removeItems and removeByName.
     */
    private fun Realm.deleteByQuestionId(questionId: String) {
        where(UiNotificationModel::class.java)
            .equalTo("questionId", questionId)
            .findAll()
            .deleteAllFromRealm()
    }

    /**
     * Null when there is no FlagWithDate row.
     */
    override val lastSync: Date? get() =
        realm.findFirstOrNull(FlagWithDate::class.java)
            ?.date

    /**
     * Reads the same isVisible flag that showTakePhoneAlert sets and stop clears; no row reads as
     * false.
     */
    override val isSynced: Boolean get() =
        realm.findFirstOrNull(FlagWithDate::class.java)
            ?.isVisible ?: false

    /**
     * distinctUntilChanged runs before the filter, so this emits on each change from false to
     * true. For example, true, true, false, true gives two emissions.
     */
    override fun loadDeferred() = realm.findAllAsObservable(FlagWithDate::class.java)
        .filter { it != null }
        .map { it!! }
        .map { it.isVisible }
        .distinctUntilChanged()
        .filter { it }
        .map { Unit }

    /**
     * Clears the flag so the next showTakePhoneAlert makes loadDeferred emit again.
     */
    override fun stop() { realm.executeTransaction { it.findOrCreate(FlagWithDate::class.java).isVisible = false } }

    /**
     * Undoes loadByKey's isSkipped and answerExtra and leaves isSubmitted as it was.
     */
    override fun executePolling() = realm.transactionAsObservable {
        it.findOrCreate(DialogAnswer::class.java).apply {
            isSkipped = false
            answerExtra = null
        }
    }

    /**
     * Marks the NullablePair record as submitted and hides it in one write, so observeFlag then
     * emits false.
     */
    override fun completeCalibration() = realm.transactionAsObservable {
        it.findOrCreate(NullablePair::class.java).apply {
            isSubmitted = true
            isVisible = false
        }
    }

    /**
     * Sets the flag that loadDeferred waits for.
     */
    override fun showTakePhoneAlert() = realm.transactionAsObservable {
        it.findOrCreate(FlagWithDate::class.java).isVisible = true
    }

    /**
     * Emits on each change of ContinueFlightState.visible from false to true.
     */
    override fun loadQueued() = realm.findAllAsObservable(ContinueFlightState::class.java)
        .filter { it != null }
        .map { it!! }
        .map { it.visible }
        .distinctUntilChanged()
        .filter { it }
        .map { Unit }

    /**
     * Records the answer to the continue-flight question and hides it; observeQueued emits it.
     */
    override fun setSelected(value: Boolean) {
        // The three fields are written in one transaction, so observeQueued, which filters on
        // submitted, reads result from the same commit.
        realm.executeTransaction {
            val flags = it.findOrCreate(ContinueFlightState::class.java)
            flags.result = value
            flags.visible = false
            flags.submitted = true
        }
    }

    override fun askContinueFlight() = realm.executeTransaction(ContinueFlightDialogDisableAction)

    /**
     * Emits the answer once the continue-flight question is answered.
     */
    override fun observeQueued(): Observable<Boolean> = realm.findAllAsObservable(ContinueFlightState::class.java)
        .filter { it != null }
        .map { it!! }
        .filter { it.submitted }
        .map { it.result }
        .distinctUntilChanged()

    /**
     * Sets the DualFlags2 flag that deleteAll waits for.
     */
    override fun loadBatch() =
        realm.transactionAsObservable { it.findOrCreate(DualFlags2::class.java).isVisible = true }

    /**
     * Emits on each change from false to true, then calls close(), which writes the flag back to
     * false, so a later loadBatch can trigger it again.
     */
    override fun deleteAll() = Observable.just(realm)
        .flatMap { realm ->
            realm.findAllAsObservable(DualFlags2::class.java)
                .filter { it != null }
                .map { it!! }
                .map { it.isVisible }
                .distinctUntilChanged()
                .filter { it }
                .map { Unit }
                .doOnNext { close() }
        }

    override fun markTwitterShared() =
        realm.transactionAsObservable { it.findOrCreate(DualFlags2::class.java).isSubmitted = true }

    /**
     * The flag is read when this method is called, not when the Single is subscribed; no row gives
     * false.
     */
    override fun observeReady(): Single<Boolean> {
        val d = realm.findFirstOrNull(DualFlags2::class.java)
        return Single.just(d?.isSubmitted ?: false)
    }

    override fun close() {
        realm.executeTransaction { it.findOrCreate(DualFlags2::class.java).isVisible = false }
    }

    /**
     * Sets the PairFlags flag that loadAll waits for.
     */
    override fun refreshAll() =
        realm.transactionAsObservable { it.findOrCreate(PairFlags::class.java).visible = true }

    /**
     * Works like deleteAll: after each change from false to true it emits, and resetAll clears the
     * flag.
     */
    override fun loadAll() =
        realm.findAllAsObservable(PairFlags::class.java)
            .filter { it != null }
            .map { it!! }
            .map { it.visible }
            .distinctUntilChanged()
            .filter { it }
            .map { Unit }
            .doOnNext { resetAll() }

    override fun markFacebookShared() =
        realm.transactionAsObservable { it.findOrCreate(PairFlags::class.java).submitted = true }

    /**
     * Like observeReady, the value is captured when this method is called.
     */
    override fun observeSynced(): Single<Boolean> {
        val d = realm.findFirstOrNull(PairFlags::class.java)
        return Single.just(d?.submitted ?: false)
    }

    override fun resetAll() {
        realm.executeTransaction { it.findOrCreate(PairFlags::class.java).visible = false }
    }

    /**
     * The question goes into answerId and the stage into answerText. observeSettings reads the two
     * fields back in that same crossed order.
     */
    override fun saveKeyValue(question: String, stageId: String) =
            Observable.just(realm)
                .flatMap { realm ->
                    realm.transactionAsObservable {
                        val state = it.findOrCreate(DialogAnswer::class.java)
                        state.answerId = question
                        state.answerText = stageId
                        // A submitted answer is what lets observeSettings react. Clearing
                        // answerExtra drops any id that loadByKey left behind.
                        state.isSubmitted = true
                        state.answerExtra = null
                    }
                }

    /**
     * Keeps answerId in answerExtra and withdraws the submission, so observeSettings ignores the
     * row until the next saveKeyValue.
     */
    override fun loadByKey(answerId: String) =
            Observable.just(realm)
                .flatMap { realm ->
                    realm.transactionAsObservable {
                        val state = it.findOrCreate(DialogAnswer::class.java)
                        state.isSubmitted = false
                        // isSkipped is what toDialogPolling reports as submitted: the stage's
                        // PollingEvent takes the answer only then (as ShowPollingHideQuery does).
                        state.isSkipped = true
                        state.answerExtra = answerId
                    }
                }

    /**
     * For each emission with isSubmitted set, this looks up the stage and maps its events with
     * StageEventsToPollingMapper. If either field is missing, the stream fails with an
     * IllegalStateException, which ends it.
     */
    override fun observeSettings(): Observable<PollingAction.Poll> = Observable.just(realm)
        .flatMap { realm ->
            realm.findAllAsObservable(DialogAnswer::class.java)
                .filter { it != null }
                .map { it!! }
                .filter { it.isSubmitted }
                .flatMap { state ->
                    val pollingLog = AppLogger.getLogger("dialogPollingObservable observable")
                    val stageId = state.answerText
                    val question = state.answerId
                    pollingLog.debug("Check polling dialog question='$question' stageId='$stageId'")

                    if (stageId != null && question != null) {
                        // findStage yields a Single<Stage?>, which is turned into an observable so
                        // it can feed flatMap.
                        findStage(stageId)
                            .toObservable()
                            .flatMap(StageEventsToPollingMapper(stageId, question))
                    } else {
                        Observable.error<PollingAction.Poll>(IllegalStateException("stageId is null"))
                    }
                }
        }

    /**
     * The lookup runs when the Single is subscribed, because map runs then. It gives null when
     * there is no row.
     */
    override fun observeRecords(): Single<DialogPolling?> = Observable.just(realm)
        .map { it.findFirstOrNull(DialogAnswer::class.java)?.toDialogPolling() }
        .toSingle()

    /**
     * Makes observeSettings ignore the row until it is submitted again.
     */
    override fun saveAll() =
        realm.transactionAsObservable { it.findOrCreate(DialogAnswer::class.java).isSubmitted = false }

    /**
     * toSingle fails if StageByIdQuery emits no item or more than one.
     */
    private fun findStage(stageId: String): Single<Stage?> = Observable.just(realm)
        .flatMap(StageByIdQuery(stageId))
        .toSingle()

    override fun updateAll() =
        realm.transactionAsObservable { ResetTimedSettingsTrueFalseAction(it) }

    override fun deleteBefore(date: Date) =
        realm.transactionAsObservable { SetTimedSettingsDateAction(date)(it) }

    override fun removeAll() =
        realm.transactionAsObservable { ResetTimedSettingsFalseTrueAction(it) }

    /**
     * There is no dedupe, so every emission that arrives while the flag is visible emits Unit
     * again. A null row counts as not visible.
     */
    override fun fetchAll() =
            realm.findAllAsObservable(NullableTimedSettings::class.java)
        .filter {
            it?.isVisible ?: false
        }.map { Unit }

    /**
     * Null when there is no NullableTimedSettings row.
     */
    override fun lastUpdated() = realm.findFirstOrNull(NullableTimedSettings::class.java)
        ?.value

    override fun loadLatest() =
            realm.transactionAsObservable { ClearTimedSettingsAction(it) }

    /**
     * Makes observeFlag emit true.
     */
    override fun reloadAll() =
        realm.transactionAsObservable { it.findOrCreate(NullablePair::class.java).isVisible = true }

    override fun loadPending() =
        realm.transactionAsObservable { it.findOrCreate(NullablePair::class.java).isVisible = false }

    /**
     * A null emission (no row, such as after flush deletes it) maps to false, and repeated values
     * are dropped.
     */
    override fun observeFlag() =
        realm.findAllAsObservable(NullablePair::class.java)
            .map { it?.isVisible ?: false }
            .distinctUntilChanged()

    override fun flush() {
        realm.executeTransaction { it.delete(NullablePair::class.java) }
    }

    /**
     * Each emission starts a fresh runFlagFlow, so its dedupe covers only that one value and a
     * repeated true emits again.
     */
    override fun publish() = realm.findAllAsObservable(FlagTriple::class.java)
        .flatMap { runFlagFlow { it?.visible ?: false } }

    override fun archive() =
        realm.transactionAsObservable { it.findOrCreate(FlagTriple::class.java).visible = false }

    /**
     * No row reads as false.
     */
    override val isArchived: Boolean get() = realm.where(FlagTriple::class.java)
        .findFirst()
        ?.visible ?: false

    override fun restore() =
        realm.transactionAsObservable { it.findOrCreate(PairFlags2::class.java).isVisible = true }

    override fun migrate() =
        realm.transactionAsObservable { it.findOrCreate(PairFlags2::class.java).isVisible = false }

    /**
     * While the PairFlags2 flag is visible, this reads the current involvement (null if there is
     * no row) and emits only when StageTypeEnumFilter accepts it. Each visible emission is checked
     * again.
     */
    override fun repair() = realm.findAllAsObservable(PairFlags2::class.java)
        .filterNonNull()
        .filter { it.isVisible }
        .map { realm.findFirstOrNull(InvolvementState::class.java)
            ?.involvement }
        .map(StageTypeEnumFilter)
        .filter { it }
        .map { Unit }

    override fun clearPending() { realm.executeTransaction { it.findOrCreate(DualFlags::class.java).first = false } }

    override fun notifyChanged() { realm.executeTransaction { it.findOrCreate(DualFlags::class.java).first = true } }

    /**
     * Emits both true and false, dropping only repeats.
     */
    override fun observeActive() =
        realm.findAllAsObservable(DualFlags::class.java)
            .filterNonNull()
            .map { it.first }
            .distinctUntilChanged()

    /**
     * No DualFlags row reads as false.
     */
    override val isActive: Boolean get() =
        realm.findFirstOrNull(DualFlags::class.java)
            ?.first ?: false

    override fun setEnabled(value: Boolean) {
        realm.executeTransaction { it.findOrCreate(DualFlags::class.java).second = value }
    }

    /**
     * Follows the second field, which setEnabled writes, and drops repeats.
     */
    override fun observeOnline() =
        realm.findAllAsObservable(DualFlags::class.java)
            .filterNonNull()
            .map { it.second }
            .distinctUntilChanged()

    // Emits Unit when the flag is set and differs from the previous emission
    private fun runFlagFlow(
        flag: () -> Boolean
    ) = Observable.just(Unit)
        .map { flag() }
        .filter { it }
        .distinctUntilChanged()
        .map { Unit }

    /**
     * No DescendState row reads as false.
     */
    override fun canDescend(): Boolean = realm.findFirstOrNull(DescendState::class.java)?.started ?: false

    override fun startDescend() {
        realm.executeTransaction { it.findOrCreate(DescendState::class.java).started = true }
    }

    /**
     * canDescend reads only started, and this leaves started true, so canDescend still returns
     * true afterwards.
     */
    override fun cancelDescend() {
        realm.executeTransaction {
            val state = it.findOrCreate(DescendState::class.java)
            state.started = true
            state.allowed = false
        }
    }
}
