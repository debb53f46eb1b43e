/*
 * Maps a Weather model onto the Realm table class_RealmAirportWeather: AirportWeatherColumnInfo
 * holds the indices of its 22 columns, and each accessor reads or writes the current row through
 * proxyState at those indices. Static methods build the schema, validate an existing file while
 * producing the indices, and move unmanaged objects in as managed proxies (copyOrUpdate, copy) or
 * as native rows (insert, insertOrUpdate). The Wind link and the four lists recurse into other
 * proxy classes, sharing one cache map per call so a source object already in the map is reused.
 * Accessor names differ from column names, so copies pair accessors by column.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirportWeatherProxy extends Weather
        implements RecordFields, RealmObjectProxy {

    /**
     * Column-index record for the RealmAirportWeather class, one long per persisted field. A proxy
     * takes its instance from the object context in w_, while insert and insertOrUpdate fetch one
     * with realm.f.d(Weather.class); validateTable builds a fresh one from the file's table.
     */
    public static final class AirportWeatherColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each index is set once in the constructor and afterwards only by a(ColumnInfo), which
         * overwrites all 22 together. Accessors pass these values straight into row and table
         * calls, so a stale or mismatched index would read or write a different column without any
         * error from this class.
         */
        public long iconIndex;
        public long temperatureIndex;
        public long currentAirportWeatherTemperatureIndex;
        public long sunriseTimeIndex;
        public long sunsetTimeIndex;
        public long polarExceptionIndex;
        public long humidityIndex;
        public long windIndex;
        public long badWeatherIndex;
        public long briefingGeneralIndex;
        public long briefingGoAroundIndex;
        public long briefingGoAroundReasonIndex;
        public long briefingSideWindIndex;
        public long briefingTurbulenceIndex;
        public long motionIndex;
        public long visibilityIndex;
        public long mountainsIndex;
        public long waterIndex;
        public long weatherConditionsIndex;
        public long specialConditionsIndex;
        public long cloudsIndex;
        public long runwaysIndex;

        /**
         * Narrows the base b() to this type by delegating to copy(); copy() in turn calls
         * super.b(), so the base class does the duplication and this override only supplies the
         * typed result.
         */
        @Override
        public ColumnInfo b() {
            return copy();
        }

        /**
         * Routes cloning through the same copy() path as b(), so clone() and b() yield equivalent
         * objects; this override declares CloneNotSupportedException but does not raise it itself.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Resolves every RealmAirportWeather column in the given table by calling a(path, table,
         * class, field) once per field, storing each result both in its named field and in
         * indicesMap under the field name. The map is handed to a(Map) only at the end. The names
         * used here must match those in createRealmSchema and fieldNames, since a differently
         * spelled name would be looked up as a different column.
         */
        AirportWeatherColumnInfo(String path, Table table) {
            // Initial capacity 22 matches the number of entries put below, one per persisted
            // field.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(22);
            this.iconIndex = a(path, table, "RealmAirportWeather", "icon");
            indicesMap.put("icon", this.iconIndex);
            this.temperatureIndex = a(path, table, "RealmAirportWeather", "temperature");
            indicesMap.put("temperature", this.temperatureIndex);
            this.currentAirportWeatherTemperatureIndex = a(path, table, "RealmAirportWeather", "currentAirportWeatherTemperature");
            indicesMap.put("currentAirportWeatherTemperature", this.currentAirportWeatherTemperatureIndex);
            this.sunriseTimeIndex = a(path, table, "RealmAirportWeather", "sunriseTime");
            indicesMap.put("sunriseTime", this.sunriseTimeIndex);
            this.sunsetTimeIndex = a(path, table, "RealmAirportWeather", "sunsetTime");
            indicesMap.put("sunsetTime", this.sunsetTimeIndex);
            this.polarExceptionIndex = a(path, table, "RealmAirportWeather", "polarException");
            indicesMap.put("polarException", this.polarExceptionIndex);
            this.humidityIndex = a(path, table, "RealmAirportWeather", "humidity");
            indicesMap.put("humidity", this.humidityIndex);
            this.windIndex = a(path, table, "RealmAirportWeather", "wind");
            indicesMap.put("wind", this.windIndex);
            this.badWeatherIndex = a(path, table, "RealmAirportWeather", "badWeather");
            indicesMap.put("badWeather", this.badWeatherIndex);
            this.briefingGeneralIndex = a(path, table, "RealmAirportWeather", "briefingGeneral");
            indicesMap.put("briefingGeneral", this.briefingGeneralIndex);
            this.briefingGoAroundIndex = a(path, table, "RealmAirportWeather", "briefingGoAround");
            indicesMap.put("briefingGoAround", this.briefingGoAroundIndex);
            this.briefingGoAroundReasonIndex = a(path, table, "RealmAirportWeather", "briefingGoAroundReason");
            indicesMap.put("briefingGoAroundReason", this.briefingGoAroundReasonIndex);
            this.briefingSideWindIndex = a(path, table, "RealmAirportWeather", "briefingSideWind");
            indicesMap.put("briefingSideWind", this.briefingSideWindIndex);
            this.briefingTurbulenceIndex = a(path, table, "RealmAirportWeather", "briefingTurbulence");
            indicesMap.put("briefingTurbulence", this.briefingTurbulenceIndex);
            this.motionIndex = a(path, table, "RealmAirportWeather", "motion");
            indicesMap.put("motion", this.motionIndex);
            this.visibilityIndex = a(path, table, "RealmAirportWeather", "visibility");
            indicesMap.put("visibility", this.visibilityIndex);
            this.mountainsIndex = a(path, table, "RealmAirportWeather", "mountains");
            indicesMap.put("mountains", this.mountainsIndex);
            this.waterIndex = a(path, table, "RealmAirportWeather", "water");
            indicesMap.put("water", this.waterIndex);
            this.weatherConditionsIndex = a(path, table, "RealmAirportWeather", "weatherConditions");
            indicesMap.put("weatherConditions", this.weatherConditionsIndex);
            this.specialConditionsIndex = a(path, table, "RealmAirportWeather", "specialConditions");
            indicesMap.put("specialConditions", this.specialConditionsIndex);
            this.cloudsIndex = a(path, table, "RealmAirportWeather", "clouds");
            indicesMap.put("clouds", this.cloudsIndex);
            this.runwaysIndex = a(path, table, "RealmAirportWeather", "runways");
            indicesMap.put("runways", this.runwaysIndex);

            // Called after all 22 entries are in, so the map passed on is complete; moving this
            // call earlier would hand over a partial map.
            a(indicesMap);
        }

        /**
         * Overwrites this instance's indices with those of src. The cast requires src to be an
         * AirportWeatherColumnInfo and throws ClassCastException otherwise. Every field is copied,
         * none is skipped, so after this call both objects address the same columns.
         */
        @Override
        public final void a(ColumnInfo src) {
            final AirportWeatherProxy.AirportWeatherColumnInfo src2 = (AirportWeatherProxy.AirportWeatherColumnInfo) src;
            this.iconIndex = src2.iconIndex;
            this.temperatureIndex = src2.temperatureIndex;
            this.currentAirportWeatherTemperatureIndex = src2.currentAirportWeatherTemperatureIndex;
            this.sunriseTimeIndex = src2.sunriseTimeIndex;
            this.sunsetTimeIndex = src2.sunsetTimeIndex;
            this.polarExceptionIndex = src2.polarExceptionIndex;
            this.humidityIndex = src2.humidityIndex;
            this.windIndex = src2.windIndex;
            this.badWeatherIndex = src2.badWeatherIndex;
            this.briefingGeneralIndex = src2.briefingGeneralIndex;
            this.briefingGoAroundIndex = src2.briefingGoAroundIndex;
            this.briefingGoAroundReasonIndex = src2.briefingGoAroundReasonIndex;
            this.briefingSideWindIndex = src2.briefingSideWindIndex;
            this.briefingTurbulenceIndex = src2.briefingTurbulenceIndex;
            this.motionIndex = src2.motionIndex;
            this.visibilityIndex = src2.visibilityIndex;
            this.mountainsIndex = src2.mountainsIndex;
            this.waterIndex = src2.waterIndex;
            this.weatherConditionsIndex = src2.weatherConditionsIndex;
            this.specialConditionsIndex = src2.specialConditionsIndex;
            this.cloudsIndex = src2.cloudsIndex;
            this.runwaysIndex = src2.runwaysIndex;

            // Finishes with the name-to-index map of src, read through c(), passed to the same
            // a(Map) call the constructor ends with, so the map and the fields stay in step.
            a(src2.c());
        }

        /**
         * Calls super.b() directly rather than b(), because the override of b() delegates back to
         * this method and would otherwise loop between the two.
         */
        public final AirportWeatherColumnInfo copy() {
            return (AirportWeatherColumnInfo) super.b();
        }
    }

    /**
     * Column indices used by every accessor; assigned in w_ from the context's c() and not
     * reassigned anywhere else in this class.
     */
    private AirportWeatherProxy.AirportWeatherColumnInfo columnInfo;
    /**
     * Holds this proxy's Realm and row. It is null until w_ runs, and w_ uses that null as its
     * signal to initialize; the getters and setters all reach the Realm through a() and the row
     * through b() on this object.
     */
    private ProxyState<Weather> proxyState;
    /**
     * Lazily built wrappers for the four list columns. Each is null until its getItems getter
     * first runs, and from then on that getter returns the same wrapper on every call; the setters
     * do not touch these fields.
     */
    private RealmList<WeatherPhenomenon> weatherConditionsList;
    private RealmList<WeatherDescriptor> specialConditionsList;
    private RealmList<Cloud> cloudsList;
    private RealmList<RunwayRecord> runwaysList;

    /**
     * Names of the 22 persisted fields in column order, the same order as the ColumnInfo
     * constructor, createRealmSchema and toString.
     */
    private static final List<String> fieldNames;

    static {
        // Filled in a static block so the list is complete before any code can read fieldNames.
        final List<String> fieldNames_init = new ArrayList<String>();
        fieldNames_init.add("icon");
        fieldNames_init.add("temperature");
        fieldNames_init.add("currentAirportWeatherTemperature");
        fieldNames_init.add("sunriseTime");
        fieldNames_init.add("sunsetTime");
        fieldNames_init.add("polarException");
        fieldNames_init.add("humidity");
        fieldNames_init.add("wind");
        fieldNames_init.add("badWeather");
        fieldNames_init.add("briefingGeneral");
        fieldNames_init.add("briefingGoAround");
        fieldNames_init.add("briefingGoAroundReason");
        fieldNames_init.add("briefingSideWind");
        fieldNames_init.add("briefingTurbulence");
        fieldNames_init.add("motion");
        fieldNames_init.add("visibility");
        fieldNames_init.add("mountains");
        fieldNames_init.add("water");
        fieldNames_init.add("weatherConditions");
        fieldNames_init.add("specialConditions");
        fieldNames_init.add("clouds");
        fieldNames_init.add("runways");
        // Wrapped as unmodifiable so code holding the list cannot add, remove or reorder field
        // names.
        fieldNames = Collections.unmodifiableList(fieldNames_init);
    }

    public AirportWeatherProxy() {
        proxyState.f();
    }

    @SuppressWarnings("cast")
    @Override
    public void w_() {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        this.columnInfo = (AirportWeatherProxy.AirportWeatherColumnInfo) context.c();
        this.proxyState = new ProxyState<Weather>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    public String getName() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.iconIndex);
    }

    @Override
    public void setTitle(String value) {
        // Tested before anything else, so on this path the proxyState.a().e() call further down is
        // never made.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            // Null is routed to the three-argument form, which takes no value, so the value-taking
            // call below never receives null.
            if (value == null) {
                row.b().a(columnInfo.iconIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.iconIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        // Null goes to c(index) on the row; a non-null value goes to the two-argument a(index,
        // value) instead.
        if (value == null) {
            proxyState.b().c(columnInfo.iconIndex);
            return;
        }
        proxyState.b().a(columnInfo.iconIndex, value);
    }

    @Override
    public Float getLevel() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.temperatureIndex)) {
            return null;
        }
        return proxyState.b().h(columnInfo.temperatureIndex);
    }

    @Override
    public void setRating(Float value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.temperatureIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.temperatureIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.temperatureIndex);
            return;
        }
        proxyState.b().a(columnInfo.temperatureIndex, value);
    }

    @Override
    public Float getScore() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.currentAirportWeatherTemperatureIndex)) {
            return null;
        }
        return proxyState.b().h(columnInfo.currentAirportWeatherTemperatureIndex);
    }

    @Override
    public void setWeight(Float value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.currentAirportWeatherTemperatureIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.currentAirportWeatherTemperatureIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.currentAirportWeatherTemperatureIndex);
            return;
        }
        proxyState.b().a(columnInfo.currentAirportWeatherTemperatureIndex, value);
    }

    @Override
    public Long getDuration() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.sunriseTimeIndex)) {
            return null;
        }
        return proxyState.b().f(columnInfo.sunriseTimeIndex);
    }

    @Override
    public void setDuration(Long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.sunriseTimeIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.sunriseTimeIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.sunriseTimeIndex);
            return;
        }
        proxyState.b().a(columnInfo.sunriseTimeIndex, value);
    }

    @Override
    public Long getSize() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.sunsetTimeIndex)) {
            return null;
        }
        return proxyState.b().f(columnInfo.sunsetTimeIndex);
    }

    @Override
    public void setSize(Long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.sunsetTimeIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.sunsetTimeIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.sunsetTimeIndex);
            return;
        }
        proxyState.b().a(columnInfo.sunsetTimeIndex, value);
    }

    @Override
    public String getTitle() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.polarExceptionIndex);
    }

    @Override
    public void setDescription2(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.polarExceptionIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.polarExceptionIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.polarExceptionIndex);
            return;
        }
        proxyState.b().a(columnInfo.polarExceptionIndex, value);
    }

    @Override
    public Float getRating() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.humidityIndex)) {
            return null;
        }
        return proxyState.b().h(columnInfo.humidityIndex);
    }

    @Override
    public void setVolume(Float value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.humidityIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.humidityIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.humidityIndex);
            return;
        }
        proxyState.b().a(columnInfo.humidityIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Wind getStatus() {
        proxyState.a().e();
        if (proxyState.b().a(columnInfo.windIndex)) {
            return null;
        }
        return proxyState.a().a(Wind.class, proxyState.b().m(columnInfo.windIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setStatus(Wind value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("wind")) {
                return;
            }
            // The replacement assumes the proxy's Realm is a Realm, as the cast shows; the checks
            // below then run on what a(value) returned, not on the caller's object.
            if (value != null && !RealmObjectUtils.c(value)) {
                value = ((Realm) proxyState.a()).a(value);
            }

            final Row row = proxyState.b();
            if (value == null) {
                row.o(columnInfo.windIndex);
                return;
            }
            // After the optional replacement the value must still pass RealmObjectUtils.b,
            // otherwise the link is not written.
            if (!RealmObjectUtils.b(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // Realm instances are compared by reference, so a value held by a different instance
            // fails here even when both instances are open on the same path.
            if (((RealmObjectProxy) value).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // The link target is the value's own row c(), taken through its t_(); the write goes
            // through row.b() with this row's c() and a trailing true, like the scalar setters on
            // this path.
            row.b().b(columnInfo.windIndex, row.c(), ((RealmObjectProxy) value).t_().b().c(), true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().o(columnInfo.windIndex);
            return;
        }
        // Both RealmObjectUtils checks must hold here: an object failing c() is rejected rather
        // than copied, which is where this path differs from the one above.
        if (!RealmObjectUtils.c(value) || !RealmObjectUtils.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).t_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.b().b(columnInfo.windIndex, ((RealmObjectProxy) value).t_().b().c());
    }

    @Override
    public Boolean isActive() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.badWeatherIndex)) {
            return null;
        }
        return proxyState.b().g(columnInfo.badWeatherIndex);
    }

    @Override
    public void setActive(Boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.badWeatherIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.badWeatherIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.badWeatherIndex);
            return;
        }
        proxyState.b().a(columnInfo.badWeatherIndex, value);
    }

    @Override
    public String getDescription() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.briefingGeneralIndex);
    }

    @Override
    public void setDescription(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.briefingGeneralIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.briefingGeneralIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.briefingGeneralIndex);
            return;
        }
        proxyState.b().a(columnInfo.briefingGeneralIndex, value);
    }

    @Override
    public String getOwner() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.briefingGoAroundIndex);
    }

    @Override
    public void setOwner(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.briefingGoAroundIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.briefingGoAroundIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.briefingGoAroundIndex);
            return;
        }
        proxyState.b().a(columnInfo.briefingGoAroundIndex, value);
    }

    @Override
    public String getCategory() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.briefingGoAroundReasonIndex);
    }

    @Override
    public void setCategory(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.briefingGoAroundReasonIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.briefingGoAroundReasonIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.briefingGoAroundReasonIndex);
            return;
        }
        proxyState.b().a(columnInfo.briefingGoAroundReasonIndex, value);
    }

    @Override
    public String getLocation() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.briefingSideWindIndex);
    }

    @Override
    public void setLocation(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.briefingSideWindIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.briefingSideWindIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.briefingSideWindIndex);
            return;
        }
        proxyState.b().a(columnInfo.briefingSideWindIndex, value);
    }

    @Override
    public String getNote() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.briefingTurbulenceIndex);
    }

    @Override
    public void setNote(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.briefingTurbulenceIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.briefingTurbulenceIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.briefingTurbulenceIndex);
            return;
        }
        proxyState.b().a(columnInfo.briefingTurbulenceIndex, value);
    }

    @Override
    public String getSource() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.motionIndex);
    }

    @Override
    public void setSource(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.motionIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.motionIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.motionIndex);
            return;
        }
        proxyState.b().a(columnInfo.motionIndex, value);
    }

    @Override
    public String getTag() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.visibilityIndex);
    }

    @Override
    public void setTag(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.visibilityIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.visibilityIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.visibilityIndex);
            return;
        }
        proxyState.b().a(columnInfo.visibilityIndex, value);
    }

    @Override
    public Boolean isEnabled() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.mountainsIndex)) {
            return null;
        }
        return proxyState.b().g(columnInfo.mountainsIndex);
    }

    @Override
    public void setEnabled(Boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.mountainsIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.mountainsIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.mountainsIndex);
            return;
        }
        proxyState.b().a(columnInfo.mountainsIndex, value);
    }

    @Override
    public Boolean isVisible() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.waterIndex)) {
            return null;
        }
        return proxyState.b().g(columnInfo.waterIndex);
    }

    @Override
    public void setVisible(Boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.waterIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.waterIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.waterIndex);
            return;
        }
        proxyState.b().a(columnInfo.waterIndex, value);
    }

    @Override
    public RealmList<WeatherPhenomenon> getItemsA() {
        proxyState.a().e();
        // use the cached value if available
        if (weatherConditionsList != null) {
            return weatherConditionsList;
        } else {
            // Built only on the first call, from the LinkView that n(index) gives for this row,
            // and kept in weatherConditionsList so every later call returns this same wrapper.
            LinkView linkView = proxyState.b().n(columnInfo.weatherConditionsIndex);
            weatherConditionsList = new RealmList<WeatherPhenomenon>(WeatherPhenomenon.class, linkView, proxyState.a());
            return weatherConditionsList;
        }
    }

    @Override
    public void setTurbulenceLayersValue(RealmList<WeatherPhenomenon> value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("weatherConditions")) {
                return;
            }
            // A list for which value.a() is false is rebuilt into a new RealmList in the same
            // order: null entries and entries passing RealmObjectUtils.c are kept as they are,
            // every other entry is replaced by what realm.a(item) returns.
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<WeatherPhenomenon> original = value;
                value = new RealmList<WeatherPhenomenon>();
                for (WeatherPhenomenon item : original) {
                    if (item == null || RealmObjectUtils.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        // The link list is cleared before any element is checked, so if an element throws below,
        // the column is left holding only the links added before it.
        proxyState.a().e();
        LinkView links = proxyState.b().n(columnInfo.weatherConditionsIndex);
        links.a();
        if (value == null) {
            // a null list leaves the links cleared
            return;
        }
        // Each element must pass both RealmObjectUtils checks and belong to the same Realm
        // instance. Its row's c() value is handed to links.b in iteration order, once per element,
        // so an element listed twice is handed over twice.
        for (RealmModel linkedObject : value) {
            if (!(RealmObjectUtils.c(linkedObject) && RealmObjectUtils.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).t_().b().c());
        }
    }

    @Override
    public RealmList<WeatherDescriptor> getItemsB() {
        proxyState.a().e();
        // use the cached value if available
        if (specialConditionsList != null) {
            return specialConditionsList;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.specialConditionsIndex);
            specialConditionsList = new RealmList<WeatherDescriptor>(WeatherDescriptor.class, linkView, proxyState.a());
            return specialConditionsList;
        }
    }

    @Override
    public void setIcingLayersValue(RealmList<WeatherDescriptor> value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("specialConditions")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<WeatherDescriptor> original = value;
                value = new RealmList<WeatherDescriptor>();
                for (WeatherDescriptor item : original) {
                    if (item == null || RealmObjectUtils.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        // Clearing precedes the element checks here as well, so a failing element leaves only the
        // earlier links in place.
        proxyState.a().e();
        LinkView links = proxyState.b().n(columnInfo.specialConditionsIndex);
        links.a();
        if (value == null) {
            // a null list leaves the links cleared
            return;
        }
        // Same per-element checks as for weatherConditions; each passing element's row c() is
        // handed to links.b in list order.
        for (RealmModel linkedObject : value) {
            if (!(RealmObjectUtils.c(linkedObject) && RealmObjectUtils.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).t_().b().c());
        }
    }

    @Override
    public RealmList<Cloud> getItemsC() {
        proxyState.a().e();
        // use the cached value if available
        if (cloudsList != null) {
            return cloudsList;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.cloudsIndex);
            cloudsList = new RealmList<Cloud>(Cloud.class, linkView, proxyState.a());
            return cloudsList;
        }
    }

    @Override
    public void setCloudLayersValue(RealmList<Cloud> value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("clouds")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<Cloud> original = value;
                value = new RealmList<Cloud>();
                for (Cloud item : original) {
                    if (item == null || RealmObjectUtils.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        // Cleared before checking, so an element that throws leaves the clouds column with only
        // the links already added.
        proxyState.a().e();
        LinkView links = proxyState.b().n(columnInfo.cloudsIndex);
        links.a();
        if (value == null) {
            // a null list leaves the links cleared
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObjectUtils.c(linkedObject) && RealmObjectUtils.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).t_().b().c());
        }
    }

    @Override
    public RealmList<RunwayRecord> getItemsD() {
        proxyState.a().e();
        // use the cached value if available
        if (runwaysList != null) {
            return runwaysList;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.runwaysIndex);
            runwaysList = new RealmList<RunwayRecord>(RunwayRecord.class, linkView, proxyState.a());
            return runwaysList;
        }
    }

    @Override
    public void setWindLayersValue(RealmList<RunwayRecord> value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("runways")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<RunwayRecord> original = value;
                value = new RealmList<RunwayRecord>();
                for (RunwayRecord item : original) {
                    if (item == null || RealmObjectUtils.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        // Cleared before checking, so an element that throws leaves the runways column with only
        // the links already added.
        proxyState.a().e();
        LinkView links = proxyState.b().n(columnInfo.runwaysIndex);
        links.a();
        if (value == null) {
            // a null list leaves the links cleared
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObjectUtils.c(linkedObject) && RealmObjectUtils.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).t_().b().c());
        }
    }

    /**
     * Returns the RealmAirportWeather object schema, creating it only when realmSchema.d reports
     * the class absent. Fields are added in the same order as fieldNames, each scalar with three
     * false arguments. Before each link or list field the target class is created through its own
     * proxy if missing, since realmSchema.a(name) must then supply that class as the field's
     * target. If the class already exists nothing is checked or added and it is returned as found.
     */
    public static RealmObjectSchema createRealmSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("RealmAirportWeather")) {
            RealmObjectSchema objectSchema = realmSchema.b("RealmAirportWeather");
            objectSchema.b("icon", RealmFieldType.STRING, false, false, false);
            objectSchema.b("temperature", RealmFieldType.FLOAT, false, false, false);
            objectSchema.b("currentAirportWeatherTemperature", RealmFieldType.FLOAT, false, false, false);
            objectSchema.b("sunriseTime", RealmFieldType.INTEGER, false, false, false);
            objectSchema.b("sunsetTime", RealmFieldType.INTEGER, false, false, false);
            objectSchema.b("polarException", RealmFieldType.STRING, false, false, false);
            objectSchema.b("humidity", RealmFieldType.FLOAT, false, false, false);
            // RealmWind has to exist before the wind field can point at it, so WindRealmProxy
            // creates it first when realmSchema.d reports it absent.
            if (!realmSchema.d("RealmWind")) {
                WindRealmProxy.createRealmObjectSchema(realmSchema);
            }
            objectSchema.b("wind", RealmFieldType.OBJECT, realmSchema.a("RealmWind"));
            objectSchema.b("badWeather", RealmFieldType.BOOLEAN, false, false, false);
            objectSchema.b("briefingGeneral", RealmFieldType.STRING, false, false, false);
            objectSchema.b("briefingGoAround", RealmFieldType.STRING, false, false, false);
            objectSchema.b("briefingGoAroundReason", RealmFieldType.STRING, false, false, false);
            objectSchema.b("briefingSideWind", RealmFieldType.STRING, false, false, false);
            objectSchema.b("briefingTurbulence", RealmFieldType.STRING, false, false, false);
            objectSchema.b("motion", RealmFieldType.STRING, false, false, false);
            objectSchema.b("visibility", RealmFieldType.STRING, false, false, false);
            objectSchema.b("mountains", RealmFieldType.BOOLEAN, false, false, false);
            objectSchema.b("water", RealmFieldType.BOOLEAN, false, false, false);
            // The same create-if-missing step precedes each of the four list fields, each handled
            // by a different proxy class: WeatherConditionRealmProxy, SpecialCondition,
            // RealmCloudProxy and RealmRunwayProxy.
            if (!realmSchema.d("RealmWeatherCondition")) {
                WeatherConditionRealmProxy.createSchema(realmSchema);
            }
            objectSchema.b("weatherConditions", RealmFieldType.LIST, realmSchema.a("RealmWeatherCondition"));
            if (!realmSchema.d("RealmSpecialCondition")) {
                SpecialCondition.createRealmObjectSchema(realmSchema);
            }
            objectSchema.b("specialConditions", RealmFieldType.LIST, realmSchema.a("RealmSpecialCondition"));
            if (!realmSchema.d("RealmCloud")) {
                RealmCloudProxy.createRealmCloudSchema(realmSchema);
            }
            objectSchema.b("clouds", RealmFieldType.LIST, realmSchema.a("RealmCloud"));
            if (!realmSchema.d("RealmRunway")) {
                RealmRunwayProxy.createTable(realmSchema);
            }
            objectSchema.b("runways", RealmFieldType.LIST, realmSchema.a("RealmRunway"));
            // Returned right after creation, so the caller gets the schema with all 22 fields
            // added.
            return objectSchema;
        }
        return realmSchema.a("RealmAirportWeather");
    }

    /**
     * Checks the file's RealmAirportWeather table against the 22 expected fields and returns the
     * column indices it found, throwing RealmMigrationNeededException with the Realm's g() at the
     * first mismatch. The order is fixed: table presence, column count, primary key, then for each
     * field its presence, type and table.b(index), and for the link and lists also the target
     * class and its table.
     */
    public static AirportWeatherProxy.AirportWeatherColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmAirportWeather")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmAirportWeather' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmAirportWeather");
        final long columnCount = table.d();
        // Fewer than 22 columns always fails. More than 22 fails unless allowExtraColumns is true,
        // in which case the count is logged and validation goes on: with 24 columns and the flag
        // set, the log shows 24. Exactly 22 skips both branches.
        if (columnCount != 22) {
            if (columnCount < 22) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 22 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 22 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 22 but was " + columnCount);
            }
        }
        // Maps each column name to its type across all columns, extras included, so the field
        // checks below look fields up by name and do not depend on column position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Indices are resolved by name before any per-field check runs; the checks then use them
        // with table.b and table.f, and the same object is what this method returns.
        final AirportWeatherProxy.AirportWeatherColumnInfo columnInfo = new AirportWeatherProxy.AirportWeatherColumnInfo(sharedRealm.g(), table);

        // A true table.g() ends validation here, with the message naming the column at index
        // table.f() through table.c().
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        // Each scalar field runs three checks in turn: its name must be present, its type must be
        // the expected RealmFieldType, and table.b at its index must be true. The third check's
        // message wording differs between string fields and the numeric and boolean ones, but the
        // condition tested is the same.
        if (!columnTypes.containsKey("icon")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'icon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("icon") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'icon' in existing Realm file.");
        }
        if (!table.b(columnInfo.iconIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'icon' is required. Either set @Required to field 'icon' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("temperature")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'temperature' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("temperature") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Float' for field 'temperature' in existing Realm file.");
        }
        if (!table.b(columnInfo.temperatureIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'temperature' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'temperature' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("currentAirportWeatherTemperature")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'currentAirportWeatherTemperature' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentAirportWeatherTemperature") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Float' for field 'currentAirportWeatherTemperature' in existing Realm file.");
        }
        if (!table.b(columnInfo.currentAirportWeatherTemperatureIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'currentAirportWeatherTemperature' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'currentAirportWeatherTemperature' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sunriseTime")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'sunriseTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sunriseTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'sunriseTime' in existing Realm file.");
        }
        if (!table.b(columnInfo.sunriseTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'sunriseTime' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'sunriseTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sunsetTime")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'sunsetTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sunsetTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'sunsetTime' in existing Realm file.");
        }
        if (!table.b(columnInfo.sunsetTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'sunsetTime' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'sunsetTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("polarException")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'polarException' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("polarException") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'polarException' in existing Realm file.");
        }
        if (!table.b(columnInfo.polarExceptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'polarException' is required. Either set @Required to field 'polarException' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("humidity")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'humidity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("humidity") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Float' for field 'humidity' in existing Realm file.");
        }
        if (!table.b(columnInfo.humidityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'humidity' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'humidity' or migrate using RealmObjectSchema.setNullable().");
        }
        // The wind link is checked differently: besides its name and OBJECT type, class_RealmWind
        // must exist and the column's target table from table.f(index) must match it through
        // a(windTable); the mismatch message shows both tables' k() names.
        if (!columnTypes.containsKey("wind")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'wind' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("wind") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmWind' for field 'wind'");
        }
        if (!sharedRealm.a("class_RealmWind")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmWind' for field 'wind'");
        }
        Table windTable = sharedRealm.b("class_RealmWind");
        if (!table.f(columnInfo.windIndex).a(windTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmObject for field 'wind': '" + table.f(columnInfo.windIndex).k() + "' expected - was '" + windTable.k() + "'");
        }
        if (!columnTypes.containsKey("badWeather")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'badWeather' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("badWeather") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Boolean' for field 'badWeather' in existing Realm file.");
        }
        if (!table.b(columnInfo.badWeatherIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'badWeather' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'badWeather' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("briefingGeneral")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'briefingGeneral' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("briefingGeneral") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'briefingGeneral' in existing Realm file.");
        }
        if (!table.b(columnInfo.briefingGeneralIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'briefingGeneral' is required. Either set @Required to field 'briefingGeneral' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("briefingGoAround")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'briefingGoAround' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("briefingGoAround") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'briefingGoAround' in existing Realm file.");
        }
        if (!table.b(columnInfo.briefingGoAroundIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'briefingGoAround' is required. Either set @Required to field 'briefingGoAround' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("briefingGoAroundReason")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'briefingGoAroundReason' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("briefingGoAroundReason") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'briefingGoAroundReason' in existing Realm file.");
        }
        if (!table.b(columnInfo.briefingGoAroundReasonIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'briefingGoAroundReason' is required. Either set @Required to field 'briefingGoAroundReason' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("briefingSideWind")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'briefingSideWind' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("briefingSideWind") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'briefingSideWind' in existing Realm file.");
        }
        if (!table.b(columnInfo.briefingSideWindIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'briefingSideWind' is required. Either set @Required to field 'briefingSideWind' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("briefingTurbulence")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'briefingTurbulence' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("briefingTurbulence") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'briefingTurbulence' in existing Realm file.");
        }
        if (!table.b(columnInfo.briefingTurbulenceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'briefingTurbulence' is required. Either set @Required to field 'briefingTurbulence' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("motion")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'motion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("motion") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'motion' in existing Realm file.");
        }
        if (!table.b(columnInfo.motionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'motion' is required. Either set @Required to field 'motion' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("visibility")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'visibility' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("visibility") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'visibility' in existing Realm file.");
        }
        if (!table.b(columnInfo.visibilityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'visibility' is required. Either set @Required to field 'visibility' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mountains")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'mountains' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mountains") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Boolean' for field 'mountains' in existing Realm file.");
        }
        if (!table.b(columnInfo.mountainsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'mountains' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'mountains' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("water")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'water' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("water") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Boolean' for field 'water' in existing Realm file.");
        }
        if (!table.b(columnInfo.waterIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'water' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'water' or migrate using RealmObjectSchema.setNullable().");
        }
        // List fields follow the link pattern with LIST in place of OBJECT and their own target
        // class; the same sequence repeats for specialConditions, clouds and runways.
        if (!columnTypes.containsKey("weatherConditions")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'weatherConditions'");
        }
        if (columnTypes.get("weatherConditions") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmWeatherCondition' for field 'weatherConditions'");
        }
        if (!sharedRealm.a("class_RealmWeatherCondition")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmWeatherCondition' for field 'weatherConditions'");
        }
        Table weatherConditionsTable = sharedRealm.b("class_RealmWeatherCondition");
        if (!table.f(columnInfo.weatherConditionsIndex).a(weatherConditionsTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'weatherConditions': '" + table.f(columnInfo.weatherConditionsIndex).k() + "' expected - was '" + weatherConditionsTable.k() + "'");
        }
        if (!columnTypes.containsKey("specialConditions")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'specialConditions'");
        }
        if (columnTypes.get("specialConditions") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmSpecialCondition' for field 'specialConditions'");
        }
        if (!sharedRealm.a("class_RealmSpecialCondition")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmSpecialCondition' for field 'specialConditions'");
        }
        Table specialConditionsTable = sharedRealm.b("class_RealmSpecialCondition");
        if (!table.f(columnInfo.specialConditionsIndex).a(specialConditionsTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'specialConditions': '" + table.f(columnInfo.specialConditionsIndex).k() + "' expected - was '" + specialConditionsTable.k() + "'");
        }
        if (!columnTypes.containsKey("clouds")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'clouds'");
        }
        if (columnTypes.get("clouds") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmCloud' for field 'clouds'");
        }
        if (!sharedRealm.a("class_RealmCloud")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmCloud' for field 'clouds'");
        }
        Table cloudsTable = sharedRealm.b("class_RealmCloud");
        if (!table.f(columnInfo.cloudsIndex).a(cloudsTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'clouds': '" + table.f(columnInfo.cloudsIndex).k() + "' expected - was '" + cloudsTable.k() + "'");
        }
        if (!columnTypes.containsKey("runways")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'runways'");
        }
        if (columnTypes.get("runways") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmRunway' for field 'runways'");
        }
        if (!sharedRealm.a("class_RealmRunway")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmRunway' for field 'runways'");
        }
        Table runwaysTable = sharedRealm.b("class_RealmRunway");
        if (!table.f(columnInfo.runwaysIndex).a(runwaysTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'runways': '" + table.f(columnInfo.runwaysIndex).k() + "' expected - was '" + runwaysTable.k() + "'");
        }
        // Reached only when every check passed; the indices resolved earlier are returned
        // unchanged.
        return columnInfo;
    }

    /**
     * Name of the backing table: the class name RealmAirportWeather with the class_ prefix also
     * used in validateTable.
     */
    public static String getTableName() {
        return "class_RealmAirportWeather";
    }

    @SuppressWarnings("cast")
    public static Weather copyOrUpdate(Realm realm, Weather object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Applies only to proxies that have a Realm; a plain object skips this test and the next
        // one.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Paths are compared, not instances, so a proxy held by another instance on the same file
        // is returned without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        // A hit here means this source was already copied during the current operation, so its
        // copy is reused instead of creating a second row.
        Object realmObject = cache.get(object);
        if (realmObject != null) {
            return (Weather) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a managed Weather and copies every field from newObject into it, returning the
     * cached copy instead if newObject was already copied. Scalars go through the managed setters;
     * the wind link and each list element come from cache when present, otherwise from the owning
     * proxy's copyOrUpdate with the same update flag and cache.
     */
    public static Weather copy(Realm realm, Weather newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (Weather) realmObjectProxy;
        }
        // realm.a(Weather.class, false, emptyList) supplies the new managed object that all the
        // setters below write into.
        Weather realmObject = realm.a(Weather.class, false, Collections.emptyList());
        // Registered before any field is set, so a later lookup of newObject in this cache,
        // including one reached while copying linked objects, returns this object rather than a
        // second one. The setter calls that follow are paired by column, not by name: setTitle
        // takes getName's icon, setRating takes getLevel's temperature, setDescription2 takes
        // getTitle's polarException.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((RecordFields) realmObject).setTitle(((RecordFields) newObject).getName());
        ((RecordFields) realmObject).setRating(((RecordFields) newObject).getLevel());
        ((RecordFields) realmObject).setWeight(((RecordFields) newObject).getScore());
        ((RecordFields) realmObject).setDuration(((RecordFields) newObject).getDuration());
        ((RecordFields) realmObject).setSize(((RecordFields) newObject).getSize());
        ((RecordFields) realmObject).setDescription2(((RecordFields) newObject).getTitle());
        ((RecordFields) realmObject).setVolume(((RecordFields) newObject).getRating());

        // A null wind is written as setStatus(null), clearing the link; otherwise a copy already
        // in cache is linked, and only when none exists does WindRealmProxy.copyOrUpdate make one.
        Wind objstatus = ((RecordFields) newObject).getStatus();
        if (objstatus != null) {
            Wind cachestatus = (Wind) cache.get(objstatus);
            if (cachestatus != null) {
                ((RecordFields) realmObject).setStatus(cachestatus);
            } else {
                ((RecordFields) realmObject).setStatus(WindRealmProxy.copyOrUpdate(realm, objstatus, update, cache));
            }
        } else {
            ((RecordFields) realmObject).setStatus(null);
        }

        ((RecordFields) realmObject).setActive(((RecordFields) newObject).isActive());
        ((RecordFields) realmObject).setDescription(((RecordFields) newObject).getDescription());
        ((RecordFields) realmObject).setOwner(((RecordFields) newObject).getOwner());
        ((RecordFields) realmObject).setCategory(((RecordFields) newObject).getCategory());
        ((RecordFields) realmObject).setLocation(((RecordFields) newObject).getLocation());
        ((RecordFields) realmObject).setNote(((RecordFields) newObject).getNote());
        ((RecordFields) realmObject).setSource(((RecordFields) newObject).getSource());
        ((RecordFields) realmObject).setTag(((RecordFields) newObject).getTag());
        ((RecordFields) realmObject).setEnabled(((RecordFields) newObject).isEnabled());
        ((RecordFields) realmObject).setVisible(((RecordFields) newObject).isVisible());

        // The source list is walked by index and each element appended to the new object's own
        // list from getItemsA, using the cached copy when present and copyOrUpdate otherwise. A
        // null source list adds nothing. The same loop follows for specialConditions, clouds and
        // runways with their proxies.
        RealmList<WeatherPhenomenon> weatherConditionsRealmList = ((RecordFields) newObject).getItemsA();
        if (weatherConditionsRealmList != null) {
            RealmList<WeatherPhenomenon> weatherConditionsRealmListRealmList = ((RecordFields) realmObject).getItemsA();
            for (int i = 0; i < weatherConditionsRealmList.size(); i++) {
                WeatherPhenomenon weatherConditionsItem = weatherConditionsRealmList.b(i);
                WeatherPhenomenon cacheweatherConditions = (WeatherPhenomenon) cache.get(weatherConditionsItem);
                if (cacheweatherConditions != null) {
                    weatherConditionsRealmListRealmList.a(cacheweatherConditions);
                } else {
                    weatherConditionsRealmListRealmList.a(WeatherConditionRealmProxy.copyOrUpdate(realm, weatherConditionsRealmList.b(i), update, cache));
                }
            }
        }

        RealmList<WeatherDescriptor> specialConditionsRealmList = ((RecordFields) newObject).getItemsB();
        if (specialConditionsRealmList != null) {
            RealmList<WeatherDescriptor> specialConditionsRealmListRealmList = ((RecordFields) realmObject).getItemsB();
            for (int i = 0; i < specialConditionsRealmList.size(); i++) {
                WeatherDescriptor specialConditionsItem = specialConditionsRealmList.b(i);
                WeatherDescriptor cachespecialConditions = (WeatherDescriptor) cache.get(specialConditionsItem);
                if (cachespecialConditions != null) {
                    specialConditionsRealmListRealmList.a(cachespecialConditions);
                } else {
                    specialConditionsRealmListRealmList.a(SpecialCondition.copyOrUpdate(realm, specialConditionsRealmList.b(i), update, cache));
                }
            }
        }

        RealmList<Cloud> cloudsRealmList = ((RecordFields) newObject).getItemsC();
        if (cloudsRealmList != null) {
            RealmList<Cloud> cloudsRealmListRealmList = ((RecordFields) realmObject).getItemsC();
            for (int i = 0; i < cloudsRealmList.size(); i++) {
                Cloud cloudsItem = cloudsRealmList.b(i);
                Cloud cacheclouds = (Cloud) cache.get(cloudsItem);
                if (cacheclouds != null) {
                    cloudsRealmListRealmList.a(cacheclouds);
                } else {
                    cloudsRealmListRealmList.a(RealmCloudProxy.copyOrUpdate(realm, cloudsRealmList.b(i), update, cache));
                }
            }
        }

        RealmList<RunwayRecord> runwaysRealmList = ((RecordFields) newObject).getItemsD();
        if (runwaysRealmList != null) {
            RealmList<RunwayRecord> runwaysRealmListRealmList = ((RecordFields) realmObject).getItemsD();
            for (int i = 0; i < runwaysRealmList.size(); i++) {
                RunwayRecord runwaysItem = runwaysRealmList.b(i);
                RunwayRecord cacheruns = (RunwayRecord) cache.get(runwaysItem);
                if (cacheruns != null) {
                    runwaysRealmListRealmList.a(cacheruns);
                } else {
                    runwaysRealmListRealmList.a(RealmRunwayProxy.copyOrUpdate(realm, runwaysRealmList.b(i), update, cache));
                }
            }
        }

        // Returns the managed copy, the same object stored in cache under newObject.
        return realmObject;
    }

    /**
     * Writes object into a new native row of the Weather table and returns that row's index,
     * without creating a proxy. A proxy on the same Realm path returns its existing row index and
     * writes nothing. Null scalars, a null wind and null lists are simply not written.
     */
    public static long insert(Realm realm, Weather object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        // The table pointer and column indices are fetched once and used by every native call
        // below; columnInfo comes from realm.f.d(Weather.class), not from a proxy.
        Table table = realm.d(Weather.class);
        long tableNativePtr = table.a();
        AirportWeatherProxy.AirportWeatherColumnInfo columnInfo = (AirportWeatherProxy.AirportWeatherColumnInfo) realm.f.d(Weather.class);
        // nativeAddEmptyRow with 1 adds a single row; its returned index is the row every write
        // below targets.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Stored before any field is written, so a linked object whose insert reaches this object
        // again finds this row index in cache.
        cache.put(object, rowIndex);
        // Each scalar write is skipped when the getter returns null, leaving that column as the
        // new row holds it. The getter supplying each column is the one paired in copy, here
        // getName for icon.
        String realmGet$title = ((RecordFields) object).getName();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconIndex, rowIndex, realmGet$title, false);
        }
        Float realmGet$rating = ((RecordFields) object).getLevel();
        if (realmGet$rating != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.temperatureIndex, rowIndex, realmGet$rating, false);
        }
        Float realmGet$weight = ((RecordFields) object).getScore();
        if (realmGet$weight != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.currentAirportWeatherTemperatureIndex, rowIndex, realmGet$weight, false);
        }
        // Long getters are taken as Number and written with longValue(); a sunrise value of 1500L
        // is stored as 1500.
        Number realmGet$duration = ((RecordFields) object).getDuration();
        if (realmGet$duration != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sunriseTimeIndex, rowIndex, realmGet$duration.longValue(), false);
        }
        Number realmGet$size = ((RecordFields) object).getSize();
        if (realmGet$size != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sunsetTimeIndex, rowIndex, realmGet$size.longValue(), false);
        }
        String realmGet$description2 = ((RecordFields) object).getTitle();
        if (realmGet$description2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.polarExceptionIndex, rowIndex, realmGet$description2, false);
        }
        Float realmGet$volume = ((RecordFields) object).getRating();
        if (realmGet$volume != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.humidityIndex, rowIndex, realmGet$volume, false);
        }

        // The Wind's row index comes from cache, or failing that from WindRealmProxy.insert; the
        // link is then set to that index.
        Wind windObj = ((RecordFields) object).getStatus();
        if (windObj != null) {
            Long cachewind = cache.get(windObj);
            if (cachewind == null) {
                cachewind = WindRealmProxy.insert(realm, windObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.windIndex, rowIndex, cachewind, false);
        }

        Boolean realmGet$active = ((RecordFields) object).isActive();
        if (realmGet$active != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.badWeatherIndex, rowIndex, realmGet$active, false);
        }
        String realmGet$description = ((RecordFields) object).getDescription();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.briefingGeneralIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$owner = ((RecordFields) object).getOwner();
        if (realmGet$owner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.briefingGoAroundIndex, rowIndex, realmGet$owner, false);
        }
        String realmGet$category = ((RecordFields) object).getCategory();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.briefingGoAroundReasonIndex, rowIndex, realmGet$category, false);
        }
        String realmGet$location = ((RecordFields) object).getLocation();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.briefingSideWindIndex, rowIndex, realmGet$location, false);
        }
        String realmGet$note = ((RecordFields) object).getNote();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.briefingTurbulenceIndex, rowIndex, realmGet$note, false);
        }
        String realmGet$source = ((RecordFields) object).getSource();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.motionIndex, rowIndex, realmGet$source, false);
        }
        String realmGet$tag = ((RecordFields) object).getTag();
        if (realmGet$tag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.visibilityIndex, rowIndex, realmGet$tag, false);
        }
        Boolean realmGet$enabled = ((RecordFields) object).isEnabled();
        if (realmGet$enabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mountainsIndex, rowIndex, realmGet$enabled, false);
        }
        Boolean realmGet$visible = ((RecordFields) object).isVisible();
        if (realmGet$visible != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.waterIndex, rowIndex, realmGet$visible, false);
        }

        // Lists write into the column's native link view: each element's row index comes from
        // cache or from its proxy's insert, then is appended with LinkView.nativeAdd in iteration
        // order. Since the row was just added, nothing is cleared first, unlike insertOrUpdate.
        RealmList<WeatherPhenomenon> weatherConditionsList = ((RecordFields) object).getItemsA();
        if (weatherConditionsList != null) {
            long weatherConditionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.weatherConditionsIndex, rowIndex);
            for (WeatherPhenomenon weatherConditionsItem : weatherConditionsList) {
                Long cacheItemIndexweatherConditions = cache.get(weatherConditionsItem);
                if (cacheItemIndexweatherConditions == null) {
                    cacheItemIndexweatherConditions = WeatherConditionRealmProxy.insert(realm, weatherConditionsItem, cache);
                }
                LinkView.nativeAdd(weatherConditionsNativeLinkViewPtr, cacheItemIndexweatherConditions);
            }
        }

        RealmList<WeatherDescriptor> specialConditionsList = ((RecordFields) object).getItemsB();
        if (specialConditionsList != null) {
            long specialConditionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.specialConditionsIndex, rowIndex);
            for (WeatherDescriptor specialConditionsItem : specialConditionsList) {
                Long cacheItemIndexspecialConditions = cache.get(specialConditionsItem);
                if (cacheItemIndexspecialConditions == null) {
                    cacheItemIndexspecialConditions = SpecialCondition.insert(realm, specialConditionsItem, cache);
                }
                LinkView.nativeAdd(specialConditionsNativeLinkViewPtr, cacheItemIndexspecialConditions);
            }
        }

        RealmList<Cloud> cloudsList = ((RecordFields) object).getItemsC();
        if (cloudsList != null) {
            long cloudsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.cloudsIndex, rowIndex);
            for (Cloud cloudsItem : cloudsList) {
                Long cacheItemIndexclouds = cache.get(cloudsItem);
                if (cacheItemIndexclouds == null) {
                    cacheItemIndexclouds = RealmCloudProxy.insert(realm, cloudsItem, cache);
                }
                LinkView.nativeAdd(cloudsNativeLinkViewPtr, cacheItemIndexclouds);
            }
        }

        RealmList<RunwayRecord> runwaysList = ((RecordFields) object).getItemsD();
        if (runwaysList != null) {
            long runwaysNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.runwaysIndex, rowIndex);
            for (RunwayRecord runwaysItem : runwaysList) {
                Long cacheItemIndexruns = cache.get(runwaysItem);
                if (cacheItemIndexruns == null) {
                    cacheItemIndexruns = RealmRunwayProxy.insert(realm, runwaysItem, cache);
                }
                LinkView.nativeAdd(runwaysNativeLinkViewPtr, cacheItemIndexruns);
            }
        }

        // The index of the row added above, which is also the value now in cache for object.
        return rowIndex;
    }

    /**
     * Same flow as insert, except every column is written even when the source value is null:
     * nulls go through nativeSetNull, a null wind through nativeNullifyLink, and each list's link
     * view is cleared before refilling. Linked objects recurse into their proxies' insertOrUpdate
     * rather than insert. The early return for a proxy on the same path is identical.
     */
    public static long insertOrUpdate(Realm realm, Weather object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        Table table = realm.d(Weather.class);
        long tableNativePtr = table.a();
        AirportWeatherProxy.AirportWeatherColumnInfo columnInfo = (AirportWeatherProxy.AirportWeatherColumnInfo) realm.f.d(Weather.class);
        // Adds one row and registers it in cache before any field is written, the same order
        // insert uses.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$title = ((RecordFields) object).getName();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconIndex, rowIndex, realmGet$title, false);
        } else {
            // Writing null explicitly means a null getter result leaves the column null rather
            // than as the row held it.
            Table.nativeSetNull(tableNativePtr, columnInfo.iconIndex, rowIndex, false);
        }
        Float realmGet$rating = ((RecordFields) object).getLevel();
        if (realmGet$rating != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.temperatureIndex, rowIndex, realmGet$rating, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.temperatureIndex, rowIndex, false);
        }
        Float realmGet$weight = ((RecordFields) object).getScore();
        if (realmGet$weight != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.currentAirportWeatherTemperatureIndex, rowIndex, realmGet$weight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currentAirportWeatherTemperatureIndex, rowIndex, false);
        }
        Number realmGet$duration = ((RecordFields) object).getDuration();
        if (realmGet$duration != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sunriseTimeIndex, rowIndex, realmGet$duration.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sunriseTimeIndex, rowIndex, false);
        }
        Number realmGet$size = ((RecordFields) object).getSize();
        if (realmGet$size != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sunsetTimeIndex, rowIndex, realmGet$size.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sunsetTimeIndex, rowIndex, false);
        }
        String realmGet$description2 = ((RecordFields) object).getTitle();
        if (realmGet$description2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.polarExceptionIndex, rowIndex, realmGet$description2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.polarExceptionIndex, rowIndex, false);
        }
        Float realmGet$volume = ((RecordFields) object).getRating();
        if (realmGet$volume != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.humidityIndex, rowIndex, realmGet$volume, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.humidityIndex, rowIndex, false);
        }

        Wind windObj = ((RecordFields) object).getStatus();
        if (windObj != null) {
            Long cachewind = cache.get(windObj);
            if (cachewind == null) {
                cachewind = WindRealmProxy.insertOrUpdate(realm, windObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.windIndex, rowIndex, cachewind, false);
        } else {
            // With no wind, the link is nullified instead of skipped, so the column never keeps an
            // earlier target.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.windIndex, rowIndex);
        }

        Boolean realmGet$active = ((RecordFields) object).isActive();
        if (realmGet$active != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.badWeatherIndex, rowIndex, realmGet$active, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.badWeatherIndex, rowIndex, false);
        }
        String realmGet$description = ((RecordFields) object).getDescription();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.briefingGeneralIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.briefingGeneralIndex, rowIndex, false);
        }
        String realmGet$owner = ((RecordFields) object).getOwner();
        if (realmGet$owner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.briefingGoAroundIndex, rowIndex, realmGet$owner, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.briefingGoAroundIndex, rowIndex, false);
        }
        String realmGet$category = ((RecordFields) object).getCategory();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.briefingGoAroundReasonIndex, rowIndex, realmGet$category, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.briefingGoAroundReasonIndex, rowIndex, false);
        }
        String realmGet$location = ((RecordFields) object).getLocation();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.briefingSideWindIndex, rowIndex, realmGet$location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.briefingSideWindIndex, rowIndex, false);
        }
        String realmGet$note = ((RecordFields) object).getNote();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.briefingTurbulenceIndex, rowIndex, realmGet$note, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.briefingTurbulenceIndex, rowIndex, false);
        }
        String realmGet$source = ((RecordFields) object).getSource();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.motionIndex, rowIndex, realmGet$source, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.motionIndex, rowIndex, false);
        }
        String realmGet$tag = ((RecordFields) object).getTag();
        if (realmGet$tag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.visibilityIndex, rowIndex, realmGet$tag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.visibilityIndex, rowIndex, false);
        }
        Boolean realmGet$enabled = ((RecordFields) object).isEnabled();
        if (realmGet$enabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mountainsIndex, rowIndex, realmGet$enabled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mountainsIndex, rowIndex, false);
        }
        Boolean realmGet$visible = ((RecordFields) object).isVisible();
        if (realmGet$visible != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.waterIndex, rowIndex, realmGet$visible, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.waterIndex, rowIndex, false);
        }

        // The link view is cleared before the null check, so a null source list leaves the column
        // with no links; a non-null list is then appended in iteration order. The same order
        // repeats for the other three lists.
        long weatherConditionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.weatherConditionsIndex, rowIndex);
        LinkView.nativeClear(weatherConditionsNativeLinkViewPtr);
        RealmList<WeatherPhenomenon> weatherConditionsList = ((RecordFields) object).getItemsA();
        if (weatherConditionsList != null) {
            for (WeatherPhenomenon weatherConditionsItem : weatherConditionsList) {
                Long cacheItemIndexweatherConditions = cache.get(weatherConditionsItem);
                if (cacheItemIndexweatherConditions == null) {
                    cacheItemIndexweatherConditions = WeatherConditionRealmProxy.insertOrUpdate(realm, weatherConditionsItem, cache);
                }
                LinkView.nativeAdd(weatherConditionsNativeLinkViewPtr, cacheItemIndexweatherConditions);
            }
        }

        long specialConditionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.specialConditionsIndex, rowIndex);
        LinkView.nativeClear(specialConditionsNativeLinkViewPtr);
        RealmList<WeatherDescriptor> specialConditionsList = ((RecordFields) object).getItemsB();
        if (specialConditionsList != null) {
            for (WeatherDescriptor specialConditionsItem : specialConditionsList) {
                Long cacheItemIndexspecialConditions = cache.get(specialConditionsItem);
                if (cacheItemIndexspecialConditions == null) {
                    cacheItemIndexspecialConditions = SpecialCondition.insertOrUpdate(realm, specialConditionsItem, cache);
                }
                LinkView.nativeAdd(specialConditionsNativeLinkViewPtr, cacheItemIndexspecialConditions);
            }
        }

        long cloudsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.cloudsIndex, rowIndex);
        LinkView.nativeClear(cloudsNativeLinkViewPtr);
        RealmList<Cloud> cloudsList = ((RecordFields) object).getItemsC();
        if (cloudsList != null) {
            for (Cloud cloudsItem : cloudsList) {
                Long cacheItemIndexclouds = cache.get(cloudsItem);
                if (cacheItemIndexclouds == null) {
                    cacheItemIndexclouds = RealmCloudProxy.insertOrUpdate(realm, cloudsItem, cache);
                }
                LinkView.nativeAdd(cloudsNativeLinkViewPtr, cacheItemIndexclouds);
            }
        }

        long runwaysNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.runwaysIndex, rowIndex);
        LinkView.nativeClear(runwaysNativeLinkViewPtr);
        RealmList<RunwayRecord> runwaysList = ((RecordFields) object).getItemsD();
        if (runwaysList != null) {
            for (RunwayRecord runwaysItem : runwaysList) {
                Long cacheItemIndexruns = cache.get(runwaysItem);
                if (cacheItemIndexruns == null) {
                    cacheItemIndexruns = RealmRunwayProxy.insertOrUpdate(realm, runwaysItem, cache);
                }
                LinkView.nativeAdd(runwaysNativeLinkViewPtr, cacheItemIndexruns);
            }
        }

        // The index of the row added in this call.
        return rowIndex;
    }

    @Override
    public String toString() {
        if (!RealmObjectUtils.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmAirportWeather = [");
        stringBuilder.append("{icon:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperature:");
        stringBuilder.append(getLevel() != null ? getLevel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentAirportWeatherTemperature:");
        stringBuilder.append(getScore() != null ? getScore() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sunriseTime:");
        stringBuilder.append(getDuration() != null ? getDuration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sunsetTime:");
        stringBuilder.append(getSize() != null ? getSize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{polarException:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{humidity:");
        stringBuilder.append(getRating() != null ? getRating() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wind:");
        stringBuilder.append(getStatus() != null ? "RealmWind" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{badWeather:");
        stringBuilder.append(isActive() != null ? isActive() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{briefingGeneral:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{briefingGoAround:");
        stringBuilder.append(getOwner() != null ? getOwner() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{briefingGoAroundReason:");
        stringBuilder.append(getCategory() != null ? getCategory() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{briefingSideWind:");
        stringBuilder.append(getLocation() != null ? getLocation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{briefingTurbulence:");
        stringBuilder.append(getNote() != null ? getNote() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{motion:");
        stringBuilder.append(getSource() != null ? getSource() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visibility:");
        stringBuilder.append(getTag() != null ? getTag() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mountains:");
        stringBuilder.append(isEnabled() != null ? isEnabled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{water:");
        stringBuilder.append(isVisible() != null ? isVisible() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weatherConditions:");
        // Each list prints its element type and size, for example RealmList<RealmCloud>[3] for
        // three clouds; the sizes come from the getItems getters, so this also builds and caches
        // any list wrapper not yet created.
        stringBuilder.append("RealmList<RealmWeatherCondition>[").append(getItemsA().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialConditions:");
        stringBuilder.append("RealmList<RealmSpecialCondition>[").append(getItemsB().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clouds:");
        stringBuilder.append("RealmList<RealmCloud>[").append(getItemsC().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{runways:");
        stringBuilder.append("RealmList<RealmRunway>[").append(getItemsD().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> t_() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared, so a Weather that is not this exact proxy class is never equal
        // to it, whatever its data.
        if (o == null || getClass() != o.getClass()) return false;

        AirportWeatherProxy aAirportWeather = (AirportWeatherProxy) o;

        String path = proxyState.a().h();
        String otherPath = aAirportWeather.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aAirportWeather.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table name, so rows with the same index in
        // different tables or files stay unequal.
        if (proxyState.b().c() != aAirportWeather.proxyState.b().c()) return false;

        return true;
    }

}
