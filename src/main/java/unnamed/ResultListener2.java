/*
 * Result and error callback that leaves typeId for each subclass to define.
 */
package unnamed;

public abstract class ResultListener2 implements CallbackType {

    public abstract void onResult(Social caller, PostValue postValue);

    public abstract void onError(Social caller, PostValue postValue, Exception e);
}
