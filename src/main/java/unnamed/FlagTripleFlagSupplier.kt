/*
 * Supplier that reports the visible flag of a FlagTriple, or false when none was given.
 */
package unnamed

internal class FlagTripleFlagSupplier(private val flagTriple: FlagTriple?) : ()-> Boolean {
    override fun invoke(): Boolean = flagTriple?.visible ?: false
}
