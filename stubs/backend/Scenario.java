// Stands for the app's backend: the flight scenarios ("process" files) the local replacement
// server hands out. The full one follows the sensors from the gate to after landing; the lite one,
// for the free demo flight, moves on the planned times alone.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Json.arr;
import static backend.Json.obj;

final class Scenario {

    static final long VERSION = 7;

    private Scenario() {
    }

    /** Managers that run through the whole full flight (names the app's managers answer to). */
    private static final JsonArray FULL_MANAGERS = arr("weather", "info", "points", "loadMessages", "loadCities",
            "messages", "location", "motion", "heading");

    private static final JsonArray LITE_MANAGERS = arr("messages");

    static JsonObject full() {
        JsonArray stages = new JsonArray();
        stages.add(stage("init_stage", "before_flight", FULL_MANAGERS, arr(),
                arr(show("show_start_info", "init_stage")),
                arr(onCondition("to_taxiing", "taxiing", expr("taxiing", "TaxingExpression")))));
        stages.add(stage("taxiing", "taxiing", FULL_MANAGERS, arr(),
                arr(show("show_taxiing_info", "taxiing")),
                arr(onCondition("to_takeoff", "takeoff", expr("takeoff", "TakeOffExpression")))));
        stages.add(stage("takeoff", "takeoff", FULL_MANAGERS, arr(),
                arr(show("show_takeoff_info", "takeoff")),
                arr(onCondition("to_climb", "climb", expr("thrust_reduction", "ThrustReductionExpression")))));
        stages.add(stage("climb", "climb", FULL_MANAGERS, arr("roll_auditor"),
                arr(show("show_climb_info", "climb")),
                arr(onCondition("to_level_flight", "echelon", expr("echelon", "EchelonExpression")))));
        stages.add(stage("echelon", "level_flight", FULL_MANAGERS, arr("roll_auditor"),
                arr(show("show_echelon_info", "echelon")),
                arr(onCondition("to_descend", "descend", expr("descend", "DescendExpression")))));
        stages.add(stage("descend", "descend", FULL_MANAGERS, arr("roll_auditor"),
                arr(show("show_descend_info", "descend")),
                arr(onCondition("to_landing", "landing", expr("landing", "LandingExpression")))));
        stages.add(stage("landing", "landing", FULL_MANAGERS, arr(),
                arr(show("show_landing_info", "landing")),
                arr(onCondition("to_after_flight", "after_flight_stage", timeSinceStage("after_landing", 300L)))));
        stages.add(stage("after_flight_stage", "after_flight", arr(), arr(),
                arr(obj("id", "stop_play", "type", "StopPlayAction")), arr()));

        JsonArray auditors = arr(obj(
                "id", "roll_auditor",
                "type", "RollAuditor",
                "expressions", arr(expr("roll", "RollExpression")),
                "interval", 1000,
                "log_level", "SUCCESS_ONLY"));
        return root(stages, auditors);
    }

    static JsonObject lite() {
        JsonArray stages = new JsonArray();
        stages.add(stage("init_stage", "before_flight", LITE_MANAGERS, arr(),
                arr(show("show_start_info", "init_stage")),
                arr(onCondition("to_takeoff", "takeoff", timeSince("departure_passed", "PlannedDeparture", 0L)))));
        stages.add(stage("takeoff", "takeoff", LITE_MANAGERS, arr(),
                arr(show("show_takeoff_info", "takeoff")),
                arr(onCondition("to_level_flight", "echelon", timeSinceStage("climb_done", 1200L)))));
        stages.add(stage("echelon", "level_flight", LITE_MANAGERS, arr(),
                arr(show("show_echelon_info", "echelon")),
                arr(onCondition("to_descend", "descend", timeSince("arrival_near", "PlannedArrival", -1800L)))));
        stages.add(stage("descend", "descend", LITE_MANAGERS, arr(),
                arr(show("show_descend_info", "descend")),
                arr(onCondition("to_after_flight", "after_flight_stage", timeSince("arrival_passed", "PlannedArrival", 0L)))));
        stages.add(stage("after_flight_stage", "after_flight", arr(), arr(),
                arr(obj("id", "stop_play", "type", "StopPlayAction")), arr()));
        return root(stages, arr());
    }

    private static JsonObject root(JsonArray stages, JsonArray auditors) {
        return obj(
                "version", VERSION,
                "start_phase_stage_id", "init_stage",
                "first_stage_id", "init_stage",
                "stages", stages,
                "auditors", auditors,
                "quizes", arr());
    }

    private static JsonObject stage(String id, String phase, JsonArray managers, JsonArray auditors,
                                    JsonArray activateActions, JsonArray events) {
        return obj(
                "id", id,
                "type", "AnchorStage",
                "title", id,
                "stage_name", phase,
                "managers", managers,
                "auditors", auditors,
                "activateActions", activateActions,
                "deactivateActions", arr(),
                "events", events);
    }

    private static JsonObject show(String id, String messageCode) {
        return obj("id", id, "type", "ShowMessageAction", "message_code", messageCode);
    }

    private static JsonObject onCondition(String id, String target, JsonObject expression) {
        return obj("id", id, "type", "UnionEvent", "targetStage_id", target, "priority", 1.0,
                "expressions", arr(expression));
    }

    private static JsonObject expr(String id, String type) {
        return obj("id", id, "type", type, "force", 1.0);
    }

    /** True once more than minSeconds have passed since the named moment. */
    private static JsonObject timeSince(String id, String origin, Long minSeconds) {
        return obj("id", id, "type", "TimeExpression", "force", 1.0, "measureType", "last",
                "timeOriginName", origin, "min", minSeconds);
    }

    /** True once more than minSeconds have passed since the current stage began. */
    private static JsonObject timeSinceStage(String id, Long minSeconds) {
        return obj("id", id, "type", "TimeExpression", "force", 1.0, "measureType", "last",
                "timeOriginName", "", "min", minSeconds);
    }
}
