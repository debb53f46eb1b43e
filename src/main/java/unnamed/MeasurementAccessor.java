/*
 * Declares accessors for a measurement's Long timestamp and Double statistics. Name has only a
 * setter, and description and waypoints have only getters.
 */
package unnamed;

public interface MeasurementAccessor {
    void setTimestamp(Long timestamp);

    void setName(String name);

    void setMinValue(Double minValue);

    void setMaxValue(Double maxValue);

    void setAverage(Double average);

    void setSum(Double sum);

    Long getTimestamp();

    void setOffset(Double offset);

    Double getMinValue();

    Double getMaxValue();

    Double getAverage();

    Double getSum();

    Double getOffset();

    String getDescription();

    RealmList<Observation> getWaypoints();
}
