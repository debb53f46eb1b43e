package unnamed

/**
 * Identity on booleans; used as a filter it passes only true values.
 */
internal object TakePhoneDialogPassthrough : Mapper<Boolean, Boolean> {
    override fun apply(value: Boolean): Boolean = value
}
