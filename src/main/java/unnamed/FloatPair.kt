/*
 * Holds two floats and converts them into a FloatPairObject for storage.
 */
package unnamed

class FloatPair(val first: Float, val second: Float) : RealmConvertible<FloatPairObject> {

    override fun toRealmObject(): FloatPairObject {
        return FloatPairObject(first, second)
    }
}
