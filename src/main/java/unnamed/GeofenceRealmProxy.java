/*
 * Binds a RealmGeofence table row, holding a string id and nullable latitude and longitude, to the
 * EditableLocation model type through Realm's proxy mechanism. GeofenceColumnInfo holds each
 * field's column index. w_ fills the proxy's own copy of it and a ProxyState from the context
 * object in BaseRealm.g, and every getter and setter relies on both being set. initTable declares
 * the three fields in a schema, and validateTable checks a stored table against them. copyOrUpdate
 * and copy turn an object into a managed one, while insert and insertOrUpdate write it straight
 * into a new row through native Table calls; all four consult a caller-supplied cache keyed by
 * source object.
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

public class GeofenceRealmProxy extends EditableLocation
        implements RealmObjectProxy, GeofenceRealmProxyInterface {

    /**
     * Column indices for the three fields, resolved once against one table. Both b and clone
     * return copy(), which casts the base class b() result, so copies keep this subtype.
     */
    public static final class GeofenceColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Filled by the constructor or by a(ColumnInfo). Every accessor and native write uses
         * these indices to address its column.
         */
        public long idIndex;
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
         * Resolves the indices in the order id, latitude, longitude through the base class a(...)
         * under the class name RealmGeofence. It then hands the name-to-index map, sized for the
         * three entries, to a(Map), so the same indices are also held by field name.
         */
        GeofenceColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.idIndex = a(path, table, "RealmGeofence", "id");
            indicesMap.put("id", this.idIndex);

            this.latitudeIndex = a(path, table, "RealmGeofence", "latitude");
            indicesMap.put("latitude", this.latitudeIndex);

            this.longitudeIndex = a(path, table, "RealmGeofence", "longitude");
            indicesMap.put("longitude", this.longitudeIndex);

            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo src) {
            final GeofenceColumnInfo src2 = (GeofenceColumnInfo) src;
            this.idIndex = src2.idIndex;
            this.latitudeIndex = src2.latitudeIndex;
            this.longitudeIndex = src2.longitudeIndex;

            a(src2.c());
        }

        /**
         * Depends on the base class b() returning an instance of this same class; otherwise the
         * cast throws.
         */
        public final GeofenceColumnInfo copy() {
            return (GeofenceColumnInfo) super.b();
        }
    }
    private GeofenceColumnInfo columnInfo;
    private ProxyState<EditableLocation> proxyState;
    /**
     * Field names in the same order the constructor resolves their columns, wrapped read-only so
     * callers cannot change the list.
     */
    private static final List<String> fieldNames;
    static {
        List<String> names = new ArrayList<String>();
        names.add("id");
        names.add("latitude");
        names.add("longitude");
        fieldNames = Collections.unmodifiableList(names);
    }

    public GeofenceRealmProxy() {
        proxyState.f();
    }

    /**
     * Lazy binding that runs only once: after proxyState exists, later calls return at once.
     * columnInfo is taken from the context's c() before the ProxyState is built, and the four
     * context values are then fed to it in a fixed order through a(...) overloads.
     */
    @Override
    public void w_() {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.b objectContext = (BaseRealm.b) BaseRealm.g.get();
        columnInfo = (GeofenceColumnInfo) objectContext.c();
        proxyState = new ProxyState<EditableLocation>(this);
        proxyState.a(objectContext.a());
        proxyState.a(objectContext.b());
        proxyState.a(objectContext.d());
        proxyState.a(objectContext.e());
    }

    /**
     * Calls e() on the proxy's BaseRealm before reading. The string comes straight from the row at
     * idIndex, null included.
     */
    @SuppressWarnings("cast")
    public String getId() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.idIndex);
    }

    /**
     * proxyState.e() picks one of two write paths. When it is true, the write goes through the
     * row's b() with the row's c() value and a trailing true, and nothing is written at all if
     * proxyState.c() is false. Otherwise the realm's e() runs first and the row is written
     * directly. On both paths null takes a separate call that carries no value, so id can be
     * stored as null.
     */
    public void setId(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.idIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.idIndex, row.c(), (String) value, true);
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.idIndex);
                return;
            }
            proxyState.b().a(columnInfo.idIndex, value);
        }
    }

    /**
     * Returns null when the row's b(index) test is true, without reading the double. Otherwise the
     * stored value is boxed, e.g. a stored 48.2 comes back as Double 48.2.
     */
    public Double getLatitude() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.latitudeIndex)) {
            return null;
        }
        return (double) proxyState.b().i(columnInfo.latitudeIndex);
    }

    /**
     * Uses the same two write paths as setId. A non-null Double is unboxed before the write, and
     * null goes through the call that carries no value.
     */
    public void setLatitude(Double value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.latitudeIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.latitudeIndex, row.c(),  (double) value, true);
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.latitudeIndex);
                return;
            }
            proxyState.b().a(columnInfo.latitudeIndex, (double) value);
        }
    }

    /**
     * Works like getLatitude, on the longitude column.
     */
    public Double getLongitude() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.longitudeIndex)) {
            return null;
        }
        return (double) proxyState.b().i(columnInfo.longitudeIndex);
    }

    /**
     * Works like setLatitude, on the longitude column.
     */
    public void setLongitude(Double value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.longitudeIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.longitudeIndex, row.c(),  (double) value, true);
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.longitudeIndex);
                return;
            }
            proxyState.b().a(columnInfo.longitudeIndex, (double) value);
        }
    }

    /**
     * Adds the RealmGeofence class with one STRING field and two DOUBLE fields only when schema.d
     * reports it absent. Otherwise it returns the existing entry from schema.a, so repeated calls
     * never add duplicate fields.
     */
    public static dqb initTable(RealmSchema schema) {
        if (!schema.d("RealmGeofence")) {
            final dqb geofenceObjectSchemaBuilder = schema.b("RealmGeofence");
            geofenceObjectSchemaBuilder.b("id", RealmFieldType.STRING, false, false, false);
            geofenceObjectSchemaBuilder.b("latitude", RealmFieldType.DOUBLE, false, false, false);
            geofenceObjectSchemaBuilder.b("longitude", RealmFieldType.DOUBLE, false, false, false);
            return geofenceObjectSchemaBuilder;
        }
        return schema.a("RealmGeofence");
    }

    // Checks that the stored table matches the expected columns, types and nullability.
    public static GeofenceColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // A missing table throws at once. The later checks run in a fixed order and the first
        // failure throws, so each message names only that one problem.
        if (!sharedRealm.a("class_RealmGeofence")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmGeofence' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_RealmGeofence");
        final long columnCount = table.d();
        // Fewer than 3 columns always throws. More than 3 is only logged when allowExtraColumns is
        // true: with 4 columns and the flag set, it logs "expected 3 but was 4" and validation
        // goes on; without the flag it throws the same text.
        if (columnCount != 3) {
            if (columnCount < 3) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 3 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 3 but was " + columnCount);
            }
        }
        // Collects the name and type of every column, extras included, so the lookups below find
        // the expected fields wherever they sit.
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the per-field checks because the table.b tests below need its resolved
        // indices.
        final GeofenceColumnInfo columnInfo = new GeofenceColumnInfo(sharedRealm.g(), table);

        // Any table that answers true to g() is rejected, and the message names column f() as a
        // primary key that was removed.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        // Each field passes three checks in turn: it is present, it has the expected type, and
        // table.b on its index is true. The messages treat a false table.b as the column not
        // accepting null, so all three fields here must accept null.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        if (!table.b(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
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

        return columnInfo;
    }

    /**
     * Throws IllegalArgumentException for a proxy whose realm's c field differs from this realm's,
     * the case the message calls another thread. A proxy whose realm h() equals this realm's h()
     * is returned unchanged, with no copy. Otherwise a copy already cached for this object is
     * reused, and only an unseen object reaches copy.
     */
    public static EditableLocation copyOrUpdate(Realm realm, EditableLocation object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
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
            return (EditableLocation) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the managed object and registers it in cache before copying fields, so any later
     * lookup of the same source in this run returns it instead of making a second one. Values move
     * through the proxy interface, so nulls are copied as nulls.
     */
    public static EditableLocation copy(Realm realm, EditableLocation newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EditableLocation) cachedRealmObject;
        }

        final EditableLocation realmObject = realm.a(EditableLocation.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((GeofenceRealmProxyInterface) realmObject).setId(((GeofenceRealmProxyInterface) newObject).getId());
        ((GeofenceRealmProxyInterface) realmObject).setLatitude(((GeofenceRealmProxyInterface) newObject).getLatitude());
        ((GeofenceRealmProxyInterface) realmObject).setLongitude(((GeofenceRealmProxyInterface) newObject).getLongitude());
        return realmObject;
    }

    /**
     * An object already managed by this realm (same h()) is not inserted again; its own row's c()
     * value is returned instead. Otherwise one empty row is added natively, and its index is
     * cached against the object before any field is written.
     */
    public static long insert(Realm realm, EditableLocation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        final Table table = realm.d(EditableLocation.class);
        final long tableNativePtr = table.a();
        final GeofenceColumnInfo columnInfo = (GeofenceColumnInfo) realm.f.d(EditableLocation.class);
        final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);

        // Null fields are skipped here, so the new row keeps whatever the empty row holds for
        // them.
        final String realmGet$id = ((GeofenceRealmProxyInterface) object).getId();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        }

        final Double realmGet$latitude = ((GeofenceRealmProxyInterface) object).getLatitude();
        if (realmGet$latitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, realmGet$latitude, false);
        }

        final Double realmGet$longitude = ((GeofenceRealmProxyInterface) object).getLongitude();
        if (realmGet$longitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, realmGet$longitude, false);
        }

        return rowIndex;
    }

    /**
     * Same flow as insert, including the new row. The only difference is that each null field is
     * written explicitly with nativeSetNull rather than skipped.
     */
    public static long insertOrUpdate(Realm realm, EditableLocation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        final Table table = realm.d(EditableLocation.class);
        final long tableNativePtr = table.a();
        final GeofenceColumnInfo columnInfo = (GeofenceColumnInfo) realm.f.d(EditableLocation.class);
        final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);

        final String realmGet$id = ((GeofenceRealmProxyInterface) object).getId();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }

        final Double realmGet$latitude = ((GeofenceRealmProxyInterface) object).getLatitude();
        if (realmGet$latitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, realmGet$latitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latitudeIndex, rowIndex, false);
        }

        final Double realmGet$longitude = ((GeofenceRealmProxyInterface) object).getLongitude();
        if (realmGet$longitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, realmGet$longitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longitudeIndex, rowIndex, false);
        }

        return rowIndex;
    }

    /**
     * An object failing dpz.b yields "Invalid object" without touching the row. Otherwise each
     * getter is called, twice for a non-null value, and null prints as the text null. For example,
     * id a1, latitude 1.5 and longitude null give RealmGeofence =
     * [{id:a1},{latitude:1.5},{longitude:null}].
     */
    @Override
    public String toString() {
        if (!dpz.b(this)) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = new StringBuilder("RealmGeofence = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(getLatitude() != null ? getLatitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(getLongitude() != null ? getLongitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> t_() {
        return proxyState;
    }

    /**
     * Hashes the same three values that equals compares, so equal proxies hash alike. The long row
     * index is folded by XOR with its upper half: row 5 adds 5, and row 0x100000002 gives (int)
     * 0x100000003, which is 3.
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
     * Two proxies are equal only when both are exactly this class and agree, null-safely, on realm
     * h(), on the table name from the row's table k(), and on row c(). Field values are never
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GeofenceRealmProxy aGeofence = (GeofenceRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aGeofence.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aGeofence.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aGeofence.proxyState.b().c()) return false;

        return true;
    }

    /**
     * The same name validateTable looks up in the shared realm.
     */
    public static String getTableName() {
        return "class_RealmGeofence";
    }
}
