/*
 * Primitive isVisible accessors that copy and the insert methods call through casts.
 */
package unnamed;

/** @noinspection ALL*/
public interface RealmDialogLiteEndAccessors {
    public void setIsVisible(boolean value);
    public boolean getIsVisible();
    
}
