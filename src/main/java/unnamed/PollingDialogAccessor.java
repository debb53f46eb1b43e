/*
 * Interface giving read and write access to three boolean flags: visible, positive and negative.
 */
package unnamed;

public interface PollingDialogAccessor {
    public void setVisible(boolean value);
    public boolean isVisible();
    public void setPositive(boolean value);
    public boolean isPositive();
    public void setNegative(boolean value);
    public boolean isNegative();
}
