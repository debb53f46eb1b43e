package com.solbeza.skyguru.lib.model.services

import unnamed.RealmStageService
import unnamed.Stage
import unnamed.TimeWindowStore
import unnamed.dmr
import unnamed.ejd
import unnamed.ejh
import java.util.Date

interface StageService {
    val stages: ejd<Stage>

    fun getStagesInRange(timeWindowStore: TimeWindowStore?, fromStage: Stage?, toStage: Stage?, date: Date): ejd<Stage>

    fun getStageById(stageId: String): ejh<Stage>

    val firstStage: ejh<Stage>

    val selectedStage: Stage
    val stageHistory: ejd<Stage>

    /**
     * The message is built from the missing id: stageId "s1" gives "Stage 's1' not found."
     */
    class StageNotFoundException(private val stageId: String) : Exception() {

        override val message: String?
            get() = "Stage '$stageId' not found."
    }

    companion object {

        /**
         * Each call constructs a new RealmStageService around the given realm.
         */
        fun createStageStore(realm: dmr): RealmStageService {
            return RealmStageService(realm)
        }
    }
}
