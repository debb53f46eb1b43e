/*
 * Binds the DualFlags model to a table named RealmAR that holds two boolean fields. Each flag is
 * read and written through an ObjectProxyState, which holds the owning Database and the object's
 * row. ensureInitialized must run before any accessor, because it fills proxyState and columnInfo
 * from the context held in BaseDatabase.objectContext. The static methods define the table in a
 * schema, check an existing table against the two expected fields, and move unmanaged objects into
 * a Database either as new proxies or as bare rows. Hashing and equality both rest on the database
 * path, the table name and the row index.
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
 * Managed proxy for the "RealmAR" table, holding the isShown and isButtonVisible flags.
 */
public class RealmArProxy extends unnamed.DualFlags
        implements RealmArModel, ManagedObjectProxy {

    /**
     * Caches the column index of each flag for one table, so accessors do not look up columns by
     * name on every read or write.
     */
    public static final class ColumnInfo extends ColumnIndexInfo implements Cloneable {

        /**
         * Column index used by getIsShown and setIsShown; it is filled by the constructor or by
         * copyFrom.
         */
        public long isShownIndex;
        public long isButtonVisibleIndex;

        /**
         * Resolves both indices through getValidColumnIndex against the RealmAR class name. The
         * map is sized for exactly the two fields it receives.
         */
        ColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.isShownIndex = getValidColumnIndex(path, table, "RealmAR", "isShown");
            indicesMap.put("isShown", Long.valueOf(this.isShownIndex));
            this.isButtonVisibleIndex = getValidColumnIndex(path, table, "RealmAR", "isButtonVisible");
            indicesMap.put("isButtonVisible", Long.valueOf(this.isButtonVisibleIndex));

            // Registers the name-to-index map with the base class, keyed by the same field names
            // used in FIELD_NAMES.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyFrom(ColumnIndexInfo src) {
            // The source must be a ColumnInfo of this proxy; any other ColumnIndexInfo subtype
            // fails here with a ClassCastException.
            final ColumnInfo srcInfo = (ColumnInfo) src;
            this.isShownIndex = srcInfo.isShownIndex;
            this.isButtonVisibleIndex = srcInfo.isButtonVisibleIndex;

            // Hands over the source's map object itself, so both infos refer to the map returned
            // by getIndicesMap.
            setIndicesMap(srcInfo.getIndicesMap());
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Delegates to getCopy, so clone and copy both return the same kind of copy.
            return getCopy();
        }

        public final ColumnInfo getCopy() {
            // The base copy result is cast back, which relies on super.copy producing an instance
            // of this subclass.
            return (ColumnInfo) super.copy();
        }

        /**
         * Overrides the base copy so that callers holding only a ColumnIndexInfo still receive a
         * ColumnInfo.
         */
        @Override
        public ColumnIndexInfo copy() {
            return getCopy();
        }
    }
    /**
     * Null until ensureInitialized runs; the accessors, toString, hashCode and equals all
     * dereference it.
     */
    private ObjectProxyState<DualFlags> proxyState;
    private ColumnInfo columnInfo;
    /**
     * Fixed field order, isShown first and then isButtonVisible; the list is unmodifiable, so add
     * or remove throws UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("isShown");
        fieldNames.add("isButtonVisible");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public RealmArProxy() {
        proxyState.finishConstruction();
    }

    @Override
    public void ensureInitialized(){
        // Returns early when proxyState is already set, so repeated calls keep the first context
        // instead of rebinding the proxy to a later one.
        if (proxyState != null)
            return;

        // The context supplies the database, the row, the column info and the default-value and
        // excluded-field settings. All of these are copied here, so the context must already be
        // populated when this runs.
        final BaseDatabase.ObjectContext context = BaseDatabase.objectContext.get();
        this.columnInfo = (ColumnInfo) context.getColumnInfo();
        this.proxyState = new ObjectProxyState<DualFlags>(this);
        proxyState.setDatabase(context.getDatabase());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getIsShown() {
        // Validates the owning database before the row is read.
        proxyState.getDatabase().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.isShownIndex);
    }

    @Override
    public void setIsShown(boolean value) {
        // While the object is still being constructed, the value goes to the table through its a
        // method, but only when default values are accepted; otherwise it is silently dropped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) return;
            proxyState.getRow().getTable().a(columnInfo.isShownIndex, proxyState.getRow().getIndex(), value, true);
            return;
        }

        // Outside construction the write is validated against the database and then stored
        // directly on the row.
        proxyState.getDatabase().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.isShownIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getIsButtonVisible() {
        proxyState.getDatabase().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.isButtonVisibleIndex);
    }

    @Override
    public void setIsButtonVisible(boolean value) {
        // Same construction rule as setIsShown, applied to the isButtonVisible column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) return;
            proxyState.getRow().getTable().a(columnInfo.isButtonVisibleIndex, proxyState.getRow().getIndex(), value, true);
            return;
        }

        proxyState.getDatabase().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.isButtonVisibleIndex, value);
    }

    public static ObjectSchema createTable(DatabaseSchema realmSchema) {
        // When RealmAR already exists, its schema is returned as it is, without checking or adding
        // the two fields.
        if (!realmSchema.contains("RealmAR")) {
            ObjectSchema realmObjectSchema = realmSchema.create("RealmAR");
            realmObjectSchema.addFieldWithFlags("isShown", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.addFieldWithFlags("isButtonVisible", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("RealmAR");
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Validation stops at the first failed check, each time throwing
        // RealmMigrationNeededException with sharedRealm.g() as its first argument.
        if (!sharedRealm.a("class_RealmAR")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmAR' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmAR");
        final long columnCount = table.d();
        // Only two columns are accepted as exact. For example, 1 always throws; 3 is logged and
        // accepted when allowExtraColumns is true, and throws when it is false.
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
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds the map of columns from table.c(i) to table.d(i); its keys are later matched
        // against the two field names, and a repeated key keeps the last value.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // The column info is built before the per-field checks, so index lookups happen even if a
        // later check rejects the table.
        final ColumnInfo columnInfo = new ColumnInfo(sharedRealm.g(), table);

        // The table is rejected as soon as table.g() returns true.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        // Each field passes three checks in order: its name must be present, its type must be
        // BOOLEAN, and table.b on its column index must return false.
        if (!columnTypes.containsKey("isShown")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isShown' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isShown") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'isShown' in existing Realm file.");
        }
        if (table.b(columnInfo.isShownIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isShown' does support null values in the existing Realm file. Use corresponding boxed type for field 'isShown' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isButtonVisible")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isButtonVisible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isButtonVisible") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'isButtonVisible' in existing Realm file.");
        }
        if (table.b(columnInfo.isButtonVisibleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isButtonVisible' does support null values in the existing Realm file. Use corresponding boxed type for field 'isButtonVisible' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Same string that validateTable uses for its lookups, meaning the RealmAR class name with a
     * class_ prefix.
     */
    public static String getTableName() {
        return "class_RealmAR";
    }

    @SuppressWarnings("cast")
    public static unnamed.DualFlags copyOrUpdate(Database realm, unnamed.DualFlags object, boolean update, Map<PersistentModel, ManagedObjectProxy> cache) {
        // A managed object whose database has a different threadId is refused, even before the
        // path check below.
        if (object instanceof ManagedObjectProxy && ((ManagedObjectProxy) object).getProxyState().getDatabase() != null && ((ManagedObjectProxy) object).getProxyState().getDatabase().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a database with the same path is returned as it is, so no
        // copy is made.
        if (object instanceof ManagedObjectProxy && ((ManagedObjectProxy) object).getProxyState().getDatabase() != null && ((ManagedObjectProxy) object).getProxyState().getDatabase().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseDatabase.ObjectContext objectContext = BaseDatabase.objectContext.get();
        // A source already copied during this operation resolves to its existing proxy, so
        // repeated references yield one managed object.
        ManagedObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (unnamed.DualFlags) cachedRealmObject;
        }

        return copy(realm, object, update, cache);
    }

    @SuppressWarnings("cast")
    public static unnamed.DualFlags copy(Database realm, unnamed.DualFlags newObject, boolean update, Map<PersistentModel, ManagedObjectProxy> cache) {
        ManagedObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (unnamed.DualFlags) cachedRealmObject;
        }

        // The new proxy is cached before its fields are set, so the source maps to this row for
        // the rest of the operation.
        unnamed.DualFlags realmObject = realm.createObject(unnamed.DualFlags.class, false, Collections.<String>emptyList());
        cache.put(newObject, (ManagedObjectProxy) realmObject);
        ((RealmArModel) realmObject).setIsShown(((RealmArModel) newObject).getIsShown());
        ((RealmArModel) realmObject).setIsButtonVisible(((RealmArModel) newObject).getIsButtonVisible());
        return realmObject;
    }

    public static long insert(Database realm, unnamed.DualFlags object, Map<PersistentModel, Long> cache) {
        // An object already managed in a database with the same path adds no row; its existing row
        // index is returned.
        if (object instanceof ManagedObjectProxy && ((ManagedObjectProxy) object).getProxyState().getDatabase() != null && ((ManagedObjectProxy) object).getProxyState().getDatabase().getPath().equals(realm.getPath())) {
            return ((ManagedObjectProxy) object).getProxyState().getRow().getIndex();
        }
        long tableNativePtr = realm.getTable(unnamed.DualFlags.class).a();
        ColumnInfo columnInfo = (ColumnInfo) realm.schema.getColumnInfo(unnamed.DualFlags.class);
        // Adds exactly one row and keeps its index, which is both recorded in the cache for this
        // object and returned.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        // Both flags are written by native table pointer and column index, with false as the final
        // argument.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isShownIndex, rowIndex, ((RealmArModel) object).getIsShown(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isButtonVisibleIndex, rowIndex, ((RealmArModel) object).getIsButtonVisible(), false);
        return rowIndex;
    }

    public static long insertOrUpdate(Database realm, unnamed.DualFlags object, Map<PersistentModel, Long> cache) {
        // Follows the same steps as insert: same-path managed objects return their row, and any
        // other object gets one new row with both flags written.
        if (object instanceof ManagedObjectProxy && ((ManagedObjectProxy) object).getProxyState().getDatabase() != null && ((ManagedObjectProxy) object).getProxyState().getDatabase().getPath().equals(realm.getPath())) {
            return ((ManagedObjectProxy) object).getProxyState().getRow().getIndex();
        }
        long tableNativePtr = realm.getTable(unnamed.DualFlags.class).a();
        ColumnInfo columnInfo = (ColumnInfo) realm.schema.getColumnInfo(unnamed.DualFlags.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isShownIndex, rowIndex, ((RealmArModel) object).getIsShown(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isButtonVisibleIndex, rowIndex, ((RealmArModel) object).getIsButtonVisible(), false);
        return rowIndex;
    }

    @Override
    public String toString() {
        // An object that fails ModelObject.isValid is never read; this text is returned instead.
        if (!ModelObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, with isShown true and isButtonVisible false, the result is RealmAR =
        // [{isShown:true},{isButtonVisible:false}].
        StringBuilder stringBuilder = new StringBuilder("RealmAR = [");
        stringBuilder.append("{isShown:");
        stringBuilder.append(getIsShown());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isButtonVisible:");
        stringBuilder.append(getIsButtonVisible());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ObjectProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getDatabase().getPath();
        String tableName = proxyState.getRow().getTable().k();
        long rowIndex = proxyState.getRow().getIndex();

        // Combines the path, the table name from k() and the row index using seeds 17 and 31, and
        // a null string contributes 0. The long index is folded by XOR-ing its high and low
        // halves, so row 5 adds 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Objects of any other runtime class are never equal, even when they wrap the same row.
        if (o == null || getClass() != o.getClass()) return false;
        RealmArProxy aRealmArProxy = (RealmArProxy)o;

        String path = proxyState.getDatabase().getPath();
        String otherPath = aRealmArProxy.proxyState.getDatabase().getPath();
        // Two null paths count as equal, and so do two null table names; after that, the row
        // indices decide, keeping the result consistent with hashCode.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().k();
        String otherTableName = aRealmArProxy.proxyState.getRow().getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != aRealmArProxy.proxyState.getRow().getIndex()) return false;

        return true;
    }

}
