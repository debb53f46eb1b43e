/*
 * Computes great-circle distances on a sphere with a mean radius of 6371 km.
 */
package unnamed;

/**
 * Distances on the earth's surface.
 */
public final class GeoMath {
	private static final double EARTH_RADIUS_METERS = 6371000.0;

	private GeoMath() { }

	/**
	 * Great-circle (haversine) distance in meters between two points given in degrees.
	 */
	public static double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
		double dLat = Math.toRadians(latitude2 - latitude1);
		double dLon = Math.toRadians(longitude2 - longitude1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2))
				* Math.sin(dLon / 2) * Math.sin(dLon / 2);
		// Example: two points one degree of latitude apart on a meridian give a = sin²(0.5°) and a
		// central angle of 1° in radians, so about 111195 meters.
		return 2 * EARTH_RADIUS_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
