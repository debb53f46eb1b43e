package unnamed

/**
 * Covariant in T, so T only appears as output; adds a string code.
 */
interface ResultSource<out T : RealmObjectUtils> : Holder<T> {
    val code: String
}
