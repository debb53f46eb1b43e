/*
 * Declares the getter and setter for one nullable Float value.
 */
package unnamed;

public interface GForceAccessors {
    void setValue(Float value);
    Float getValue();
}
