/*
 * Realm-persisted pair of booleans behind the RealmArModel shown and button-visible accessors,
 * both false by default; first and second are shorter aliases that read and write through those
 * accessors rather than the fields.
 */
package unnamed

import io.realm.RealmObject

open class DualFlags(
    shown: Boolean = false,
    buttonVisible: Boolean = false
) : RealmObject(), RealmArModel {
    private var primary: Boolean = shown
    private var secondary: Boolean = buttonVisible
    var first: Boolean
        get() = getIsShown()
        set(v) = setIsShown(v)
    var second: Boolean
        get() = getIsButtonVisible()
        set(v) = setIsButtonVisible(v)

    override fun getIsShown(): Boolean = primary
    override fun setIsShown(newValue: Boolean) { primary = newValue }
    override fun getIsButtonVisible(): Boolean = secondary
    override fun setIsButtonVisible(newValue: Boolean) { secondary = newValue }

    companion object
}
