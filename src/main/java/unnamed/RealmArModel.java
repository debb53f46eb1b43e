/*
 * Get and set accessors for two boolean flags, isShown and isButtonVisible.
 */
package unnamed;

public interface RealmArModel {
    public void setIsShown(boolean value);
    public boolean getIsShown();
    public void setIsButtonVisible(boolean value);
    public boolean getIsButtonVisible();
}
