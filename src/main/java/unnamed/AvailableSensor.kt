/*
 * Plain sensor description holding only an optional name.
 */
package unnamed

data class AvailableSensor(
        val name: String?=null
)
