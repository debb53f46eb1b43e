/*
 * Declares the accessor contract for an aircraft's manufacturer, model, size and nullable Boolean
 * ptu value.
 */
package unnamed;

public interface AircraftInterface {
    void setManufacturer(String value);
    String getManufacturer();
    void setModel(String value);
    String getModel();
    void setSize(String value);
    String getSize();
    void setPtu(Boolean value);
    Boolean getPtu();
}
