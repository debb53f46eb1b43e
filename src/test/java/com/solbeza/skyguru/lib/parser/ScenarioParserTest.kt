/*
 * Builds one scenario JSON that uses every stage, event, expression, action and auditor type
 * string, and parses it with the Gson from GsonFactory. The result is stored through
 * updateClarify, and each stage is read back by id to compare types in order. The rebuilt
 * expressions, events, stages, actions and auditors are then run against the store; each outcome
 * must be the success variant, and on failure the logger's text is shown. Two more tests feed
 * single JSON items to each parser family: an unknown type must fail with a message ending in that
 * type, and items that differ from forms the scenario accepts must fail too.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AbstractExpressionAction
import unnamed.ConditionEvent
import unnamed.DistanceEstimator
import unnamed.DistanceEstimatorV2
import unnamed.EngineTestSupport
import unnamed.EngineTestSupport.await
import unnamed.EventTracker
import unnamed.GsonFactory
import unnamed.LastTimeExpression
import unnamed.Logger
import unnamed.MessageNotFoundExpression
import unnamed.QuizExpression
import unnamed.RealmWrapper
import unnamed.RouteCalculator
import unnamed.Stage
import unnamed.StageAction
import unnamed.StageAuditor
import unnamed.StagesModels
import unnamed.TextBoxLogger
import unnamed.TransitionExpression
import unnamed.withRealmComputation
import java.util.Date

/**
 * The scenario ("process") JSON as the app reads it: the Gson of GsonFactory parses every stage,
 * event, expression, action and auditor type string the parsers accept, the scenario is stored
 * and rebuilt from the store, and every rebuilt piece runs against the store without failing.
 */
@RunWith(RobolectricTestRunner::class)
class ScenarioParserTest {

