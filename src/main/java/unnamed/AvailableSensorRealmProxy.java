/*
 * Maps SensorEntity objects onto rows of the RealmAvailableSensor table
 * (class_RealmAvailableSensor), which has one nullable String column, name. createSchema declares
 * the table, and validateTable checks an existing file against it and yields the
 * AvailableSensorColumnInfo from which getName and setName take their column index. A managed
 * instance needs injectProxyState before either accessor, since both use proxyState and
 * columnInfo. copy and copyOrUpdate consult a caller-supplied cache so a source seen twice maps to
 * one copy, while insert and insertOrUpdate record each new row index in theirs. equals and
 * hashCode identify a proxy by Realm path, table name and row index.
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

/**
 * Subclasses SensorEntity so a managed row can be handed out wherever a SensorEntity is expected;
 * the name accessors read and write that row.
 */
public class AvailableSensorRealmProxy extends SensorEntity implements AvailableSensorRealmInterface, RealmObjectProxy {

    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("name");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column index for the name column, taken from the object context in injectProxyState and null
     * until then.
     */
    private AvailableSensorColumnInfo columnInfo;
    /**
     * Carries this instance's Realm, row and construction flags; null until injectProxyState runs,
     * and the accessors, equals and hashCode all dereference it.
     */
    private ProxyState<SensorEntity> proxyState;

