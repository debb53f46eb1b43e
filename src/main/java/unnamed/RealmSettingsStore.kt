package unnamed

import io.reactivex.Observable
import io.realm.Case
import io.realm.Realm
import java.util.Date
import java.util.concurrent.TimeUnit

class RealmSettingsStore (private val realm: Realm) : DeviceSettings {
    override fun getLastSeen(): Date? {
        return realm.findFirstOrNull(RealmSettings::class.java)?.lastSeen
    }

    override fun deleteBefore(date: Date): Observable<Unit> {
        return realm.transactionAsObservable {
            val report = it.findOrCreate(RealmSettings::class.java)
            report.lastSeen = date
        }
    }

    override fun hasPending(): Boolean {
        // All plain getters here fall back to false, 0 or null when no settings row exists yet.
        return realm.findFirstOrNull(RealmSettings::class.java)?.pending ?: false
    }

    override fun setLastSeen(date: Date?) {
        realm.executeTransaction {
            val report = it.findOrCreate(RealmSettings::class.java)
            report.endDate = date
        }
    }

    override fun observeLastSeen(): Observable<Date> {
        // Observable.just emits a single value at subscription time and does not follow later
        // writes to startDate.
        return Observable.just(realm).map { it.findOrCreate(RealmSettings::class.java) }.map { it.startDate }
    }

    override fun getPriority(): Int {
        return realm.findFirstOrNull(RealmSettings::class.java)?.secondaryTotal ?: 0
    }

    override fun getCount(): Int {
        return realm.findFirstOrNull(RealmSettings::class.java)?.count ?: 0
    }

    override fun reset() {
        realm.transactionAsObservable {
            val report = it.findOrCreate(RealmSettings::class.java)
            // The write is subscribed here and not returned, so a caller cannot wait for it to
            // finish or see whether it failed.
            report.apply { count++ }
        }.subscribe()
    }

    override fun getLastUpdated(): Date? {
        return realm.findFirstOrNull(RealmSettings::class.java)?.endDate
    }

    override fun clearBefore(date: Date): Observable<Unit> {
        return realm.transactionAsObservable {
            val report = it.findOrCreate(RealmSettings::class.java)
            report.startTime = date
        }
    }

    override fun getMode(): FlightNumberRequest? {
        return realm.findFirstOrNull(RealmSettings::class.java)?.apiEntry?.toEntry()
    }

    override fun clearAll() {
        realm.executeTransaction {
            val report = it.findOrCreate(RealmSettings::class.java)
            report.apply { retries++ }
        }
    }

    override fun getStartTime(): Date? {
        return realm.findFirstOrNull(RealmSettings::class.java)?.startTime
    }

    override fun isReady(): Boolean {
        // This reads the flight state entity, not the settings row, and gives false when none is
        // stored.
        return realm.findFirstOrNull(FlightStateEntity::class.java)?.enabled ?: false
    }

    override fun observeEnabled(): Observable<Boolean> {
        return realm.where(RealmSettings::class.java).findAllAsync().asObservable().map {
            it.firstOrNull()
        }.filter { it != null }.map {
            it as RealmSettings
        }.map {
            (it.latitude != null && it.longitude != null)
        }.distinctUntilChanged()
    }

    override fun flush() {
        realm.transactionAsObservable {
            val report = it.findOrCreate(RealmSettings::class.java)
            // The write is subscribed here and not returned, so a caller cannot tell when the
            // count has been set to zero.
            report.apply { count = 0 }
        }.subscribe()
    }

