/*
 * Declares the accessors shared by the weather-condition model and its proxy: three text fields
 * and a nullable tempo flag.
 */
package unnamed;

public interface WeatherConditionInterface {
  public void setTempo(Boolean value);

  public void setName(String value);

  public void setSeverity(String value);

  public void setProbability(String value);

  public String getName();

  public String getSeverity();

  public String getProbability();

  public Boolean getTempo();
}
