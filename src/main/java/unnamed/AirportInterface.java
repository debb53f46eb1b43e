/*
 * Getter and setter pairs for the nine airport fields, through which the proxy copies values;
 * timeZone is a boxed Double that may be null, while lat and lon are primitive.
 */
package unnamed;

public interface AirportInterface {
    void setTimeZone(Double value);
    void setLat(double value);
    void setLon(double value);
    void setCode(String value);
    void setName(String value);
    void setCity(String value);
    void setTerminal(String value);
    String getCode();
    void setGateNumber(String value);
    String getName();
    void setBaggage(String value);
    double getLat();
    double getLon();
    Double getTimeZone();
    String getTerminal();
    String getGateNumber();
    String getBaggage();
    String getCity();
}
