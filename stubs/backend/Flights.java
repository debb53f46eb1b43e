// Stands for the app's backend: its flight service. The local replacement server finds flights in
// the shipped schedule, keeps the flights users have started, and computes each flight's route,
// status, weather, sights and messages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Json.arr;
import static backend.Json.obj;

final class Flights {

    /** Error codes the app reacts to. */
    static final int NO_SUCH_FLIGHT = 10002;
    static final int CLARIFY_TIME = 10003;
    static final int ALREADY_DEPARTED = 10005;
    static final int FLIGHT_OVER = 10101;

    /** A flight is over (and can no longer be resumed) this long after it arrives. */
    static final long OVER_AFTER_ARRIVAL = 3600;

    /** How close, in seconds, a given time must be to a departure to pick it among several. */
    static final long TIME_MATCH = 90 * 60;

    /** A flight someone has started: a scheduled departure or a charter. */
    static final class Flight {
        final String id;
        final String number;
        final DataSet.Airport from;
        final DataSet.Airport to;
        /** Planned off-block time, unix seconds. */
        final long departure;
        final DataSet.Aircraft aircraft;
        final boolean charter;
        final Plan plan;
        /** Delay in seconds the user reported. */
        long delay;
        final Set<String> owners = new HashSet<>();
        /** Users who were asked whether this is their flight; charged when they first use it. */
        final Set<String> pending = new HashSet<>();

        Flight(String id, String number, DataSet.Airport from, DataSet.Airport to, long departure,
               DataSet.Aircraft aircraft, boolean charter) {
            this.id = id;
            this.number = number;
            this.from = from;
            this.to = to;
            this.departure = departure;
            this.aircraft = aircraft;
            this.charter = charter;
            this.plan = new Plan(from, to);
        }

        long arrival() {
            return departure + plan.block;
        }
    }

    /**
     * The flight profile between two airports: taxi, climb at 550 km/h, cruise at 830 km/h,
     * descent at 550 km/h, taxi. Times are seconds after off-block.
     */
    static final class Plan {
        static final long TAXI_OUT = 600;
        static final long TAXI_IN = 300;
        static final double CLIMB_KMH = 550;
        static final double CRUISE_KMH = 830;

        final DataSet.Airport from;
        final DataSet.Airport to;
        final double distance;
        final double bearing;
        final double cruiseAltitude;
        final long climb;
        final long cruise;
        final long descent;
        final double climbDistance;
        final double cruiseDistance;
        final double descentDistance;
        /** Off-block to on-block, rounded up to five minutes. */
        final long block;

        Plan(DataSet.Airport from, DataSet.Airport to) {
            this.from = from;
            this.to = to;
            distance = Geo.distanceKm(from.lat, from.lon, to.lat, to.lon);
            bearing = Geo.bearing(from.lat, from.lon, to.lat, to.lon);
            double fullClimb = CLIMB_KMH * 1200 / 3600;
            double fullDescent = CLIMB_KMH * 1500 / 3600;
            double f = Math.min(1, distance / (fullClimb + fullDescent));
            climb = Math.round(1200 * f);
            descent = Math.round(1500 * f);
            climbDistance = fullClimb * f;
            descentDistance = fullDescent * f;
            cruiseDistance = Math.max(0, distance - climbDistance - descentDistance);
            cruise = Math.round(cruiseDistance / CRUISE_KMH * 3600);
            cruiseAltitude = distance > 1500 ? 11000 : Math.max(3000, 10000 * f);
            long raw = TAXI_OUT + climb + cruise + descent + TAXI_IN;
            block = (raw + 299) / 300 * 300;
        }

        long takeoff() {
            return TAXI_OUT;
        }

        long topOfClimb() {
            return TAXI_OUT + climb;
        }

        long topOfDescent() {
            return topOfClimb() + cruise;
        }

        long touchdown() {
            return topOfDescent() + descent;
        }

