/*
 * Maps stored "RealmPoint" records of eight columns onto the ForecastPoint model. Each accessor
 * reads or writes one column of the row held in proxyState, using column indices that
 * PointColumnInfo resolves once from the table. Static helpers build the schema, check an existing
 * table against it (validateTable returns the PointColumnInfo the accessors rely on), and copy or
 * insert unmanaged objects. Those helpers recurse into the "weather" list through
 * PointWeatherProxy, sharing one cache so each source object maps to a single target. Accessor
 * names differ from column names: getMinValue reads "altitude", getMaxValue "speed", getAverage
 * "heading", getSum "latitude", getOffset "longitude", getDescription/setName "zone",
 * getWaypoints/setItems "weather".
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

public class RealmPointProxy extends ForecastPoint implements RealmObjectProxy, MeasurementAccessor {

    /**
     * Holds the native column index of each of the eight RealmPoint fields, looked up by name
     * once, so accessors address cells by number rather than by field name on every read or write.
     */
    public static final class PointColumnInfo extends ColumnInfo
            implements Cloneable {

        public long timeIndex;
        public long altitudeIndex;
        public long speedIndex;
        public long headingIndex;
        public long latitudeIndex;
        public long longitudeIndex;
        public long zoneIndex;
        public long weatherIndex;

        /**
         * Each index is resolved against the given table for class "RealmPoint" and also recorded
         * under its field name in a map sized for the eight entries.
         */
        PointColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.timeIndex = a(path, table, "RealmPoint", "time");
            indicesMap.put("time", this.timeIndex);
            this.altitudeIndex = a(path, table, "RealmPoint", "altitude");
            indicesMap.put("altitude", this.altitudeIndex);
            this.speedIndex = a(path, table, "RealmPoint", "speed");
            indicesMap.put("speed", this.speedIndex);
            this.headingIndex = a(path, table, "RealmPoint", "heading");
            indicesMap.put("heading", this.headingIndex);
            this.latitudeIndex = a(path, table, "RealmPoint", "latitude");
            indicesMap.put("latitude", this.latitudeIndex);
            this.longitudeIndex = a(path, table, "RealmPoint", "longitude");
            indicesMap.put("longitude", this.longitudeIndex);
            this.zoneIndex = a(path, table, "RealmPoint", "zone");
            indicesMap.put("zone", this.zoneIndex);
            this.weatherIndex = a(path, table, "RealmPoint", "weather");
            indicesMap.put("weather", this.weatherIndex);

            // The name-to-index map is passed to a(...) only after all eight entries are filled,
            // so it never holds a partial set.
            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo other) {
            final PointColumnInfo otherInfo = (PointColumnInfo) other;
            this.timeIndex = otherInfo.timeIndex;
            this.altitudeIndex = otherInfo.altitudeIndex;
            this.speedIndex = otherInfo.speedIndex;
            this.headingIndex = otherInfo.headingIndex;
            this.latitudeIndex = otherInfo.latitudeIndex;
            this.longitudeIndex = otherInfo.longitudeIndex;
            this.zoneIndex = otherInfo.zoneIndex;
            this.weatherIndex = otherInfo.weatherIndex;

            // Runs after the eight fields are copied, passing on otherInfo.c() so the rest of the
            // state follows the same source object.
            a(otherInfo.c());
        }

        @Override
        public ColumnInfo b() {
            return getCopy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return getCopy();
        }

        /**
         * Narrows the result of the inherited super.b() back to PointColumnInfo for callers that
         * need the typed fields.
         */
        public final PointColumnInfo getCopy() {
            return (PointColumnInfo) super.b();
        }
    }
    /**
     * Stays null until w_ runs. Every accessor, t_(), hashCode and equals dereference it, so w_
     * must come first.
     */
    private ProxyState<ForecastPoint> proxyState;
    /**
     * Set only in w_ from the context. The getters and setters take all their column indices from
     * it.
     */
    private PointColumnInfo columnInfo;
    /**
     * Lazily built wrapper over the "weather" link view. Once built it is returned by every later
     * getWaypoints call on this instance.
     */
    private RealmList<Observation> weatherList;
    /**
     * Lists the eight field names in the same order as the schema columns. Wrapped as
     * unmodifiable, so any add or remove throws UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("time");
        fieldNames.add("altitude");
        fieldNames.add("speed");
        fieldNames.add("heading");
        fieldNames.add("latitude");
        fieldNames.add("longitude");
        fieldNames.add("zone");
        fieldNames.add("weather");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public RealmPointProxy() {
        proxyState.f();
    }

    @Override
    public void w_() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.b context = BaseRealm.g.get();
        // The cast only succeeds when the context holds a PointColumnInfo; a context prepared for
        // another class fails here with ClassCastException.
        this.columnInfo = (PointColumnInfo) context.c();
        this.proxyState = new ProxyState<ForecastPoint>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    public Long getTimestamp() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.timeIndex)) {
            return null;
        }
        return proxyState.b().f(columnInfo.timeIndex);
    }

    @Override
    public void setTimestamp(Long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.timeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.timeIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.timeIndex);
        } else {
            proxyState.b().a(columnInfo.timeIndex, value);
        }

    }

    @Override
    public Double getMinValue() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.altitudeIndex)) {
            return null;
        }
        return proxyState.b().i(columnInfo.altitudeIndex);
    }

    @Override
    public void setMinValue(Double value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.altitudeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.altitudeIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.altitudeIndex);
        } else {
            proxyState.b().a(columnInfo.altitudeIndex, value);
        }

    }

    @Override
    public Double getMaxValue() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.speedIndex)) {
            return null;
        }
        return proxyState.b().i(columnInfo.speedIndex);
    }

    @Override
    public void setMaxValue(Double value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.speedIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.speedIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.speedIndex);
        } else {
            proxyState.b().a(columnInfo.speedIndex, value);
        }

    }

    @Override
    public Double getAverage() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.headingIndex)) {
            return null;
        }
        return proxyState.b().i(columnInfo.headingIndex);
    }

    @Override
    public void setAverage(Double value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.headingIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.headingIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.headingIndex);
        } else {
            proxyState.b().a(columnInfo.headingIndex, value);
        }

    }

    @Override
    public Double getSum() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.latitudeIndex)) {
            return null;
        }
        return proxyState.b().i(columnInfo.latitudeIndex);
    }

    @Override
    public void setSum(Double value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.latitudeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.latitudeIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.latitudeIndex);
        } else {
            proxyState.b().a(columnInfo.latitudeIndex, value);
        }

    }

    @Override
    public Double getOffset() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.longitudeIndex)) {
            return null;
        }
        return proxyState.b().i(columnInfo.longitudeIndex);
    }

    @Override
    public void setOffset(Double value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.longitudeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.longitudeIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.longitudeIndex);
        } else {
            proxyState.b().a(columnInfo.longitudeIndex, value);
        }

    }

    @Override
    public String getDescription() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.zoneIndex);
    }

    @Override
    public void setName(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.zoneIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.zoneIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.zoneIndex);
        } else {
            proxyState.b().a(columnInfo.zoneIndex, value);
        }

    }

    @Override
    public RealmList<Observation> getWaypoints() {
        proxyState.a().e();
        // use the cached value if available
        if (weatherList != null) {
            return weatherList;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.weatherIndex);
            weatherList = new RealmList<Observation>(Observation.class, linkView, proxyState.a());
            return weatherList;
        }
    }

    @Override
    public void setItems(RealmList<Observation> value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.d().contains("weather")) {
                // When "weather" appears in proxyState.d(), the whole call becomes a no-op, and
                // the existing links stay untouched.
                return;
            }
            // The caller's list is left as it was; only the local reference moves to the rebuilt
            // list. Null elements are carried over unchanged and reach the checks below.
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<Observation> original = value;
                value = new RealmList<Observation>();
                for (Observation item : original) {
                    if (item == null || RealmObjectUtils.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        proxyState.a().e();
        LinkView links = proxyState.b().n(columnInfo.weatherIndex);
        // The clear happens before the null test, so passing null leaves the list empty instead of
        // leaving it unchanged.
        links.a();
        if (value == null) {
            // Delete all links
            return;
        }
        for (RealmModel linkedObject : value) {
            // Elements are checked one at a time after the clear. If, say, the third element
            // fails, the links for the first two are already added and the earlier links are gone
            // when the exception leaves.
            if (!(RealmObjectUtils.c(linkedObject) && RealmObjectUtils.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // The realm is compared by identity (!=), so the element must report the very same
            // instance that proxyState.a() returns, not merely an equal one.
            if (((RealmObjectProxy) linkedObject).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }

            // A link is stored as the row index that the linked object's own row returns from c().
            links.b(((RealmObjectProxy) linkedObject).t_().b().c());
        }
    }

    /**
     * Builds the "RealmPoint" schema entry only when schema.d reports it absent, so repeated calls
     * never add fields twice. It adds seven scalar fields, all with false flags, then the
     * "weather" list. If the entry already exists, the existing one is returned as is.
     */
    public static ObjectSchemaBuilder createRealmObjectSchema(RealmSchema schema) {
        if (!schema.d("RealmPoint")) {
            ObjectSchemaBuilder objectSchema = schema.b("RealmPoint");
            objectSchema.addFieldWithFlags("time", RealmFieldType.INTEGER, false, false, false);
            objectSchema.addFieldWithFlags("altitude", RealmFieldType.DOUBLE, false, false, false);
            objectSchema.addFieldWithFlags("speed", RealmFieldType.DOUBLE, false, false, false);
            objectSchema.addFieldWithFlags("heading", RealmFieldType.DOUBLE, false, false, false);
            objectSchema.addFieldWithFlags("latitude", RealmFieldType.DOUBLE, false, false, false);
            objectSchema.addFieldWithFlags("longitude", RealmFieldType.DOUBLE, false, false, false);
            objectSchema.addFieldWithFlags("zone", RealmFieldType.STRING, false, false, false);
            // "RealmPointWeather" has to exist before the next line looks it up as the list's
            // target, so it is created here on demand.
            if (!schema.d("RealmPointWeather")) {
                PointWeatherProxy.createRealmObjectSchema(schema);
            }
            objectSchema.addField("weather", RealmFieldType.LIST, schema.a("RealmPointWeather"));
            return objectSchema;
        }
        return schema.a("RealmPoint");
    }

    /**
     * Checks the stored "class_RealmPoint" table against the expected eight fields and throws
     * RealmMigrationNeededException at the first mismatch. With 7 columns it always throws. With 9
     * it logs "expected 8 but was 9" when allowExtraColumns is true and throws otherwise. Each
     * field then needs to be present, to have the right type, and to pass the table.b(index) test
     * that carries the "null values" message.
     */
    public static PointColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.a("class_RealmPoint")) {
            Table table = sharedRealm.b("class_RealmPoint");
            final long columnCount = table.d();
            if (columnCount != 8) {
                if (columnCount < 8) {
                    throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 8 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.a("Field count is more than expected - expected 8 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 8 but was " + columnCount);
                }
            }
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // Every column goes into the map, extra ones included, so the name lookups below do
            // not depend on column order.
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.c(i), table.d(i));
            }

            // Built before the per-field checks because those checks use its indices in
            // table.b(...).
            final PointColumnInfo columnInfo = new PointColumnInfo(sharedRealm.g(), table);

            // Any table for which g() reports a primary key is rejected, and the message names the
            // column at index f().
            if (table.g()) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
            }

            if (!columnTypes.containsKey("time")) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("time") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'time' in existing Realm file.");
            }
            if (!table.b(columnInfo.timeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'time' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'time' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("altitude")) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'altitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("altitude") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Double' for field 'altitude' in existing Realm file.");
            }
            if (!table.b(columnInfo.altitudeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'altitude' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'altitude' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("speed")) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'speed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("speed") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Double' for field 'speed' in existing Realm file.");
            }
            if (!table.b(columnInfo.speedIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'speed' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'speed' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("heading")) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'heading' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("heading") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Double' for field 'heading' in existing Realm file.");
            }
            if (!table.b(columnInfo.headingIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'heading' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'heading' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("latitude")) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'latitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("latitude") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Double' for field 'latitude' in existing Realm file.");
            }
            if (!table.b(columnInfo.latitudeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'latitude' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'latitude' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("longitude")) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("longitude") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Double' for field 'longitude' in existing Realm file.");
            }
            if (!table.b(columnInfo.longitudeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'longitude' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'longitude' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("zone")) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'zone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("zone") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'zone' in existing Realm file.");
            }
            if (!table.b(columnInfo.zoneIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'zone' is required. Either set @Required to field 'zone' or migrate using RealmObjectSchema.setNullable().");
            }

            // "weather" must be a LIST whose target table is the existing
            // "class_RealmPointWeather". A link to any other table fails with both table names
            // given in the message.
            if (!columnTypes.containsKey("weather")) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'weather'");
            }
            if (columnTypes.get("weather") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmPointWeather' for field 'weather'");
            }
            if (!sharedRealm.a("class_RealmPointWeather")) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmPointWeather' for field 'weather'");
            }
            Table table_1 = sharedRealm.b("class_RealmPointWeather");
            if (!table.f(columnInfo.weatherIndex).a(table_1)) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'weather': '" + table.f(columnInfo.weatherIndex).k() + "' expected - was '" + table_1.k() + "'");
            }

            return columnInfo;
        }
        // Reached only when the realm has no "class_RealmPoint" table at all.
        throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmPoint' class is missing from the schema for this Realm.");
    }

    public static ForecastPoint copyOrUpdate(Realm realm, ForecastPoint object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Throws for an object managed by a realm whose c field differs from this realm's, before
        // any copying starts.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).t_().a();
            if (otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        // An object already managed by a realm with the same path h() is returned unchanged, and
        // nothing is copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.b objectContext = BaseRealm.g.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A source object already in the cache resolves to its earlier copy. Only objects not seen
        // before reach copy.
        return (cachedRealmObject != null) ? (ForecastPoint) cachedRealmObject : copy(realm, object, update, cache);
    }

    public static ForecastPoint copy(Realm realm, ForecastPoint newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checked again here so callers that invoke copy directly also get one target per source
        // object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ForecastPoint) cachedRealmObject;
        }

        ForecastPoint realmObject = realm.a(ForecastPoint.class, false, Collections.<String>emptyList());
        // The new object goes into the cache before its fields are copied. If the weather items
        // link back to newObject, the lookup finds this object instead of recursing without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // Add all non-"object reference" fields
        ((MeasurementAccessor) realmObject).setTimestamp(((MeasurementAccessor) newObject).getTimestamp());
        ((MeasurementAccessor) realmObject).setMinValue(((MeasurementAccessor) newObject).getMinValue());
        ((MeasurementAccessor) realmObject).setMaxValue(((MeasurementAccessor) newObject).getMaxValue());
        ((MeasurementAccessor) realmObject).setAverage(((MeasurementAccessor) newObject).getAverage());
        ((MeasurementAccessor) realmObject).setSum(((MeasurementAccessor) newObject).getSum());
        ((MeasurementAccessor) realmObject).setOffset(((MeasurementAccessor) newObject).getOffset());
        ((MeasurementAccessor) realmObject).setName(((MeasurementAccessor) newObject).getDescription());

        // Deal with "object reference" fields
        RealmList<Observation> waypointsList = ((MeasurementAccessor) newObject).getWaypoints();
        // A null source list leaves the new object's list in the state in which it was created.
        // Otherwise items are appended in source order.
        if (waypointsList != null) {
            RealmList<Observation> waypointsRealmList = ((MeasurementAccessor) realmObject).getWaypoints();
            for (int i = 0; i < waypointsList.size(); i++) {
                Observation waypointsItem = waypointsList.b(i);
                // Items copied earlier in this same pass are reused from the cache. The rest go
                // through PointWeatherProxy.copyOrUpdate, which shares the cache and receives the
                // update flag.
                Observation cachepoint = (Observation)cache.get(waypointsItem);
                if (cachepoint != null) {
                    waypointsRealmList.a(cachepoint);
                } else {
                    waypointsRealmList.a(PointWeatherProxy.copyOrUpdate(realm, waypointsList.b(i), update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes an unmanaged object straight into a new native row and returns its row index. An
     * object already managed by a realm with the same path only returns its own row index. Null
     * scalar fields are skipped and left at the new row's initial contents. Weather items already
     * in the cache are linked by their cached row; the others are inserted through
     * PointWeatherProxy.insert with the same cache.
     */
    public static long insert(Realm realm, ForecastPoint object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        Table table = realm.d(ForecastPoint.class);
        long tableNativePtr = table.a();
        PointColumnInfo columnInfo = (PointColumnInfo) realm.f.d(ForecastPoint.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Recorded before the fields are written, so a weather item that leads back to this object
        // links to this row rather than inserting it again.
        cache.put(object, rowIndex);
        MeasurementAccessor measurementObject = (MeasurementAccessor)object;
        Long timestamp = measurementObject.getTimestamp();
        if (timestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, ((Long) timestamp).longValue(), false);
        }
        Double minValue = measurementObject.getMinValue();
        if (minValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.altitudeIndex, rowIndex, ((Double) minValue).doubleValue(), false);
        }
        Double maxValue = measurementObject.getMaxValue();
        if (maxValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.speedIndex, rowIndex, ((Double) maxValue).doubleValue(), false);
        }
        Double average = measurementObject.getAverage();
        if (average != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.headingIndex, rowIndex, ((Double) average).doubleValue(), false);
        }
        Double sum = measurementObject.getSum();
        if (sum != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((Double) sum).doubleValue(), false);
        }
        Double offset = measurementObject.getOffset();
        if (offset != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((Double) offset).doubleValue(), false);
        }
        String name = measurementObject.getDescription();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zoneIndex, rowIndex, name, false);
        }

        RealmList<Observation> waypointsList = measurementObject.getWaypoints();
        if (waypointsList != null) {
            // The link view is fetched only when there is a list to add. A null list adds no
            // links.
            long waypointsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.weatherIndex, rowIndex);
            for (Observation waypointsItem : waypointsList) {
                Long cachePoint = (Long)cache.get(waypointsItem);
                if (cachePoint == null) {
                    cachePoint = PointWeatherProxy.insert(realm, waypointsItem, cache);
                }
                LinkView.nativeAdd(waypointsNativeLinkViewPtr, cachePoint);
            }
        }
        return rowIndex;
    }

    /**
     * Follows the same steps as insert, with two differences: a null field is written as an
     * explicit null through nativeSetNull, and the "weather" link view is always cleared. As
     * shown, it still adds a new empty row on each call instead of looking up an existing one.
     */
    public static long insertOrUpdate(Realm realm, ForecastPoint object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        Table table = realm.d(ForecastPoint.class);
        long tableNativePtr = table.a();
        PointColumnInfo columnInfo = (PointColumnInfo) realm.f.d(ForecastPoint.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        MeasurementAccessor measurementObject = (MeasurementAccessor)object;
        Long timestamp = measurementObject.getTimestamp();
        if (timestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, ((Long) timestamp).longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeIndex, rowIndex, false);
        }
        Double minValue = measurementObject.getMinValue();
        if (minValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.altitudeIndex, rowIndex, ((Double) minValue).doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.altitudeIndex, rowIndex, false);
        }
        Double maxValue = measurementObject.getMaxValue();
        if (maxValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.speedIndex, rowIndex, ((Double) maxValue).doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.speedIndex, rowIndex, false);
        }
        Double average = measurementObject.getAverage();
        if (average != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.headingIndex, rowIndex, ((Double) average).doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.headingIndex, rowIndex, false);
        }
        Double sum = measurementObject.getSum();
        if (sum != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((Double) sum).doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latitudeIndex, rowIndex, false);
        }
        Double offset = measurementObject.getOffset();
        if (offset != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((Double) offset).doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longitudeIndex, rowIndex, false);
        }
        String name = measurementObject.getDescription();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zoneIndex, rowIndex, name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zoneIndex, rowIndex, false);
        }

        // The clear runs whether or not the source list is null, so a null list ends with no
        // links.
        long waypointsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.weatherIndex, rowIndex);
        LinkView.nativeClear(waypointsNativeLinkViewPtr);
        RealmList<Observation> waypointsList = measurementObject.getWaypoints();
        if (waypointsList != null) {
            for (Observation waypointsItem : waypointsList) {
                Long cachePoint = (Long)cache.get(waypointsItem);
                if (cachePoint == null) {
                    // Uncached items go through PointWeatherProxy.insertOrUnchecked. The cache is
                    // shared, so an item that appears twice is written once and linked twice.
                    cachePoint = PointWeatherProxy.insertOrUnchecked(realm, waypointsItem, cache);
                }
                LinkView.nativeAdd(waypointsNativeLinkViewPtr, cachePoint);
            }
        }
        return rowIndex;
    }

    @Override
    public String toString() {
        if (!RealmObjectUtils.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmPoint = [");
        stringBuilder.append("{time:");
        stringBuilder.append(getTimestamp() != null ? (long)getTimestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{altitude:");
        stringBuilder.append(getMinValue() != null ? (Double)getMinValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speed:");
        stringBuilder.append(getMaxValue() != null ? (Double)getMaxValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{heading:");
        stringBuilder.append(getAverage() != null ? (Double)getAverage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(getSum() != null ? (Double)getSum() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(getOffset() != null ? (Double)getOffset() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weather:");
        stringBuilder.append("RealmList<RealmPointWeather>[").append(getWaypoints().size()).append("]");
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
        if (o == null || getClass() != o.getClass()) return false;

        RealmPointProxy aRealmPoint = (RealmPointProxy)o;

        String path = proxyState.a().h();
        String otherPath = aRealmPoint.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aRealmPoint.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aRealmPoint.proxyState.b().c()) return false;

        return true;
    }

    /**
     * Returns the same table name that validateTable looks up and checks.
     */
    public static String getTableName() {
        return "class_RealmPoint";
    }
}
