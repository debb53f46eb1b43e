/*
 * Callback with type id 2; both its result and its error carry a PostValue.
 */
package unnamed;

public abstract class ResultCallback implements CallbackType {

    @Override
    public int typeId() {
        return 2;
    }

    public abstract void onResult(Social caller, PostValue postValue);

    public abstract void onError(Social caller, PostValue postValue, Exception e);
}
