/*
 * Tests a ray against a quad in two steps: find where the ray meets the plane of the first
 * triangle, then check whether that point lies in either triangle.
 */
package unnamed;

/**
 * A flat four-cornered outline with its corners a, b, c, d in ring order, split into the
 * triangles (a, b, c) and (a, c, d).
 */
public class QuadOutline implements Outline {
	private final Triangle first;
	private final Triangle second;
	private final Plane plane;

	public QuadOutline(Vector3 a, Vector3 b, Vector3 c, Vector3 d) {
		this.first = new Triangle(a, b, c);
		this.second = new Triangle(a, c, d);
		// The plane is built from a, b and c alone, and d is taken to lie in it.
		this.plane = first.toPlane();
	}

	@Override
	public Intersection intersect(Ray ray) {
		float t = plane.intersect(ray);
		// A ray parallel to the plane, or one meeting it behind the origin, misses.
		if (t < 0) {
			return null;
		}
		Vector3 point = ray.pointAt(t);
		if (first.contains(point) || second.contains(point)) {
			return new Intersection(t, point);
		}
		return null;
	}
}
