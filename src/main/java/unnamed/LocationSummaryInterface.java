/*
 * Declares reading and writing of a single int value named signal.
 */
package unnamed;

public interface LocationSummaryInterface {
    public int getSignal();
    public void setSignal(int value);
}
