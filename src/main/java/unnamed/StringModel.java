/*
 * Binds one string value to one row of the RealmString table for AnswerId objects. initialize
 * takes the realm, row and column info from the thread's object context, and getValue and setValue
 * then work through the value column index. The static members create or validate the one-column
 * schema and copy or insert plain AnswerId objects, caching each source object so it maps to one
 * result. equals and hashCode identify an object by Realm path, table name and row index.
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

public class StringModel extends AnswerId implements StringAccessor, RealmObjectProxy {
    private static final java.util.List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("value");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Index of the value column, assigned in initialize and read by both accessors.
     */
    private StringModel.StringColumnInfo columnInfo;
    private ProxyState<AnswerId> proxyState;

    public StringModel() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void initialize() {
        // A second call keeps the existing binding.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.ObjectContext context = BaseRealm.contexts.get();
        columnInfo = (StringModel.StringColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<AnswerId>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String getValue() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the cell as stored; no separate null test is made here.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.valueIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setValue(String value) {
        // During construction, a refused default drops the value. An accepted one is written
        // through the row's table, without the validity check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().a(columnInfo.valueIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.valueIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction, null goes through setNull and returns early, so setString never
        // receives null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.valueIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.valueIndex, value);
    }

    /**
     * Creates RealmString with its single value field when it is missing; otherwise returns the
     * existing schema entry untouched.
     */
    public static ObjectSchemaBuilder createSchema(RealmSchema realmSchema) {
        if (!realmSchema.hasTable("RealmString")) {
            final ObjectSchemaBuilder objectBuilder = realmSchema.createTable("RealmString");
            objectBuilder.addFieldWithFlags("value", RealmFieldType.STRING, false, false, false);
            return objectBuilder;
        }
        return realmSchema.get("RealmString");
    }

    /**
     * Validates RealmString in this order: the table is present, there is exactly one column (or
     * more when allowExtraColumns is set), the primary key check passes, and value exists, is a
     * STRING and passes the required-field check. The first failure throws
     * RealmMigrationNeededException.
     */
    public static StringModel.StringColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmString")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmString' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_RealmString");
        final long columnCount = table.d();
        // Without allowExtraColumns any count above 1 throws, and 0 always throws. With it, 3
        // columns for example lets validation go on, and all three land in columnTypes.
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
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Column info is built first, because the final check reads valueIndex from it.
        final StringModel.StringColumnInfo columnInfo = new StringModel.StringColumnInfo(sharedRealm.g(), table);

        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        if (!columnTypes.containsKey("value")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'value' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("value") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'value' in existing Realm file.");
        }
        // Throws the "is required" message when this check on the value column returns false.
        if (!table.b(columnInfo.valueIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'value' is required. Either set @Required to field 'value' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * A thread mismatch throws, a managed object at the same path comes back unchanged, and a
     * cached copy is reused before copy is called.
     */
    public static AnswerId copyOrUpdate(Realm realm, AnswerId object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).getProxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.contexts.get();
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AnswerId) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    public static AnswerId copy(Realm realm, AnswerId newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AnswerId) cachedRealmObject;
        }

        AnswerId realmObject = realm.createObject(AnswerId.class, false, Collections.<String>emptyList());
        // Cached before the value is set, so a repeat of newObject resolves to this same object.
        // The string is then copied through StringAccessor.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((StringAccessor) realmObject).setValue(((StringAccessor) newObject).getValue());

        return realmObject;
    }

    /**
     * Adds a new row for any object not already managed at the same path and returns its index. A
     * null value is left unwritten.
     */
    public static long insert(Realm realm, AnswerId object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy) object).getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AnswerId.class);
        long tableNativePtr = table.a();
        StringColumnInfo columnInfo = (StringColumnInfo) realm.schema.getColumnInfo(AnswerId.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        // Cached before the value is written, matching the order used by copy.
        cache.put(object, rowIndex);
        String realmGet$value = ((StringAccessor) object).getValue();
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
        }
        return rowIndex;
    }

    /**
     * Like insert, except that a null value is written as an explicit null.
     */
    public static long insertOrUpdate(Realm realm, AnswerId object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy) object).getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AnswerId.class);
        long tableNativePtr = table.a();
        StringColumnInfo columnInfo = (StringColumnInfo) realm.schema.getColumnInfo(AnswerId.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        String realmGet$value = ((StringAccessor) object).getValue();
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
        }
        return rowIndex;
    }

    @Override
    public String toString() {
        // Example output: RealmString = [{value:abc}], or {value:null} when empty. Invalid objects
        // print "Invalid object".
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmString = [");
        stringBuilder.append("{value:");
        stringBuilder.append(getValue() != null ? getValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().k();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts from 17 and mixes in the path, the table name and the row index folded to 32
        // bits, so index 5 contributes 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two StringModel proxies are equal when path, table name and row index match; the stored
     * string is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StringModel aString = (StringModel)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aString.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().k();
        String otherTableName = aString.proxyState.getRow$realm().getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aString.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Prefixed table name, matching the one validateTable checks.
     */
    public static String getTableName() {
        return "class_RealmString";
    }

    /**
     * Holds the value column index for one Realm file.
     */
    public static final class StringColumnInfo extends ColumnInfo implements Cloneable {

        public  long valueIndex;

        @Override
        public ColumnInfo copy() {
            return copyColumnInfo();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }

        /**
         * Looks up the value column and records it in a one-entry indices map.
         */
        StringColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.valueIndex = getValidColumnIndex(path, table, "RealmString", "value");
            indicesMap.put("value", this.valueIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Takes the index and the indices map from other, which must be a StringColumnInfo or the
         * cast throws.
         */
        @Override
        public final void copyFrom(ColumnInfo other) {
            final StringModel.StringColumnInfo src = (StringModel.StringColumnInfo) other;
            this.valueIndex = src.valueIndex;
            setIndicesMap(src.getIndicesMap());
        }

        /**
         * Used by both copy and clone; casts the base-class copy back to this type.
         */
        public final StringModel.StringColumnInfo copyColumnInfo() {
            return (StringModel.StringColumnInfo) super.copy();
        }
    }
}
