/*
 * Getters and setters for four boolean flags, implemented by the proxy as column reads and writes.
 */
package unnamed;

public interface DialogSensorsModel {
    boolean getVisible();
    boolean getSubmitted();
    void setVisible(boolean visible);
    boolean getPositive();
    void setSubmitted(boolean submitted);
    boolean getNegative();
    void setPositive(boolean positive);
    void setNegative(boolean negative);

}