    /**
     * The Gson whose adapters choose a concrete class from each item's type string; all three
     * tests parse through it.
     */
    private val gson = GsonFactory().createGson()
    /**
     * One wrapper, shared by every store computation of a test.
     */
    private val realmWrapper = RealmWrapper()
    /**
     * A getter, so the application is read at the time of use and not when the test instance is
     * built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun clearStore() = EngineTestSupport.clearStore()

    @Test
    fun everyTypeStringParsesIsStoredAndRuns() {
        // The scenario is already a JsonElement tree, so fromJson maps the tree onto StagesData.
        val data = gson.fromJson(scenario(), StagesModels.ProcessResponse.StagesData::class.java)
        // Stores the parsed scenario; await blocks until the computation has emitted, so the reads
        // below see it.
        await(withRealmComputation(realmWrapper) { it.updateClarify(null, data, null) })

        // The stages are read back in the insertion order of the linkedMapOf, so their types can
        // be compared with the map's values position by position.
        val stages = STAGE_TYPES.keys.map { id -> await(withRealmComputation(realmWrapper) { it.stageService.getStageById(id).toObservable() }) }
        assertEquals(STAGE_TYPES.values.toList(), stages.map { it.type })
        // Pairs every event with its owning stage, because calculateAt and calculate below take
        // the stage as an argument.
        val events = stages.flatMap { stage -> stage.events.map { stage to it } }
        // Compared as sets, because several stages share ConditionEvent.
        assertEquals(EVENT_TYPES.toSet(), events.map { it.second.source }.toSet())
        // The anchor comes first because STAGE_TYPES begins with it, and its first event is the
        // union event that holds one expression of every type in EXPRESSION_TYPES order.
        val anchor = stages.first()
        val expressions = anchor.events.first().expressions
        assertEquals(EXPRESSION_TYPES, expressions.map { it.source })
        // The fields of their own come back from the store too.
        val time = expressions.filterIsInstance<LastTimeExpression>().single()
        // The TimeExpression with measureType "last" comes back as a LastTimeExpression; the
        // values "", 60, 600 and 0.5 that were put in timeOriginName, min, max and force are read
        // back as unit, lowerBound, upperBound and baseProbability.
        assertEquals(listOf("", 60L, 600L, 0.5), listOf(time.unit, time.lowerBound, time.upperBound, time.baseProbability))
        // The answers_mask item with question_id q1 and answers a1, a2 must come back as one
        // AnswerMask equal to it.
        assertEquals(listOf(QuizExpression.AnswerMask("q1", listOf("a1", "a2"))), expressions.filterIsInstance<QuizExpression>().single().answersMask)
        assertEquals("whats_new", expressions.filterIsInstance<MessageNotFoundExpression>().single().messageCode)
        // The activate actions keep the JSON order, and each action's trackerKey equals its type
        // string.
        assertEquals(ACTION_TYPES, anchor.activateActions.map { it.trackerKey })
        // Turns the anchor's auditor list into stored auditor objects; they are compared by type
        // as a set, since their order is not asserted.
        val auditors = await(withRealmComputation(realmWrapper) { it.estimateDistances(anchor.auditors).toObservable() })
        assertEquals(AUDITOR_TYPES.toSet(), auditors.map { it.source }.toSet())

        // A turbulence detection is stored: TurbulenceAuditor performs on it.
        await(withRealmComputation(realmWrapper) { it.stageStore.saveTurbulenceDetection(Date()) })
        // One instant for every estimate, so all expressions and auditors are judged at the same
        // time.
        val now = Date()
        for (expression in expressions) {
            val outcome = await(expression.estimate(realmWrapper, now))
            // Each expression must yield a DistanceValue; any other outcome fails with the
            // expression's type and the outcome's log.
            check(outcome is DistanceEstimator.DistanceOutcome.DistanceValue, expression.source, outcome.log)
        }
        for ((stage, event) in events) {
            // Every event is both measured at the shared instant and calculated with the context,
            // and each call has its own success type.
            val measured = await(event.calculateAt(stage, realmWrapper, now))
            check(measured is RouteCalculator.CalculationOutcome.CalculatedOutcome, event.source + " " + event.key, measured.log)
            val executed = await(event.calculate(context, stage, realmWrapper))
            check(executed is RouteCalculator.ProbabilityOutcome.ProbabilityValue, event.source + " " + event.key, executed.log)
        }
        for (stage in stages) {
            // Only ConditionEvents are measured, each with a fresh TextBoxLogger; then the stage
            // executes. Nothing is asserted here, so only an error from await would fail.
            stage.events.filterIsInstance<ConditionEvent>().forEach { await(stage.measure(realmWrapper, it, TextBoxLogger())) }
            await(stage.execute(realmWrapper, context, TextBoxLogger()))
        }
        for (action in anchor.activateActions) {
            val ran = await(action.run(context, anchor, realmWrapper))
            // An action passes when its run returns a DefaultLogHolder.
            check(ran is EventTracker.LogHolder.DefaultLogHolder, action.trackerKey, ran.log)
        }
        for (auditor in auditors) {
            val scored = await(auditor.estimateAt(realmWrapper, now))
            check(scored is DistanceEstimatorV2.EstimateOutcome.EstimateValue, auditor.source, scored.log)
            val performed = await(auditor.estimateByContext(context, realmWrapper))
            // An auditor must both score at the instant and perform with the context.
            check(performed is DistanceEstimatorV2.TimedOutcome.TimedSuccess, auditor.source, performed.log)
        }
    }

    @Test
    fun unknownTypeStringsAreRejectedByEachParser() {
        // Each parser family gets an item of type "Bogus" whose other fields are of kinds the
        // valid scenario also uses, such as a stage with a StopPlayAction or an auditor with a
        // target stage.
        val families = listOf<Pair<Class<*>, String>>(
                Stage::class.java to """{"id":"s","type":"Bogus","activateActions":[${action("StopPlayAction")}]}""",
                StageAuditor::class.java to """{"id":"e","type":"Bogus","targetStage_id":"s"}""",
                TransitionExpression::class.java to """{"id":"x","type":"Bogus"}""",
                StageAction::class.java to """{"id":"a","type":"Bogus"}""",
                AbstractExpressionAction::class.java to """{"id":"u","type":"Bogus"}""")
        for ((type, json) in families) {
            try {
                gson.fromJson(json, type)
                fail("${type.simpleName} accepted an unknown type")
            } catch (e: Exception) {
                // The exception's message, passed as the assertion text, must end in "type Bogus",
                // so the failure names the rejected type string.
                assertTrue("${type.simpleName}: ${e.message}", e.message!!.endsWith("type Bogus"))
            }
        }
    }

    @Test
    fun malformedItemsAreRejected() {
        // A raw string that starts with a quote, giving the fragment
        // "activateActions":[{...StopPlayAction...}] for splicing into stage items.
        val stops = """"activateActions":[${action("StopPlayAction")}]"""
        // Each item differs from a form the scenario accepts. Expressions have a force of 0 or
        // 1.01, measureType "first" with no bounds, a quiz without answers_mask, or no id.
        // Auditors lack a target, or are a polling event without an answer. Stages lack events, or
        // are DateStages whose ConditionEvents are one alone or carry ids other than date_set and
        // cancel_date.
        val cases = listOf<Pair<Class<*>, String>>(
                TransitionExpression::class.java to """{"id":"x","type":"UnconditionalExpression","force":0}""",
                TransitionExpression::class.java to """{"id":"x","type":"UnconditionalExpression","force":1.01}""",
                TransitionExpression::class.java to """{"id":"x","type":"TimeExpression","measureType":"first"}""",
                TransitionExpression::class.java to """{"id":"x","type":"QuizExpression"}""",
                TransitionExpression::class.java to """{"type":"UnconditionalExpression"}""",
                StageAuditor::class.java to """{"id":"e","type":"UnionEvent"}""",
                StageAuditor::class.java to """{"id":"e","type":"PollingEvent","targetStage_id":"s"}""",
                Stage::class.java to """{"id":"s","type":"AnchorStage"}""",
                Stage::class.java to """{"id":"s","type":"PollingStage",$stops}""",
                Stage::class.java to """{"id":"s","type":"DateStage","events":[${event("ConditionEvent", "set", "s")}]}""",
                Stage::class.java to """{"id":"s","type":"DateStage","events":[${event("ConditionEvent", "set", "s")},${event("ConditionEvent", "reset", "s")}]}""")
        // Any exception counts as a rejection here; unlike the unknown-type test, the message is
        // not checked.
        for ((type, json) in cases) {
            try {
                gson.fromJson(json, type)
                fail("${type.simpleName} accepted $json")
            } catch (e: Exception) {
                // rejected, as the scenario loader expects
            }
        }
        // The bounds themselves: a force of exactly 1 is fine.
        assertEquals(1.0, (gson.fromJson("""{"id":"x","type":"UnconditionalExpression","force":1}""", TransitionExpression::class.java)).baseProbability, 0.0)
    }

    /**
     * On failure, a TextBoxLogger is rendered to its text, and any other Logger falls back to
     * toString.
     */
    private fun check(ok: Boolean, what: String, log: Logger) {
        if (!ok) fail("$what failed:\n" + ((log as? TextBoxLogger)?.render() ?: log.toString()))
    }

