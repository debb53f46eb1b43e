/*
 * Getter and setter pairs for primitive latitude and longitude, implemented by
 * GeofencingLocationRealmProxy.
 */
package unnamed;

public interface GeofencingLocationRealmProxyInterface {
    public void setLatitude(double value);
    public double getLatitude();
    public void setLongitude(double value);
    public double getLongitude();
}
