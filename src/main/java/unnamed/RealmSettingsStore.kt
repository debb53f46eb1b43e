/*
 * Keeps a set of settings and flags in one RealmTurbulenceReport row, and also reads
 * FlightStateEntity and caches RealmSavedProbability values, behind ForceStorage. Getters read the
 * first row with findFirstOrNull and fall back to null, 0 or false when no row exists. Setters go
 * through findOrCreate inside a transaction, so the first write creates the row. Some writes
 * commit at once with executeTransaction, while others return transactionAsObservable to the
 * caller. The observe methods turn Realm results into Rx streams, and distinctUntilChanged stops a
 * value from being sent again when it has not changed.
 */
package unnamed

import rx.Observable
import io.realm.Case
import io.realm.Realm
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Every member reads or writes the first row of a Realm class, so each class acts as a single
 * shared record rather than a collection.
 */
class RealmSettingsStore (private val realm: Realm) : ForceStorage {
    override var lastSeen: Date?
        get() = realm.findFirstOrNull(RealmTurbulenceReport::class.java)?.lastSeenAt
        set(date) {
            // executeTransaction commits before returning, so a read of lastSeen right after the
            // set sees the new date.
            realm.executeTransaction {
                val report = it.findOrCreate(RealmTurbulenceReport::class.java)
                report.lastSeenAt = date
            }
        }

    /**
     * Nothing is deleted here: it writes the given date into lastSeenAt, the field the lastSeen
     * setter also writes, and hands the Observable back to the caller.
     */
    override fun deleteBefore(date: Date): Observable<Unit> {
        return realm.transactionAsObservable {
            val report = it.findOrCreate(RealmTurbulenceReport::class.java)
            report.lastSeenAt = date
        }
    }

    override fun hasPending(): Boolean {
        // Reads the synced flag, which setVisible writes.
        return realm.findFirstOrNull(RealmTurbulenceReport::class.java)?.synced ?: false
    }

    override fun observeLastSeen(): Observable<Date?> {
        // Observable.just emits a single value at subscription time and does not follow later
        // writes to reportedAt; no settings row gives null.
        return Observable.just(realm).map { it.findFirstOrNull(RealmTurbulenceReport::class.java)?.reportedAt }
    }

    override val priority: Int get() {
        // Reads altitudeTo, which setLevel writes.
        return realm.findFirstOrNull(RealmTurbulenceReport::class.java)?.altitudeTo ?: 0
    }

    override val count: Int get() {
        return realm.findFirstOrNull(RealmTurbulenceReport::class.java)?.count ?: 0
    }

    override fun reset() {
        // Increments count, for example from 2 to 3, and subscribes to the transaction itself, so
        // the caller gets no completion signal; flush resets the same field to 0.
        realm.transactionAsObservable {
            val report = it.findOrCreate(RealmTurbulenceReport::class.java)
            report.apply { count++ }
        }.subscribe()
    }

    override val lastUpdated: Date? get() {
        return realm.findFirstOrNull(RealmTurbulenceReport::class.java)?.expiresAt
    }

    override fun clearBefore(date: Date): Observable<Unit> {
        return realm.transactionAsObservable {
            val report = it.findOrCreate(RealmTurbulenceReport::class.java)
            report.startedAt = date
        }
    }

    override val mode: FlightNumberModels.FlightNumberRequest? get() {
        return realm.findFirstOrNull(RealmTurbulenceReport::class.java)?.apiEntry?.toEntry()
    }

    override fun clearAll() {
        // Increments durationSeconds synchronously; the new value is read back through attempts.
        realm.executeTransaction {
            val report = it.findOrCreate(RealmTurbulenceReport::class.java)
            report.apply { durationSeconds++ }
        }
    }

    override val startTime: Date? get() {
        return realm.findFirstOrNull(RealmTurbulenceReport::class.java)?.startedAt
    }

    override val isReady: Boolean get() {
        // Reads FlightStateEntity rather than the report row, and is false when no state row
        // exists.
        return realm.findFirstOrNull(FlightStateEntity::class.java)?.isEnabled() ?: false
    }

