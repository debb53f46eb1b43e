/*
 * Declares a parameterless annotation that can be applied only to classes.
 */
package unnamed

@Target(AnnotationTarget.CLASS)
annotation class FlightDataMarker