    /**
     * Builds JSON for one expression: three types get the fields of their own that the first test
     * reads back, and every other type gets only an id (its type in lower case, e.g.
     * "rollexpression") and a force of 1.0.
     */
    private fun expression(type: String) = when (type) {
        "TimeExpression" -> """{"id":"time","type":"TimeExpression","force":0.5,"measureType":"last","timeOriginName":"","min":60,"max":600}"""
        "QuizExpression" -> """{"id":"quiz","type":"QuizExpression","answers_mask":[{"question_id":"q1","answers":["a1","a2"]}]}"""
        "MessageNotFoundExpression" -> """{"id":"no_message","type":"MessageNotFoundExpression","message_code":"whats_new"}"""
        else -> """{"id":"${type.lowercase()}","type":"$type","force":1.0}"""
    }

    /**
     * ShowMessageAction gets a message code and SharingAction a social; every other action is just
     * an id (its lowercased type) and the type.
     */
    private fun action(type: String) = when (type) {
        "ShowMessageAction" -> """{"id":"show","type":"ShowMessageAction","message_code":"whats_new"}"""
        "SharingAction" -> """{"id":"share","type":"SharingAction","social":"FB"}"""
        else -> """{"id":"${type.lowercase()}","type":"$type"}"""
    }

    /**
     * Builds JSON for one event of priority 1 aimed at target, with the given expression strings
     * joined by commas; the array is empty when none are passed.
     */
    private fun event(type: String, id: String, target: String, vararg expressions: String): String {
        // PollingEvent and SharingPollingEvent both end in "PollingEvent" and get an answer of
        // "yes"; the raw string begins with a quote and comma, so it fits straight after the
        // priority.
        val answer = if (type.endsWith("PollingEvent")) ""","answer":"yes"""" else ""
        return """{"id":"$id","type":"$type","targetStage_id":"$target","priority":1$answer,"expressions":[${expressions.joinToString(",")}]}"""
    }

