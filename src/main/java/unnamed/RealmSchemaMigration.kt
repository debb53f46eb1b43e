/*
 * Upgrades stored data between schema versions by running one step per version number. Only the
 * step from version 0 to 1 is defined; reaching version 1 or above inside the loop throws
 * NotImplementedError. The 0-to-1 step changes the timeline event, shown facts, user data, AR,
 * course loading, course playing, message and stage model entries. LoadingStateMigrator derives
 * each course loading record's stateCode from its loaded flag.
 */
package unnamed

import unnamed.dmj.PRIMARY_KEY
import unnamed.dmj.REQUIRED

// Walks the schema up from oldVersion to newVersion one version at a time.
class RealmSchemaMigration : dpt {
    override fun a(realm: dmd, oldVersion: Long, newVersion: Long) {
        val schema = realm.m()
        var version = oldVersion
        // For example, with oldVersion 0 and newVersion 2, version 0 runs migrateToVersionOne and
        // version 1 then throws; when newVersion is not above oldVersion, nothing runs.
        while (version < newVersion) {
            when (version) {
                0L -> migrateToVersionOne(schema)
                1L -> migrateUnsupported(schema)
                else -> throw NotImplementedError()
            }
            version++
        }
    }

    private fun migrateToVersionOne(schema: drc) {
        schema.b("RealmTimelineEvent")
            .b("id", Int::class.java, PRIMARY_KEY, REQUIRED)
            .b("type", Int::class.java, REQUIRED)
            .b("tense", Int::class.java, REQUIRED)
            .b("startTime", Int::class.java, REQUIRED)
            .b("endTime", Int::class.java, REQUIRED)
            .b("turbulenceZone", Int::class.java, REQUIRED)
            .b("localizations", schema.a("RealmLocalization"))

        schema.c("RealmShownFactMessageCode")
        schema.b("RealmShownFacts")
            .b("messageCode", String::class.java)
            .b("involvement", Int::class.java, REQUIRED)

        schema.b("RealmUserData")
            .b("passengerKind", Int::class.java, REQUIRED)

        schema.b("RealmAR")
            .b("isShown", Boolean::class.java, REQUIRED)
            .b("isButtonVisible", Boolean::class.java, REQUIRED)

        schema.a("RealmCourseLoadingProcess")
            .b("stateCode", Int::class.java, REQUIRED)
            .b(LoadingStateMigrator)
            .b("loading")
            .b("loaded")
            .b("pause")

        schema.a("RealmCoursePlayingProcess")
            .b("isButtonVisible", Boolean::class.java, REQUIRED)
            .b("canButtonBeVisible", Boolean::class.java, REQUIRED)
            .b("isActive")
            .b("isDone")

        schema.a("RealmMessage")
            .b("involvement", Int::class.java, REQUIRED)

        schema.a("StageModel")
            .b("deactivateActions", schema.a("ActionModel"))
    }

    private object LoadingStateMigrator : dqb.b {
        override fun a(realm: dme) {
            // A record whose loaded value is true gets DOWNLOADED's index, and any other record
            // gets ABSENT's index.
            realm.a("stateCode", if (realm.a("loaded")) DownloadState.DOWNLOADED.index else DownloadState.ABSENT.index)
        }
    }

    /**
     * The return type Nothing means this never returns, so version++ is never reached for version
     * 1.
     */
    private fun migrateUnsupported(schema: drc): Nothing = throw NotImplementedError()
}