        /** Position at s seconds after off-block: lat, lon, altitude m, speed km/h, km flown. */
        double[] at(long s) {
            double flown, alt, speed;
            if (s <= takeoff()) {
                flown = 0;
                alt = from.elevation;
                speed = s < takeoff() ? 20 : 280;
            } else if (s <= topOfClimb()) {
                double x = (double) (s - takeoff()) / climb;
                flown = climbDistance * x;
                alt = from.elevation + (cruiseAltitude - from.elevation) * x;
                speed = 300 + (CRUISE_KMH - 300) * x;
            } else if (s <= topOfDescent()) {
                flown = climbDistance + CRUISE_KMH * (s - topOfClimb()) / 3600.0;
                alt = cruiseAltitude;
                speed = CRUISE_KMH;
            } else if (s <= touchdown()) {
                double x = (double) (s - topOfDescent()) / descent;
                flown = climbDistance + cruiseDistance + descentDistance * x;
                alt = cruiseAltitude + (to.elevation - cruiseAltitude) * x;
                speed = CRUISE_KMH + (260 - CRUISE_KMH) * x;
            } else {
                flown = distance;
                alt = to.elevation;
                speed = 20;
            }
            flown = Math.min(distance, flown);
            double[] p = Geo.intermediate(from.lat, from.lon, to.lat, to.lon, distance == 0 ? 0 : flown / distance);
            return new double[]{p[0], p[1], alt, speed, flown};
        }

        String phase(long s) {
            if (s <= takeoff()) return "TAXIING";
            if (s <= topOfClimb()) return "CLIMB";
            if (s <= topOfDescent()) return "ECHELON";
            if (s <= touchdown()) return "DESCEND";
            return "TAXIING";
        }

        /** Seconds after off-block at which the plane has flown the given distance. */
        long timeAt(double km) {
            if (km <= climbDistance) return takeoff() + Math.round(climb * (climbDistance == 0 ? 0 : km / climbDistance));
            if (km <= climbDistance + cruiseDistance) return topOfClimb() + Math.round((km - climbDistance) / CRUISE_KMH * 3600);
            double x = descentDistance == 0 ? 1 : (km - climbDistance - cruiseDistance) / descentDistance;
            return topOfDescent() + Math.round(descent * Math.min(1, x));
        }

        /** Leaving 3000 m on the way down (or the descent start when cruising lower). */
        long landingLevel() {
            if (cruiseAltitude <= 3000) return topOfDescent();
            double x = (cruiseAltitude - 3000) / (cruiseAltitude - to.elevation);
            return topOfDescent() + Math.round(descent * x);
        }
    }

    /** The answer to a flight-number lookup: an error code, or a departure (with a question). */
    static final class Lookup {
        final int error;
        final DataSet.ScheduledFlight scheduled;
        final long departure;
        final String clarify;

        Lookup(int error, DataSet.ScheduledFlight scheduled, long departure, String clarify) {
            this.error = error;
            this.scheduled = scheduled;
            this.departure = departure;
            this.clarify = clarify;
        }
    }

    private final Map<String, Flight> flights = new LinkedHashMap<>();

    synchronized Flight get(String id) {
        return id == null ? null : flights.get(id);
    }

    synchronized List<Flight> ownedBy(String userId) {
        List<Flight> out = new ArrayList<>();
        for (Flight f : flights.values()) if (f.owners.contains(userId)) out.add(f);
        return out;
    }

    static long epochDay(long epochSec, double offsetHours) {
        return Math.floorDiv(epochSec + Math.round(offsetHours * 3600), 86400L);
    }

    /** ISO day of week (1 = Monday) of an epoch day; 1970-01-01 was a Thursday. */
    static int weekday(long epochDay) {
        return (int) Math.floorMod(epochDay + 3, 7L) + 1;
    }

