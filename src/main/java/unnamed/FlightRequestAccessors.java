/*
 * Declares the getter and setter pairs through which proxies and copy code read and write the four
 * flight-request values.
 */
package unnamed;

public interface FlightRequestAccessors {
    void setTitleValue(String value);
    String getTitleValue();
    void setTimestampValue(Long value);
    Long getTimestampValue();
    void setCodeValue(Integer value);
    Integer getCodeValue();
    void setSummaryValue(String value);
    String getSummaryValue();
}
