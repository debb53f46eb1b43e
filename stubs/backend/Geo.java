// Stands for the app's backend: the geometry the local replacement server computes routes, nearby
// cities and sunrise/sunset with (great circles on a sphere, the sun's elevation).
package backend;

final class Geo {

    static final double EARTH_RADIUS_KM = 6371.0;

    private Geo() {
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_KM * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Initial true bearing from point 1 to point 2, 0..360. */
    static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** The point a fraction f of the way along the great circle from point 1 to point 2. */
    static double[] intermediate(double lat1, double lon1, double lat2, double lon2, double f) {
        double p1 = Math.toRadians(lat1), l1 = Math.toRadians(lon1);
        double p2 = Math.toRadians(lat2), l2 = Math.toRadians(lon2);
        double d = distanceKm(lat1, lon1, lat2, lon2) / EARTH_RADIUS_KM;
        if (d < 1e-9) return new double[]{lat1, lon1};
        double a = Math.sin((1 - f) * d) / Math.sin(d);
        double b = Math.sin(f * d) / Math.sin(d);
        double x = a * Math.cos(p1) * Math.cos(l1) + b * Math.cos(p2) * Math.cos(l2);
        double y = a * Math.cos(p1) * Math.sin(l1) + b * Math.cos(p2) * Math.sin(l2);
        double z = a * Math.sin(p1) + b * Math.sin(p2);
        return new double[]{Math.toDegrees(Math.atan2(z, Math.sqrt(x * x + y * y))), Math.toDegrees(Math.atan2(y, x))};
    }

    /** Signed distance of point 3 from the great circle 1→2; positive is to the right of the track. */
    static double crossTrackKm(double lat1, double lon1, double lat2, double lon2, double lat3, double lon3) {
        double d13 = distanceKm(lat1, lon1, lat3, lon3) / EARTH_RADIUS_KM;
        double t13 = Math.toRadians(bearing(lat1, lon1, lat3, lon3));
        double t12 = Math.toRadians(bearing(lat1, lon1, lat2, lon2));
        return Math.asin(Math.sin(d13) * Math.sin(t13 - t12)) * EARTH_RADIUS_KM;
    }

    /** Distance from point 1 along the track 1→2 to the point abeam point 3. */
    static double alongTrackKm(double lat1, double lon1, double lat2, double lon2, double lat3, double lon3) {
        double d13 = distanceKm(lat1, lon1, lat3, lon3) / EARTH_RADIUS_KM;
        double xt = crossTrackKm(lat1, lon1, lat2, lon2, lat3, lon3) / EARTH_RADIUS_KM;
        double at = Math.acos(Math.max(-1, Math.min(1, Math.cos(d13) / Math.cos(xt))));
        double t13 = Math.toRadians(bearing(lat1, lon1, lat3, lon3));
        double t12 = Math.toRadians(bearing(lat1, lon1, lat2, lon2));
        return Math.signum(Math.cos(t12 - t13)) * at * EARTH_RADIUS_KM;
    }

    /** Smallest signed turn from heading a to heading b, -180..180 (positive = right turn). */
    static double turn(double a, double b) {
        double d = ((b - a) % 360 + 540) % 360 - 180;
        return d;
    }

    /** The sun's elevation in degrees above the horizon at a place and unix second. */
    static double sunElevation(double lat, double lon, long epochSec) {
        double d = epochSec / 86400.0 - 10957.5; // days since J2000.0 (2000-01-01 12:00 UTC)
        double g = Math.toRadians((357.529 + 0.98560028 * d) % 360);
        double q = (280.459 + 0.98564736 * d) % 360;
        double eclLon = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double obl = Math.toRadians(23.439 - 0.00000036 * d);
        double ra = Math.atan2(Math.cos(obl) * Math.sin(eclLon), Math.cos(eclLon));
        double dec = Math.asin(Math.sin(obl) * Math.sin(eclLon));
        double gmst = (18.697374558 + 24.06570982441908 * d) % 24;
        double hourAngle = Math.toRadians(gmst * 15 + lon) - ra;
        double phi = Math.toRadians(lat);
        double sinAlt = Math.sin(phi) * Math.sin(dec) + Math.cos(phi) * Math.cos(dec) * Math.cos(hourAngle);
        return Math.toDegrees(Math.asin(sinAlt));
    }

    /**
     * Sunrise and sunset of the local solar day that contains the given moment, as unix seconds.
     * An element is -1 when the sun does not cross the horizon that day (polar day or night).
     */
    static long[] sunriseSunset(double lat, double lon, long epochSec) {
        // The solar day runs from local solar midnight to the next one.
        long solarOffset = Math.round(lon / 15.0 * 3600);
        long dayStart = Math.floorDiv(epochSec + solarOffset, 86400L) * 86400L - solarOffset;
        long noon = dayStart + 43200;
        return new long[]{crossing(lat, lon, dayStart, noon), crossing(lat, lon, noon, dayStart + 86400)};
    }

    private static final double HORIZON = -0.833;

    private static long crossing(double lat, double lon, long from, long to) {
        long step = 600;
        double prev = sunElevation(lat, lon, from) - HORIZON;
        for (long t = from + step; t <= to; t += step) {
            double cur = sunElevation(lat, lon, t) - HORIZON;
            if ((prev < 0) != (cur < 0)) {
                long lo = t - step, hi = t;
                boolean loBelow = prev < 0;
                while (hi - lo > 1) {
                    long mid = (lo + hi) / 2;
                    boolean midBelow = sunElevation(lat, lon, mid) - HORIZON < 0;
                    if (midBelow == loBelow) lo = mid; else hi = mid;
                }
                return hi;
            }
            prev = cur;
        }
        return -1;
    }
}
