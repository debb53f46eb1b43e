/*
 * A mutable 2D point; the Vector3 constructor drops axis x for plane 0, y for plane 1, and z
 * otherwise.
 */
package unnamed;

public class Point2 {
	public float x;
	public float y;

	public Point2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Point2() { }

	public Point2(Vector3 vector3, int plane) {
		switch (plane) {
			case 0: x = vector3.y; y = vector3.z; break;
			case 1: x = vector3.x; y = vector3.z; break;
			default: x = vector3.x; y = vector3.y;
		}
	}

}
