/*
 * Kind of report; values are used by their ordinal.
 */
package unnamed

enum class ReportType {
    SIGHT, //0
    TURBULENCE //1
}
