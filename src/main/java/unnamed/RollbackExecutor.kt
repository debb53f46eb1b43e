/*
 * Runs a rollback as one sequential Rx chain when the Rollback has a target id. It looks up that
 * stage, makes it current through NextStageManager, lets the task store roll back, and applies the
 * rollback's level code to the state store. It then deletes notifications in two passes. Each step
 * runs through the realm helpers, and stages and notifications are logged around the changes. A
 * null target id only emits Unit.
 */
package unnamed

import rx.Observable

class RollbackExecutor(private val realmWrapper: RealmWrapper) {
    private val logger = AppLogger.loggerFor(this.javaClass)

    fun rollback(rollback: Rollback): Observable<Unit> {
        return if (rollback.getTypeName() != null)
            Observable.just(Unit)
                    .map { rollback.getTypeName()!! }
                    .flatMapWithRealm(realmWrapper) { dl: DataService, rollbackTargetId: String ->
                        dl.stageService.getStageById(rollbackTargetId).toObservable()
                    }
                    .doOnNext { log("Stage=" + it.id) }
                    .flatMapWithRealm(realmWrapper) { dl: DataService, stage: Stage ->
                        NextStageManager.stageFromPlayer(dl, stage.id)
                    }
                    .flatMapWithRealmValue(realmWrapper) { dl, _ ->
                        logStages(dl)
                    }
                    .flatMapWithRealmValue(realmWrapper) { dl, _ ->
                        dl.taskStore.rollback(rollback)
                    }
                    .flatMapWithRealmValue(realmWrapper) { dl, _ ->
                        dl.stateStore.applyLevel(rollback.getTypeId())
                    }
                    .flatMapWithRealmValue(realmWrapper) { dl, _ ->
                        logStages(dl)
                    }
                    .flatMapWithRealmValue(realmWrapper) { dl, _ ->
                        log("Messages deleting")
                        logNotifications(dl)
                        // Only codes lacking "fact_" are deleted in this pass; a null messageCode
                        // makes the comparison null rather than false, so those notifications are
                        // kept.
                        val notificationsToDelete = dl.store.getFiltered(rollback).filter {
                            it.messageCode?.contains("fact_") == false
                        }
                        dl.store.delete(notificationsToDelete)
                        logNotifications(dl)
                    }
                    .flatMapWithRealmValue(realmWrapper) { dl, _ ->
                        val allNotifications = dl.store.getByFilter(rollback)
                        log("All notifications=" + allNotifications.map { Pair(it.messageCode, it.rollbackId) })
                        log("Quiz messages deleting")
                        logNotifications(dl)
                        // This second pass removes everything getByFilter returns, including
                        // "fact_" items kept by the first pass.
                        dl.store.removeItems(allNotifications)
                        logNotifications(dl)
                    }
        else Observable.just(Unit)
    }

    private fun log(text: String) {
        logger.info(text)
    }

    /**
     * Logs each stage as a (stageId, rollbackId) pair, so the log shows the state before and after
     * the task and level changes.
     */
    private fun logStages(realm: DataService) {
        val allStages = realm.taskStore.getAllStages()
        log("All stages=" + allStages.map { Pair(it.stageId, it.rollbackId) })
    }

    /**
     * Same pair logging for every stored notification, used before and after each deletion.
     */
    private fun logNotifications(realm: DataService) {
        val allNotifications = realm.store.getAll()
        log("All notifications=" + allNotifications.map {
            Pair(it.messageCode, it.rollbackId)
        })
    }
}
