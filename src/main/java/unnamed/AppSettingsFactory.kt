/*
 * Supplies the concrete app-level settings: a Realm configuration, the main and debug activity
 * classes, and a FlightTimes reporter.
 */
package unnamed

import com.solbeza.skyguru.lib.realm.SgLibraryRealmModule
import com.solbeza.skyguru.lib.ui.debug.DebugActivity
import com.solbeza.skyguru.lib.ui.debug.MobileDebugActivity
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import io.realm.RealmConfiguration

class AppSettingsFactory {

    /**
     * Names the database file, pins schema version 1 and restricts the schema to
     * SgLibraryRealmModule's classes; raising the version relies on RealmSchemaMigration to handle
     * the step.
     */
    fun getRealmConfiguration(): RealmConfiguration = RealmConfiguration.Builder()
            .name("skyguru.realm")
            .schemaVersion(1L)
            .migration(RealmSchemaMigration())
            .modules(SgLibraryRealmModule())
            .build()

    fun getMainActivityClass(): Class<*> = ProMainActivity::class.java

    fun getDebugActivityClass(): Class<out DebugActivity> = MobileDebugActivity::class.java

    /**
     * Builds a new FlightDepartureCalculator on each call, so callers wanting one shared reporter
     * must keep it themselves.
     */
    fun createReporter(): FlightTimes = FlightDepartureCalculator()

    companion object
}
