// Stands for the app's backend: the weather service behind the local replacement server. It has
// no observations to draw on, so it computes a plausible, repeatable weather from latitude,
// season, time of day and a hash of place and time (the same place and hour always give the same
// weather), and derives the pilots' briefing from it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Json.arr;
import static backend.Json.obj;

final class Weather {

    /** Weather at one place and moment. */
    static final class Report {
        double temperature;
        int humidity;
        /** 0 clear, 1 scattered, 2 overcast. */
        int cover;
        /** Precipitation or obscuration code (RA, SN, TS, FG) or null. */
        String phenomenon;
        String severity;
        int windSpeed;
        int windDirection;
        int gust;
        boolean variable;
        boolean shear;
        int visibility;
        int cloudBase;

        boolean bad() {
            return "TS".equals(phenomenon) || "SN".equals(phenomenon) || gust >= 15 || visibility < 1000;
        }

        String icon() {
            String sky = cover == 2 ? "OVC" : "SCT";
            if ("FG".equals(phenomenon)) return "FG";
            if (phenomenon != null) return phenomenon + "_" + sky;
            return cover == 0 ? "SU" : sky;
        }

        String describe() {
            String sky = cover == 0 ? "clear sky" : cover == 1 ? "some clouds" : "overcast";
            if ("RA".equals(phenomenon)) sky = "rain";
            if ("SN".equals(phenomenon)) sky = "snow";
            if ("TS".equals(phenomenon)) sky = "thunderstorms nearby";
            if ("FG".equals(phenomenon)) sky = "fog";
            return Math.round(temperature) + " °C, " + sky + ", wind " + windSpeed + " m/s";
        }
    }

    private Weather() {
    }

    static long mix(long z) {
        z = (z ^ (z >>> 33)) * 0xff51afd7ed558ccdL;
        z = (z ^ (z >>> 33)) * 0xc4ceb9fe1a85ec53L;
        return z ^ (z >>> 33);
    }

    /** A repeatable number in [0, 1) for a seed and a draw index. */
    static double rand(long seed, int i) {
        return (mix(seed * 31 + i) >>> 11) * 0x1.0p-53;
    }

