/*
 * Binds a RealmGeofencingLocation table row, holding two non-nullable doubles (latitude and
 * longitude), to the RealmCoordinate model type through Realm's proxy mechanism.
 * GeofencingLocationColumnInfo stores the two column indices. w_ fills the proxy's copy of it and
 * a ProxyState from the context in BaseRealm.g, and each accessor depends on both. initTable
 * declares the fields and validateTable checks a stored table against them. copyOrUpdate, copy,
 * insert and insertOrUpdate move a coordinate into the realm while recording each source object in
 * a caller-supplied cache. The values are primitive, so no path here reads or writes null.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeofencingLocationRealmProxy extends RealmCoordinate
        implements RealmObjectProxy, GeofencingLocationRealmProxyInterface {

    /**
     * Column indices for latitude and longitude, resolved against one table. Both b and clone
     * yield copy(), which casts the base class b() result to this subtype.
     */
    public static final class GeofencingLocationColumnInfo extends ColumnInfo
            implements Cloneable {

        public long latitudeIndex;
        public long longitudeIndex;

        @Override
        public ColumnInfo b() {
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Resolves latitude, then longitude, under the class name RealmGeofencingLocation. It then
         * passes the name-to-index map, sized for two entries, to a(Map).
         */
        GeofencingLocationColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.latitudeIndex = a(path, table, "RealmGeofencingLocation", "latitude");
            indicesMap.put("latitude", this.latitudeIndex);

            this.longitudeIndex = a(path, table, "RealmGeofencingLocation", "longitude");
            indicesMap.put("longitude", this.longitudeIndex);

            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo src) {
            final GeofencingLocationColumnInfo src2 = (GeofencingLocationColumnInfo) src;
            this.latitudeIndex = src2.latitudeIndex;
            this.longitudeIndex = src2.longitudeIndex;

            a(src2.c());
        }

        public final GeofencingLocationColumnInfo copy() {
            return (GeofencingLocationColumnInfo) super.b();
        }
    }
    private GeofencingLocationColumnInfo columnInfo;
    private ProxyState<RealmCoordinate> proxyState;
    /**
     * Field names in column order, wrapped read-only.
     */
    private static final List<String> fieldNames;
    static {
        List<String> names = new ArrayList<String>();
        names.add("latitude");
        names.add("longitude");
        fieldNames = Collections.unmodifiableList(names);
    }

    public GeofencingLocationRealmProxy() {
        proxyState.f();
    }

    /**
     * Returns at once once proxyState exists, so repeat calls change nothing. Otherwise columnInfo
     * comes from the context's c() before the ProxyState is created and given the four context
     * values in order.
     */
    @Override
    public void w_() {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.b objectContext = (BaseRealm.b) BaseRealm.g.get();
        columnInfo = (GeofencingLocationColumnInfo) objectContext.c();
        proxyState = new ProxyState<RealmCoordinate>(this);
        proxyState.a(objectContext.a());
        proxyState.a(objectContext.b());
        proxyState.a(objectContext.d());
        proxyState.a(objectContext.e());
    }

    /**
     * Calls e() on the proxy's BaseRealm, then reads the double directly. There is no null test
     * because the accessor deals in primitives.
     */
    @SuppressWarnings("cast")
    public double getLatitude() {
        proxyState.a().e();
        return (double) proxyState.b().i(columnInfo.latitudeIndex);
    }

    /**
     * When proxyState.e() is true, the write goes through the row's b() with the row's c() value,
     * and it is dropped silently if proxyState.c() is false. Otherwise the realm's e() runs before
     * a direct row write.
     */
    public void setLatitude(double value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.latitudeIndex, row.c(),  (double) value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.latitudeIndex, (double) value);
        }
    }

    /**
     * Works like getLatitude, on the longitude column.
     */
    @SuppressWarnings("cast")
    public double getLongitude() {
        proxyState.a().e();
        return (double) proxyState.b().i(columnInfo.longitudeIndex);
    }

    /**
     * Works like setLatitude, on the longitude column.
     */
    public void setLongitude(double value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.longitudeIndex, row.c(),  (double) value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.longitudeIndex, (double) value);
        }
    }

    /**
     * Adds the two DOUBLE fields only when schema.d reports the class absent; otherwise it returns
     * the existing entry from schema.a. Unlike the geofence proxy, the last flag passed for each
     * field is true.
     */
    public static dqb initTable(RealmSchema schema) {
        if (!schema.d("RealmGeofencingLocation")) {
            final dqb geofencingLocationObjectSchemaBuilder = schema.b("RealmGeofencingLocation");
            geofencingLocationObjectSchemaBuilder.b("latitude", RealmFieldType.DOUBLE, false, false, true);
            geofencingLocationObjectSchemaBuilder.b("longitude", RealmFieldType.DOUBLE, false, false, true);
            return geofencingLocationObjectSchemaBuilder;
        }
        return schema.a("RealmGeofencingLocation");
    }

    // Checks that the stored table matches the expected columns, types and nullability.
    public static GeofencingLocationColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // A missing table, too few columns, or extra columns without allowExtraColumns all throw
        // RealmMigrationNeededException. With the flag set, 3 columns, for example, only log
        // "expected 2 but was 3".
        if (!sharedRealm.a("class_RealmGeofencingLocation")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmGeofencingLocation' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_RealmGeofencingLocation");
        final long columnCount = table.d();
        if (columnCount != 2) {
            if (columnCount < 2) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 2 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 2 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 2 but was " + columnCount);
            }
        }
        // The name and type of every column are collected, so the expected fields are found by
        // name wherever they sit.
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the field checks because the table.b tests need its indices.
        final GeofencingLocationColumnInfo columnInfo = new GeofencingLocationColumnInfo(sharedRealm.g(), table);

        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        // Each field must be present, must be DOUBLE, and must answer false to table.b on its
        // index. The messages read a true result as the column accepting null, which a primitive
        // field cannot hold, so this test is the reverse of the geofence proxy's.
        if (!columnTypes.containsKey("latitude")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'latitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("latitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'double' for field 'latitude' in existing Realm file.");
        }
        if (table.b(columnInfo.latitudeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'latitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'latitude' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("longitude")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'double' for field 'longitude' in existing Realm file.");
        }
        if (table.b(columnInfo.longitudeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'longitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'longitude' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Rejects a proxy whose realm's c field differs from this realm's, the case the message calls
     * another thread. A proxy whose realm h() matches is returned unchanged; otherwise a cached
     * copy is reused or copy is called.
     */
    public static RealmCoordinate copyOrUpdate(Realm realm, RealmCoordinate object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).t_().a();
            if (otherRealm != null && otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }

        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).t_().a();
            if (otherRealm != null && otherRealm.h().equals(realm.h())) {
                return object;
            }
        }

        final BaseRealm.b objectContext = (BaseRealm.b) BaseRealm.g.get();
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmCoordinate) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Caches the new managed object before copying, so one source maps to one object within a run.
     * Both doubles are copied as plain values.
     */
    public static RealmCoordinate copy(Realm realm, RealmCoordinate newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmCoordinate) cachedRealmObject;
        }

        final RealmCoordinate realmObject = realm.a(RealmCoordinate.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((GeofencingLocationRealmProxyInterface) realmObject).setLatitude(((GeofencingLocationRealmProxyInterface) newObject).getLatitude());
        ((GeofencingLocationRealmProxyInterface) realmObject).setLongitude(((GeofencingLocationRealmProxyInterface) newObject).getLongitude());
        return realmObject;
    }

    /**
     * A coordinate already managed by this realm returns its own row's c() value. Otherwise one
     * empty row is added natively, its index is cached, and both doubles are always written, since
     * they cannot be null.
     */
    public static long insert(Realm realm, RealmCoordinate object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        final Table table = realm.d(RealmCoordinate.class);
        final long tableNativePtr = table.a();
        final GeofencingLocationColumnInfo columnInfo = (GeofencingLocationColumnInfo) realm.f.d(RealmCoordinate.class);
        final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((GeofencingLocationRealmProxyInterface) object).getLatitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((GeofencingLocationRealmProxyInterface) object).getLongitude(), false);
        return rowIndex;
    }

    /**
     * Same steps as insert: with no nullable fields there is no null case to handle differently,
     * and a new row is added each time as well.
     */
    public static long insertOrUpdate(Realm realm, RealmCoordinate object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        final Table table = realm.d(RealmCoordinate.class);
        final long tableNativePtr = table.a();
        final GeofencingLocationColumnInfo columnInfo = (GeofencingLocationColumnInfo) realm.f.d(RealmCoordinate.class);
        final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((GeofencingLocationRealmProxyInterface) object).getLatitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((GeofencingLocationRealmProxyInterface) object).getLongitude(), false);
        return rowIndex;
    }

    /**
     * Objects failing dpz.b print "Invalid object". Otherwise, for example, 1.5 and -0.25 give
     * RealmGeofencingLocation = [{latitude:1.5},{longitude:-0.25}].
     */
    @Override
    public String toString() {
        if (!dpz.b(this)) {
            return "Invalid object";
        }
        return "RealmGeofencingLocation = [" +
                "{latitude:" + getLatitude() +
                "}" +
                "," +
                "{longitude:" + getLongitude() +
                "}" +
                "]";
    }

    @Override
    public ProxyState<?> t_() {
        return proxyState;
    }

    /**
     * Combines realm h(), table name and row index, the same values equals compares. For example,
     * row 7 contributes 7 because its upper 32 bits are zero.
     */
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

    /**
     * Equal only for exactly this class with matching realm h(), table name and row c(), compared
     * null-safely. The coordinates themselves are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GeofencingLocationRealmProxy aGeofencingLocation = (GeofencingLocationRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aGeofencingLocation.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aGeofencingLocation.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aGeofencingLocation.proxyState.b().c()) return false;

        return true;
    }

    /**
     * Matches the name validateTable looks up.
     */
    public static String getTableName() {
        return "class_RealmGeofencingLocation";
    }
}
