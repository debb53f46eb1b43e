/*
 * Deprecated callback pair: onResult delivers a PostValue, and onError reports an exception.
 */
package unnamed;

@Deprecated
public interface LegacyCallback {
    @Deprecated
    void onResult(Social caller, PostValue postValue);

    @Deprecated
    void onError(Social caller, Exception e);
}