    static Report at(DataSet.Airport airport, long epochSec) {
        long block = Math.floorDiv(epochSec, 3 * 3600L);
        long seed = mix(airport.code.hashCode() * 1_000_003L + block);
        Report r = new Report();

        double absLat = Math.abs(airport.lat);
        double dayOfYear = (Math.floorMod(epochSec, 31_557_600L)) / 86400.0;
        double season = Math.cos(2 * Math.PI * (dayOfYear - 200) / 365.25) * (airport.lat >= 0 ? 1 : -1);
        double localHour = Math.floorMod(epochSec + Math.round(airport.utcOffset * 3600), 86400L) / 3600.0;
        double diurnal = 4 * Math.cos(2 * Math.PI * (localHour - 15) / 24);
        r.temperature = round1(30 - 0.5 * absLat + 0.3 * absLat * season + diurnal
                + (rand(seed, 0) - 0.5) * 6 - 6.5 * airport.elevation / 1000.0);

        r.humidity = (int) Math.max(20, Math.min(100, Math.round(45 + 50 * rand(seed, 1) + (airport.water ? 10 : 0))));
        double sky = rand(seed, 2);
        r.cover = sky < 0.35 ? 0 : sky < 0.7 ? 1 : 2;

        if (r.cover == 2 && rand(seed, 3) < 0.5) {
            if (r.temperature <= 1) r.phenomenon = "SN";
            else if (r.temperature > 18 && rand(seed, 4) < 0.3) r.phenomenon = "TS";
            else r.phenomenon = "RA";
        } else if (r.cover == 1 && r.temperature > 22 && rand(seed, 4) < 0.15) {
            r.phenomenon = "TS";
        }

        r.windSpeed = (int) Math.round(1 + 11 * Math.pow(rand(seed, 5), 1.5));
        r.windDirection = (int) (Math.round(36 * rand(seed, 6)) * 10 % 360);
        r.variable = r.windSpeed <= 2;
        r.gust = r.windSpeed >= 8 ? r.windSpeed + 3 + (int) Math.round(6 * rand(seed, 7)) : 0;
        if (r.phenomenon == null && r.humidity >= 97 && r.windSpeed <= 2) r.phenomenon = "FG";
        r.shear = r.gust >= 15 || "TS".equals(r.phenomenon);

        if ("TS".equals(r.phenomenon)) r.severity = "high";
        else if (r.phenomenon != null) r.severity = rand(seed, 8) > 0.6 ? "medium" : "low";

        if ("FG".equals(r.phenomenon)) r.visibility = 600;
        else if ("SN".equals(r.phenomenon)) r.visibility = 1500;
        else if ("TS".equals(r.phenomenon)) r.visibility = 3000;
        else if ("RA".equals(r.phenomenon)) r.visibility = 4000;
        else r.visibility = r.cover == 2 ? 8000 : 10000;

        r.cloudBase = r.cover == 2 ? 300 + 30 * (int) (30 * rand(seed, 9)) : 600 + 30 * (int) (47 * rand(seed, 9));
        return r;
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** Runway designator, e.g. heading 64 gives "06". */
    static String designator(int heading) {
        int n = (int) Math.round(heading / 10.0);
        if (n == 0) n = 36;
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    /** Runway directions with the landing/take-off prognosis the wind gives. */
    static JsonArray runways(DataSet.Airport airport, Report r) {
        int best = -1;
        double bestHeadwind = -Double.MAX_VALUE;
        int[][] dirs = new int[airport.runways.length * 2][];
        for (int i = 0; i < airport.runways.length; i++) {
            dirs[2 * i] = new int[]{airport.runways[i][0], airport.runways[i][1]};
            dirs[2 * i + 1] = new int[]{(airport.runways[i][0] + 180) % 360, airport.runways[i][1]};
        }
        for (int i = 0; i < dirs.length; i++) {
            double headwind = r.variable ? (i % 2 == 0 ? 1 : -1) : r.windSpeed * Math.cos(Math.toRadians(r.windDirection - dirs[i][0]));
            if (headwind > bestHeadwind + 1e-9) {
                bestHeadwind = headwind;
                best = i;
            }
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < dirs.length; i++) {
            boolean sameSide = Math.abs(Geo.turn(dirs[best][0], dirs[i][0])) < 90;
            String prognosis = i == best ? "FIRM" : sameSide ? "POSSIBLE" : null;
            if (prognosis == null) continue;
            out.add(obj("heading", dirs[i][0], "length", dirs[i][1], "short", dirs[i][1] < 2500, "prognosed", prognosis));
        }
        return out;
    }

    /** The runway heading the wind favours. */
    static int firmRunway(DataSet.Airport airport, Report r) {
        JsonArray rw = runways(airport, r);
        return rw.get(0).getAsJsonObject().get("heading").getAsInt();
    }

    /**
     * The airport weather block as the app's FlightWeatherResponse reads it. forecast is the
     * weather at the moment the flight leaves or arrives, current the weather now; routeBearing
     * is the great-circle course out of (departure) or into (arrival) the airport.
     */
    static JsonObject airportJson(DataSet.Airport airport, long flightTime, long now, double routeBearing, boolean departure) {
        Report f = at(airport, flightTime);
        Report current = at(airport, now);
        long[] sun = Geo.sunriseSunset(airport.lat, airport.lon, flightTime);
        String polar = null;
        if (sun[0] < 0 || sun[1] < 0) {
            polar = Geo.sunElevation(airport.lat, airport.lon, flightTime) > 0 ? "DAY" : "NIGHT";
        }
        int firm = firmRunway(airport, f);

        JsonArray conditions = new JsonArray();
        if (f.phenomenon != null) {
            conditions.add(obj("name", f.phenomenon, "severity", f.severity, "probability", "high", "tempo", false));
        }
        JsonArray special = new JsonArray();
        if ("TS".equals(f.phenomenon)) special.add(obj("special_condition_name", "THUNDERSTORM", "probability", "medium"));
        if (f.gust >= 10) special.add(obj("special_condition_name", "GUSTS", "probability", "high"));
        if (f.shear) special.add(obj("special_condition_name", "SHEAR", "probability", "medium"));
        if (f.visibility < 1000) special.add(obj("special_condition_name", "LOW_VISIBILITY", "probability", "high"));
        if (f.bad()) special.add(obj("special_condition_name", "BAD_WEATHER", "probability", "medium"));

        JsonArray clouds = new JsonArray();
        if (f.cover > 0) {
            clouds.add(obj("height", f.cloudBase, "severity", f.cover == 2 ? "OVC" : "SCT", "probability", "HIGH",
                    "tempo", false, "type", "TS".equals(f.phenomenon) ? "CB" : f.cover == 1 ? "CU" : null));
        }

        String general = f.bad() ? "BAD" : (f.cover == 2 || f.phenomenon != null || f.windSpeed >= 8) ? "USUAL" : "GOOD";
        String turbulence = (f.cover == 2 || "TS".equals(f.phenomenon)) ? "CLOUDS"
                : (f.gust >= 10 || airport.mountains) ? "DESCEND" : "NO";
        String goAround = "TS".equals(f.phenomenon) ? "HIGH" : f.bad() ? "MEDIUM" : "LOW";
        String reason = null;
        if ("TS".equals(f.phenomenon)) reason = "thunderstorms";
        else if (f.visibility < 1000) reason = "low_visibility";
        else if (f.shear) reason = "wind_shear";
        else if (f.gust >= 15) reason = "gusty_winds";
        else if (f.windSpeed >= 12) reason = "strong_winds";
        else if ("SN".equals(f.phenomenon)) reason = "heavy_precipitation";
        else if (f.visibility < 5000) reason = "limited_visibility";
        String visibility = f.visibility >= 5000 ? "GOOD" : f.visibility >= 1500 ? "LIMITED" : "BAD";

        return obj(
                "current_airport_weather_temperature", current.temperature,
                "weather_icon", f.icon(),
                "sunrise_time", sun[0] < 0 ? null : sun[0],
                "sunset_time", sun[1] < 0 ? null : sun[1],
                "polar_exception", polar,
                "humidity", f.humidity,
                "wind", obj("speed", f.windSpeed, "gust", f.gust, "direction", f.windDirection,
                        "variable", f.variable, "shear", f.shear,
                        "affected_runways", f.shear ? designator(firm) : null),
                "bad_weather", f.bad(),
                "weather_conditions", conditions,
                "special_conditions", special,
                "clouds", clouds,
                "runways", runways(airport, f),
                "motion", motion(firm, routeBearing, departure),
                "briefing_general", general,
                "briefing_turbulence", turbulence,
                "briefing_go_around", goAround,
                "briefing_go_around_reason", reason,
                "visibility", visibility,
                "mountains", airport.mountains,
                "water", airport.water,
                "temperature", f.temperature);
    }

    /** The turn between runway and route: after take-off onto the route, or from the route onto the runway. */
    static String motion(int runwayHeading, double routeBearing, boolean departure) {
        double t = departure ? Geo.turn(runwayHeading, routeBearing) : Geo.turn(routeBearing, runwayHeading);
        double a = Math.abs(t);
        if (a <= 30) return "STRAIGHT";
        if (a < 150) return t > 0 ? "RIGHT_TURN" : "LEFT_TURN";
        return t > 0 ? "RIGHT_U_TURN" : "LEFT_U_TURN";
    }

    /** Turbulence level 0..3 in the air at a place, altitude (m) and time. */
    static int turbulence(double lat, double lon, double altitude, long epochSec) {
        if (altitude < 1000) return 0;
        long seed = mix(((long) Math.floor(lat / 2) * 7919L + (long) Math.floor(lon / 2)) * 104_729L
                + Math.floorDiv(epochSec, 6 * 3600L));
        double v = rand(seed, 0);
        return v > 0.995 ? 3 : v > 0.96 ? 2 : v > 0.85 ? 1 : 0;
    }

    /** Icing level 0..2 at a place, altitude (m) and time: only in cloud between 1.5 and 6 km. */
    static int icing(double lat, double lon, double altitude, long epochSec) {
        if (altitude < 1500 || altitude > 6000) return 0;
        long seed = mix(((long) Math.floor(lat / 2) * 7919L + (long) Math.floor(lon / 2)) * 104_729L
                + Math.floorDiv(epochSec, 6 * 3600L));
        double v = rand(seed, 1);
        return v > 0.9 ? 2 : v > 0.7 ? 1 : 0;
    }

    /** Wind direction aloft; mid-latitude winds blow mostly from the west. */
    static int windAloft(double lat, double lon, long epochSec) {
        long seed = mix(((long) Math.floor(lat / 5) * 7919L + (long) Math.floor(lon / 5)) * 104_729L
                + Math.floorDiv(epochSec, 12 * 3600L));
        return (int) Math.floorMod(Math.round(270 + (rand(seed, 2) - 0.5) * 120), 360L);
    }
}
