package unnamed

/**
 * isFirst, isSecond and isThird read and write isVisible, isButtonVisible and canButtonBeVisible.
 * Only canButtonBeVisible defaults to true.
 */
open class ToggleFlags(
    override var isVisible: Boolean = false,
    override var isButtonVisible: Boolean = false,
    override var canButtonBeVisible: Boolean = true
) : RealmObjectUtils(), CoursePlayingProcessRealmInterface {

    open var isFirst: Boolean
        get() = this.isVisible
        set(value) {
            this.isVisible = value
        }

    open var isSecond: Boolean
        get() = this.isButtonVisible
        set(value) {
            this.isButtonVisible = value
        }

    open var isThird: Boolean
        get() = this.canButtonBeVisible
        set(value) {
            this.canButtonBeVisible = value
        }
}
