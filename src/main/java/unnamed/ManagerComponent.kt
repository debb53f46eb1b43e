/*
 * Exposes the SensorsDataCollector and ManagersController that a manager component provides.
 */
package unnamed

interface ManagerComponent {

    fun getSessionManager() : SensorsDataCollector

    fun getManagerRegistry(): ManagersController
}
