/*
 * Interface exposing an int passenger kind through a getter and setter pair.
 */
package unnamed;

public interface PassengerKindAccessor {
    public int getPassengerKind();
    public void setPassengerKind(int value);
}
