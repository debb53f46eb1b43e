/*
 * Declares nullable Float getters and setters for three values named x, y and z.
 */
package unnamed;

public interface MagneticFieldInterface {
    public Float getX();
    public void setX(Float value);
    public Float getY();
    public void setY(Float value);
    public Float getZ();
    public void setZ(Float value);
}
