/*
 * Static helpers for power-of-two tests, linear interpolation and a heading angle.
 */
package unnamed;

/**
 * Utility functions for math operations.
 */
public class MathUtil {
	public static boolean isPowerOfTwo(int n) {
		// For example, 8 & 7 is 0, giving true; zero is excluded because 0 & -1 is also 0.
		return (n != 0) && ((n & (n - 1)) == 0);
	}

	public static float twice(float input) {
		return input * 2;
	}

	public static void lerp(double x1, double y1, double z1,
							double x2, double y2, double z2,
							double aDist, double bDist, double[] dest) {
		// Moves the fraction aDist/bDist from the first point toward the second.
		dest[0] = x1 + (((x2 - x1) * aDist) / bDist);
		dest[1] = y1 + (((y2 - y1) * aDist) / bDist);
		dest[2] = z1 + (((z2 - z1) * aDist) / bDist);
	}

	public static void headingOf(Vector3 p1, Vector3 p2, Vector3 out) {
		Math.toDegrees(Math.atan2(p1.y - p2.y, p1.z - p2.z));
		// atan2 gives -180 to 180 degrees, so adding 270 keeps the value positive before taking it
		// modulo 360; for example, p1 (0,1) and p2 (0,0) give 90, then 360, then 0.
		out.z  = ((float) Math.toDegrees(Math.atan2(p1.y - p2.y, p1.x - p2.x)) + 270) % 360;
	}
}
