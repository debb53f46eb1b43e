/*
 * Getter and setter pairs for a string id and boxed latitude and longitude, implemented by
 * GeofenceRealmProxy.
 */
package unnamed;

public interface GeofenceRealmProxyInterface {
    public void setId(String value);
    public String getId();
    public void setLatitude(Double value);
    public Double getLatitude();
    public void setLongitude(Double value);
    public Double getLongitude();
}
