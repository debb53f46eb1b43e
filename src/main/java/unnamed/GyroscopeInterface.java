/*
 * Declares nullable Float getters and setters for the three components x, y and z.
 */
package unnamed;

public interface GyroscopeInterface {

    public Float getX();
    public void setX(Float value);
    public Float getY();
    public void setY(Float value);
    public Float getZ();
    public void setZ(Float value);
}
