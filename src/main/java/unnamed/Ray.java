package unnamed;

/**
 * A ray formed with an origin vector and a direction vector.
 */
public class Ray {
	private static Ray DEFAULT = new Ray(new Vector3(), new NormalVector());

	private Vector3 origin;
	private NormalVector direction;

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Returns copy(), which shares origin and direction with this ray, and never throws.
		return this.copy();
	}

	/**
	 * Initialize a ray with a direction and origin.
	 *
	 * @param origin a {@link Vector3} depicting the origin of this ray
	 * @param direction a {@link NormalVector} representing the direction this ray faces
	 */
	public Ray(Vector3 origin, NormalVector direction) {
		// References are stored, not copied, so later changes to either vector move this ray.
		this.origin = origin;
		this.direction = direction;
	}

	/**
	 * Initialize a ray at Vector3(0, 0, 0) with a given direction.
	 * @param x the x-value of this ray's vector
	 * @param y the y-value of this ray's vector
	 * @param z the z-value of this ray's vector
	 */
	public Ray(float x, float y, float z) {
		// The direction is kept as given and not scaled to unit length.
		this.origin = new Vector3(0, 0, 0);
		this.direction = new NormalVector(x, y, z);
	}

	/**
	 * Returns the location of this ray after X distance.
	 * @param distance the distance along this ray's direction
	 * @return a new vector formed from this ray's origin translated Xd in this ray's direction
	 */
	public Vector3 pointAt(float distance) {
		// Computes origin + direction * distance. Origin (1, 0, 0), direction (0, 2, 0) and
		// distance 3 give (1, 6, 0).
		Vector3 s = new Vector3(this.direction.x * distance, this.direction.y * distance, distance * this.direction.z);
		s.translateBy(origin);
		return s;
	}

	/**
	 * @return this ray's origin
	 */
	public Vector3 getOrigin() { return this.origin; }

	/**
	 * @return this ray's direction
	 */
	public NormalVector getDirection() { return this.direction; }

	/**
	 * Update the directional value of this ray.
	 * @param x the x direction value
	 * @param y the y direction value
	 * @param z the z direction value
	 */
	public void setDirection(float x, float y, float z) {
		// Changes the direction vector in place, so copies and any other holder of it see the
		// change.
		this.direction.set(x, y, z);
	}

	/**
	 * @return the copy of this ray object with pointers to the same origin and direction vectors
	 */
	public Ray copy() {
		return new Ray(this.origin, this.direction);
	}
}