    public AvailableSensorRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * The null check makes every call after the first a no-op. Realm, row, default-value flag and
     * excluded fields come from the current BaseRealm.objectContext, so it must run while that
     * context describes this object; a context for another table makes the
     * AvailableSensorColumnInfo cast throw ClassCastException.
     */
    @Override
    public void injectProxyState() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (AvailableSensorColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    /**
     * Checks the Realm before reading the string from the row's name column.
     */
    @Override
    public String getName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.nameColumnIndex);
    }

    /**
     * While under construction, a value is written only if acceptDefaultValue is set and is
     * otherwise dropped without error, going through the row's table with separate overloads for
     * null and non-null. After construction the Realm is checked and the cell is set to null or to
     * the string.
     */
    @Override
    public void setName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.nameColumnIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.nameColumnIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.nameColumnIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.nameColumnIndex, value);
    }

    /**
     * An existing RealmAvailableSensor schema is returned unchanged, without comparing its field
     * against this model.
     */
    public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("RealmAvailableSensor")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("RealmAvailableSensor");
            realmObjectSchema.addFieldWithFlags("name", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("RealmAvailableSensor");
    }

    /**
     * Checks an existing file's class_RealmAvailableSensor table against this model and returns
     * its column index; every mismatch throws RealmMigrationNeededException. Order: table present,
     * field count, no primary key, then name's presence, type and nullability. Unlike the date
     * field in AudioRealmProxy, no index is required for name.
     */
    public static AvailableSensorColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmAvailableSensor")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmAvailableSensor' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmAvailableSensor");
        final long columnCount = table.d();
        // Exactly 1 column passes. Zero throws regardless of allowExtraColumns; two or more throws
        // unless allowExtraColumns is true, when it is only logged and the extra columns sit
        // unread in columnTypes.
        if (columnCount != 1) {
            if (columnCount < 1) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 1 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 1 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 1 but was " + columnCount);
            }
        }
        // Name-to-type map so the presence and type checks for name are plain lookups.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the field checks because the nullability check needs the resolved name
        // column index.
        final AvailableSensorColumnInfo columnInfo = new AvailableSensorColumnInfo(sharedRealm.g(), table);

        // This model declares no primary key, so a table that still has one is rejected.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        // Throws when the stored name column is not nullable, since setName accepts and stores
        // null.
        if (!table.b(columnInfo.nameColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Another thread throws; an object already in a Realm at this path is returned as is.
     * Otherwise a copy cached during this operation is reused, so an object met twice is copied
     * once.
     */
    public static SensorEntity copyOrUpdate(Realm realm, SensorEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread comparison comes first; without it, a proxy from another thread's Realm at
        // the same path would pass the path test below and be returned unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        return (SensorEntity) (cachedRealmObject != null
                ? cachedRealmObject
                : copy(realm, object, update, cache)
        );
    }

    /**
     * A source already in the cache returns its earlier copy. Otherwise a new managed SensorEntity
     * is created and cached before the name is copied, so a later lookup of the same source in
     * this cache returns this object instead of adding another row.
     */
    public static SensorEntity copy(Realm realm, SensorEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return  (SensorEntity) cachedRealmObject;
        }

        SensorEntity realmObject = realm.createObject(SensorEntity.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // The source is read through the interface, so it may be unmanaged; the copy's setName
        // writes to its new row.
        AvailableSensorRealmInterface realmObjectSource = (AvailableSensorRealmInterface) newObject;
        AvailableSensorRealmInterface realmObjectCopy = (AvailableSensorRealmInterface) realmObject;

        realmObjectCopy.setName(realmObjectSource.getName());
        return realmObject;
    }

    /**
     * Appends one row through the native table calls without creating a proxy and returns its
     * index; an object already managed by a Realm at this path returns its existing row index. The
     * cache is written, not read: the new index is recorded before the name is set.
     */
    public static long insert(Realm realm, SensorEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(SensorEntity.class);
        long tableNativePtr = table.a();
        AvailableSensorColumnInfo columnInfo = (AvailableSensorColumnInfo) realm.columnIndices.getColumnInfo(SensorEntity.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$name = ((AvailableSensorRealmInterface) object).getName();
        // A null name is skipped, leaving the new row's cell untouched, whereas insertOrUpdate
        // writes an explicit null.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumnIndex, rowIndex, realmGet$name, false);
        }
        return rowIndex;
    }

    /**
     * Same flow as insert for an unmanaged object, including appending a fresh row on each call;
     * the only difference is that a null name is written as an explicit null.
     */
    public static long insertOrUpdate(Realm realm, SensorEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(SensorEntity.class);
        long tableNativePtr = table.a();
        AvailableSensorColumnInfo columnInfo = (AvailableSensorColumnInfo) realm.columnIndices.getColumnInfo(SensorEntity.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$name = ((AvailableSensorRealmInterface) object).getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumnIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColumnIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Returns "Invalid object" when RealmObjectUtil.isValid fails; otherwise a name of "gps"
     * renders as RealmAvailableSensor = [{name:gps}] and a null name as RealmAvailableSensor =
     * [{name:null}].
     */
    @Override
    public String toString() {
        if (!RealmObjectUtil.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmAvailableSensor = [");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Null until injectProxyState has run.
     */
    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Same formula as AudioRealmProxy.hashCode: from 17, multiply by 31 and add the path hash, the
     * table name hash, then the row index folded by XOR of its halves, with 0 for a null path or
     * name. It uses the same three values equals compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().k();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only when both point at the same row: same Realm path, table name and row index, with
     * two nulls counting as equal. The getClass test keeps a plain SensorEntity from ever
     * equalling a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AvailableSensorRealmProxy aAvailableSensor = (AvailableSensorRealmProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aAvailableSensor.proxyState.getRealm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().k();
        String otherTableName = aAvailableSensor.proxyState.getRow().getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != aAvailableSensor.proxyState.getRow().getIndex()) return false;

        return true;
    }

    /**
     * The class_ prefix plus RealmAvailableSensor forms the table name validateTable looks up.
     */
    public static String getTableName() {
        return "class_RealmAvailableSensor";
    }

    /**
     * Holds the resolved name column index both as a field, read directly by the accessors, and in
     * the base class's name-to-index map.
     */
    public static final class AvailableSensorColumnInfo extends ColumnInfo implements Cloneable {

        public long nameColumnIndex;

        /**
         * Resolves the name column against the given table, then hands the one-entry map to the
         * base class.
         */
        AvailableSensorColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.nameColumnIndex = getValidColumnIndex(path, table, "RealmAvailableSensor", "name");
            indicesMap.put("name", this.nameColumnIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites the index from src and takes over its indices map; src must be an
         * AvailableSensorColumnInfo or the cast throws ClassCastException.
         */
        @Override
        public final void copyValues(ColumnInfo src) {
            final AvailableSensorColumnInfo other = (AvailableSensorColumnInfo) src;
            this.nameColumnIndex = other.nameColumnIndex;

            setIndicesMap(other.getIndicesMap());
        }

        /**
         * Calls the base class's copyColumnInfo, not the override below, so that override can
         * delegate here without looping.
         */
        public final AvailableSensorColumnInfo getColumnInfo() {
            return (AvailableSensorColumnInfo) super.copyColumnInfo();
        }

        @Override
        public ColumnInfo copyColumnInfo() {
            return getColumnInfo();
        }

        /**
         * Clones through the same copy path rather than Object.clone, returning an
         * AvailableSensorColumnInfo.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return getColumnInfo();
        }
    }
}
