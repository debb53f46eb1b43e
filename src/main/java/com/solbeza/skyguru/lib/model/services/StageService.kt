/*
 * Defines the stage lookups as RxJava streams and singles, with a range query bounded by a time
 * window store, two stages and a date, and a companion factory that wraps a given Realm in a
 * RealmStageService.
 */
package com.solbeza.skyguru.lib.model.services

import io.realm.Realm
import rx.Observable
import rx.Single
import unnamed.RealmStageService
import unnamed.Stage
import unnamed.TimeWindowStore
import java.util.Date

interface StageService {
    val stages: Observable<Stage>

    fun getStagesInRange(timeWindowStore: TimeWindowStore, fromStage: Stage?, toStage: Stage, date: Date): Observable<Stage>

    fun getStageById(stageId: String): Single<Stage>

    val firstStage: Single<Stage>

    val selectedStage: Stage?
    val stageHistory: Observable<Stage>

    class StageNotFoundException(private val stageId: String) : Exception() {

        // Built from the constructor's id, so the text names the stage that was looked up.
        override val message: String?
            get() = "Stage '$stageId' not found."
    }

    companion object {

        fun createStageStore(realm: Realm): RealmStageService {
            return RealmStageService(realm)
        }
    }
}