    /**
     * Finds the flight a passenger means by number and date. date is the picked moment in unix
     * seconds and zoneHours the passenger's offset from UTC, so the day is the passenger's day.
     */
    static Lookup lookup(String number, long date, int zoneHours) {
        List<DataSet.ScheduledFlight> services = DataSet.schedule(number);
        if (services.isEmpty()) return new Lookup(NO_SUCH_FLIGHT, null, 0, null);
        long day = epochDay(date, zoneHours);
        List<Object[]> sameDay = new ArrayList<>();
        List<Object[]> nearDay = new ArrayList<>();
        for (DataSet.ScheduledFlight s : services) {
            DataSet.Airport from = DataSet.airportByCode(s.from);
            for (long u = day - 2; u <= day + 2; u++) {
                long dep = u * 86400 + s.departureMinuteUtc * 60L;
                if (!s.operatesOn(weekday(epochDay(dep, from.utcOffset)))) continue;
                long depDay = epochDay(dep, zoneHours);
                if (depDay == day) sameDay.add(new Object[]{s, dep});
                else if (Math.abs(depDay - day) == 1) nearDay.add(new Object[]{s, dep});
            }
        }
        if (sameDay.size() == 1) {
            return new Lookup(0, (DataSet.ScheduledFlight) sameDay.get(0)[0], (Long) sameDay.get(0)[1], null);
        }
        if (sameDay.size() > 1) {
            Object[] match = nearest(sameDay, date);
            if (Math.abs((Long) match[1] - date) <= TIME_MATCH) {
                return new Lookup(0, (DataSet.ScheduledFlight) match[0], (Long) match[1], null);
            }
            return new Lookup(CLARIFY_TIME, null, 0, null);
        }
        if (!nearDay.isEmpty()) {
            Object[] match = nearest(nearDay, date);
            DataSet.ScheduledFlight s = (DataSet.ScheduledFlight) match[0];
            long dep = (Long) match[1];
            DataSet.Airport from = DataSet.airportByCode(s.from);
            DataSet.Airport to = DataSet.airportByCode(s.to);
            String when = DateTimeFormatter.ofPattern("EEE d MMM 'at' HH:mm", Locale.ENGLISH)
                    .format(Instant.ofEpochSecond(dep).atOffset(ZoneOffset.ofTotalSeconds((int) Math.round(from.utcOffset * 3600))));
            String question = "Flight " + s.number + " leaves " + from.city + " (" + from.code + ") on " + when
                    + " local time for " + to.city + " (" + to.code + "). Is this your flight?";
            return new Lookup(0, s, dep, question);
        }
        return new Lookup(NO_SUCH_FLIGHT, null, 0, null);
    }

    private static Object[] nearest(List<Object[]> candidates, long date) {
        Object[] best = null;
        for (Object[] c : candidates) {
            if (best == null || Math.abs((Long) c[1] - date) < Math.abs((Long) best[1] - date)) best = c;
        }
        return best;
    }

    static String scheduledId(DataSet.ScheduledFlight s, long departure) {
        return s.number + "-" + DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmm").format(Instant.ofEpochSecond(departure).atOffset(ZoneOffset.UTC));
    }

    static String charterId(String number, DataSet.Airport from, DataSet.Airport to, long departure) {
        return "CH-" + number.replaceAll("[^A-Za-z0-9]", "") + "-" + from.code + to.code + "-"
                + DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmm").format(Instant.ofEpochSecond(departure).atOffset(ZoneOffset.UTC));
    }

    /** The stored flight for a scheduled departure, created on first use. */
    synchronized Flight scheduled(DataSet.ScheduledFlight s, long departure) {
        String id = scheduledId(s, departure);
        Flight f = flights.get(id);
        if (f == null) {
            f = new Flight(id, s.number, DataSet.airportByCode(s.from), DataSet.airportByCode(s.to), departure, s.aircraft, false);
            flights.put(id, f);
        }
        return f;
    }

    synchronized Flight charter(String number, DataSet.Airport from, DataSet.Airport to, long departure,
                                boolean turboprop, boolean boeing777) {
        String id = charterId(number, from, to, departure);
        Flight f = flights.get(id);
        if (f == null) {
            DataSet.Aircraft type = turboprop ? DataSet.ATR72 : boeing777 ? DataSet.B777 : DataSet.A320;
            f = new Flight(id, number, from, to, departure, type, true);
            flights.put(id, f);
        }
        return f;
    }

    // ---------------------------------------------------------------- answers about one flight

