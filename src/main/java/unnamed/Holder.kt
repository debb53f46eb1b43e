package unnamed

/**
 * Exposes a data value whose type is bounded by RealmObjectUtil.
 */
interface Holder<T : RealmObjectUtil> {
    val data: T
}
