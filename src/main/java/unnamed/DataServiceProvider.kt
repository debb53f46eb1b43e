/*
 * Exposes a DataService to implementers through a single read-only property.
 */
package unnamed

interface DataServiceProvider {
    val dataService: DataService
}
