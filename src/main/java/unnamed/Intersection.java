/*
 * An immutable pair of a hit's ray parameter and point, built by outlines such as QuadOutline when
 * a ray meets them.
 */
package unnamed;

/**
 * Where a ray meets an outline: the ray parameter and the point.
 */
public class Intersection {
	private final float distance;
	private final Vector3 point;

	public Intersection(float distance, Vector3 point) {
		this.distance = distance;
		this.point = point;
	}

	public float getDistance() {
		return distance;
	}

	public Vector3 getPoint() {
		return point;
	}
}