    /** Flight status: planned and actual times, aircraft, terminals and gates. */
    static JsonObject status(Flight f, long now) {
        long dep = f.departure + f.delay;
        long arr = f.arrival() + f.delay;
        long h = Weather.mix(f.id.hashCode());
        String depTerminal = f.from.terminals[(int) Math.floorMod(h, (long) f.from.terminals.length)];
        String arrTerminal = f.to.terminals[(int) Math.floorMod(h >>> 8, (long) f.to.terminals.length)];
        String gate = (char) ('A' + Math.floorMod(h >>> 16, 4L)) + String.valueOf(1 + Math.floorMod(h >>> 24, 40L));
        String belt = String.valueOf(1 + Math.floorMod(h >>> 32, 12L));
        return obj(
                "timestamp", nextUpdate(f, now, 300),
                "flight_number", f.number,
                "planned_departure_time", f.departure,
                "planned_arrival_time", f.arrival(),
                "actual_departure_time", now >= dep ? dep : null,
                "actual_arrival_time", now >= arr ? arr : null,
                "aircrafts", arr(obj("manufacturer", f.aircraft.manufacturer, "model", f.aircraft.model,
                        "size", f.aircraft.size, "ptu", f.aircraft.ptu)),
                "airports", obj(
                        "departure_airport", statusAirport(f.from, depTerminal, gate, null),
                        "arrival_airport", statusAirport(f.to, arrTerminal, null, belt)));
    }

    private static JsonObject statusAirport(DataSet.Airport a, String terminal, String gate, String baggage) {
        return obj("airport_code", a.code, "airport_city", a.city, "time_zone", a.utcOffset, "name", a.name,
                "latitude", a.lat, "longitude", a.lon, "terminal", terminal, "gate_number", gate, "baggage", baggage);
    }

    /**
     * When the app should ask again, unix seconds: every period seconds until the flight is over,
     * then 0 ("never").
     */
    static long nextUpdate(Flight f, long now, long period) {
        return now > f.arrival() + f.delay + OVER_AFTER_ARRIVAL ? 0 : now + period;
    }

    /** Weather at both ends for the times the plane leaves and arrives. */
    static JsonObject weather(Flight f, long now) {
        long dep = f.departure + f.delay;
        long arr = f.arrival() + f.delay;
        double inbound = Geo.bearing(f.to.lat, f.to.lon, f.from.lat, f.from.lon);
        return obj(
                "timestamp", nextUpdate(f, now, 1800),
                "airports", obj(
                        "departure_airport", Weather.airportJson(f.from, dep, now, f.plan.bearing, true),
                        "arrival_airport", Weather.airportJson(f.to, arr, now, (inbound + 180) % 360, false)));
    }

