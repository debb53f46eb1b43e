package unnamed;

/**
 * Vectors in three space.
 */
public class Vector3 extends Point2 {
    private static Vector3 ORIGIN = new Vector3(0, 0, 0);

    /**
     * Per-instance buffers let rotations run without allocating. Two rotations running at once on
     * the same instance would share them.
     */
    private final double[] scratchYZ = new double[2];
    private final double[] scratchXZ = new double[2];
    private final double[] scratchXY = new double[2];

    public float z;

    public Vector3(float x, float y, float z) {
        super(x, y);
        this.z = z;
    }

    public Vector3() {
        this(0, 0, 0);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }

    /**
     * NormalVector overrides this to refresh its cached length, and translate goes through it.
     */
    public void set(float x, float y, float z){
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void translate(float xDisplacement, float yDisplacement, float zDisplacement) {
        set(x + xDisplacement, y + yDisplacement, z + zDisplacement);
    }

    /**
     * Translate by another vector.
     * @param translation a vector representing translation to apply to this one
     */
    public void translateBy(Vector3 translation) {
        translate(translation.x, translation.y, translation.z);
    }

    /**
     * Counter-clockwise rotation by radians, written into dest[0] and dest[1]. For example, (1, 0)
     * rotated by π/2 gives (0, 1).
     */
    private void rotate2D(double xValue, double yValue, double radians, double []dest) {
        double h1 = Math.cos(radians);
        double h2 = Math.sin(radians);
        dest[0] = xValue * h1 - yValue *h2;
        dest[1] = xValue * h2 + yValue * h1;
    }
    /**
     * The degree wrappers convert and delegate. point is only read and never changed.
     */
    public void rotateX(double degrees, Vector3 point){
        rotateXRadians(Math.toRadians(degrees), point);
    }

    public void rotateY(double degrees, Vector3 point){
        rotateYRadians(Math.toRadians(degrees), point);
    }

    public void rotateZ(double degrees, Vector3 point){
        rotateZRadians(Math.toRadians(degrees), point);
    }
    /**
     * Rotate this vector counter-clockwise on the x-y plane around a given point.
     * @param radians how many radians counter-clockwise to rotate
     * @param point a Vector3 representing the position to rotate about
     */
    public void rotateZRadians(double radians, Vector3 point) {
        rotate2D(x - point.x, y - point.y, radians, scratchXY);

        // Only x and y change. The rotation writes the fields directly without calling set.
        x = (float) (scratchXY[0] + point.x);
        y = (float) (scratchXY[1] + point.y);
    }

    /**
     * Rotate this vector counterclockwise on the y-z plane around a given point.
     * @param radians how many radians counter-clockwise to rotate
     * @param point a Vector3 representing the position to rotate about
     */
    public void rotateXRadians(double radians, Vector3 point) {
        // A positive angle turns y toward z: (y, z) = (1, 0) relative to point, rotated by π/2,
        // becomes (0, 1).
        rotate2D(y - point.y, z - point.z, radians, scratchYZ);

        y = (float) (scratchYZ[0] + point.y);
        z = (float) (scratchYZ[1] + point.z);
    }

    /**
     * Rotate this vector counterclockwise on the x-z plane around a given point.
     * @param radians how many radians counter-clockwise to rotate
     * @param point a Vector3 representing the position to rotate about
     */
    public void rotateYRadians(double radians, Vector3 point) {
        // (x, z) are passed in that order, so a positive angle turns +x toward +z.
        rotate2D(x - point.x, z - point.z, radians, scratchXZ);

        x = (float) (scratchXZ[0] + point.x);
        z = (float) (scratchXZ[1] + point.z);
    }
}
