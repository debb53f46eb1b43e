package unnamed

/**
 * Discards the boolean; downstream sees only that an emission occurred.
 */
internal object TakePhoneDialogDiscarder : Mapper<Boolean, Unit> {
    override fun apply(value: Boolean) { }
}
