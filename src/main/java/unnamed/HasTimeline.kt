/*
 * Declares a contract for types exposing a nullable Timeline.
 */
package unnamed

interface HasTimeline {
    val timeline: Timeline?
}
