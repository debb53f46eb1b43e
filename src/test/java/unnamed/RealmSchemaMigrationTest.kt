/*
 * Writes a store at schema version 0 holding only the classes the migration reads. It then reopens
 * the store with the schema version and migration from the app's configuration and checks the
 * resulting schema and data. The low-level Table API is used both to add rows to the old store and
 * to read columns that the app's model classes no longer describe. Each run uses a new file name,
 * so no earlier store is reopened.
 */
package unnamed

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.internal.Table
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.dmj.REQUIRED

/**
 * The schema version and migration the app configures for its Realm (AppSettingsFactory): a store
 * left by schema version 0 is migrated by RealmSchemaMigration when the app opens it.
 */
@RunWith(RobolectricTestRunner::class)
class RealmSchemaMigrationTest {

    /**
     * Tables are looked up by TABLE_PREFIX followed by the class name.
     */
    private fun table(realm: Realm, className: String): Table =
            realm.getCache().sharedRealm.getTable(Table.TABLE_PREFIX + className)

    /** The classes version 0 had that the migration reads, with two course downloads. */
    private fun writeVersionZeroStore(name: String) {
        // Version 0 is declared explicitly, so opening the file with the app's configuration runs
        // the migration.
        val old = Realm.getInstance(RealmConfiguration.Builder().name(name).schemaVersion(0).build())
        old.executeTransaction { realm ->
            val schema = realm.schema
            schema.b("RealmLocalization").b("lang", String::class.java)
            schema.b("RealmShownFactMessageCode").b("messageCode", String::class.java)
            schema.b("RealmCourseLoadingProcess")
                    .b("loading", Boolean::class.java, REQUIRED)
                    .b("loaded", Boolean::class.java, REQUIRED)
                    .b("pause", Boolean::class.java, REQUIRED)
            schema.b("RealmCoursePlayingProcess")
                    .b("isActive", Boolean::class.java, REQUIRED)
                    .b("isDone", Boolean::class.java, REQUIRED)
            schema.b("RealmMessage").b("code", String::class.java)
            schema.b("StageModel").b("id", String::class.java)
            schema.b("ActionModel").b("id", String::class.java)
            // Row 0 has loaded set to true and row 1 has it set to false; loaded is the only
            // column set.
            val downloads = table(realm, "RealmCourseLoadingProcess")
            for (loaded in listOf(true, false)) {
                val row = downloads.addEmptyRow()
                downloads.setBoolean(downloads.getColumnIndex("loaded"), row, loaded, false)
            }
        }
        // The store is closed so the file can be reopened under the new configuration.
        old.close()
    }

    @Test
    fun versionZeroStoreIsMigratedWhenOpenedWithTheAppConfiguration() {
        // Only the schema version and migration of the app's configuration are used; the file name
        // is the test's own.
        val appConfig = getDefaultConfig().getAppComponent2().getRealmConfiguration()
        val name = "migration-${System.nanoTime()}.realm"
        writeVersionZeroStore(name)

        val realm = Realm.getInstance(RealmConfiguration.Builder().name(name)
                .schemaVersion(appConfig.schemaVersion).migration(appConfig.migration).build())

        // The migrated store reports version 1.
        assertEquals(1L, realm.version)
        val schema = realm.schema
        assertTrue(schema.contains("RealmTimelineEvent"))
        val events = table(realm, "RealmTimelineEvent")
        // RealmTimelineEvent's primary key column is id.
        assertEquals("id", events.getColumnName(events.primaryKey))
        // RealmShownFactMessageCode is replaced by RealmShownFacts.
        assertFalse(schema.contains("RealmShownFactMessageCode"))
        assertTrue(schema.contains("RealmShownFacts"))
        assertTrue(schema.a("RealmMessage").hasField("involvement"))

        // The loaded flag became a download state, and the old flags are gone.
        val downloads = table(realm, "RealmCourseLoadingProcess")
        val state = downloads.getColumnIndex("stateCode")
        // Row 0, with loaded true, becomes DOWNLOADED; row 1, with loaded false, becomes ABSENT.
        assertEquals(DownloadState.DOWNLOADED.index.toLong(), downloads.get(state, 0L))
        assertEquals(DownloadState.ABSENT.index.toLong(), downloads.get(state, 1L))
        // A column index of -1 means the column no longer exists.
        assertEquals(-1L, downloads.getColumnIndex("loaded"))
        assertEquals(-1L, downloads.getColumnIndex("loading"))
        assertFalse(schema.a("RealmCoursePlayingProcess").hasField("isDone"))
        realm.close()
    }
}
