/*
 * Getter and setter contract for three nullable Float values: x, y and z.
 */
package unnamed;

public interface GravityRecordInterface {
    public Float getX();
    public void setX(Float value);
    public Float getY();
    public void setY(Float value);
    public Float getZ();
    public void setZ(Float value);
}
