package unnamed;

/**
 * Planes in three dimensions.
 */
public class Plane {
    private static Plane DEFAULT = new Plane(new Vector3(), new NormalVector());

    private Vector3 point;
    private NormalVector normal;
    private float distance;

    public Plane(Vector3 point, NormalVector normal) {
        this.point = point;
        this.normal = normal;

        // distance is d in n·p + d = 0, so any point on the plane gives n·x + distance = 0.
        distance = -((this.point.x * normal.x)
                + (this.point.y * normal.y)
                + (this.point.z * normal.z));
    }

    public Plane(Vector3 a, Vector3 b, Vector3 c) {
        this(a, NormalVector.normalOf(a, b, c));
    }

    /**
     * Computes the intersection of the given ray and this plane.
     * @param ray a {@link Ray} object
     * @return the ray parameter at which the ray meets this plane, or -1 if the ray is
     * almost parallel to it
     */
    public float intersect(Ray ray) {
        NormalVector rayDirection = ray.getDirection();
        float denominator = rayDirection.dot(normal);
        float t = -1;

        // A dot product of magnitude 0.01 or less counts as parallel and keeps t = -1. The product
        // scales with both vector lengths, which are not normalized.
        if (Math.abs(denominator) > 0.01f) {
            Vector3 o = ray.getOrigin();
            float nu = -(o.x * normal.x + o.y * normal.y + o.z * normal.z + distance);

            t = nu / denominator;
        }

        return t;
    }
}
