package unnamed

/**
 * Three independent flags stored through RealmObjectUtils, all false by default.
 */
open class BooleanFlags(
    override var isVisible: Boolean = false,
    override var isPositive: Boolean = false,
    override var isNegative: Boolean = false
) : RealmObjectUtils(), PollingDialogAccessor
