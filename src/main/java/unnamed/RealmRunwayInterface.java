/*
 * Nullable accessors for a runway's heading, length, short flag and prognosis text.
 */
package unnamed;

public interface RealmRunwayInterface {

    Float getHeading();
    void setHeading(Float value);

    Integer getLength();
    void setLength(Integer value);

    Boolean isShortRunway();
    void setShortRunway(Boolean value);

    String getPrognosis();
    void setPrognosis(String value);
}
