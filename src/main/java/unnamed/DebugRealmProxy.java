/*
 * Binds a FlagEntity object to a row of the "class_RealmDebug" table, which holds a single boolean
 * column, useBarometer. createRealmObjectSchema declares that column, and validateTable checks an
 * existing table for it and produces a DebugColumnInfo with the column's index. injectProxyState
 * has to run first: it loads that column info, the Realm and the row from BaseRealm.objectContext
 * into proxyState, which the accessor pair then reads. copy and copyOrUpdate produce a managed
 * copy, insert and insertOrUpdate append a row through the native table, and equals and hashCode
 * compare the row's location rather than the stored flag.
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
 * This class provides access to properties defined in the class "RealmDebug".
 * It uses the Proxy pattern to interface with its object in the Realm database.
 *
 */
public class DebugRealmProxy extends FlagEntity implements DebugRealmInterface, RealmObjectProxy {

    /**
     * Holds the single persisted field name, matching the column declared in
     * createRealmObjectSchema.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("useBarometer");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Index holder for the useBarometer column, filled only by injectProxyState.
     */
    private DebugColumnInfo columnInfo;
    /**
     * Stays null until injection, and that null test is how injectProxyState runs its setup only
     * once per instance.
     */
    private ProxyState<FlagEntity> proxyState;

    public DebugRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Reads the column info, Realm, row, accept-default flag and excluded fields from the
     * thread-local object context, so that context must already describe this object.
     */
    @Override
    public void injectProxyState() {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DebugColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<FlagEntity>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.isAcceptingDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isUseBarometer() {
        // When the owning Realm is unusable, the read fails at this check before the row is
        // touched.
        proxyState.getRealm().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.useBarometerIndex);
    }

    @Override
    public void setUseBarometer(boolean value) {
        // During construction, the value is written to the table with a final flag of true, but
        // only when isAccepting() allows it, and no Realm check is made; a refused value is
        // ignored without error.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAccepting()) return;
            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.useBarometerIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction, the Realm must be valid and the write goes through the row.
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.useBarometerIndex, value);

    }

    /**
     * An existing "RealmDebug" schema entry is left untouched and returned. Only a missing entry
     * is created, with useBarometer as BOOLEAN and the flags false, false, true.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("RealmDebug")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("RealmDebug");

            realmObjectSchema.add("useBarometer", RealmFieldType.BOOLEAN, false, false, true);

            return realmObjectSchema;
        }
        return realmSchema.get("RealmDebug");
    }

    /**
     * Confirms that the on-disk table matches the one expected boolean column and returns its
     * resolved index, throwing RealmMigrationNeededException at the first mismatch.
     */
    public static DebugColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_RealmDebug")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmDebug' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_RealmDebug");
        final long columnCount = table.getColumnCount();
        // Zero columns always throws. Two or more throws unless allowExtraColumns is true, in
        // which case RealmLog.a is called and validation goes on with the extra columns present.
        if (columnCount != 1) {
            if (columnCount < 1) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 1 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 1 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 1 but was " + columnCount);
            }
        }
        // Built from table.c and table.d over every column index, then queried by field name
        // below.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Created before the field checks, since the table.b test needs the field's resolved
        // index.
        final DebugColumnInfo columnInfo = new DebugColumnInfo(sharedRealm.getPath(), table);

        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        // useBarometer must exist, have type BOOLEAN and fail the table.b test, checked in that
        // order.
        if (!columnTypes.containsKey("useBarometer")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'useBarometer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("useBarometer") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'useBarometer' in existing Realm file.");
        }
        if (table.b(columnInfo.useBarometerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'useBarometer' does support null values in the existing Realm file. Use corresponding boxed type for field 'useBarometer' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Rejects a proxy tied to a Realm on another thread and returns unchanged a proxy tied to a
     * Realm at this path. Any other object gets its cached copy or a new one.
     */
    public static FlagEntity copyOrUpdate(Realm realm, FlagEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().getRealm() != null) {
                if (proxy.getProxyState().getRealm().threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (proxy.getProxyState().getRealm().getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FlagEntity) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * A source already in the cache maps to its existing copy. Otherwise a new managed FlagEntity
     * is created, cached against the source and given the source's useBarometer value.
     */
    public static FlagEntity copy(Realm realm, FlagEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FlagEntity) cachedRealmObject;
        } else {
            FlagEntity realmObject = realm.createObject(FlagEntity.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            DebugRealmInterface realmObjectSource = (DebugRealmInterface) newObject;
            DebugRealmInterface realmObjectCopy = (DebugRealmInterface) realmObject;

            realmObjectCopy.setUseBarometer(realmObjectSource.isUseBarometer());
            return realmObject;
        }
    }

    /**
     * An object managed by a Realm at the same path only yields its current row index. Any other
     * object gets one new row, recorded in the cache before its value is written with a final flag
     * of false.
     */
    public static long insert(Realm realm, FlagEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(FlagEntity.class);
        long tableNativePtr = table.getNativePtr();
        DebugColumnInfo columnInfo = (DebugColumnInfo) realm.schema.getColumnInfo(FlagEntity.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.useBarometerIndex, rowIndex, ((DebugRealmInterface) object).isUseBarometer(), false);
        return rowIndex;
    }

    /**
     * Same steps as insert: the same early return and a single appended row.
     */
    public static long insertOrUpdate(Realm realm, FlagEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(FlagEntity.class);
        long tableNativePtr = table.getNativePtr();
        DebugColumnInfo columnInfo = (DebugColumnInfo) realm.schema.getColumnInfo(FlagEntity.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.useBarometerIndex, rowIndex, ((DebugRealmInterface) object).isUseBarometer(), false);
        return rowIndex;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // For a valid object whose flag is set, the output is RealmDebug = [{useBarometer:true}].
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmDebug = [");
        {
            stringBuilder.append("{useBarometer:");
            stringBuilder.append(isUseBarometer());
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Mixes the path, the table name and the folded row index with multiplier 31 from a start of
     * 17, matching the three parts that equals compares; row 7 folds to 7.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equality depends on exact class, Realm path, table name and row index; the stored flag value
     * plays no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DebugRealmProxy aDebug = (DebugRealmProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aDebug.proxyState.getRealm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = aDebug.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != aDebug.proxyState.getRow().getIndex()) return false;

        return true;
    }

    /**
     * The same name validateTable expects: the schema class name with a "class_" prefix.
     */
    public static String getTableName() {
        return "class_RealmDebug";
    }

    /**
     * Holds the resolved column index for useBarometer and copies it between instances.
     */
    public static final class DebugColumnInfo  extends ColumnInfo
        implements Cloneable {

        public long useBarometerIndex;

        /**
         * Both copy routes end in the superclass's copyColumnInfo via copy(), which keeps this
         * override from calling itself.
         */
        @Override
        public ColumnInfo copyColumnInfo() {
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Looks up the column index with getValidColumnIndex and registers it under "useBarometer"
         * in a one-entry map.
         */
        DebugColumnInfo(String path, Table table) {

            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);

            this.useBarometerIndex = getValidColumnIndex(path, table, "RealmDebug", "useBarometer");
            indicesMap.put("useBarometer", this.useBarometerIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyFrom(ColumnInfo src) {
            // Takes the index and the map from src, which must be a DebugColumnInfo for the cast
            // to succeed.
            final DebugColumnInfo srcInfo = (DebugColumnInfo) src;
            this.useBarometerIndex = srcInfo.useBarometerIndex;

            setIndicesMap(srcInfo.getIndicesMap());
        }

        public final DebugColumnInfo copy() {
            return (DebugColumnInfo) super.copyColumnInfo();
        }
    }
}