    override fun createSession(expressionId: String, identifier: String): SavedProbability? {
        // Both fields are compared ignoring case, and only the first match is used.
        val result = realm.where(RealmSavedProbability::class.java).equalTo("expressionId", expressionId, Case.INSENSITIVE).equalTo("identifier", identifier, Case.INSENSITIVE).findAll()
        return when {
            result.isEmpty() -> {
                null
            }
            else -> {
                val first = result.first()
                when {
                    // A null expiry never lapses, so such a snapshot is always returned once
                    // stored.
                    first?.expiry == null -> {
                        first?.toSnapshot()
                    }
                    else -> when {
                        // Expiry is exclusive: the snapshot is returned only while now is strictly
                        // before it, so at the exact expiry instant the result is null.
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
            val results = it.where(RealmSavedProbability::class.java).equalTo("expressionId", expressionId).equalTo("identifier", identifier).findAll()
            // An existing row for the same pair is updated in place, so this method never adds a
            // second row for that pair.
            val probability = when {
                results.isEmpty() -> {
                    it.createObject(RealmSavedProbability::class.java)
                }
                else -> {
                    results.first()!!
                }
            }

            val date = Date()
            probability.apply {
                nameField = expressionId
                unitField = identifier
                valueField = value
                savedAt = date
                // A duration of zero stores no expiry, so the value never lapses in createSession.
                expiry = when {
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

    override fun submitEvent(request: FlightNumberRequest): Observable<Unit> {
        return realm.transactionAsObservable {
            val report = it.findOrCreate(RealmSettings::class.java)
            report.apiEntry = RealmApiEntry.create(it, request)
        }
    }

    override fun applyState(turbulenceType: FlightPattern, record: Boolean) {
        realm.executeTransaction {
            val report = it.findOrCreate(RealmSettings::class.java)
            val list = report.turbulences
            val refs = list.filter { file -> file.answerId == turbulenceType.name }
            // The name is only added if absent, so the list holds each pattern at most once.
            if (refs.isEmpty() ) {
                list.add(AnswerId(turbulenceType.name))
            }
        }
    }

    override fun setLevel(total: Int) {
        realm.executeTransaction {
            val report = it.findOrCreate(RealmSettings::class.java)
            report.secondaryTotal = total
        }
    }

    override fun getStage(): Int {
        return realm.findFirstOrNull(RealmSettings::class.java)?.primaryTotal ?: 0
    }

    override fun setStage(total: Int) {
        realm.executeTransaction {
            val report = it.findOrCreate(RealmSettings::class.java)
            report.primaryTotal = total
        }
    }

    override fun calibrate(latitude: Float?, longitude: Float?, date: Date) {
        realm.executeTransaction {
            val row = it.findOrCreate(RealmSettings::class.java)
            row.latitude = latitude
            row.longitude = longitude
            // Clearing either coordinate also turns the enabled flag off and drops the calibration
            // time, so the enabled flag never stays true on a row without both coordinates.
            when {
                (latitude != null && longitude != null) -> {
                    row.calibratedAt = date
                }
                else -> {
                    row.enabled = false
                    row.calibratedAt = null
                }
            }
        }
    }

    override fun getDeadline(): Date? {
        return realm.findFirstOrNull(RealmSettings::class.java)?.calibratedAt
    }

    override fun observeMaxValue(): Observable<Float?> {
        return Observable.just(realm).flatMap {
            it.findFirstAsync(RealmSettings::class.java).asObservable()
        }.map {
            // This yields null while no row or no longitude is stored, and only changes are passed
            // on.
            it?.longitude
        }.distinctUntilChanged()
    }

    override fun observeLocked(): Observable<Boolean> {
        return Observable.just(realm).flatMap { r ->
            r.findFirstAsync(RealmSettings::class.java).asObservable()
        }.filter { result -> result != null }.map { report -> report as RealmSettings }.map { report -> report.visible }.distinctUntilChanged()
    }

    override fun scheduleAt(time: Date): Observable<Unit> {
        return realm.transactionAsObservable { r ->
            val row = r.findOrCreate(RealmSettings::class.java)
            row.startDate = time
        }
    }

    override fun getAttempts(): Int {
        return realm.findFirstOrNull(RealmSettings::class.java)?.retries ?: 0
    }

    override fun isRunning(): Boolean {
        val stage = realm.findFirstOrNull(FlightStateEntity::class.java)?.toFlightState()?.currentStageName
        // Only these three phases count as running. Any other phase, or no stored flight state,
        // gives false.
        val scheduled = stage == FlightPhase.CLIMB || stage == FlightPhase.LEVEL_FLIGHT || stage == FlightPhase.DESCEND
        return scheduled
    }

    override fun setVisible(enabled: Boolean) {
        realm.executeTransaction {
            val report = it.findOrCreate(RealmSettings::class.java)
            report.enabled = enabled
        }
    }

    override fun updateFlag(enabled: Boolean): Observable<Unit> {
        return realm.transactionAsObservable { it.findOrCreate(RealmSettings::class.java).visible = enabled }
    }

    override fun updatePending(pending: Boolean): Observable<Unit> {
        return realm.transactionAsObservable { it.findOrCreate(RealmSettings::class.java).pending = pending }
    }

    override fun observeMinValue(): Observable<Float?> {
        return Observable.just(realm).flatMap { r ->
            r.findFirstAsync(RealmSettings::class.java).asObservable()
        }.map { it?.latitude }.distinctUntilChanged()
    }

    override fun isLocked(): Boolean {
        return realm.findFirstOrNull(RealmSettings::class.java)?.enabled ?: false
    }

    override fun getMinValue(): Float? {
        return realm.where(RealmSettings::class.java).findFirst()?.latitude
    }

    override fun isSupported(turbulenceType: FlightPattern): Boolean {
        // This is true only when the stored list already holds this pattern's name, and false when
        // there is no settings row.
        return realm.findFirstOrNull(RealmSettings::class.java)?.let {
            val list = it.turbulences
            val map = list.filter { file -> file.answerId == turbulenceType.name }
            map.isNotEmpty()
        } ?: false
    }

    override fun getMaxValue(): Float? {
        return realm.where(RealmSettings::class.java).findFirst()?.longitude
    }
}