    override fun observeEnabled(): Observable<Boolean> {
        // findAllAsync emits again whenever the results change, and an empty table is filtered
        // out. The stream is true only when both minG and maxG are set, as calibrate does with two
        // non-null values, so two such calibrations in a row emit true once.
        return realm.where(RealmTurbulenceReport::class.java).findAllAsync().asObservable().map {
            it.firstOrNull()
        }.filter { it != null }.map {
            it as RealmTurbulenceReport
        }.map {
            (it.minG != null && it.maxG != null)
        }.distinctUntilChanged()
    }

    override fun flush() {
        realm.transactionAsObservable {
            val report = it.findOrCreate(RealmTurbulenceReport::class.java)
            report.apply { count = 0 }
        }.subscribe()
    }

    override fun createSession(expressionId: String, identifier: String): SavedProbability? {
        // Name and unit are matched case-insensitively, and only the first match is considered.
        val result = realm.where(RealmSavedProbability::class.java).equalTo("name", expressionId, Case.INSENSITIVE).equalTo("unit", identifier, Case.INSENSITIVE).findAll()
        return when {
            result.isEmpty() -> {
                null
            }
            else -> {
                val first = result.first()
                when {
                    // A null expiry means the value never expires.
                    first?.expiry == null -> {
                        first?.toSnapshot()
                    }
                    else -> when {
                        // True only while now is strictly before expiry: with expiry at 10:00 the
                        // snapshot is returned at 09:59, and null from 10:00 on.
                        Date().compareTo(first.expiry) < 0 -> {
                            first.toSnapshot()
                        }
                        else -> {
                            null
                        }
                    }
                }
            }
        }
    }

    override fun saveProbability(value: Double, expressionId: String, identifier: String, duration: Long, timeUnit: TimeUnit) {
        realm.executeTransaction {
            // This lookup is case-sensitive, unlike the one in createSession; an existing row is
            // updated and a new one is created only when none matches.
            val results = it.where(RealmSavedProbability::class.java).equalTo("name", expressionId).equalTo("unit", identifier).findAll()
            val probability = when {
                results.isEmpty() -> {
                    it.createObject(RealmSavedProbability::class.java)
                }
                else -> {
                    results.first()!!
                }
            }

            // One Date serves as both savedAt and the base for expiry, so expiry is exactly
            // savedAt plus duration, for example 5 MINUTES after savedAt.
            val date = Date()
            probability.apply {
                name = expressionId
                unit = identifier
                this.value = value
                savedAt = date
                expiry = when {
                    // A duration of 0 stores a null expiry, so createSession returns the value
                    // with no time limit.
                    duration != 0.toLong() -> {
                        date.addTime(duration, timeUnit)
                    }
                    else -> {
                        null
                    }
                }
            }
        }
    }

    override fun submitEvent(request: FlightNumberModels.FlightNumberRequest): Observable<Unit> {
        return realm.transactionAsObservable {
            val report = it.findOrCreate(RealmTurbulenceReport::class.java)
            report.apiEntry = RealmApiEntry.create(it, request)
        }
    }

    override fun applyState(turbulenceType: FlightPattern, record: Boolean) {
        realm.executeTransaction {
            val report = it.findOrCreate(RealmTurbulenceReport::class.java)
            val list = report.turbulenceMessages
            // Entries are stored as RealmString names; recording adds the name only if it is
            // absent, and clearing removes every matching entry.
            val refs = list.filter { file -> file.value == turbulenceType.name }
            if (record && refs.isEmpty() ) {
                list.add(RealmString(turbulenceType.name))
            } else if (!record) {
                list.removeAll(refs)
            }
        }
    }

    override fun setLevel(total: Int) {
        realm.executeTransaction {
            val report = it.findOrCreate(RealmTurbulenceReport::class.java)
            report.altitudeTo = total
        }
    }

    override val retries: Int get() {
        return realm.findFirstOrNull(RealmTurbulenceReport::class.java)?.altitudeFrom ?: 0
    }

    override fun setStage(total: Int) {
        realm.executeTransaction {
            val report = it.findOrCreate(RealmTurbulenceReport::class.java)
            report.altitudeFrom = total
        }
    }

