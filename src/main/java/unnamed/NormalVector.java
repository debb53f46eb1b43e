package unnamed;

/**
 * A vector that also keeps its length.
 *
 * Represents all three dimensions: X, Y, and Z.
 *
 * Caches vector values for easy computation.
 */
public class NormalVector extends Vector3 {
    private static NormalVector ZERO = new NormalVector(0, 0, 0);

    public NormalVector(float x, float y, float z) {
        super(x, y, z);
        updateCache();
    }

    public NormalVector() {
        super(0, 0, 0);
        updateCache();
    }

    /**
     * Compute the direction of a vector between two points.
     *
     * @param start the point for the first vector term
     * @param end the point for the second vector term
     */
    public NormalVector(Vector3 start, Vector3 end) {
        // This constructor skips updateCache, so length stays 0 until set is called.
        super(end.x - start.x, end.y - start.y, end.z - start.z);
    }

    /**
     * length is kept current only by the constructors that call updateCache and by set. Direct
     * field writes and rotations leave it unchanged.
     */
    protected float length;
    private float cachedX;
    private float cachedY;
    private float cachedZ;

    /**
     * Update this vector's state, setting cache and encapsulated fields.
     *
     * @param x the new value for x
     * @param y the new value for y
     * @param z the new value for z
     */
    @Override
    public void set(float x, float y, float z) {
        // Each call through set recomputes the cached values after all three fields are assigned.
        this.x = x;
        this.y = y;
        this.z = z;

        updateCache();
    }

    /**
     * Compute the dot product (inner product).
     *
     * @param a the vector to calculate the dot product with
     * @return the dot product of this vector and a
     */
    public float dot(NormalVector a) {
        return (this.x * a.x + this.y * a.y + this.z * a.z);
    }

    public NormalVector cross(NormalVector b) {
        // Direct calculation of the cross-product between this vector and b.
        float x = this.y * b.z - this.z * b.y;
        float y = this.z * b.x - this.x * b.z;
        float z = this.x * b.y - this.y * b.x;

        // The caching constructor fills length for the result.
        return new NormalVector(x, y, z);
    }

    public static NormalVector normalOf(Vector3 a, Vector3 b, Vector3 c) {
        NormalVector ab = new NormalVector(a, b);
        NormalVector ac = new NormalVector(a, c);

        // ab × ac follows the right-hand rule, so swapping b and c flips the normal.
        return ab.cross(ac); // direction of the normal of this triangle's plane
    }

    /**
     * Retrieve the greatest magnitude value of this normal's components.
     *
     * @return an integer representing the dominant axis of this vector where 0 is X, 1 is Y, etc.
     */
    public int dominantAxis() {
        float absoluteX = Math.abs(this.x);
        float absoluteY = Math.abs(this.y);
        float absoluteZ = Math.abs(this.z);

        // Comparisons are strict, so any tie for the largest component returns 0. For example, (0,
        // 1, 1) gives 0.
        return (absoluteY > absoluteX && absoluteY > absoluteZ) ? 1
                : (absoluteZ > absoluteY && absoluteZ > absoluteX) ? 2
                : 0;
    }

    private void updateCache() {
        cachedX = x;
        cachedY = y;
        cachedZ = z;
        // Float magnitude: (3, 4, 0) gives 5.
        length = (float) Math.sqrt(x * x + y * y + z * z);
    }
}
