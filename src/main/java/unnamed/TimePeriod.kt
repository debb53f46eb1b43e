/*
 * Past, present or future period, referred to by ordinal.
 */
package unnamed

enum class TimePeriod {
    PAST, //0
    PRESENT, //1
    FUTURE //2
}
