/*
 * Callback base whose type id is 1; it reports completion, or an exception, for a Social caller.
 */
package unnamed;

public abstract class BasicCallback implements CallbackType {

    @Override
    public int typeId() {
        return 1;
    }

    public abstract void onComplete(Social caller);

    public abstract void onError(Social caller, Exception e);
}
