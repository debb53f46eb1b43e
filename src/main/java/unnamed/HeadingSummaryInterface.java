/*
 * Declares the int getter and setter for the changesCount value.
 */
package unnamed;

public interface HeadingSummaryInterface {

    public void setChangesCount(int value);
    public int getChangesCount();
}
