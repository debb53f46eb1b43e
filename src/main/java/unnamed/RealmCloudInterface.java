/*
 * Declares getter and setter pairs for five properties: height as Long, tempo as Boolean, and
 * type, severity and probability as String, all nullable reference types.
 */
package unnamed;

public interface RealmCloudInterface {
    public Long getHeight();
    public void setHeight(Long value);
    public String getType();
    public void setType(String value);
    public String getSeverity();
    public void setSeverity(String value);
    public Boolean getTempo();
    public void setTempo(Boolean value);
    public String getProbability();
    public void setProbability(String value);
}
