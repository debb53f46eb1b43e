package unnamed;

/**
 * Triangles in three dimensions.
 */
public class Triangle {
	private Vector3 vertexA; // point A
	private Vector3 vertexB; // point B
	private Vector3 vertexC; // point C
	private NormalVector normal; // the normal of this triangle's plane

	/**
	 * Initialize a triangle with three points.
	 *
	 * @param a the first vertex
	 * @param b the second vertex
	 * @param c the third vertex
	 */
	public Triangle(Vector3 a, Vector3 b, Vector3 c) {
		this.vertexA = a;
		this.vertexB = b;
		this.vertexC = c;

		// The normal is computed once here, so it does not follow later changes to the vertices.
		this.normal  = NormalVector.normalOf(a, b, c);
	}

	/**
	 * @return the planar representation of this triangle
	 */
	public Plane toPlane() {
		return new Plane(vertexA, vertexB, vertexC);
	}

	/**
	 * Calculate if the given point is within bounds for this triangle.
	 *
	 * @param point a vector representing a point
	 * @return true if the point lies within the triangle
	 */
	public boolean contains(Vector3 point) {
		// project onto the 2D plane that drops the normal's dominant axis
		int x = this.normal.dominantAxis();

		// Dropping the normal's dominant axis gives the projection with the largest area.
		Point2 a = new Point2(this.vertexA, x);
		Point2 b = new Point2(this.vertexB, x);
		Point2 c = new Point2(this.vertexC, x);
		Point2 p = new Point2(point, x);

		// The point is inside only when all three edge signs agree. A point on one edge gives 0
		// there and fails.
		return orientation(a, b, p) == orientation(b, c, p)
				&& orientation(a, b, p) == orientation(c, a, p);
	}

    private int orientation(Point2 a, Point2 b, Point2 c) {
        // Sign of the 2D cross product (b - a) × (c - a): +1 when c is left of a→b, -1 when right,
        // 0 when collinear.
        return (int) Math.signum(-(b.y - a.y) * (c.x - a.x) + (b.x - a.x) * (c.y - a.y));
    }
}
