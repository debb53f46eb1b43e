package unnamed;

/**
 * Accessors for the fields stored in the class "RealmDebug".
 *
 */
public interface DebugRealmInterface {

    /**
     * The setter and getter map to one BOOLEAN column that cannot hold null.
     */
    void setUseBarometer(boolean value);

    boolean isUseBarometer();
}
