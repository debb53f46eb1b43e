package unnamed;

/**
 * A kind of callback; {@link #typeId()} selects the broadcast action its receiver listens to.
 */
public interface CallbackType {
    /**
     * EventRegister keeps one receiver per id, so each kind needs its own id.
     */
    int typeId();
}
