/*
 * Name accessor pair that AvailableSensorRealmProxy implements over a stored row.
 */
package unnamed;

public interface AvailableSensorRealmInterface {

    String getName();

    void setName(String value);
}
