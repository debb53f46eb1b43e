/*
 * Maps a Flight onto one row of the class_RealmFlight table: each getter and setter hands a column
 * index from FlightColumnInfo, together with the row held by proxyState, to the storage layer, so
 * accessors pair with columns as the code shows rather than by spelling (getCreatedAt, for one,
 * uses updateTimeWeatherIndex). The static methods declare the 29-field schema, check an existing
 * table against it, and bring objects in either through proxy setters (copyOrUpdate, copy) or by
 * writing native cells straight into a new row (insert, insertOrUpdate). Those paths share a cache
 * map keyed by source object, so an object reached twice in one graph is written once, and linked
 * airports, weather records and aircraft are handed to their own proxy classes. proxyState and
 * columnInfo are private and set only in w_(), so every instance accessor depends on w_() having
 * run first.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.LinkView;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every persisted field of Flight is routed through here: the getters and setters override those
 * of Flight and RealmFlightRealmProxyInterface, and t_() exposes the ProxyState that the link
 * setters in this file read from their argument to compare realms and find its row.
 */
@SuppressWarnings("all")
public class RealmFlightRealmProxy extends Flight
    implements RealmObjectProxy, RealmFlightRealmProxyInterface {

    /**
     * Holds the column indices for one opened table, one long per persisted field; instances are
     * produced by the constructor and duplicated through b(), copy() or clone(), and a(ColumnInfo)
     * refills an existing instance from another one.
     */
    public static final class FlightColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * One long per persisted field, 29 in all, in the same order as FIELD_NAMES and the fields
         * added by createRealmObjectSchema; accessors read the matching field on every call
         * instead of keeping their own copy, so after a(ColumnInfo) overwrites them, any proxy
         * holding this same object picks up the new values on its next access.
         */
        public long flightIdIndex;
        public long flightNumberIndex;
        public long updateTimeWeatherIndex;
        public long updateTimeDataIndex;
        public long plannedDepartureTimeIndex;
        public long plannedArrivalTimeIndex;
        public long actualDepartureTimeIndex;
        public long actualArrivalTimeIndex;
        public long airportDepartureIndex;
        public long airportArrivalIndex;
        public long airportWeatherDepartureIndex;
        public long airportWeatherArrivalIndex;
        public long aircraftsIndex;
        public long departureTimeIndex;
        public long arrivalTimeIndex;
        public long updateTimeDetailsIndex;
        public long recordsCountIndex;
        public long generalHeadingIndex;
        public long durationIndex;
        public long preLandingCirclingIndex;
        public long takeOffEchelonTimeIndex;
        public long landingEchelonTimeIndex;
        public long plannedDescendTimeIndex;
        public long windTypeIndex;
        public long sunriseIndex;
        public long sunsetIndex;
        public long updateTimeMessagesIndex;
        public long updateTimeCitiesIndex;
        public long isCitiesLoadedIndex;

        // Resolves every column index of the table and registers it under its field name
        FlightColumnInfo(String path, Table table) {
            // Capacity 29 is one slot per field; with HashMap's default 0.75 load factor that
            // rounds to 32 buckets and a resize threshold of 24, so filling all 29 entries still
            // makes the map grow once.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(29);
            // Every call passes the fixed class name "RealmFlight" plus one field name, and that
            // same name is the map key right after; adding a field means adding a long, an
            // assignment and a put here, a line in a(ColumnInfo), an entry in FIELD_NAMES and
            // createRealmObjectSchema, checks in validateTable, and raising the literal 29 in the
            // capacity and in the column-count test.
            this.flightIdIndex = a(path, table, "RealmFlight", "flightId");
            indicesMap.put("flightId", this.flightIdIndex);
            this.flightNumberIndex = a(path, table, "RealmFlight", "flightNumber");
            indicesMap.put("flightNumber", this.flightNumberIndex);
            this.updateTimeWeatherIndex = a(path, table, "RealmFlight", "updateTimeWeather");
            indicesMap.put("updateTimeWeather", this.updateTimeWeatherIndex);
            this.updateTimeDataIndex = a(path, table, "RealmFlight", "updateTimeData");
            indicesMap.put("updateTimeData", this.updateTimeDataIndex);
            this.plannedDepartureTimeIndex = a(path, table, "RealmFlight", "plannedDepartureTime");
            indicesMap.put("plannedDepartureTime", this.plannedDepartureTimeIndex);
            this.plannedArrivalTimeIndex = a(path, table, "RealmFlight", "plannedArrivalTime");
            indicesMap.put("plannedArrivalTime", this.plannedArrivalTimeIndex);
            this.actualDepartureTimeIndex = a(path, table, "RealmFlight", "actualDepartureTime");
            indicesMap.put("actualDepartureTime", this.actualDepartureTimeIndex);
            this.actualArrivalTimeIndex = a(path, table, "RealmFlight", "actualArrivalTime");
            indicesMap.put("actualArrivalTime", this.actualArrivalTimeIndex);
            this.airportDepartureIndex = a(path, table, "RealmFlight", "airportDeparture");
            indicesMap.put("airportDeparture", this.airportDepartureIndex);
            this.airportArrivalIndex = a(path, table, "RealmFlight", "airportArrival");
            indicesMap.put("airportArrival", this.airportArrivalIndex);
            this.airportWeatherDepartureIndex = a(path, table, "RealmFlight", "airportWeatherDeparture");
            indicesMap.put("airportWeatherDeparture", this.airportWeatherDepartureIndex);
            this.airportWeatherArrivalIndex = a(path, table, "RealmFlight", "airportWeatherArrival");
            indicesMap.put("airportWeatherArrival", this.airportWeatherArrivalIndex);
            this.aircraftsIndex = a(path, table, "RealmFlight", "aircrafts");
            indicesMap.put("aircrafts", this.aircraftsIndex);
            this.departureTimeIndex = a(path, table, "RealmFlight", "departureTime");
            indicesMap.put("departureTime", this.departureTimeIndex);
            this.arrivalTimeIndex = a(path, table, "RealmFlight", "arrivalTime");
            indicesMap.put("arrivalTime", this.arrivalTimeIndex);
            this.updateTimeDetailsIndex = a(path, table, "RealmFlight", "updateTimeDetails");
            indicesMap.put("updateTimeDetails", this.updateTimeDetailsIndex);
            this.recordsCountIndex = a(path, table, "RealmFlight", "recordsCount");
            indicesMap.put("recordsCount", this.recordsCountIndex);
            this.generalHeadingIndex = a(path, table, "RealmFlight", "generalHeading");
            indicesMap.put("generalHeading", this.generalHeadingIndex);
            this.durationIndex = a(path, table, "RealmFlight", "duration");
            indicesMap.put("duration", this.durationIndex);
            this.preLandingCirclingIndex = a(path, table, "RealmFlight", "preLandingCircling");
            indicesMap.put("preLandingCircling", this.preLandingCirclingIndex);
            this.takeOffEchelonTimeIndex = a(path, table, "RealmFlight", "takeOffEchelonTime");
            indicesMap.put("takeOffEchelonTime", this.takeOffEchelonTimeIndex);
            this.landingEchelonTimeIndex = a(path, table, "RealmFlight", "landingEchelonTime");
            indicesMap.put("landingEchelonTime", this.landingEchelonTimeIndex);
            this.plannedDescendTimeIndex = a(path, table, "RealmFlight", "plannedDescendTime");
            indicesMap.put("plannedDescendTime", this.plannedDescendTimeIndex);
            this.windTypeIndex = a(path, table, "RealmFlight", "windType");
            indicesMap.put("windType", this.windTypeIndex);
            this.sunriseIndex = a(path, table, "RealmFlight", "sunrise");
            indicesMap.put("sunrise", this.sunriseIndex);
            this.sunsetIndex = a(path, table, "RealmFlight", "sunset");
            indicesMap.put("sunset", this.sunsetIndex);
            this.updateTimeMessagesIndex = a(path, table, "RealmFlight", "updateTimeMessages");
            indicesMap.put("updateTimeMessages", this.updateTimeMessagesIndex);
            this.updateTimeCitiesIndex = a(path, table, "RealmFlight", "updateTimeCities");
            indicesMap.put("updateTimeCities", this.updateTimeCitiesIndex);
            this.isCitiesLoadedIndex = a(path, table, "RealmFlight", "isCitiesLoaded");
            indicesMap.put("isCitiesLoaded", this.isCitiesLoadedIndex);
            // a(indicesMap) is called only after all 29 puts, so it receives the complete
            // name-to-index map built by this constructor.
            a(indicesMap);
        }

        /**
         * Delegates to copy(), so callers holding the ColumnInfo type and callers wanting the
         * concrete type go through the same path.
         */
        @Override
        public ColumnInfo b() {
            return copy();
        }

        /**
         * super.b() names the parent's b(), not the override above, so the chain b() to copy() to
         * super.b() does not recurse; the cast relies on the parent returning an object of this
         * runtime class and throws ClassCastException here if it does not.
         */
        public final FlightColumnInfo copy() {
            return (FlightColumnInfo) super.b();
        }

        /**
         * Overwrites all 29 index fields from src, then hands src.c() to a(...). src must be a
         * FlightColumnInfo because every line casts it; any other ColumnInfo subclass fails with
         * ClassCastException on the first line, before a single field of this object has changed.
         */
        @Override
        public final void a(ColumnInfo src) {
            this.flightIdIndex = ((FlightColumnInfo) src).flightIdIndex;
            this.flightNumberIndex = ((FlightColumnInfo) src).flightNumberIndex;
            this.updateTimeWeatherIndex = ((FlightColumnInfo) src).updateTimeWeatherIndex;
            this.updateTimeDataIndex = ((FlightColumnInfo) src).updateTimeDataIndex;
            this.plannedDepartureTimeIndex = ((FlightColumnInfo) src).plannedDepartureTimeIndex;
            this.plannedArrivalTimeIndex = ((FlightColumnInfo) src).plannedArrivalTimeIndex;
            this.actualDepartureTimeIndex = ((FlightColumnInfo) src).actualDepartureTimeIndex;
            this.actualArrivalTimeIndex = ((FlightColumnInfo) src).actualArrivalTimeIndex;
            this.airportDepartureIndex = ((FlightColumnInfo) src).airportDepartureIndex;
            this.airportArrivalIndex = ((FlightColumnInfo) src).airportArrivalIndex;
            this.airportWeatherDepartureIndex = ((FlightColumnInfo) src).airportWeatherDepartureIndex;
            this.airportWeatherArrivalIndex = ((FlightColumnInfo) src).airportWeatherArrivalIndex;
            this.aircraftsIndex = ((FlightColumnInfo) src).aircraftsIndex;
            this.departureTimeIndex = ((FlightColumnInfo) src).departureTimeIndex;
            this.arrivalTimeIndex = ((FlightColumnInfo) src).arrivalTimeIndex;
            this.updateTimeDetailsIndex = ((FlightColumnInfo) src).updateTimeDetailsIndex;
            this.recordsCountIndex = ((FlightColumnInfo) src).recordsCountIndex;
            this.generalHeadingIndex = ((FlightColumnInfo) src).generalHeadingIndex;
            this.durationIndex = ((FlightColumnInfo) src).durationIndex;
            this.preLandingCirclingIndex = ((FlightColumnInfo) src).preLandingCirclingIndex;
            this.takeOffEchelonTimeIndex = ((FlightColumnInfo) src).takeOffEchelonTimeIndex;
            this.landingEchelonTimeIndex = ((FlightColumnInfo) src).landingEchelonTimeIndex;
            this.plannedDescendTimeIndex = ((FlightColumnInfo) src).plannedDescendTimeIndex;
            this.windTypeIndex = ((FlightColumnInfo) src).windTypeIndex;
            this.sunriseIndex = ((FlightColumnInfo) src).sunriseIndex;
            this.sunsetIndex = ((FlightColumnInfo) src).sunsetIndex;
            this.updateTimeMessagesIndex = ((FlightColumnInfo) src).updateTimeMessagesIndex;
            this.updateTimeCitiesIndex = ((FlightColumnInfo) src).updateTimeCitiesIndex;
            this.isCitiesLoadedIndex = ((FlightColumnInfo) src).isCitiesLoadedIndex;

            // Runs after the field copies, so by the time a(...) receives src.c() every index
            // field here already matches src.
            a(((FlightColumnInfo) src).c());
        }

        /**
         * Returns copy(); neither copy() nor super.b() declares a checked exception, so this body
         * never throws the CloneNotSupportedException its signature allows.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();

        }

    }
    /**
     * Column indices for this proxy, taken from the object context in w_(); each accessor reads
     * its index from here on every call.
     */
    private FlightColumnInfo columnInfo;
    /**
     * The realm and row this instance is bound to; null until w_() runs, and w_() uses that null
     * as its run-once test.
     */
    private ProxyState<Flight> proxyState;
    /**
     * Filled on the first getTags() call and returned by every later call; no other method in this
     * class assigns or clears it.
     */
    private RealmList<AircraftEntity> aircraftsList;

    /**
     * The 29 persisted field names, in the same order as FlightColumnInfo's fields and the fields
     * declared by createRealmObjectSchema.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fl = new ArrayList<String>();
        fl.add("flightId");
        fl.add("flightNumber");
        fl.add("updateTimeWeather");
        fl.add("updateTimeData");
        fl.add("plannedDepartureTime");
        fl.add("plannedArrivalTime");
        fl.add("actualDepartureTime");
        fl.add("actualArrivalTime");
        fl.add("airportDeparture");
        fl.add("airportArrival");
        fl.add("airportWeatherDeparture");
        fl.add("airportWeatherArrival");
        fl.add("aircrafts");
        fl.add("departureTime");
        fl.add("arrivalTime");
        fl.add("updateTimeDetails");
        fl.add("recordsCount");
        fl.add("generalHeading");
        fl.add("duration");
        fl.add("preLandingCircling");
        fl.add("takeOffEchelonTime");
        fl.add("landingEchelonTime");
        fl.add("plannedDescendTime");
        fl.add("windType");
        fl.add("sunrise");
        fl.add("sunset");
        fl.add("updateTimeMessages");
        fl.add("updateTimeCities");
        fl.add("isCitiesLoaded");
        // Wrapped unmodifiable, so add or remove through this reference throws
        // UnsupportedOperationException; the backing list fl is no longer reachable once this
        // block ends.
        FIELD_NAMES = Collections.unmodifiableList(fl);
    }

    public RealmFlightRealmProxy() {
        proxyState.f();
    }

    // Binds this proxy to the object context of the current thread, only once
    @Override
    @SuppressWarnings("cast")
    public void w_() {
        // A non-null proxyState means binding already happened; returning here keeps the first
        // context's row and column info even if w_() is called again later.
        if (proxyState != null) {
            return;
        }

        // The context is fetched once and all five values below come from this one object, so the
        // column info and the proxy state always come from the same context.
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        // The cast requires the context's c() to hold a FlightColumnInfo; any other type fails
        // here with ClassCastException before proxyState is created, so proxyState stays null and
        // a later w_() call starts over.
        columnInfo = (FlightColumnInfo) context.c();
        // The new ProxyState is given this proxy, then receives the context's a(), b(), d() and
        // e() values through four a(...) calls in that order.
        proxyState = new ProxyState<Flight>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Returns flightId through k() with no null test first, so whatever k gives, null included, is
     * cast to String and passed out; the Date and number getters differ by asking b(index) before
     * reading.
     */
    @Override
    @SuppressWarnings("cast")
    public String getTitle() {
        // proxyState.a().e() runs before the row is touched; every getter here, and the non-e()
        // branch of every setter, calls it first, so new accessors should keep that order.
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.flightIdIndex);
    }

    /**
     * Writes flightId. When proxyState.e() is true the write goes through row.b() with row.c() and
     * a trailing true, and the call silently does nothing when proxyState.c() is false; otherwise
     * proxyState.a().e() runs first and the value goes to proxyState.b() directly. Every scalar
     * setter below repeats this two-branch shape, changing only the column index and the value
     * type.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            // Null takes a separate overload in each branch, the three-argument a(index, row.c(),
            // true) here and c(index) in the other branch, so null is never passed as the value
            // argument.
            if (value == null) {
                row.b().a(columnInfo.flightIdIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.flightIdIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.flightIdIndex);
            } else {
                proxyState.b().a(columnInfo.flightIdIndex, value);
            }
        }
    }

    /**
     * Same shape as getTitle on the flightNumber column: k() result cast to String with no
     * b(index) pre-check, so a stored null comes back as whatever k returns.
     */
    @Override
    @SuppressWarnings("cast")
    public String getDescription() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.flightNumberIndex);
    }

    /**
     * Writes flightNumber with the setTitle pattern; getDescription reads this same column, so
     * copy pairs setDescription with getDescription directly.
     */
    @Override
    public void setDescription(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.flightNumberIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.flightNumberIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.flightNumberIndex);
            } else {
                proxyState.b().a(columnInfo.flightNumberIndex, value);
            }
        }
    }

    /**
     * Uses updateTimeWeatherIndex: b(index) is asked first and null returned when it is true, and
     * only otherwise is j(index) called and cast to Date. setStartsAt is the setter that writes
     * this column, which is why copy pairs setStartsAt with getCreatedAt.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getCreatedAt() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.updateTimeWeatherIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.updateTimeWeatherIndex);
    }

    /**
     * Writes updateTimeWeather, the column getCreatedAt returns, and not plannedDepartureTime,
     * which getStartsAt returns; so setStartsAt(d) followed by getCreatedAt() yields d. Null
     * clears through the overloads described at setTitle.
     */
    @Override
    public void setStartsAt(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.updateTimeWeatherIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.updateTimeWeatherIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.updateTimeWeatherIndex);
            } else {
                proxyState.b().a(columnInfo.updateTimeWeatherIndex, value);
            }
        }
    }

    /**
     * Returns the updateTimeData column, null when b(index) is true and otherwise j(index) cast to
     * Date; its writing counterpart is setEndsAt.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getModifiedAt() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.updateTimeDataIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.updateTimeDataIndex);
    }

    /**
     * Writes updateTimeData, the column getModifiedAt returns, so a value set here reads back
     * through getModifiedAt, not getEndsAt; copy pairs them as setEndsAt(getModifiedAt()).
     */
    @Override
    public void setEndsAt(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.updateTimeDataIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.updateTimeDataIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.updateTimeDataIndex);
            } else {
                proxyState.b().a(columnInfo.updateTimeDataIndex, value);
            }
        }
    }

    /**
     * Returns plannedDepartureTime, null when b(index) is true; setCreatedAt is the setter for
     * this column.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getStartsAt() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.plannedDepartureTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.plannedDepartureTimeIndex);
    }

    /**
     * Writes plannedDepartureTime; copy feeds it getStartsAt(), so the value moves from that
     * column to the same column in the new object.
     */
    @Override
    public void setCreatedAt(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.plannedDepartureTimeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.plannedDepartureTimeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.plannedDepartureTimeIndex);
            } else {
                proxyState.b().a(columnInfo.plannedDepartureTimeIndex, value);
            }
        }
    }

    /**
     * Returns plannedArrivalTime, null when b(index) is true; setModifiedAt writes this column.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getEndsAt() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.plannedArrivalTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.plannedArrivalTimeIndex);
    }

    /**
     * Writes plannedArrivalTime, the column getEndsAt reads; copy passes it getEndsAt() so the
     * column maps to itself.
     */
    @Override
    public void setModifiedAt(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.plannedArrivalTimeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.plannedArrivalTimeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.plannedArrivalTimeIndex);
            } else {
                proxyState.b().a(columnInfo.plannedArrivalTimeIndex, value);
            }
        }
    }

    /**
     * Returns actualDepartureTime, null when b(index) is true; setPublishedAt writes this column,
     * while getPublishedAt reads departureTime instead.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getReleasedAt() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.actualDepartureTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.actualDepartureTimeIndex);
    }

    /**
     * Writes actualDepartureTime; a value set here reads back through getReleasedAt, and copy
     * pairs them as setPublishedAt(getReleasedAt()).
     */
    @Override
    public void setPublishedAt(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.actualDepartureTimeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.actualDepartureTimeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.actualDepartureTimeIndex);
            } else {
                proxyState.b().a(columnInfo.actualDepartureTimeIndex, value);
            }
        }
    }

    /**
     * Returns actualArrivalTime, null when b(index) is true; setArchivedAt writes this column.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getExpiredAt() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.actualArrivalTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.actualArrivalTimeIndex);
    }

    /**
     * Writes actualArrivalTime, the column getExpiredAt returns; getArchivedAt reads arrivalTime,
     * a different column.
     */
    @Override
    public void setArchivedAt(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.actualArrivalTimeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.actualArrivalTimeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.actualArrivalTimeIndex);
            } else {
                proxyState.b().a(columnInfo.actualArrivalTimeIndex, value);
            }
        }
    }

    /**
     * Follows the airportDeparture link: when a(index) on the row is true it returns null,
     * otherwise m(index) is passed with AirportEntity.class, false and an empty list to the
     * realm's a(...) and the result cast. Nothing is kept in a field, unlike getTags, so each call
     * asks the realm again.
     */
    @Override
    @SuppressWarnings("cast")
    public AirportEntity getPrimaryImage() {
        proxyState.a().e();
        if (proxyState.b().a(columnInfo.airportDepartureIndex)) {
            return null;
        }
        return (AirportEntity) proxyState.a().a(AirportEntity.class, proxyState.b().m(columnInfo.airportDepartureIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the airportDeparture link. An object for which RealmObject.c is false is
     * handled differently by the branches: when proxyState.e() is true it is first passed through
     * the Realm's a(value) and the result linked, otherwise it is refused with
     * IllegalArgumentException. In both branches the target must pass RealmObject.b and its
     * t_().a() must be the same instance as this proxy's, or IllegalArgumentException is thrown.
     */
    @Override
    public void setPrimaryImage(AirportEntity value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            // When d() lists "airportDeparture" the call is ignored, as it is when c() is false;
            // both exits come before value is examined, so even a null value changes nothing then.
            if (proxyState.d().contains("airportDeparture")) {
                return;
            }
            // Reassigning value means the checks and the write below see the result of
            // realm.a(value), not the caller's object; the cast requires proxyState.a() to be a
            // Realm.
            if (value != null && !RealmObject.c(value)) {
                value = ((Realm) proxyState.a()).a(value);
            }
            final Row row = proxyState.b();
            if (value == null) {
                // Null goes to row.o(index) instead of a write carrying a null target.
                row.o(columnInfo.airportDepartureIndex);
            } else {
                if (!RealmObject.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // A reference comparison: a target whose t_().a() is a different instance is
                // refused even if that instance would compare equal some other way.
                if (((RealmObjectProxy)value).t_().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // The stored target is the c() of the value's own row from t_().b(), while row.c()
                // names this proxy's row.
                row.b().b(columnInfo.airportDepartureIndex, row.c(), ((RealmObjectProxy)value).t_().b().c(), true);
            }
        } else {
            proxyState.a().e();
            // Null returns straight after o(index), before the validity and realm checks below.
            if (value == null) {
                proxyState.b().o(columnInfo.airportDepartureIndex);
                return;
            }
            // This branch requires both RealmObject.c and RealmObject.b and has no conversion
            // step, so an object that fails either is refused outright.
            if (!RealmObject.c(value) || !RealmObject.b(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy)value).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.b().b(columnInfo.airportDepartureIndex, ((RealmObjectProxy)value).t_().b().c());
        }
    }

    /**
     * Same steps as getPrimaryImage on the airportArrival link: null when a(index) is true,
     * otherwise the realm's a(...) with AirportEntity.class and m(index).
     */
    @Override
    @SuppressWarnings("cast")
    public AirportEntity getSecondaryImage() {
        proxyState.a().e();
        if (proxyState.b().a(columnInfo.airportArrivalIndex)) {
            return null;
        }
        return (AirportEntity) proxyState.a().a(AirportEntity.class, proxyState.b().m(columnInfo.airportArrivalIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same shape as setPrimaryImage on airportArrival, ignoring the call when d() lists
     * "airportArrival"; the realm identity and validity checks and the null handling are
     * identical.
     */
    @Override
    public void setSecondaryImage(AirportEntity value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("airportArrival")) {
                return;
            }
            if (value != null && !RealmObject.c(value)) {
                value = ((Realm) proxyState.a()).a(value);
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.o(columnInfo.airportArrivalIndex);
            } else {
                if (!RealmObject.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy)value).t_().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.b().b(columnInfo.airportArrivalIndex, row.c(), ((RealmObjectProxy)value).t_().b().c(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().o(columnInfo.airportArrivalIndex);
                return;
            }
            if (!RealmObject.c(value) || !RealmObject.b(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy)value).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.b().b(columnInfo.airportArrivalIndex, ((RealmObjectProxy)value).t_().b().c());
        }
    }

    /**
     * Follows airportWeatherDeparture with Weather.class, returning null when a(index) is true and
     * asking the realm again on every call.
     */
    @Override
    @SuppressWarnings("cast")
    public Weather getPrimaryLink() {
        proxyState.a().e();
        if (proxyState.b().a(columnInfo.airportWeatherDepartureIndex)) {
            return null;
        }
        return (Weather) proxyState.a().a(Weather.class, proxyState.b().m(columnInfo.airportWeatherDepartureIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same shape as setPrimaryImage on airportWeatherDeparture with Weather values; d() is checked
     * for "airportWeatherDeparture" before anything else in the e() branch.
     */
    @Override
    public void setPrimaryLink(Weather value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("airportWeatherDeparture")) {
                return;
            }
            if (value != null && !RealmObject.c(value)) {
                value = ((Realm) proxyState.a()).a(value);
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.o(columnInfo.airportWeatherDepartureIndex);
            } else {
                if (!RealmObject.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy)value).t_().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.b().b(columnInfo.airportWeatherDepartureIndex, row.c(), ((RealmObjectProxy)value).t_().b().c(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().o(columnInfo.airportWeatherDepartureIndex);
                return;
            }
            if (!RealmObject.c(value) || !RealmObject.b(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy)value).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.b().b(columnInfo.airportWeatherDepartureIndex, ((RealmObjectProxy)value).t_().b().c());
        }
    }

    /**
     * Follows airportWeatherArrival with Weather.class, returning null when a(index) is true.
     */
    @Override
    @SuppressWarnings("cast")
    public Weather getSecondaryLink() {
        proxyState.a().e();
        if (proxyState.b().a(columnInfo.airportWeatherArrivalIndex)) {
            return null;
        }
        return (Weather) proxyState.a().a(Weather.class, proxyState.b().m(columnInfo.airportWeatherArrivalIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same shape as setPrimaryImage on airportWeatherArrival; in the e() branch an object failing
     * RealmObject.c is converted through realm.a, in the other branch it is refused.
     */
    @Override
    public void setSecondaryLink(Weather value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("airportWeatherArrival")) {
                return;
            }
            if (value != null && !RealmObject.c(value)) {
                value = ((Realm) proxyState.a()).a(value);
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.o(columnInfo.airportWeatherArrivalIndex);
            } else {
                if (!RealmObject.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy)value).t_().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.b().b(columnInfo.airportWeatherArrivalIndex, row.c(), ((RealmObjectProxy)value).t_().b().c(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().o(columnInfo.airportWeatherArrivalIndex);
                return;
            }
            if (!RealmObject.c(value) || !RealmObject.b(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy)value).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.b().b(columnInfo.airportWeatherArrivalIndex, ((RealmObjectProxy)value).t_().b().c());
        }
    }

    /**
     * Returns the aircrafts list. proxyState.a().e() runs on every call, even when the kept list
     * is returned, so the check is never skipped.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<AircraftEntity> getTags() {
        proxyState.a().e();
        // use the cached value if available
        if (aircraftsList != null) {
            return aircraftsList;
        } else {
            // The first call wraps n(index) together with AircraftEntity.class and the realm into
            // a RealmList and stores it in aircraftsList, so every caller afterwards gets that
            // same instance.
            LinkView linkView = proxyState.b().n(columnInfo.aircraftsIndex);
            aircraftsList = new RealmList<AircraftEntity>(AircraftEntity.class, linkView, proxyState.a());
            return aircraftsList;
        }
    }

    /**
     * Replaces the aircrafts list. Unlike the other setters the e() branch does not end the call:
     * it exits only when c() is false or d() names "aircrafts", otherwise it may rebuild value and
     * then falls into the shared code below, which every call past those exits runs.
     */
    @Override
    public void setAircrafts(RealmList<AircraftEntity> value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("aircrafts")) {
                return;
            }
            // A list for which value.a() is false is copied into a fresh RealmList; the caller's
            // list is left as it was and only the local variable now points at the copy.
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<AircraftEntity> original = value;
                value = new RealmList<AircraftEntity>();
                for (AircraftEntity item : original) {
                    // Null items and items passing RealmObject.c go into the copy unchanged; every
                    // other item is replaced by realm.a(item), keeping the original order.
                    if (item == null || RealmObject.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        // Shared by both branches: links.a() is called before the null test, so passing null still
        // runs links.a() and then returns with nothing added.
        proxyState.a().e();
        LinkView links = proxyState.b().n(columnInfo.aircraftsIndex);
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Each element must pass both RealmObject.c and RealmObject.b and share this proxy's
            // realm instance; the test happens per element inside the loop, so elements ahead of a
            // failing one have already been given to links.b.
            if (!(RealmObject.c(linkedObject) && RealmObject.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Elements are passed in list order, one links.b call each, so an element appearing
            // twice is passed twice.
            links.b(((RealmObjectProxy) linkedObject).t_().b().c());
        }
    }

    /**
     * Returns departureTime, null when b(index) is true; setRemovedAt is the setter that writes
     * this column.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getPublishedAt() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.departureTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.departureTimeIndex);
    }

    /**
     * Writes departureTime, the column getPublishedAt returns; copy pairs them as
     * setRemovedAt(getPublishedAt()).
     */
    @Override
    public void setRemovedAt(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.departureTimeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.departureTimeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.departureTimeIndex);
            } else {
                proxyState.b().a(columnInfo.departureTimeIndex, value);
            }
        }
    }

    /**
     * Returns arrivalTime, null when b(index) is true; setReleasedAt writes this column.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getArchivedAt() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.arrivalTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.arrivalTimeIndex);
    }

    /**
     * Writes arrivalTime; a value set here reads back through getArchivedAt, while getReleasedAt
     * reads actualDepartureTime.
     */
    @Override
    public void setReleasedAt(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.arrivalTimeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.arrivalTimeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.arrivalTimeIndex);
            } else {
                proxyState.b().a(columnInfo.arrivalTimeIndex, value);
            }
        }
    }

    /**
     * Returns updateTimeDetails, null when b(index) is true; setExpiredAt writes this column.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getRemovedAt() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.updateTimeDetailsIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.updateTimeDetailsIndex);
    }

    /**
     * Writes updateTimeDetails, the column getRemovedAt returns; getExpiredAt reads
     * actualArrivalTime instead.
     */
    @Override
    public void setExpiredAt(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.updateTimeDetailsIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.updateTimeDetailsIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.updateTimeDetailsIndex);
            } else {
                proxyState.b().a(columnInfo.updateTimeDetailsIndex, value);
            }
        }
    }

    /**
     * Returns recordsCount as an Integer: null when b(index) is true, otherwise f(index) narrowed
     * with an (int) cast. setRank stores value.intValue(), so values written through this proxy
     * fit in an int and read back unchanged, for example 42 stays 42.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getRank() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.recordsCountIndex)) {
            return null;
        }
        return (int) proxyState.b().f(columnInfo.recordsCountIndex);
    }

    /**
     * Writes recordsCount as value.intValue() in both branches; null clears through the overloads
     * described at setTitle.
     */
    @Override
    public void setRank(Integer value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.recordsCountIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.recordsCountIndex, row.c(), value.intValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.recordsCountIndex);
            } else {
                proxyState.b().a(columnInfo.recordsCountIndex, value.intValue());
            }
        }
    }

    /**
     * Returns generalHeading, null when b(index) is true, otherwise h(index) cast to Float;
     * setScore is its setter.
     */
    @Override
    @SuppressWarnings("cast")
    public Float getScore() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.generalHeadingIndex)) {
            return null;
        }
        return (Float) proxyState.b().h(columnInfo.generalHeadingIndex);
    }

    /**
     * Writes generalHeading as value.floatValue(), so the boxed Float is unwrapped before it
     * reaches the row.
     */
    @Override
    public void setScore(Float value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.generalHeadingIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.generalHeadingIndex, row.c(), value.floatValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.generalHeadingIndex);
            } else {
                proxyState.b().a(columnInfo.generalHeadingIndex, value.floatValue());
            }
        }
    }

    /**
     * Returns duration as a Long from f(index), null when b(index) is true; the setter for
     * duration is setViews, not setCount.
     */
    @Override
    @SuppressWarnings("cast")
    public Long getCount() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.durationIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.b().f(columnInfo.durationIndex);
    }

    /**
     * Writes duration as value.longValue(); copy pairs it as setViews(getCount()), so duration
     * maps to duration.
     */
    @Override
    public void setViews(Long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.durationIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.durationIndex, row.c(), value.longValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.durationIndex);
            } else {
                proxyState.b().a(columnInfo.durationIndex, value.longValue());
            }
        }
    }

    /**
     * Returns preLandingCircling from g(index), null when b(index) is true; setEnabled writes the
     * same column.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean getEnabled() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.preLandingCirclingIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.b().g(columnInfo.preLandingCirclingIndex);
    }

    /**
     * Writes preLandingCircling as value.booleanValue() in both branches.
     */
    @Override
    public void setEnabled(Boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.preLandingCirclingIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.preLandingCirclingIndex, row.c(), value.booleanValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.preLandingCirclingIndex);
            } else {
                proxyState.b().a(columnInfo.preLandingCirclingIndex, value.booleanValue());
            }
        }
    }

    /**
     * Returns takeOffEchelonTime, null when b(index) is true; its setter is setLikes, so
     * setLikes(5L) followed by getViews() yields 5.
     */
    @Override
    @SuppressWarnings("cast")
    public Long getViews() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.takeOffEchelonTimeIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.b().f(columnInfo.takeOffEchelonTimeIndex);
    }

    /**
     * Writes takeOffEchelonTime, the column getViews returns; getLikes reads landingEchelonTime
     * instead.
     */
    @Override
    public void setLikes(Long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.takeOffEchelonTimeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.takeOffEchelonTimeIndex, row.c(), value.longValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.takeOffEchelonTimeIndex);
            } else {
                proxyState.b().a(columnInfo.takeOffEchelonTimeIndex, value.longValue());
            }
        }
    }

    /**
     * Returns landingEchelonTime, null when b(index) is true; setShares writes this column.
     */
    @Override
    @SuppressWarnings("cast")
    public Long getLikes() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.landingEchelonTimeIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.b().f(columnInfo.landingEchelonTimeIndex);
    }

    /**
     * Writes landingEchelonTime; a value set here reads back through getLikes, and copy pairs them
     * as setShares(getLikes()).
     */
    @Override
    public void setShares(Long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.landingEchelonTimeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.landingEchelonTimeIndex, row.c(), value.longValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.landingEchelonTimeIndex);
            } else {
                proxyState.b().a(columnInfo.landingEchelonTimeIndex, value.longValue());
            }
        }
    }

    /**
     * Returns plannedDescendTime, null when b(index) is true; setCount writes this column.
     */
    @Override
    @SuppressWarnings("cast")
    public Long getShares() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.plannedDescendTimeIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.b().f(columnInfo.plannedDescendTimeIndex);
    }

    /**
     * Writes plannedDescendTime, the column getShares returns; getCount reads duration, a
     * different column.
     */
    @Override
    public void setCount(Long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.plannedDescendTimeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.plannedDescendTimeIndex, row.c(), value.longValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.plannedDescendTimeIndex);
            } else {
                proxyState.b().a(columnInfo.plannedDescendTimeIndex, value.longValue());
            }
        }
    }

    /**
     * Returns windType through k() with no b(index) pre-check, the same shape as getTitle.
     */
    @Override
    @SuppressWarnings("cast")
    public String getCode() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.windTypeIndex);
    }

    /**
     * Writes windType with the setTitle pattern; getCode reads the same column.
     */
    @Override
    public void setCode(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.windTypeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.windTypeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.windTypeIndex);
            } else {
                proxyState.b().a(columnInfo.windTypeIndex, value);
            }
        }
    }

    /**
     * Returns sunrise as a Long from f(index), null when b(index) is true; setWidth writes the
     * same column.
     */
    @Override
    @SuppressWarnings("cast")
    public Long getWidth() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.sunriseIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.b().f(columnInfo.sunriseIndex);
    }

    /**
     * Writes sunrise as value.longValue() in both branches.
     */
    @Override
    public void setWidth(Long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.sunriseIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.sunriseIndex, row.c(), value.longValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.sunriseIndex);
            } else {
                proxyState.b().a(columnInfo.sunriseIndex, value.longValue());
            }
        }
    }

    /**
     * Returns sunset as a Long from f(index), null when b(index) is true; setHeight writes the
     * same column.
     */
    @Override
    @SuppressWarnings("cast")
    public Long getHeight() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.sunsetIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.b().f(columnInfo.sunsetIndex);
    }

    /**
     * Writes sunset as value.longValue() in both branches.
     */
    @Override
    public void setHeight(Long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.sunsetIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.sunsetIndex, row.c(), value.longValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.sunsetIndex);
            } else {
                proxyState.b().a(columnInfo.sunsetIndex, value.longValue());
            }
        }
    }

    /**
     * Returns updateTimeMessages, null when b(index) is true; setDueAt writes the same column.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getDueAt() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.updateTimeMessagesIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.updateTimeMessagesIndex);
    }

    /**
     * Writes updateTimeMessages with the setStartsAt pattern, passing the Date itself rather than
     * its millisecond value.
     */
    @Override
    public void setDueAt(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.updateTimeMessagesIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.updateTimeMessagesIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.updateTimeMessagesIndex);
            } else {
                proxyState.b().a(columnInfo.updateTimeMessagesIndex, value);
            }
        }
    }

    /**
     * Returns updateTimeCities, null when b(index) is true; setReviewedAt writes the same column.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getReviewedAt() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.updateTimeCitiesIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.updateTimeCitiesIndex);
    }

    /**
     * Writes updateTimeCities; null clears through the overloads described at setTitle.
     */
    @Override
    public void setReviewedAt(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.updateTimeCitiesIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.updateTimeCitiesIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.updateTimeCitiesIndex);
            } else {
                proxyState.b().a(columnInfo.updateTimeCitiesIndex, value);
            }
        }
    }

    /**
     * Returns isCitiesLoaded from g(index), null when b(index) is true; setVisible writes the same
     * column.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean getVisible() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.isCitiesLoadedIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.b().g(columnInfo.isCitiesLoadedIndex);
    }

    /**
     * Writes isCitiesLoaded as value.booleanValue(), the last of the 29 columns.
     */
    @Override
    public void setVisible(Boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.isCitiesLoadedIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.isCitiesLoadedIndex, row.c(), value.booleanValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.isCitiesLoadedIndex);
            } else {
                proxyState.b().a(columnInfo.isCitiesLoadedIndex, value.booleanValue());
            }
        }
    }

    /**
     * Declares the RealmFlight class in the given schema when d("RealmFlight") is false and
     * returns it; when the class already exists, a("RealmFlight") is returned and nothing is
     * added. Scalar fields are added as b(name, type, false, false, false), link and list fields
     * as b(name, type, target), with the target fetched by class name.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("RealmFlight")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("RealmFlight");
            realmObjectSchema.b("flightId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("flightNumber", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("updateTimeWeather", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.b("updateTimeData", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.b("plannedDepartureTime", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.b("plannedArrivalTime", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.b("actualDepartureTime", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.b("actualArrivalTime", RealmFieldType.DATE, false, false, false);
            // A link target must exist before a(...) can hand it to b(...), so a missing target
            // class is created first through its own proxy; the same test repeats before the
            // second link to each target, and after the first creation it finds the class present
            // and does nothing.
            if (!realmSchema.d("RealmAirport")) {
                RealmAirportRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.b("airportDeparture", RealmFieldType.OBJECT, realmSchema.a("RealmAirport"));
            if (!realmSchema.d("RealmAirport")) {
                RealmAirportRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.b("airportArrival", RealmFieldType.OBJECT, realmSchema.a("RealmAirport"));
            if (!realmSchema.d("RealmAirportWeather")) {
                RealmWeatherRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.b("airportWeatherDeparture", RealmFieldType.OBJECT, realmSchema.a("RealmAirportWeather"));
            if (!realmSchema.d("RealmAirportWeather")) {
                RealmWeatherRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.b("airportWeatherArrival", RealmFieldType.OBJECT, realmSchema.a("RealmAirportWeather"));
            if (!realmSchema.d("RealmAircraft")) {
                RealmAircraftRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // aircrafts is the only LIST field, targeting RealmAircraft; the 16 fields after it
            // complete the 29 in FIELD_NAMES order: 11 DATE, 7 INTEGER, 3 STRING, 2 BOOLEAN, 1
            // FLOAT, 4 OBJECT and this list.
            realmObjectSchema.b("aircrafts", RealmFieldType.LIST, realmSchema.a("RealmAircraft"));
            realmObjectSchema.b("departureTime", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.b("arrivalTime", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.b("updateTimeDetails", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.b("recordsCount", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("generalHeading", RealmFieldType.FLOAT, false, false, false);
            realmObjectSchema.b("duration", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("preLandingCircling", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.b("takeOffEchelonTime", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("landingEchelonTime", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("plannedDescendTime", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("windType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("sunrise", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("sunset", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("updateTimeMessages", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.b("updateTimeCities", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.b("isCitiesLoaded", RealmFieldType.BOOLEAN, false, false, false);
            return realmObjectSchema;
        }
        // Returns the existing class without comparing its fields; validateTable is where an
        // existing table's shape is checked.
        return realmSchema.a("RealmFlight");
    }

    /**
     * Checks that the stored RealmFlight table matches the 29 fields this proxy expects and
     * returns the FlightColumnInfo the accessors will use; any mismatch throws
     * RealmMigrationNeededException carrying sharedRealm.g() and a message naming the field.
     * Checks run in a fixed order: class present, column count, primary key, then for each field
     * presence, type, and either b(index) or its link target.
     */
    public static FlightColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmFlight")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmFlight' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmFlight");
        final long columnCount = table.d();
        // Fewer than 29 columns always fails; more than 29 fails unless allowExtraColumns is true,
        // in which case it is only logged. With 31 columns and the flag true the log reads
        // expected 29 but was 31 and validation continues; with 27 it throws whatever the flag.
        if (columnCount != 29) {
            if (columnCount < 29) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 29 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 29 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 29 but was " + columnCount);
            }
        }
        // Records every column's name from c(i) and type from d(i), extra columns included, so the
        // field checks below find fields by name rather than by position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the field checks, so the b(index) and f(index) calls below use the indices
        // this object resolved for each name.
        final FlightColumnInfo columnInfo = new FlightColumnInfo(sharedRealm.g(), table);

        // When g() is true the error names the column at f(), read through c(f()).
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        // Each scalar field gets three tests in this order: name present in columnTypes, stored
        // type equal to the expected RealmFieldType, then b(index); presence comes first so a
        // missing field is reported as missing, not as the wrong type.
        if (!columnTypes.containsKey("flightId")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'flightId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("flightId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'flightId' in existing Realm file.");
        }
        // b(index) is asked with the index resolved for flightId, and a false answer throws; every
        // scalar field below ends with this same test on its own index.
        if (!table.b(columnInfo.flightIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'flightId' is required. Either set @Required to field 'flightId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("flightNumber")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'flightNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("flightNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'flightNumber' in existing Realm file.");
        }
        if (!table.b(columnInfo.flightNumberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'flightNumber' is required. Either set @Required to field 'flightNumber' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("updateTimeWeather")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'updateTimeWeather' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("updateTimeWeather") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'updateTimeWeather' in existing Realm file.");
        }
        if (!table.b(columnInfo.updateTimeWeatherIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'updateTimeWeather' is required. Either set @Required to field 'updateTimeWeather' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("updateTimeData")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'updateTimeData' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("updateTimeData") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'updateTimeData' in existing Realm file.");
        }
        if (!table.b(columnInfo.updateTimeDataIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'updateTimeData' is required. Either set @Required to field 'updateTimeData' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("plannedDepartureTime")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'plannedDepartureTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("plannedDepartureTime") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'plannedDepartureTime' in existing Realm file.");
        }
        if (!table.b(columnInfo.plannedDepartureTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'plannedDepartureTime' is required. Either set @Required to field 'plannedDepartureTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("plannedArrivalTime")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'plannedArrivalTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("plannedArrivalTime") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'plannedArrivalTime' in existing Realm file.");
        }
        if (!table.b(columnInfo.plannedArrivalTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'plannedArrivalTime' is required. Either set @Required to field 'plannedArrivalTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("actualDepartureTime")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'actualDepartureTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("actualDepartureTime") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'actualDepartureTime' in existing Realm file.");
        }
        if (!table.b(columnInfo.actualDepartureTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'actualDepartureTime' is required. Either set @Required to field 'actualDepartureTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("actualArrivalTime")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'actualArrivalTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("actualArrivalTime") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'actualArrivalTime' in existing Realm file.");
        }
        if (!table.b(columnInfo.actualArrivalTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'actualArrivalTime' is required. Either set @Required to field 'actualArrivalTime' or migrate using RealmObjectSchema.setNullable().");
        }
        // Link fields replace the b(index) test with two others: the target class table must
        // exist, and f(index).a(target) must be true for the table opened by name; the error
        // quotes k() of both tables.
        if (!columnTypes.containsKey("airportDeparture")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'airportDeparture' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("airportDeparture") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmAirport' for field 'airportDeparture'");
        }
        if (!sharedRealm.a("class_RealmAirport")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmAirport' for field 'airportDeparture'");
        }
        // Each link opens its target table anew by name: class_RealmAirport here, and again as
        // table_3 for airportArrival.
        Table table_2 = sharedRealm.b("class_RealmAirport");
        if (!table.f(columnInfo.airportDepartureIndex).a(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmObject for field 'airportDeparture': '" + table.f(columnInfo.airportDepartureIndex).k() + "' expected - was '" + table_2.k() + "'");
        }
        if (!columnTypes.containsKey("airportArrival")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'airportArrival' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("airportArrival") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmAirport' for field 'airportArrival'");
        }
        if (!sharedRealm.a("class_RealmAirport")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmAirport' for field 'airportArrival'");
        }
        Table table_3 = sharedRealm.b("class_RealmAirport");
        if (!table.f(columnInfo.airportArrivalIndex).a(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmObject for field 'airportArrival': '" + table.f(columnInfo.airportArrivalIndex).k() + "' expected - was '" + table_3.k() + "'");
        }
        if (!columnTypes.containsKey("airportWeatherDeparture")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'airportWeatherDeparture' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("airportWeatherDeparture") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmAirportWeather' for field 'airportWeatherDeparture'");
        }
        if (!sharedRealm.a("class_RealmAirportWeather")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmAirportWeather' for field 'airportWeatherDeparture'");
        }
        Table table_4 = sharedRealm.b("class_RealmAirportWeather");
        if (!table.f(columnInfo.airportWeatherDepartureIndex).a(table_4)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmObject for field 'airportWeatherDeparture': '" + table.f(columnInfo.airportWeatherDepartureIndex).k() + "' expected - was '" + table_4.k() + "'");
        }
        if (!columnTypes.containsKey("airportWeatherArrival")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'airportWeatherArrival' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("airportWeatherArrival") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmAirportWeather' for field 'airportWeatherArrival'");
        }
        if (!sharedRealm.a("class_RealmAirportWeather")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmAirportWeather' for field 'airportWeatherArrival'");
        }
        Table table_5 = sharedRealm.b("class_RealmAirportWeather");
        if (!table.f(columnInfo.airportWeatherArrivalIndex).a(table_5)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmObject for field 'airportWeatherArrival': '" + table.f(columnInfo.airportWeatherArrivalIndex).k() + "' expected - was '" + table_5.k() + "'");
        }
        // The list field is checked like a link, expecting type LIST and target
        // class_RealmAircraft; only its missing-field message is shorter than the others.
        if (!columnTypes.containsKey("aircrafts")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'aircrafts'");
        }
        if (columnTypes.get("aircrafts") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmAircraft' for field 'aircrafts'");
        }
        if (!sharedRealm.a("class_RealmAircraft")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmAircraft' for field 'aircrafts'");
        }
        Table table_6 = sharedRealm.b("class_RealmAircraft");
        if (!table.f(columnInfo.aircraftsIndex).a(table_6)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'aircrafts': '" + table.f(columnInfo.aircraftsIndex).k() + "' expected - was '" + table_6.k() + "'");
        }
        if (!columnTypes.containsKey("departureTime")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'departureTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("departureTime") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'departureTime' in existing Realm file.");
        }
        if (!table.b(columnInfo.departureTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'departureTime' is required. Either set @Required to field 'departureTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("arrivalTime")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'arrivalTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("arrivalTime") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'arrivalTime' in existing Realm file.");
        }
        if (!table.b(columnInfo.arrivalTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'arrivalTime' is required. Either set @Required to field 'arrivalTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("updateTimeDetails")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'updateTimeDetails' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("updateTimeDetails") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'updateTimeDetails' in existing Realm file.");
        }
        if (!table.b(columnInfo.updateTimeDetailsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'updateTimeDetails' is required. Either set @Required to field 'updateTimeDetails' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("recordsCount")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'recordsCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // recordsCount is expected as INTEGER, the same RealmFieldType as the Long fields; only
        // the message text says Integer.
        if (columnTypes.get("recordsCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'recordsCount' in existing Realm file.");
        }
        if (!table.b(columnInfo.recordsCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'recordsCount' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'recordsCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("generalHeading")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'generalHeading' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("generalHeading") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Float' for field 'generalHeading' in existing Realm file.");
        }
        if (!table.b(columnInfo.generalHeadingIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'generalHeading' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'generalHeading' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("duration")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'duration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("duration") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'duration' in existing Realm file.");
        }
        if (!table.b(columnInfo.durationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'duration' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'duration' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("preLandingCircling")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'preLandingCircling' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("preLandingCircling") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Boolean' for field 'preLandingCircling' in existing Realm file.");
        }
        if (!table.b(columnInfo.preLandingCirclingIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'preLandingCircling' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'preLandingCircling' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("takeOffEchelonTime")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'takeOffEchelonTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("takeOffEchelonTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'takeOffEchelonTime' in existing Realm file.");
        }
        if (!table.b(columnInfo.takeOffEchelonTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'takeOffEchelonTime' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'takeOffEchelonTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("landingEchelonTime")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'landingEchelonTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("landingEchelonTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'landingEchelonTime' in existing Realm file.");
        }
        if (!table.b(columnInfo.landingEchelonTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'landingEchelonTime' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'landingEchelonTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("plannedDescendTime")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'plannedDescendTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("plannedDescendTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'plannedDescendTime' in existing Realm file.");
        }
        if (!table.b(columnInfo.plannedDescendTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'plannedDescendTime' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'plannedDescendTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("windType")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'windType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("windType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'windType' in existing Realm file.");
        }
        if (!table.b(columnInfo.windTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'windType' is required. Either set @Required to field 'windType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sunrise")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'sunrise' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sunrise") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'sunrise' in existing Realm file.");
        }
        if (!table.b(columnInfo.sunriseIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'sunrise' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'sunrise' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sunset")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'sunset' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sunset") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'sunset' in existing Realm file.");
        }
        if (!table.b(columnInfo.sunsetIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'sunset' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'sunset' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("updateTimeMessages")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'updateTimeMessages' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("updateTimeMessages") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'updateTimeMessages' in existing Realm file.");
        }
        if (!table.b(columnInfo.updateTimeMessagesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'updateTimeMessages' is required. Either set @Required to field 'updateTimeMessages' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("updateTimeCities")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'updateTimeCities' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("updateTimeCities") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'updateTimeCities' in existing Realm file.");
        }
        if (!table.b(columnInfo.updateTimeCitiesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'updateTimeCities' is required. Either set @Required to field 'updateTimeCities' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isCitiesLoaded")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isCitiesLoaded' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isCitiesLoaded") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Boolean' for field 'isCitiesLoaded' in existing Realm file.");
        }
        if (!table.b(columnInfo.isCitiesLoadedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isCitiesLoaded' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'isCitiesLoaded' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check passed; the result is the same object constructed before
        // the field checks.
        return columnInfo;
    }

    /**
     * Returns class_RealmFlight, the same literal validateTable tests with a(...) and opens with
     * b(...).
     */
    public static String getTableName() {
        return "class_RealmFlight";
    }

    /**
     * Returns a managed Flight for object, reusing where it can: a proxy whose realm h() equals
     * realm.h() comes back as is, an object already in cache returns its mapped copy, and anything
     * else goes to copy(). A proxy whose realm's c differs from realm.c is refused with
     * IllegalArgumentException before any of that.
     */
    public static Flight copyOrUpdate(Realm realm, Flight object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Proxies whose t_().a() is null skip this test, so an object with no realm attached
            // falls through to the checks below.
            if (proxy.t_().a() != null && proxy.t_().a().c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Equal h() strings, not instance identity, decide reuse; since this follows the c
            // test, a matching h() never overrides a rejection.
            if (proxy.t_().a() != null && proxy.t_().a().h().equals(realm.h())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        // The cache is keyed by source object; a hit returns the earlier copy, so the same Flight
        // reached twice in one graph yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Flight) cachedRealmObject;
        }

        // update and cache are passed through unchanged, so the nested proxies called from copy
        // share this cache.
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a fresh managed Flight and fills it from newObject through the proxy interface,
     * following links into the linked proxies. update is not read here except to pass it to those
     * proxies' copyOrUpdate calls.
     */
    public static Flight copy(Realm realm, Flight newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Repeats the cache test so that callers entering at copy directly also get one managed
        // object per source.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Flight) cachedRealmObject;
        }

        // realm.a is given Flight.class, false and an empty list; the result must be a Flight, a
        // RealmObjectProxy and a RealmFlightRealmProxyInterface for the casts here and below to
        // succeed.
        Flight realmObject = (Flight) realm.a(Flight.class, false, Collections.<String>emptyList());
        // The new object is cached before any field or link is copied, so a nested copyOrUpdate
        // that reaches newObject again through the shared cache gets this object instead of
        // starting a second copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        RealmFlightRealmProxyInterface realmObjectSource = (RealmFlightRealmProxyInterface) newObject;
        RealmFlightRealmProxyInterface realmObjectCopy = (RealmFlightRealmProxyInterface) realmObject;

        // Getter and setter pairs below match by column, not by name: setStartsAt(getCreatedAt())
        // moves updateTimeWeather and setCreatedAt(getStartsAt()) moves plannedDepartureTime;
        // pairing same-named methods would move values between columns.
        realmObjectCopy.setTitle(realmObjectSource.getTitle());
        realmObjectCopy.setDescription(realmObjectSource.getDescription());
        realmObjectCopy.setStartsAt(realmObjectSource.getCreatedAt());
        realmObjectCopy.setEndsAt(realmObjectSource.getModifiedAt());
        realmObjectCopy.setCreatedAt(realmObjectSource.getStartsAt());
        realmObjectCopy.setModifiedAt(realmObjectSource.getEndsAt());
        realmObjectCopy.setPublishedAt(realmObjectSource.getReleasedAt());
        realmObjectCopy.setArchivedAt(realmObjectSource.getExpiredAt());

        // Each of the four single links goes through the same steps: a null source clears the link
        // through the setter, a cached target is reused, and otherwise the linked proxy's
        // copyOrUpdate makes one with the same update flag and cache.
        AirportEntity airportObj = realmObjectSource.getPrimaryImage();
        if (airportObj != null) {
            AirportEntity cacheairport = (AirportEntity) cache.get(airportObj);
            if (cacheairport != null) {
                realmObjectCopy.setPrimaryImage(cacheairport);
            } else {
                realmObjectCopy.setPrimaryImage(RealmAirportRealmProxy.copyOrUpdate(realm, airportObj, update, cache));
            }
        } else {
            // Null is passed explicitly, so the setter's null path runs even on this brand-new
            // object.
            realmObjectCopy.setPrimaryImage(null);
        }

        AirportEntity airportObjTwo = realmObjectSource.getSecondaryImage();
        if (airportObjTwo != null) {
            AirportEntity cacheTwoairport = (AirportEntity) cache.get(airportObjTwo);
            if (cacheTwoairport != null) {
                realmObjectCopy.setSecondaryImage(cacheTwoairport);
            } else {
                realmObjectCopy.setSecondaryImage(RealmAirportRealmProxy.copyOrUpdate(realm, airportObjTwo, update, cache));
            }
        } else {
            realmObjectCopy.setSecondaryImage(null);
        }

        Weather weatherObj = realmObjectSource.getPrimaryLink();
        if (weatherObj != null) {
            Weather cacheweather = (Weather) cache.get(weatherObj);
            if (cacheweather != null) {
                realmObjectCopy.setPrimaryLink(cacheweather);
            } else {
                realmObjectCopy.setPrimaryLink(RealmWeatherRealmProxy.copyOrUpdate(realm, weatherObj, update, cache));
            }
        } else {
            realmObjectCopy.setPrimaryLink(null);
        }

        Weather weatherObjTwo = realmObjectSource.getSecondaryLink();
        if (weatherObjTwo != null) {
            Weather cacheTwoweather = (Weather) cache.get(weatherObjTwo);
            if (cacheTwoweather != null) {
                realmObjectCopy.setSecondaryLink(cacheTwoweather);
            } else {
                realmObjectCopy.setSecondaryLink(RealmWeatherRealmProxy.copyOrUpdate(realm, weatherObjTwo, update, cache));
            }
        } else {
            realmObjectCopy.setSecondaryLink(null);
        }

        // Items are read by position with b(i) and appended to the new object's own list from
        // getTags(); each is looked up in the cache first, so an aircraft reached several times in
        // one call is copied once.
        RealmList<AircraftEntity> tagsListList = realmObjectSource.getTags();
        if (tagsListList != null) {
            RealmList<AircraftEntity> tagsListRealmList = realmObjectCopy.getTags();
            for (int i = 0; i < tagsListList.size(); i++) {
                AircraftEntity item = tagsListList.b(i);
                AircraftEntity cacheaircrafts = (AircraftEntity) cache.get(item);
                if (cacheaircrafts != null) {
                    tagsListRealmList.a(cacheaircrafts);
                } else {
                    // b(i) is called again here instead of reusing item; both refer to position i
                    // of the same source list.
                    tagsListRealmList.a(RealmAircraftRealmProxy.copyOrUpdate(realm, tagsListList.b(i), update, cache));
                }
            }
        }

        // The remaining scalars keep the column-matched pairing, for example setViews(getCount())
        // moves duration and setCount(getShares()) moves plannedDescendTime.
        realmObjectCopy.setRemovedAt(realmObjectSource.getPublishedAt());
        realmObjectCopy.setReleasedAt(realmObjectSource.getArchivedAt());
        realmObjectCopy.setExpiredAt(realmObjectSource.getRemovedAt());
        realmObjectCopy.setRank(realmObjectSource.getRank());
        realmObjectCopy.setScore(realmObjectSource.getScore());
        realmObjectCopy.setViews(realmObjectSource.getCount());
        realmObjectCopy.setEnabled(realmObjectSource.getEnabled());
        realmObjectCopy.setLikes(realmObjectSource.getViews());
        realmObjectCopy.setShares(realmObjectSource.getLikes());
        realmObjectCopy.setCount(realmObjectSource.getShares());
        realmObjectCopy.setCode(realmObjectSource.getCode());
        realmObjectCopy.setWidth(realmObjectSource.getWidth());
        realmObjectCopy.setHeight(realmObjectSource.getHeight());
        realmObjectCopy.setDueAt(realmObjectSource.getDueAt());
        realmObjectCopy.setReviewedAt(realmObjectSource.getReviewedAt());
        realmObjectCopy.setVisible(realmObjectSource.getVisible());
        // Returns the managed object created above, never newObject itself.
        return realmObject;
    }

    /**
     * Writes object into a new row of the Flight table with native calls and returns that row's
     * index, without creating a managed object. Null values are skipped rather than written, so
     * those cells keep what nativeAddEmptyRow left in them.
     */
    public static long insert(Realm realm, Flight object, Map<RealmModel, Long> cache) {
        // A proxy whose realm h() equals realm.h() is not written again; the c() of its existing
        // row is returned instead.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        // The table pointer and column info are fetched once and used for every native write that
        // follows.
        long tableNativePtr = realm.d(Flight.class).a();
        FlightColumnInfo columnInfo = (FlightColumnInfo) realm.f.d(Flight.class);
        // One empty row is appended per call, and its index is cached under object before any link
        // is followed, so a nested insert that reaches this object again finds the index instead
        // of adding a row.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
    String realmGet$title = ((RealmFlightRealmProxyInterface) object).getTitle();
    // Strings are written as they are; every nativeSet call in this method passes false as its
    // last argument.
    if (realmGet$title != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.flightIdIndex, rowIndex, realmGet$title, false);
    }
    String realmGet$description = ((RealmFlightRealmProxyInterface) object).getDescription();
    if (realmGet$description != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.flightNumberIndex, rowIndex, realmGet$description, false);
    }
    Date realmGet$createdAt = ((RealmFlightRealmProxyInterface) object).getCreatedAt();
    if (realmGet$createdAt != null) {
        // Dates are stored as getTime() milliseconds, so a Date 1500 ms after the epoch is written
        // as 1500.
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateTimeWeatherIndex, rowIndex, realmGet$createdAt.getTime(), false);
    }
    Date realmGet$modifiedAt = ((RealmFlightRealmProxyInterface) object).getModifiedAt();
    if (realmGet$modifiedAt != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateTimeDataIndex, rowIndex, realmGet$modifiedAt.getTime(), false);
    }
    Date realmGet$startsAt = ((RealmFlightRealmProxyInterface) object).getStartsAt();
    if (realmGet$startsAt != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.plannedDepartureTimeIndex, rowIndex, realmGet$startsAt.getTime(), false);
    }
    Date realmGet$endsAt = ((RealmFlightRealmProxyInterface) object).getEndsAt();
    if (realmGet$endsAt != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.plannedArrivalTimeIndex, rowIndex, realmGet$endsAt.getTime(), false);
    }
    Date realmGet$releasedAt = ((RealmFlightRealmProxyInterface) object).getReleasedAt();
    if (realmGet$releasedAt != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.actualDepartureTimeIndex, rowIndex, realmGet$releasedAt.getTime(), false);
    }
    Date realmGet$expiredAt = ((RealmFlightRealmProxyInterface) object).getExpiredAt();
    if (realmGet$expiredAt != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.actualArrivalTimeIndex, rowIndex, realmGet$expiredAt.getTime(), false);
    }

    // A linked airport's row index comes from the cache or from RealmAirportRealmProxy.insert,
    // which shares the same cache, and is then stored with nativeSetLink; the other three links
    // and the aircraft list follow this pattern with their own proxy classes.
    AirportEntity primaryImageObj = ((RealmFlightRealmProxyInterface) object).getPrimaryImage();
    if (primaryImageObj != null) {
        Long cacheprimaryImage = cache.get(primaryImageObj);
        if (cacheprimaryImage == null) {
            cacheprimaryImage = RealmAirportRealmProxy.insert(realm, primaryImageObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.airportDepartureIndex, rowIndex, cacheprimaryImage, false);
    }

        AirportEntity secondaryImageObj = ((RealmFlightRealmProxyInterface) object).getSecondaryImage();
        if (secondaryImageObj != null) {
            Long cachesecondaryImage = cache.get(secondaryImageObj);
            if (cachesecondaryImage == null) {
                cachesecondaryImage = RealmAirportRealmProxy.insert(realm, secondaryImageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.airportArrivalIndex, rowIndex, cachesecondaryImage, false);
        }

        Weather primaryLinkObj = ((RealmFlightRealmProxyInterface) object).getPrimaryLink();
        if (primaryLinkObj != null) {
            Long cacheprimaryLink = cache.get(primaryLinkObj);
            if (cacheprimaryLink == null) {
                cacheprimaryLink = RealmWeatherRealmProxy.insert(realm, primaryLinkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.airportWeatherDepartureIndex, rowIndex, cacheprimaryLink, false);
        }

        Weather secondaryLinkObj = ((RealmFlightRealmProxyInterface) object).getSecondaryLink();
        if (secondaryLinkObj != null) {
            Long cachesecondaryLink = cache.get(secondaryLinkObj);
            if (cachesecondaryLink == null) {
                cachesecondaryLink = RealmWeatherRealmProxy.insert(realm, secondaryLinkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.airportWeatherArrivalIndex, rowIndex, cachesecondaryLink, false);
        }

        RealmList<AircraftEntity> tagsListList = ((RealmFlightRealmProxyInterface) object).getTags();
        if (tagsListList != null) {
            // The link view is fetched only when getTags() is non-null; items are added in
            // iteration order with one nativeAdd each, so a repeated item is added twice.
            long tagsLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.aircraftsIndex, rowIndex);
            for (AircraftEntity tagsListItem : tagsListList) {
                Long cacheItemIndexaircrafts = cache.get(tagsListItem);
                if (cacheItemIndexaircrafts == null) {
                    cacheItemIndexaircrafts = RealmAircraftRealmProxy.insert(realm, tagsListItem, cache);
                }
                LinkView.nativeAdd(tagsLinkViewPtr, cacheItemIndexaircrafts);
            }
        }

        Date realmGet$publishedAt = ((RealmFlightRealmProxyInterface) object).getPublishedAt();
        if (realmGet$publishedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.departureTimeIndex, rowIndex, realmGet$publishedAt.getTime(), false);
        }
        Date realmGet$archivedAt = ((RealmFlightRealmProxyInterface) object).getArchivedAt();
        if (realmGet$archivedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.arrivalTimeIndex, rowIndex, realmGet$archivedAt.getTime(), false);
        }
        Date realmGet$removedAt = ((RealmFlightRealmProxyInterface) object).getRemovedAt();
        if (realmGet$removedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateTimeDetailsIndex, rowIndex, realmGet$removedAt.getTime(), false);
        }

    // Integer and Long getters are both read through Number and stored with longValue(), so a
    // recordsCount of 7 is written as 7L.
    Number realmGet$rank = ((RealmFlightRealmProxyInterface) object).getRank();
    if (realmGet$rank != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.recordsCountIndex, rowIndex, realmGet$rank.longValue(), false);
    }
    Float realmGet$score = ((RealmFlightRealmProxyInterface) object).getScore();
    if (realmGet$score != null) {
        Table.nativeSetFloat(tableNativePtr, columnInfo.generalHeadingIndex, rowIndex, realmGet$score, false);
    }
    Number realmGet$count = ((RealmFlightRealmProxyInterface) object).getCount();
    if (realmGet$count != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, realmGet$count.longValue(), false);
    }
    Boolean realmGet$enabled = ((RealmFlightRealmProxyInterface) object).getEnabled();
    if (realmGet$enabled != null) {
        Table.nativeSetBoolean(tableNativePtr, columnInfo.preLandingCirclingIndex, rowIndex, realmGet$enabled, false);
    }
    Number realmGet$views = ((RealmFlightRealmProxyInterface) object).getViews();
    if (realmGet$views != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.takeOffEchelonTimeIndex, rowIndex, realmGet$views.longValue(), false);
    }
    Number realmGet$likes = ((RealmFlightRealmProxyInterface) object).getLikes();
    if (realmGet$likes != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.landingEchelonTimeIndex, rowIndex, realmGet$likes.longValue(), false);
    }
    Number realmGet$shares = ((RealmFlightRealmProxyInterface) object).getShares();
    if (realmGet$shares != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.plannedDescendTimeIndex, rowIndex, realmGet$shares.longValue(), false);
    }
    String realmGet$code = ((RealmFlightRealmProxyInterface) object).getCode();
    if (realmGet$code != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.windTypeIndex, rowIndex, realmGet$code, false);
    }
    Number realmGet$width = ((RealmFlightRealmProxyInterface) object).getWidth();
    if (realmGet$width != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.sunriseIndex, rowIndex, realmGet$width.longValue(), false);
    }
    Number realmGet$height = ((RealmFlightRealmProxyInterface) object).getHeight();
    if (realmGet$height != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.sunsetIndex, rowIndex, realmGet$height.longValue(), false);
    }
    Date realmGet$dueAt = ((RealmFlightRealmProxyInterface) object).getDueAt();
    if (realmGet$dueAt != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateTimeMessagesIndex, rowIndex, realmGet$dueAt.getTime(), false);
    }
    Date realmGet$reviewedAt = ((RealmFlightRealmProxyInterface) object).getReviewedAt();
    if (realmGet$reviewedAt != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateTimeCitiesIndex, rowIndex, realmGet$reviewedAt.getTime(), false);
    }
    Boolean realmGet$visible = ((RealmFlightRealmProxyInterface) object).getVisible();
    if (realmGet$visible != null) {
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCitiesLoadedIndex, rowIndex, realmGet$visible, false);
    }
        // Returns the new row index, the same value cached for object.
        return rowIndex;
    }

    /**
     * Follows insert's flow, but every null is written explicitly with nativeSetNull or
     * nativeNullifyLink, the aircrafts link view is cleared before items are added, and nested
     * objects go through the linked proxies' insertOrUpdate. Past the early return it still
     * appends a new empty row on each call; no existing row is looked up here.
     */
    public static long insertOrUpdate(Realm realm, Flight object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        long tableNativePtr = realm.d(Flight.class).a();
        FlightColumnInfo columnInfo = (FlightColumnInfo) realm.f.d(Flight.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        String realmGet$title = ((RealmFlightRealmProxyInterface) object).getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flightIdIndex, rowIndex, realmGet$title, false);
        } else {
            // Writing null explicitly means every column of the new row is set by this method,
            // unlike insert, which leaves null cells untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.flightIdIndex, rowIndex, false);
        }
        String realmGet$description = ((RealmFlightRealmProxyInterface) object).getDescription();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flightNumberIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.flightNumberIndex, rowIndex, false);
        }
        Date realmGet$createdAt = ((RealmFlightRealmProxyInterface) object).getCreatedAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateTimeWeatherIndex, rowIndex, realmGet$createdAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updateTimeWeatherIndex, rowIndex, false);
        }
        Date realmGet$modifiedAt = ((RealmFlightRealmProxyInterface) object).getModifiedAt();
        if (realmGet$modifiedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateTimeDataIndex, rowIndex, realmGet$modifiedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updateTimeDataIndex, rowIndex, false);
        }
        Date realmGet$startsAt = ((RealmFlightRealmProxyInterface) object).getStartsAt();
        if (realmGet$startsAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.plannedDepartureTimeIndex, rowIndex, realmGet$startsAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.plannedDepartureTimeIndex, rowIndex, false);
        }
        Date realmGet$endsAt = ((RealmFlightRealmProxyInterface) object).getEndsAt();
        if (realmGet$endsAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.plannedArrivalTimeIndex, rowIndex, realmGet$endsAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.plannedArrivalTimeIndex, rowIndex, false);
        }
        Date realmGet$releasedAt = ((RealmFlightRealmProxyInterface) object).getReleasedAt();
        if (realmGet$releasedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.actualDepartureTimeIndex, rowIndex, realmGet$releasedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actualDepartureTimeIndex, rowIndex, false);
        }
        Date realmGet$expiredAt = ((RealmFlightRealmProxyInterface) object).getExpiredAt();
        if (realmGet$expiredAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.actualArrivalTimeIndex, rowIndex, realmGet$expiredAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actualArrivalTimeIndex, rowIndex, false);
        }

        AirportEntity primaryImageObj = ((RealmFlightRealmProxyInterface) object).getPrimaryImage();
        if (primaryImageObj != null) {
            Long cacheprimaryImage = cache.get(primaryImageObj);
            if (cacheprimaryImage == null) {
                cacheprimaryImage = RealmAirportRealmProxy.insertOrUpdate(realm, primaryImageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.airportDepartureIndex, rowIndex, cacheprimaryImage, false);
        } else {
            // A null link target uses nativeNullifyLink rather than nativeSetNull.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.airportDepartureIndex, rowIndex);
        }

        AirportEntity secondaryImageObj = ((RealmFlightRealmProxyInterface) object).getSecondaryImage();
        if (secondaryImageObj != null) {
            Long cachesecondaryImage = cache.get(secondaryImageObj);
            if (cachesecondaryImage == null) {
                cachesecondaryImage = RealmAirportRealmProxy.insertOrUpdate(realm, secondaryImageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.airportArrivalIndex, rowIndex, cachesecondaryImage, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.airportArrivalIndex, rowIndex);
        }

        Weather primaryLinkObj = ((RealmFlightRealmProxyInterface) object).getPrimaryLink();
        if (primaryLinkObj != null) {
            Long cacheprimaryLink = cache.get(primaryLinkObj);
            if (cacheprimaryLink == null) {
                cacheprimaryLink = RealmWeatherRealmProxy.insertOrUpdate(realm, primaryLinkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.airportWeatherDepartureIndex, rowIndex, cacheprimaryLink, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.airportWeatherDepartureIndex, rowIndex);
        }

        Weather secondaryLinkObj = ((RealmFlightRealmProxyInterface) object).getSecondaryLink();
        if (secondaryLinkObj != null) {
            Long cachesecondaryLink = cache.get(secondaryLinkObj);
            if (cachesecondaryLink == null) {
                cachesecondaryLink = RealmWeatherRealmProxy.insertOrUpdate(realm, secondaryLinkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.airportWeatherArrivalIndex, rowIndex, cachesecondaryLink, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.airportWeatherArrivalIndex, rowIndex);
        }

        // The link view is taken and cleared before getTags() is read, so it is cleared even when
        // that returns null.
        long tagsLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.aircraftsIndex, rowIndex);
        LinkView.nativeClear(tagsLinkViewPtr);
        RealmList<AircraftEntity> tagsListList = ((RealmFlightRealmProxyInterface) object).getTags();
        if (tagsListList != null) {
            for (AircraftEntity tagsListItem : tagsListList) {
                Long cacheItemIndexaircrafts = cache.get(tagsListItem);
                if (cacheItemIndexaircrafts == null) {
                    cacheItemIndexaircrafts = RealmAircraftRealmProxy.insertOrUpdate(realm, tagsListItem, cache);
                }
                LinkView.nativeAdd(tagsLinkViewPtr, cacheItemIndexaircrafts);
            }
        }

        Date realmGet$publishedAt = ((RealmFlightRealmProxyInterface) object).getPublishedAt();
        if (realmGet$publishedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.departureTimeIndex, rowIndex, realmGet$publishedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.departureTimeIndex, rowIndex, false);
        }
        Date realmGet$archivedAt = ((RealmFlightRealmProxyInterface) object).getArchivedAt();
        if (realmGet$archivedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.arrivalTimeIndex, rowIndex, realmGet$archivedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.arrivalTimeIndex, rowIndex, false);
        }
        Date realmGet$removedAt = ((RealmFlightRealmProxyInterface) object).getRemovedAt();
        if (realmGet$removedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateTimeDetailsIndex, rowIndex, realmGet$removedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updateTimeDetailsIndex, rowIndex, false);
        }
        Number realmGet$rank = ((RealmFlightRealmProxyInterface) object).getRank();
        if (realmGet$rank != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.recordsCountIndex, rowIndex, realmGet$rank.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recordsCountIndex, rowIndex, false);
        }
        Float realmGet$score = ((RealmFlightRealmProxyInterface) object).getScore();
        if (realmGet$score != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.generalHeadingIndex, rowIndex, realmGet$score, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.generalHeadingIndex, rowIndex, false);
        }
        Number realmGet$count = ((RealmFlightRealmProxyInterface) object).getCount();
        if (realmGet$count != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, realmGet$count.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.durationIndex, rowIndex, false);
        }
        Boolean realmGet$enabled = ((RealmFlightRealmProxyInterface) object).getEnabled();
        if (realmGet$enabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.preLandingCirclingIndex, rowIndex, realmGet$enabled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.preLandingCirclingIndex, rowIndex, false);
        }
        Number realmGet$views = ((RealmFlightRealmProxyInterface) object).getViews();
        if (realmGet$views != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.takeOffEchelonTimeIndex, rowIndex, realmGet$views.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.takeOffEchelonTimeIndex, rowIndex, false);
        }
        Number realmGet$likes = ((RealmFlightRealmProxyInterface) object).getLikes();
        if (realmGet$likes != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.landingEchelonTimeIndex, rowIndex, realmGet$likes.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.landingEchelonTimeIndex, rowIndex, false);
        }
        Number realmGet$shares = ((RealmFlightRealmProxyInterface) object).getShares();
        if (realmGet$shares != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.plannedDescendTimeIndex, rowIndex, realmGet$shares.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.plannedDescendTimeIndex, rowIndex, false);
        }
        String realmGet$code = ((RealmFlightRealmProxyInterface) object).getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.windTypeIndex, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.windTypeIndex, rowIndex, false);
        }
        Number realmGet$width = ((RealmFlightRealmProxyInterface) object).getWidth();
        if (realmGet$width != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sunriseIndex, rowIndex, realmGet$width.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sunriseIndex, rowIndex, false);
        }
        Number realmGet$height = ((RealmFlightRealmProxyInterface) object).getHeight();
        if (realmGet$height != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sunsetIndex, rowIndex, realmGet$height.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sunsetIndex, rowIndex, false);
        }
        Date realmGet$dueAt = ((RealmFlightRealmProxyInterface) object).getDueAt();
        if (realmGet$dueAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateTimeMessagesIndex, rowIndex, realmGet$dueAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updateTimeMessagesIndex, rowIndex, false);
        }
        Date realmGet$reviewedAt = ((RealmFlightRealmProxyInterface) object).getReviewedAt();
        if (realmGet$reviewedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateTimeCitiesIndex, rowIndex, realmGet$reviewedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updateTimeCitiesIndex, rowIndex, false);
        }
        Boolean realmGet$visible = ((RealmFlightRealmProxyInterface) object).getVisible();
        if (realmGet$visible != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCitiesLoadedIndex, rowIndex, realmGet$visible, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isCitiesLoadedIndex, rowIndex, false);
        }
        // Returns the new row index, the same value put in the cache for object.
        return rowIndex;
    }

    /**
     * Builds one line of {field:value} pairs in FIELD_NAMES order, such as RealmFlight =
     * [{flightId:null},...,{aircrafts:RealmList<RealmAircraft>[3]},...]; an object failing
     * RealmObject.b yields only Invalid object, without reading any column.
     */
    @Override
    public String toString() {
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmFlight = [");
        stringBuilder.append("{flightId:");
        // Each non-null value is fetched twice, once for the test and once to append; the getter
        // used is the one whose column matches the label, so updateTimeWeather is printed through
        // getCreatedAt.
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flightNumber:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTimeWeather:");
        stringBuilder.append(getCreatedAt() != null ? getCreatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTimeData:");
        stringBuilder.append(getModifiedAt() != null ? getModifiedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plannedDepartureTime:");
        stringBuilder.append(getStartsAt() != null ? getStartsAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plannedArrivalTime:");
        stringBuilder.append(getEndsAt() != null ? getEndsAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actualDepartureTime:");
        stringBuilder.append(getReleasedAt() != null ? getReleasedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actualArrivalTime:");
        stringBuilder.append(getExpiredAt() != null ? getExpiredAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{airportDeparture:");
        // Links print only the target class name or null, never the linked object's fields.
        stringBuilder.append(getPrimaryImage() != null ? "RealmAirport" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{airportArrival:");
        stringBuilder.append(getSecondaryImage() != null ? "RealmAirport" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{airportWeatherDeparture:");
        stringBuilder.append(getPrimaryLink() != null ? "RealmAirportWeather" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{airportWeatherArrival:");
        stringBuilder.append(getSecondaryLink() != null ? "RealmAirportWeather" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{aircrafts:");
        // The list prints only its size; calling getTags() here also fills aircraftsList if it was
        // still empty.
        stringBuilder.append("RealmList<RealmAircraft>[").append(getTags().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{departureTime:");
        stringBuilder.append(getPublishedAt() != null ? getPublishedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{arrivalTime:");
        stringBuilder.append(getArchivedAt() != null ? getArchivedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTimeDetails:");
        stringBuilder.append(getRemovedAt() != null ? getRemovedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recordsCount:");
        stringBuilder.append(getRank() != null ? getRank() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{generalHeading:");
        stringBuilder.append(getScore() != null ? getScore() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(getCount() != null ? getCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preLandingCircling:");
        stringBuilder.append(getEnabled() != null ? getEnabled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{takeOffEchelonTime:");
        stringBuilder.append(getViews() != null ? getViews() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{landingEchelonTime:");
        stringBuilder.append(getLikes() != null ? getLikes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plannedDescendTime:");
        stringBuilder.append(getShares() != null ? getShares() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{windType:");
        stringBuilder.append(getCode() != null ? getCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sunrise:");
        stringBuilder.append(getWidth() != null ? getWidth() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sunset:");
        stringBuilder.append(getHeight() != null ? getHeight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTimeMessages:");
        stringBuilder.append(getDueAt() != null ? getDueAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTimeCities:");
        stringBuilder.append(getReviewedAt() != null ? getReviewedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCitiesLoaded:");
        stringBuilder.append(getVisible() != null ? getVisible() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the bound ProxyState, which is null until w_() runs.
     */
    @Override
    public ProxyState<?> t_() {
        return proxyState;
    }

    /**
     * Combines h() of the realm, k() of the row's table and the row's c() with the 17 and 31
     * scheme, so proxies on the same row hash alike. With both strings null and c() equal to 5:
     * 17, then 527, then 16337, then 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row value into 32 bits by xoring its halves; for 2^32 + 1 that gives 1
        // xor 1 in the low half and a result of 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * True only for another RealmFlightRealmProxy on the same realm h(), table k() and row c();
     * the same three values feed hashCode, so equal objects always hash equally.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares getClass() rather than using instanceof, so an instance of any subclass never
        // equals this one.
        if (o == null || getClass() != o.getClass()) return false;

        RealmFlightRealmProxy aFlight = (RealmFlightRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aFlight.proxyState.a().h();
        // A null-aware comparison: two null strings count as equal, while exactly one null does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aFlight.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aFlight.proxyState.b().c()) return false;

        return true;
    }
}
