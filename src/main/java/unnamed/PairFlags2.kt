package unnamed

/**
 * isFirst and isSecond read and write isVisible and isSubmitted. Both default to false.
 */
open class PairFlags2(
    override var isVisible: Boolean = false,
    override var isSubmitted: Boolean = false
) : RealmObjectUtils(), DownloadCourseDialogRealmInterface {

    open var isFirst: Boolean
        get() = this.isVisible
        set(value) {
            this.isVisible = value
        }

    open var isSecond: Boolean
        get() = this.isSubmitted
        set(value) {
            this.isSubmitted = value
        }

}
