/*
 * Function object that accepts a Void, does nothing and returns Unit.
 */
package unnamed

object UnitConsumer : (Void) -> Unit {
    override fun invoke(p1: Void) = consume(p1)

    fun consume(v: Void) = Unit
}
