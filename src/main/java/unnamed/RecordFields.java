/*
 * Getters and setters for a record's numeric, text and flag values, a Wind status and four
 * RealmList collections; the scalar values use boxed types, so any of them can be null.
 */
package unnamed;

public interface RecordFields {
    Long getDuration();

    Long getSize();

    Float getRating();

    String getTitle();

    String getDescription();

    String getOwner();

    String getCategory();

    String getLocation();

    String getNote();

    String getSource();

    String getTag();

    String getName();

    Wind getStatus();

    /**
     * Boxed Boolean return, as with isEnabled and isVisible: a caller that unboxes a null value
     * gets a NullPointerException.
     */
    Boolean isActive();

    Boolean isEnabled();

    Boolean isVisible();

    /**
     * The four list getters have no matching setters in this interface.
     */
    RealmList<WeatherPhenomenon> getWeatherPhenomena();

    RealmList<WeatherDescriptor> getWeatherDescriptors();

    RealmList<Cloud> getClouds();

    RealmList<RunwayRecord> getRunwayRecords();

    void setDuration(Long value);

    void setSize(Long value);

    void setRating(Float value);

    void setTitle(String value);

    void setDescription(String value);

    void setOwner(String value);

    void setCategory(String value);

    void setLocation(String value);

    void setNote(String value);

    void setSource(String value);

    void setTag(String value);

    Float getVolume();

    Float getWeight();

    void setStatus(Wind value);

    void setActive(Boolean value);

    void setEnabled(Boolean value);

    void setVisible(Boolean value);

    void setLabel(String value);

    void setVolume(Float value);

    void setWeight(Float value);
}