    /**
     * Both coordinates go into minG and maxG as given, even if only one is null. For example,
     * calibrate(1f, null, d) stores minG 1f and maxG null, clears verified and sets endedAt to
     * null.
     */
    override fun calibrate(latitude: Float?, longitude: Float?, date: Date) {
        realm.executeTransaction {
            val row = it.findOrCreate(RealmTurbulenceReport::class.java)
            row.minG = latitude
            row.maxG = longitude
            when {
                (latitude != null && longitude != null) -> {
                    row.endedAt = date
                }
                else -> {
                    row.verified = false
                    row.endedAt = null
                }
            }
        }
    }

    override val deadline: Date? get() {
        return realm.findFirstOrNull(RealmTurbulenceReport::class.java)?.endedAt
    }

    override fun observeMaxValue(): Observable<Float?> {
        // Maps each emitted report to maxG; a null emission maps to null instead of being dropped.
        return Observable.just(realm).flatMap {
            it.findAllAsObservable(RealmTurbulenceReport::class.java)
        }.map {
            it?.maxG
        }.distinctUntilChanged()
    }

    override fun observeLocked(): Observable<Boolean> {
        // Null emissions are dropped here, and the stream carries the notified flag that
        // updateFlag writes.
        return Observable.just(realm).flatMap { r ->
            r.findAllAsObservable(RealmTurbulenceReport::class.java)
        }.filter { result -> result != null }.map { report -> report as RealmTurbulenceReport }.map { report -> report.notified }.distinctUntilChanged()
    }

    override fun scheduleAt(time: Date): Observable<Unit> {
        return realm.transactionAsObservable { r ->
            val row = r.findOrCreate(RealmTurbulenceReport::class.java)
            row.reportedAt = time
        }
    }

    override val attempts: Int get() {
        return realm.findFirstOrNull(RealmTurbulenceReport::class.java)?.durationSeconds ?: 0
    }

    override val isRunning: Boolean get() {
        // A missing state row gives a null stage, so the result is false.
        val stage = realm.findFirstOrNull(FlightStateEntity::class.java)?.toPlayer()?.currentStageName
        // Only CLIMB, LEVEL_FLIGHT and DESCEND count as running.
        val scheduled = stage == FlightPhase.CLIMB || stage == FlightPhase.LEVEL_FLIGHT || stage == FlightPhase.DESCEND
        return scheduled
    }

    override fun setEnabled(enabled: Boolean) {
        realm.executeTransaction {
            val report = it.findOrCreate(RealmTurbulenceReport::class.java)
            report.verified = enabled
        }
    }

    override fun updateFlag(enabled: Boolean): Observable<Unit> {
        return realm.transactionAsObservable { it.findOrCreate(RealmTurbulenceReport::class.java).notified = enabled }
    }

    override fun setVisible(pending: Boolean): Observable<Unit> {
        return realm.transactionAsObservable { it.findOrCreate(RealmTurbulenceReport::class.java).synced = pending }
    }

    override fun observeMinValue(): Observable<Float?> {
        return Observable.just(realm).flatMap { r ->
            r.findAllAsObservable(RealmTurbulenceReport::class.java)
        }.map { it?.minG }.distinctUntilChanged()
    }

    override val isLocked: Boolean get() {
        return realm.findFirstOrNull(RealmTurbulenceReport::class.java)?.verified ?: false
    }

    override val minValue: Float? get() {
        // Queries the same first row directly with where().findFirst() instead of findFirstOrNull.
        return realm.where(RealmTurbulenceReport::class.java).findFirst()?.minG
    }

    override fun isSupported(turbulenceType: FlightPattern): Boolean {
        // True when the turbulenceMessages list holds the type's name, as recorded by applyState
        // with record set to true.
        return realm.findFirstOrNull(RealmTurbulenceReport::class.java)?.let {
            val list = it.turbulenceMessages
            val map = list.filter { file -> file.value == turbulenceType.name }
            map.isNotEmpty()
        } ?: false
    }

    override val userDelayedFlightDate: Date? get() {
        return realm.findFirstOrNull(RealmTurbulenceReport::class.java)?.reportedAt
    }

    override val maxValue: Float? get() {
        return realm.where(RealmTurbulenceReport::class.java).findFirst()?.maxG
    }
}