    /** Route points, turbulence zones and sights along the way. */
    static JsonObject details(Flight f, long now) {
        Plan p = f.plan;
        long dep = f.departure + f.delay;
        long step = Math.max(60, (p.block / 300 + 59) / 60 * 60);
        JsonArray points = new JsonArray();
        List<long[]> turbulent = new ArrayList<>(); // rows: time, level
        Long sunrise = null, sunset = null;
        double prevElevation = Double.NaN;
        for (long s = 0; s <= p.block; s += step) {
            double[] at = p.at(s);
            long t = dep + s;
            double[] next = p.at(Math.min(p.block, s + step));
            double heading = (next[4] - at[4]) > 0.01 ? Geo.bearing(at[0], at[1], next[0], next[1])
                    : Geo.bearing(at[0], at[1], f.to.lat, f.to.lon);
            int turbulence = Weather.turbulence(at[0], at[1], at[2], t);
            int icing = Weather.icing(at[0], at[1], at[2], t);
            points.add(obj(
                    "time", t,
                    "altitude", Math.round(at[2]),
                    "speed", Math.round(at[3]),
                    "latitude", round5(at[0]),
                    "longitude", round5(at[1]),
                    "heading", Math.round(heading),
                    "zone", p.phase(s),
                    "weather", arr(obj(
                            "valid_from", Math.floorDiv(t, 3600L) * 3600,
                            "turbulence", turbulence,
                            "wind_direction", Weather.windAloft(at[0], at[1], t),
                            "icing", icing,
                            "min_turbulence_in_zone", turbulence,
                            "max_turbulence_in_zone", turbulence,
                            "min_icing_in_zone", icing,
                            "max_icing_in_zone", icing,
                            "turbulenceType", turbulence == 0 ? null : at[2] > 6000 ? "CAT" : "CONVECTIVE",
                            "icing_type", icing == 0 ? null : "RIME"))));
            if (turbulence > 0 && !"TAXIING".equals(p.phase(s))) turbulent.add(new long[]{t, turbulence, s});
            double elevation = Geo.sunElevation(at[0], at[1], t);
            if (!Double.isNaN(prevElevation)) {
                if (prevElevation < -0.833 && elevation >= -0.833 && sunrise == null) sunrise = s;
                if (prevElevation >= -0.833 && elevation < -0.833 && sunset == null) sunset = s;
            }
            prevElevation = elevation;
        }

        JsonArray zones = new JsonArray();
        int zoneId = 0;
        for (int i = 0; i < turbulent.size(); ) {
            int j = i;
            int level = (int) turbulent.get(i)[1];
            while (j + 1 < turbulent.size() && turbulent.get(j + 1)[0] - turbulent.get(j)[0] == step) {
                j++;
                level = Math.max(level, (int) turbulent.get(j)[1]);
            }
            long begin = turbulent.get(i)[0];
            long end = turbulent.get(j)[0] + step;
            long offset = turbulent.get(i)[2];
            double[] where = p.at(offset);
            String source = where[2] < 3000 && (f.from.mountains || f.to.mountains) ? "MOUNTAIN"
                    : where[2] < 3000 && (f.from.water || f.to.water) ? "SEASHORE" : "USUAL";
            String strength = level >= 3 ? "strong" : level == 2 ? "moderate" : "light";
            long minutes = Math.max(1, (end - begin) / 60);
            zones.add(obj(
                    "id", ++zoneId,
                    "begin", begin,
                    "end", end,
                    "prognose_begin", begin - 300,
                    "prognose_end", end + 300,
                    "turbulence", level,
                    "source_type", source,
                    "flight_timeline_type", p.phase(offset),
                    "dimension_type", end - begin > 600 ? "ZONAL" : "LOCAL",
                    "turbulence_message", obj("localizations", Json.english(
                            "Turbulence", "The plane is in an area of " + strength + " turbulence. It lasts about " + minutes + " min.")),
                    "turbulence_forecast", obj("localizations", Json.english(
                            "Turbulence ahead", "Expect " + strength + " turbulence for about " + minutes + " min."))));
            i = j + 1;
        }

        JsonArray sights = new JsonArray();
        int sightId = 0;
        for (DataSet.City c : DataSet.CITIES) {
            double cross = Geo.crossTrackKm(f.from.lat, f.from.lon, f.to.lat, f.to.lon, c.lat, c.lon);
            double along = Geo.alongTrackKm(f.from.lat, f.from.lon, f.to.lat, f.to.lon, c.lat, c.lon);
            if (Math.abs(cross) > 150 || along < 30 || along > p.distance - 30) continue;
            long abeam = p.timeAt(along);
            String side = cross > 0 ? "right" : "left";
            sights.add(obj(
                    "id", ++sightId,
                    "min", abeam - 300,
                    "max", abeam + 300,
                    "localizations", Json.english(c.name, "On the " + side + ", about " + Math.round(Math.abs(cross))
                            + " km away: " + c.name + ".")));
        }

        String windType = windType(f, dep);
        return obj(
                "timestamp", nextUpdate(f, now, 600),
                "records_count", points.size(),
                "duration", p.block,
                "general_heading", Math.round(p.bearing * 10) / 10.0,
                "pre_landing_circling", Weather.at(f.to, f.arrival() + f.delay).bad(),
                "wind_type", windType,
                "take_off_echelon_time", dep + p.topOfClimb(),
                "calculated_descent_time", dep + p.topOfDescent(),
                "landing_echelon_time", dep + p.landingLevel(),
                "sunrise_time", sunrise,
                "sunset_time", sunset,
                "points", points,
                "zones", zones,
                "sightseens", sights);
    }

    private static String windType(Flight f, long dep) {
        double[] mid = f.plan.at(f.plan.topOfClimb() + f.plan.cruise / 2);
        int from = Weather.windAloft(mid[0], mid[1], dep);
        double t = Math.abs(Geo.turn(f.plan.bearing, from));
        return t < 45 ? "HEADWIND" : t > 135 ? "TAILWIND" : "CROSSWIND";
    }

    private static double round5(double v) {
        return Math.round(v * 1e5) / 1e5;
    }