    /**
     * The anchor's union event, targeting calibration, holds one of every expression, and its
     * activate actions hold one of every action. Its auditors list names the four auditors defined
     * below by id, and the other stages each use one event type, which together covers
     * EVENT_TYPES.
     */
    private fun scenario() = JsonParser.parseString("""
        {"version":3,"start_phase_stage_id":"anchor","first_stage_id":"anchor",
         "stages":[
          {"id":"anchor","type":"AnchorStage","title":"Anchor","stage_name":"before_flight","rollback_id":1,
           "managers":["messages"],"auditors":["alert","roll","log","turbulence"],
           "events":[${event("UnionEvent", "union", "calibration", *EXPRESSION_TYPES.map { expression(it) }.toTypedArray())},
                     ${event("ConditionEvent", "complete_videocourse_watching", "polling")}],
           "activateActions":[${ACTION_TYPES.joinToString(",") { action(it) }}]},
          {"id":"polling","type":"PollingStage","question":"yes","stage_name":"climb",
           "events":[${event("PollingEvent", "poll_yes", "anchor")}]},
          {"id":"setting_notif_time","type":"DateStage",
           "events":[${event("ConditionEvent", "date_set", "anchor")},${event("ConditionEvent", "cancel_date", "anchor")}]},
          {"id":"calibration","type":"CalibrationStage",
           "events":[${event("ConditionEvent", "calibrated", "anchor")}]},
          {"id":"sharing_polling","type":"SharingPollingStage","question":"no",
           "events":[${event("SharingPollingEvent", "share_yes", "anchor")}]},
          {"id":"sharing_to_fb","type":"SharingStage",
           "events":[${event("ConditionEvent", "fb_sharing", "anchor")}]}],
         "auditors":[
          {"id":"alert","type":"AlertAuditor","expressions":[${expression("PhoneTakeExpression")}]},
          {"id":"roll","type":"RollAuditor","interval":500,"log_level":"SUCCESS_ONLY","expressions":[${expression("RollExpression")}]},
          {"id":"log","type":"LogAuditor","log_level":"NONE","expressions":[${expression("UnconditionalExpression")}]},
          {"id":"turbulence","type":"TurbulenceAuditor","expressions":[${expression("TurbulenceExpression")}]}],
         "quizes":[]}
    """)

    companion object {
        // Stage ids of the scenario mapped to their type strings, in the order the scenario lists
        // them; a linked map keeps that order for the comparison.
        private val STAGE_TYPES = linkedMapOf(
                "anchor" to "AnchorStage", "polling" to "PollingStage", "setting_notif_time" to "DateStage",
                "calibration" to "CalibrationStage", "sharing_polling" to "SharingPollingStage",
                "sharing_to_fb" to "SharingStage")

        private val EVENT_TYPES = listOf("UnionEvent", "ConditionEvent", "PollingEvent", "SharingPollingEvent")

        // Listed in the order the union event holds them, which is the order the stored
        // expressions must come back in.
        private val EXPRESSION_TYPES = listOf(
                "TimeExpression", "InAirportExpression", "UnconditionalExpression", "TowageExpression",
                "TaxingExpression", "TowageOverExpression", "PerpendicularToRunwayExpression",
                "OnRunwayExpression", "AccelerationExpression", "TakeOffExpression",
                "ThrustReductionExpression", "HorizontalDuringClimbExpression", "ClimbContinueExpression",
                "EchelonExpression", "DescendExpression", "LandingExpression", "PhoneTakeExpression",
                "RollExpression", "TurbulenceExpression", "NoMessagesExpression", "QuizExpression",
                "MessageNotFoundExpression", "FearlessPassengerExpression")

        // The anchor's activate actions in JSON order; the trackerKey comparison depends on this
        // order.
        private val ACTION_TYPES = listOf(
                "PollingAction", "StopPlayAction", "DateAction", "CalibrationAction", "NoMessagesAction",
                "SharingPollingAction", "VideoCoursePollingAction", "VideoCourseAction",
                "CourseRequestAction", "ARModeAction", "ARModeShowButtonAction", "ARModeHideButtonAction",
                "VideocourseShowButtonAction", "VideocourseHideButtonAction", "QuizStartAction",
                "QuizEndAction", "RatingRequestAction", "ShowMessageAction", "SharingAction")

        // One auditor per type, with the ids alert, roll, log and turbulence that the anchor's
        // auditors list names.
        private val AUDITOR_TYPES = listOf("AlertAuditor", "RollAuditor", "LogAuditor", "TurbulenceAuditor")
    }
}
