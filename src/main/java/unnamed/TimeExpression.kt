/*
 * Abstract transition expression that passes the type name "TimeExpression" to its parent and
 * holds a measure type, an optional unit, and optional lower and upper bounds for subclasses.
 */
package unnamed

abstract class TimeExpression constructor(id: String,
                                           title: String,
                                           probability: Double,
                                           val measureType: String,
                                           val unit: String?,
                                           val lowerBound: Long?,
                                           val upperBound: Long?
) : TransitionExpression(id, "TimeExpression", title, probability) {
    companion object
}