    /** Cities within 300 km of the route, for sightseeing (bare, not wrapped). */
    static JsonObject cities(Flight f) {
        JsonArray out = new JsonArray();
        for (DataSet.City c : DataSet.CITIES) {
            double cross = Geo.crossTrackKm(f.from.lat, f.from.lon, f.to.lat, f.to.lon, c.lat, c.lon);
            double along = Geo.alongTrackKm(f.from.lat, f.from.lon, f.to.lat, f.to.lon, c.lat, c.lon);
            if (Math.abs(cross) > 300 || along < -50 || along > f.plan.distance + 50) continue;
            out.add(obj("altitude", c.altitude, "city_type", c.type, "country_iso_name", c.country,
                    "latitude", c.lat, "longitude", c.lon, "name", c.name, "population", c.population));
        }
        return obj("cities", out);
    }

    /** One message as the app's Advisory reads it. */
    static JsonObject advisory(String code, String type, String anchor, Integer min, Integer max, String target,
                               int priority, int involvement, String shortText, String longText) {
        return obj("code", code, "anchor", anchor, "min", min, "max", max, "target", target, "type", type,
                "message_short", shortText, "message_full", longText, "priority", priority,
                "involvement", involvement, "localizations", Json.english(shortText, longText));
    }

    /** The general messages every flight uses. */
    static JsonArray generalMessages() {
        JsonArray out = new JsonArray();
        for (DataSet.Message m : DataSet.MESSAGES) {
            out.add(advisory(m.code, m.type, m.anchor, m.min, m.max, m.target, m.priority, m.involvement, m.shortText, m.longText));
        }
        return out;
    }

    /** Messages made for one route and moment: weather at both ends, turbulence ahead. */
    static JsonArray routeMessages(DataSet.Airport from, DataSet.Airport to, long departure, long arrival, JsonArray zones) {
        JsonArray out = new JsonArray();
        Weather.Report dw = Weather.at(from, departure);
        Weather.Report aw = Weather.at(to, arrival);
        out.add(advisory("custom_departure_weather", "DEPARTURE", "DEPARTURE", -3600, 0, null, 2, 3,
                "Weather in " + from.city, "In " + from.city + " at departure: " + dw.describe() + "."));
        out.add(advisory("custom_arrival_weather", "ARRIVAL", "DESCEND", 0, 900, null, 2, 3,
                "Weather in " + to.city, "In " + to.city + " on arrival: " + aw.describe() + "."));
        if (zones != null) {
            for (int i = 0; i < zones.size(); i++) {
                JsonObject z = zones.get(i).getAsJsonObject();
                long begin = z.get("begin").getAsLong() - departure;
                long minutes = Math.max(1, (z.get("end").getAsLong() - z.get("begin").getAsLong()) / 60);
                out.add(advisory("custom_turbulence_" + z.get("id").getAsInt(), "CUSTOM", "DEPARTURE",
                        (int) (begin - 600), (int) begin, null, 3, 1, "Turbulence ahead",
                        "In about 10 minutes the plane may pass through turbulence for about " + minutes
                                + " min. Keep your seat belt fastened; it is uncomfortable, not dangerous."));
            }
        }
        return out;
    }

    /** Messages for a started flight, with the time the app should ask again. */
    static JsonObject customMessages(Flight f, long now) {
        long dep = f.departure + f.delay;
        JsonArray zones = details(f, now).getAsJsonArray("zones");
        return obj("timestamp", nextUpdate(f, now, 900),
                "messages", routeMessages(f.from, f.to, dep, f.arrival() + f.delay, zones));
    }

    /** The free demo flight between two airports at a given time. */
    static JsonObject demo(DataSet.Airport from, DataSet.Airport to, long departure) {
        Plan p = new Plan(from, to);
        long arrival = departure + p.block;
        Weather.Report dw = Weather.at(from, departure);
        Weather.Report aw = Weather.at(to, arrival);
        JsonArray messages = generalMessages();
        messages.addAll(routeMessages(from, to, departure, arrival, null));
        return obj(
                "departure_time", departure,
                "arrival_time", arrival,
                "departure_airport", obj("airport_code", from.code, "city", from.city, "name", from.name,
                        "temperature", dw.temperature, "weather_icon", dw.icon()),
                "arrival_airport", obj("airport_code", to.code, "city", to.city, "name", to.name,
                        "temperature", aw.temperature, "weather_icon", aw.icon()),
                "messages", messages);
    }
}
