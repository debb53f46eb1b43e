/*
 * Callback with type id 3, reporting either completion or an exception for a Social caller.
 */
package unnamed;

public abstract class StatusCallback implements CallbackType {

    @Override
    public int typeId() {
        return 3;
    }

    public abstract void onComplete(Social caller);

    public abstract void onError(Social caller, Exception e);
}
