// Stands for the app's backend: the small data set the local replacement server ships with
// (airports, cities for sightseeing, a flight schedule, the product catalogue, message texts,
// course videos). Coordinates and offsets are rounded public facts; flight numbers are made up.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class DataSet {

    private DataSet() {
    }

    static final class Airport {
        final String id;
        final String code;
        final String name;
        final String city;
        final String country;
        final double lat;
        final double lon;
        /** Standard offset from UTC in hours; daylight saving is not modelled. */
        final double utcOffset;
        final int elevation;
        final boolean mountains;
        final boolean water;
        /** Pairs of (true heading of one runway direction, length in metres). */
        final int[][] runways;
        final String[] terminals;

        Airport(String id, String code, String name, String city, String country, double lat, double lon,
                double utcOffset, int elevation, boolean mountains, boolean water, int[][] runways, String... terminals) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.city = city;
            this.country = country;
            this.lat = lat;
            this.lon = lon;
            this.utcOffset = utcOffset;
            this.elevation = elevation;
            this.mountains = mountains;
            this.water = water;
            this.runways = runways;
            this.terminals = terminals;
        }
    }

    static final class City {
        final String name;
        final String country;
        final double lat;
        final double lon;
        final int altitude;
        final int population;
        final String type;

        City(String name, String country, double lat, double lon, int altitude, int population, String type) {
            this.name = name;
            this.country = country;
            this.lat = lat;
            this.lon = lon;
            this.altitude = altitude;
            this.population = population;
            this.type = type;
        }
    }

    static final class Aircraft {
        final String manufacturer;
        final String model;
        /** "S", "M" or "L", the sizes the app knows. */
        final String size;
        /** Whether the type has the power transfer unit whose noise passengers ask about. */
        final boolean ptu;

        Aircraft(String manufacturer, String model, String size, boolean ptu) {
            this.manufacturer = manufacturer;
            this.model = model;
            this.size = size;
            this.ptu = ptu;
        }
    }

    static final Aircraft A320 = new Aircraft("Airbus", "A320", "M", true);
    static final Aircraft A319 = new Aircraft("Airbus", "A319", "M", true);
    static final Aircraft B737 = new Aircraft("Boeing", "737-800", "M", false);
    static final Aircraft B777 = new Aircraft("Boeing", "777-300ER", "L", false);
    static final Aircraft A330 = new Aircraft("Airbus", "A330-300", "L", true);
    static final Aircraft ATR72 = new Aircraft("ATR", "72-600", "S", false);

    /**
     * One scheduled service. It operates on the listed days of the week (1 = Monday ... 7 =
     * Sunday; empty = daily) and leaves at the given UTC minute of the day.
     */
    static final class ScheduledFlight {
        final String number;
        final String from;
        final String to;
        final int departureMinuteUtc;
        final int[] weekdays;
        final Aircraft aircraft;

        ScheduledFlight(String number, String from, String to, int hour, int minute, Aircraft aircraft, int... weekdays) {
            this.number = number;
            this.from = from;
            this.to = to;
            this.departureMinuteUtc = hour * 60 + minute;
            this.weekdays = weekdays;
            this.aircraft = aircraft;
        }

        boolean operatesOn(int isoWeekday) {
            if (weekdays.length == 0) return true;
            for (int d : weekdays) if (d == isoWeekday) return true;
            return false;
        }
    }

    static final class Product {
        final String id;
        /** Flights added to the balance. */
        final int flights;
        /** Days of subscription added. */
        final int days;
        final boolean lifetime;
        final boolean subscription;

        Product(String id, int flights, int days, boolean lifetime, boolean subscription) {
            this.id = id;
            this.flights = flights;
            this.days = days;
            this.lifetime = lifetime;
            this.subscription = subscription;
        }
    }

    /** A general message: code, type, anchor, window in seconds, stage it belongs to, texts. */
    static final class Message {
        final String code;
        final String type;
        final String anchor;
        final Integer min;
        final Integer max;
        final String target;
        final int priority;
        final int involvement;
        final String shortText;
        final String longText;

        Message(String code, String type, String anchor, Integer min, Integer max, String target,
                int priority, int involvement, String shortText, String longText) {
            this.code = code;
            this.type = type;
            this.anchor = anchor;
            this.min = min;
            this.max = max;
            this.target = target;
            this.priority = priority;
            this.involvement = involvement;
            this.shortText = shortText;
            this.longText = longText;
        }
    }

    private static int[][] rw(int... headingLength) {
        int[][] out = new int[headingLength.length / 2][];
        for (int i = 0; i < out.length; i++) {
            out[i] = new int[]{headingLength[2 * i], headingLength[2 * i + 1]};
        }
        return out;
    }

    static final List<Airport> AIRPORTS = Collections.unmodifiableList(Arrays.asList(
            new Airport("101", "SVO", "Sheremetyevo", "Moscow", "RU", 55.9726, 37.4146, 3, 192, false, false, rw(64, 3550, 64, 3700, 64, 3200), "B", "C", "D"),
            new Airport("102", "DME", "Domodedovo", "Moscow", "RU", 55.4088, 37.9063, 3, 179, false, false, rw(137, 3794, 140, 3500), "1"),
            new Airport("103", "VKO", "Vnukovo", "Moscow", "RU", 55.5915, 37.2615, 3, 209, false, false, rw(19, 3060, 60, 3500), "A"),
            new Airport("104", "LED", "Pulkovo", "Saint Petersburg", "RU", 59.8003, 30.2625, 3, 24, false, true, rw(100, 3780, 105, 3397), "1"),
            new Airport("105", "AER", "Sochi", "Sochi", "RU", 43.4499, 39.9566, 3, 27, true, true, rw(20, 2890, 60, 3500), "A"),
            new Airport("106", "OVB", "Tolmachevo", "Novosibirsk", "RU", 55.0126, 82.6507, 7, 111, false, false, rw(70, 3597, 160, 3602), "A", "B"),
            new Airport("107", "KGD", "Khrabrovo", "Kaliningrad", "RU", 54.8900, 20.5926, 2, 13, false, true, rw(62, 3350), "1"),
            new Airport("108", "LHR", "Heathrow", "London", "GB", 51.4700, -0.4543, 0, 25, false, false, rw(90, 3902, 91, 3660), "2", "3", "4", "5"),
            new Airport("109", "CDG", "Charles de Gaulle", "Paris", "FR", 49.0097, 2.5479, 1, 119, false, false, rw(87, 4215, 85, 2700, 87, 4200, 85, 2700), "1", "2E", "2F"),
            new Airport("110", "FRA", "Frankfurt", "Frankfurt", "DE", 50.0379, 8.5622, 1, 111, false, false, rw(70, 4000, 70, 4000, 180, 4000), "1", "2"),
            new Airport("111", "AMS", "Schiphol", "Amsterdam", "NL", 52.3105, 4.7683, 1, -3, false, true, rw(180, 3800, 60, 3500, 90, 3453), "1", "2", "3"),
            new Airport("112", "PRG", "Vaclav Havel", "Prague", "CZ", 50.1008, 14.2600, 1, 380, false, false, rw(60, 3715, 120, 3250), "1", "2"),
            new Airport("113", "BCN", "El Prat", "Barcelona", "ES", 41.2974, 2.0833, 1, 4, true, true, rw(65, 3352, 20, 2528, 65, 2660), "1", "2"),
            new Airport("114", "IST", "Istanbul", "Istanbul", "TR", 41.2753, 28.7519, 3, 99, false, true, rw(170, 4100, 170, 3750, 350, 3750), "1"),
            new Airport("115", "DXB", "Dubai International", "Dubai", "AE", 25.2532, 55.3657, 4, 19, false, true, rw(120, 4000, 120, 4447), "1", "3"),
            new Airport("116", "JFK", "John F. Kennedy", "New York", "US", 40.6413, -73.7781, -5, 4, false, true, rw(40, 3460, 130, 4423, 40, 2560, 130, 3048), "1", "4", "5", "8")
    ));

    static final List<City> CITIES = Collections.unmodifiableList(Arrays.asList(
            new City("Moscow", "RU", 55.7558, 37.6173, 156, 12600000, "capital"),
            new City("Saint Petersburg", "RU", 59.9343, 30.3351, 3, 5380000, "city"),
            new City("Tver", "RU", 56.8587, 35.9176, 136, 416000, "city"),
            new City("Veliky Novgorod", "RU", 58.5213, 31.2755, 25, 224000, "city"),
            new City("Vyshny Volochyok", "RU", 57.5913, 34.5645, 160, 47000, "town"),
            new City("Bologoye", "RU", 57.8858, 34.0537, 170, 22000, "town"),
            new City("Tula", "RU", 54.1931, 37.6173, 150, 475000, "city"),
            new City("Oryol", "RU", 52.9651, 36.0785, 170, 303000, "city"),
            new City("Voronezh", "RU", 51.6720, 39.1843, 150, 1050000, "city"),
            new City("Rostov-on-Don", "RU", 47.2357, 39.7015, 70, 1140000, "city"),
            new City("Krasnodar", "RU", 45.0355, 38.9753, 30, 1000000, "city"),
            new City("Sochi", "RU", 43.6028, 39.7342, 65, 440000, "city"),
            new City("Nizhny Novgorod", "RU", 56.2965, 43.9361, 200, 1250000, "city"),
            new City("Kazan", "RU", 55.7887, 49.1221, 116, 1250000, "city"),
            new City("Yekaterinburg", "RU", 56.8389, 60.6057, 237, 1490000, "city"),
            new City("Tyumen", "RU", 57.1522, 65.5272, 102, 800000, "city"),
            new City("Omsk", "RU", 54.9885, 73.3242, 87, 1120000, "city"),
            new City("Novosibirsk", "RU", 55.0084, 82.9357, 150, 1620000, "city"),
            new City("Kaliningrad", "RU", 54.7104, 20.4522, 5, 490000, "city"),
            new City("Riga", "LV", 56.9496, 24.1052, 7, 630000, "capital"),
            new City("Vilnius", "LT", 54.6872, 25.2797, 112, 590000, "capital"),
            new City("Minsk", "BY", 53.9006, 27.5590, 220, 2000000, "capital"),
            new City("Warsaw", "PL", 52.2297, 21.0122, 100, 1790000, "capital"),
            new City("Berlin", "DE", 52.5200, 13.4050, 34, 3600000, "capital"),
            new City("Hamburg", "DE", 53.5511, 9.9937, 8, 1840000, "city"),
            new City("Cologne", "DE", 50.9375, 6.9603, 37, 1080000, "city"),
            new City("Frankfurt", "DE", 50.1109, 8.6821, 112, 750000, "city"),
            new City("Munich", "DE", 48.1351, 11.5820, 520, 1480000, "city"),
            new City("Prague", "CZ", 50.0755, 14.4378, 235, 1300000, "capital"),
            new City("Vienna", "AT", 48.2082, 16.3738, 190, 1900000, "capital"),
            new City("Amsterdam", "NL", 52.3676, 4.9041, -2, 870000, "capital"),
            new City("Brussels", "BE", 50.8503, 4.3517, 13, 1200000, "capital"),
            new City("London", "GB", 51.5074, -0.1278, 11, 8900000, "capital"),
            new City("Dublin", "IE", 53.3498, -6.2603, 20, 550000, "capital"),
            new City("Paris", "FR", 48.8566, 2.3522, 35, 2100000, "capital"),
            new City("Lyon", "FR", 45.7640, 4.8357, 173, 520000, "city"),
            new City("Toulouse", "FR", 43.6047, 1.4442, 146, 480000, "city"),
            new City("Barcelona", "ES", 41.3851, 2.1734, 12, 1620000, "city"),
            new City("Bucharest", "RO", 44.4268, 26.1025, 70, 1800000, "capital"),
            new City("Istanbul", "TR", 41.0082, 28.9784, 39, 15500000, "city"),
            new City("Ankara", "TR", 39.9334, 32.8597, 938, 5600000, "capital"),
            new City("Kuwait City", "KW", 29.3759, 47.9774, 15, 3000000, "capital"),
            new City("Doha", "QA", 25.2854, 51.5310, 10, 950000, "capital"),
            new City("Dubai", "AE", 25.2048, 55.2708, 5, 3300000, "city"),
            new City("St. John's", "CA", 47.5615, -52.7126, 90, 110000, "city"),
            new City("Halifax", "CA", 44.6488, -63.5752, 40, 440000, "city"),
            new City("Boston", "US", 42.3601, -71.0589, 43, 690000, "city"),
            new City("New York", "US", 40.7128, -74.0060, 10, 8300000, "city")
    ));

    static final List<ScheduledFlight> SCHEDULE = Collections.unmodifiableList(Arrays.asList(
            new ScheduledFlight("XG101", "SVO", "LED", 6, 30, A320),
            new ScheduledFlight("XG102", "LED", "SVO", 9, 40, A320),
            new ScheduledFlight("XG201", "SVO", "AER", 5, 15, B737),
            new ScheduledFlight("XG201", "SVO", "AER", 15, 15, B737),
            new ScheduledFlight("XG202", "AER", "SVO", 10, 5, B737),
            new ScheduledFlight("XG301", "LHR", "JFK", 10, 0, B777),
            new ScheduledFlight("XG302", "JFK", "LHR", 22, 30, B777),
            new ScheduledFlight("XG401", "FRA", "DXB", 13, 20, A330, 2, 6),
            new ScheduledFlight("XG501", "CDG", "BCN", 7, 45, A319),
            new ScheduledFlight("XG601", "DME", "OVB", 17, 10, A320),
            new ScheduledFlight("XG701", "AMS", "PRG", 11, 25, B737),
            new ScheduledFlight("XG801", "VKO", "KGD", 8, 0, B737),
            new ScheduledFlight("XG901", "IST", "LED", 12, 50, A330, 1, 3, 5)
    ));

    static final List<Product> REGULAR_PRODUCTS = Collections.unmodifiableList(Arrays.asList(
            new Product("flights_1", 1, 0, false, false),
            new Product("flights_5", 5, 0, false, false),
            new Product("lifetime_access", 0, 0, true, false)
    ));

    static final List<Product> SUBSCRIPTION_PRODUCTS = Collections.unmodifiableList(Arrays.asList(
            new Product("subscription_month", 0, 30, false, true),
            new Product("subscription_year", 0, 365, false, true)
    ));

    static final List<Message> MESSAGES = Collections.unmodifiableList(Arrays.asList(
            new Message("whats_new", "COMMON", null, null, null, null, 10, 3,
                    "What's new", "Flights now show sights along the route and the weather at both airports."),
            new Message("roll_auditor", "COMMON", null, null, null, null, 5, 3,
                    "The plane is banking", "A bank of up to 30 degrees is an ordinary turn. The wings keep lifting the plane all the way through it."),
            new Message("init_stage", "STAGE", "START", 0, 900, "init_stage", 3, 3,
                    "Welcome aboard", "Keep the phone with you. It follows the flight and tells you what the sounds and movements mean."),
            new Message("taxiing", "STAGE", "TAXIING", 0, 600, "taxiing", 3, 2,
                    "Taxiing", "The plane is taxiing to the runway. Bumps you feel now come from joints in the taxiway."),
            new Message("takeoff", "STAGE", "TAKEOFF", 0, 180, "takeoff", 4, 3,
                    "Take-off", "The engines are at take-off thrust. The push into the seat lasts about half a minute."),
            new Message("climb", "STAGE", "ACCELERATION", 0, 600, "climb", 3, 2,
                    "Climb", "After take-off the pilots reduce thrust. The quieter engines are planned, not a failure."),
            new Message("echelon", "STAGE", "ECHELON", 0, 900, "echelon", 3, 2,
                    "Cruise", "The plane has reached its cruising level. This is the smoothest part of the flight."),
            new Message("descend", "STAGE", "DESCEND", 0, 600, "descend", 3, 2,
                    "Descent", "The descent has begun. Your ears may feel the pressure change; swallowing helps."),
            new Message("landing", "STAGE", "ARRIVAL", -600, 300, "landing", 4, 3,
                    "Landing", "The landing gear and flaps are out. Their noise and the firm touchdown are normal."),
            new Message("sunset_info", "COMMON", "SUNSET", 0, 600, null, 1, 1,
                    "Sunset", "The sun is setting along the route."),
            new Message("fact_clouds", "FACT", null, null, null, null, 1, 1,
                    "Clouds", "Flying through a cloud is like driving through fog: it may be bumpy but it is not dangerous."),
            new Message("fact_wings", "FACT", null, null, null, null, 1, 1,
                    "Flexible wings", "Wings are built to flex by several metres. Their movement absorbs the bumps."),
            new Message("fact_turbulence", "FACT", null, null, null, null, 1, 1,
                    "Turbulence", "Turbulence is uneven air. Aircraft are built to take far stronger loads than any turbulence gives.")
    ));

    /** Messages that come with a picture; the server serves one per code under media/. */
    static final List<String> MESSAGE_RESOURCE_CODES = Collections.unmodifiableList(Arrays.asList(
            "whats_new", "fact_clouds", "fact_wings", "fact_turbulence"));

    /** When the message pictures last changed, unix seconds. */
    static final long MESSAGE_RESOURCES_MODIFIED = 1_700_000_000L;

    /** Course videos: file name and running time in seconds. */
    static final String[][] COURSE_VIDEOS = {
            {"course.mp4", "1800"},
            {"video_2.mp4", "600"}
    };

    static Airport airportById(String id) {
        for (Airport a : AIRPORTS) if (a.id.equals(id)) return a;
        return null;
    }

    static Airport airportByCode(String code) {
        for (Airport a : AIRPORTS) if (a.code.equals(code)) return a;
        return null;
    }

    static Product product(String id) {
        for (Product p : REGULAR_PRODUCTS) if (p.id.equals(id)) return p;
        for (Product p : SUBSCRIPTION_PRODUCTS) if (p.id.equals(id)) return p;
        return null;
    }

    static Message message(String code) {
        for (Message m : MESSAGES) if (m.code.equals(code)) return m;
        return null;
    }

    static List<ScheduledFlight> schedule(String number) {
        List<ScheduledFlight> out = new ArrayList<>();
        for (ScheduledFlight f : SCHEDULE) if (f.number.equalsIgnoreCase(number)) out.add(f);
        return out;
    }
}
