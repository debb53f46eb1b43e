/*
 * Backs a MagneticRecord with a table row of three nullable float columns, x, y and z, so reads
 * and writes go to the bound realm instead of Java fields. injectObjectContext fills columnInfo
 * and proxyState from the shared object context. After that, each getter returns null for a null
 * cell and the float otherwise, and each setter turns null into a null cell. validateTable
 * confirms that an existing table has all three FLOAT columns and that each accepts null, then
 * returns the resolved indexes. copy and copyOrUpdate build a managed copy through the setters,
 * while insert and insertOrUpdate write straight to the native table and differ only in how they
 * store null values.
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

public class MagneticFieldRealmProxy extends MagneticRecord
        implements MagneticFieldInterface, RealmObjectProxy {

    /**
     * Persisted field names in the order the columns are declared; the list is unmodifiable, so
     * changes to it throw UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("x");
        fieldNames.add("y");
        fieldNames.add("z");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Resolved x, y and z column indexes for the bound realm, set in injectObjectContext alongside
     * proxyState.
     */
    private MagneticFieldColumnInfo columnInfo;
    /**
     * This is null until injectObjectContext runs; the accessors, hashCode and equals dereference
     * it, so they need the injection to have happened first.
     */
    private ProxyState<MagneticRecord> proxyState;

    public MagneticFieldRealmProxy() {
        // Ends construction so the setters leave their default-value branch; proxyState must
        // already be assigned here, because it is used unchecked.
        proxyState.setConstructionFinished();
    }

    @Override
    public void injectObjectContext() {
        // A second injection leaves the bound state and column indexes untouched.
        if (this.proxyState != null) {
            return;
        }
        // All binding data comes from this single context, which must already describe this
        // object's realm and row.
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MagneticFieldColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MagneticRecord>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.isAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    public Float getX() {
        proxyState.getRealm().checkIfValid();
        // A null cell returns null rather than a number, so a missing value stays distinct from
        // 0.0.
        if (proxyState.getRow().isNull(columnInfo.xIndex)) {
            return null;
        }
        return (float) proxyState.getRow().getFloat(columnInfo.xIndex);
    }

    @Override
    public void setX(Float value) {
        // Construction-time writes skip the realm check and go through the table with the row's
        // index; a null value uses the call that has no value argument.
        if (proxyState.isUnderConstruction()) {
            // While the object is being created, write only if default values are accepted.
            if (!proxyState.isAcceptDefaultValue()) {
                // When default values are not accepted, construction-time writes are dropped and
                // the column stays as it was created.
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.xIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.xIndex, row.getIndex(), value.floatValue(), true);
            }
            return;
        }

        // After construction, a null clears the cell through setNull and returns; a non-null value
        // is then unboxed into setFloat, which cannot meet a null because that case has already
        // returned.
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.xIndex);
            return;
        }
        proxyState.getRow().setFloat(columnInfo.xIndex, value);
    }

    @Override
    public Float getY() {
        proxyState.getRealm().checkIfValid();
        // Uses the same null test as getX, applied to the y column.
        if (proxyState.getRow().isNull(columnInfo.yIndex)) {
            return null;
        }
        return (float) proxyState.getRow().getFloat(columnInfo.yIndex);
    }

    @Override
    public void setY(Float value) {
        // Mirrors setX for the y column: during construction the value is dropped, or written
        // through the table as a number or as null, depending on the default-value flag and the
        // value.
        if (proxyState.isUnderConstruction()) {
            // While the object is being created, write only if default values are accepted.
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.yIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.yIndex, row.getIndex(), value.floatValue(), true);
            }
            return;
        }

        // Both a null and a number go through this realm check before the null test picks setNull
        // or setFloat.
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.yIndex);
            return;
        }
        proxyState.getRow().setFloat(columnInfo.yIndex, value);
    }

    @Override
    public Float getZ() {
        proxyState.getRealm().checkIfValid();
        // Reads z the same way; getFloat is reached only for a non-null cell.
        if (proxyState.getRow().isNull(columnInfo.zIndex)) {
            return null;
        }
        return (float) proxyState.getRow().getFloat(columnInfo.zIndex);
    }

    @Override
    public void setZ(Float value) {
        // Takes the same construction path as setX and setY, here for zIndex.
        if (proxyState.isUnderConstruction()) {
            // While the object is being created, write only if default values are accepted.
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.zIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.zIndex, row.getIndex(), value.floatValue(), true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        // After the realm check, null takes the setNull branch and any other value is stored with
        // setFloat.
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.zIndex);
            return;
        }
        proxyState.getRow().setFloat(columnInfo.zIndex, value);
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // A new entry with three FLOAT fields, x, y and z, is built only when this check on the
        // schema is false; otherwise the existing RealmMagneticField entry is fetched by name.
        if (!realmSchema.d("RealmMagneticField")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("RealmMagneticField");
            realmObjectSchema.b("x", RealmFieldType.FLOAT, false, false, false);
            realmObjectSchema.b("y", RealmFieldType.FLOAT, false, false, false);
            realmObjectSchema.b("z", RealmFieldType.FLOAT, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.a("RealmMagneticField");
    }

    public static MagneticFieldColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The lookup uses the class_-prefixed name that getTableName also returns.
        if (!sharedRealm.a("class_RealmMagneticField")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmMagneticField' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmMagneticField");
        final long columnCount = table.d();
        // Three columns are expected. Two columns throws "expected 3 but was 2"; four columns logs
        // that count and continues only when allowExtraColumns is set, and throws otherwise.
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
        // Builds a name-to-type map over every column, including any extra ones allowed above, so
        // each field check below finds its column by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Created before the checks, because the nullability tests read xIndex, yIndex and zIndex
        // from it.
        final MagneticFieldColumnInfo columnInfo = new MagneticFieldColumnInfo(sharedRealm.g(), table);

        // A true result here aborts with the primary-key message, which names the column at the
        // position the table reports.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        if (!columnTypes.containsKey("x")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'x' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Each field must be FLOAT, the type that getFloat and setFloat work with.
        if (columnTypes.get("x") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Float' for field 'x' in existing Realm file.");
        }
        // This test is the reverse of the one for an int field: a false result from the column
        // check is rejected, because a Float field must be able to hold null.
        if (!table.b(columnInfo.xIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'x' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'x' or migrate using RealmObjectSchema.setNullable().");
        }

        // The y and z fields go through the same three checks as x, in that order, so the first
        // field that fails decides the exception.
        if (!columnTypes.containsKey("y")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'y' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("y") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Float' for field 'y' in existing Realm file.");
        }
        if (!table.b(columnInfo.yIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'y' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'y' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("z")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'z' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("z") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Float' for field 'z' in existing Realm file.");
        }
        if (!table.b(columnInfo.zIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'z' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'z' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when all three fields have passed; the indexes are returned for use as this
        // class's column info.
        return columnInfo;
    }

    public static MagneticRecord copyOrUpdate(Realm realm, MagneticRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // Objects from another thread are refused by comparing thread ids, and this happens
            // before the same-path shortcut.
            if (objectProxy.getProxyState().getRealm() != null && objectProxy.getProxyState().getRealm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // An object already managed in a realm at this path is returned itself, and no row is
            // written.
            if (objectProxy.getProxyState().getRealm() != null && objectProxy.getProxyState().getRealm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit returns the earlier copy of this source; a miss calls copy, which checks the
        // cache again and then creates the object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        return (MagneticRecord) ((cachedRealmObject != null)
                ? cachedRealmObject
                : copy(realm, object, update, cache));
    }

    public static MagneticRecord copy(Realm realm, MagneticRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MagneticRecord) cachedRealmObject;
        }

        // The managed object is created empty and cached before any field is set, so the cache
        // already maps source to copy while its fields are being filled.
        MagneticRecord realmObject = realm.createObject(MagneticRecord.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        MagneticFieldInterface realmObjectSource = (MagneticFieldInterface) newObject;
        MagneticFieldInterface realmObjectCopy = (MagneticFieldInterface) realmObject;

        // Each value, null included, is passed to the copy's setter, and that setter's null
        // handling decides what is stored in the cell.
        realmObjectCopy.setX(realmObjectSource.getX());
        realmObjectCopy.setY(realmObjectSource.getY());
        realmObjectCopy.setZ(realmObjectSource.getZ());
        return realmObject;
    }

    public static long insert(Realm realm, MagneticRecord object, Map<RealmModel, Long> cache) {
        // A managed object at this realm path is not inserted twice; its current row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(MagneticRecord.class);
        long tableNativePtr = table.a();
        MagneticFieldColumnInfo columnInfo = (MagneticFieldColumnInfo) realm.columnInfoCache.getColumnInfo(MagneticRecord.class);
        // Each call adds one new row, and its index is cached for the source before the columns
        // are written.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Float realmGet$x = ((MagneticFieldInterface)object).getX();
        // Null fields are skipped, so those columns keep whatever the empty row was given: for x =
        // 1.5, y = null, z = 0.0, only x and z are written.
        if (realmGet$x != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.xIndex, rowIndex, realmGet$x, false);
        }
        Float realmGet$y = ((MagneticFieldInterface)object).getY();
        if (realmGet$y != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.yIndex, rowIndex, realmGet$y, false);
        }
        Float realmGet$z = ((MagneticFieldInterface)object).getZ();
        if (realmGet$z != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zIndex, rowIndex, realmGet$z, false);
        }
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, MagneticRecord object, Map<RealmModel, Long> cache) {
        // Takes the same shortcut as insert for objects already in a realm at this path.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(MagneticRecord.class);
        long tableNativePtr = table.a();
        MagneticFieldColumnInfo columnInfo = (MagneticFieldColumnInfo) realm.columnInfoCache.getColumnInfo(MagneticRecord.class);
        // As in insert, a fresh row is added on every call; no existing row is looked up to be
        // updated.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Float realmGet$x = ((MagneticFieldInterface)object).getX();
        if (realmGet$x != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.xIndex, rowIndex, realmGet$x, false);
        } else {
            // Unlike insert, a null field is written explicitly as null, so all three columns are
            // set on every call.
            Table.nativeSetNull(tableNativePtr, columnInfo.xIndex, rowIndex, false);
        }
        Float realmGet$y = ((MagneticFieldInterface)object).getY();
        if (realmGet$y != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.yIndex, rowIndex, realmGet$y, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yIndex, rowIndex, false);
        }
        Float realmGet$z = ((MagneticFieldInterface)object).getZ();
        if (realmGet$z != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zIndex, rowIndex, realmGet$z, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zIndex, rowIndex, false);
        }
        return rowIndex;
    }

    @Override
    public String toString() {
        // Invalid objects print a fixed string; otherwise x = 1.5, y = null, z = 0.0 prints
        // "RealmMagneticField = [{x:1.5},{y:null},{z:0.0}]".
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmMagneticField = [");
        stringBuilder.append("{x:");
        // Each getter is called twice, once for the null test and once for the value, and each
        // call does its own realm check and row read.
        stringBuilder.append(getX() != null ? getX() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{y:");
        stringBuilder.append(getY() != null ? getY() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{z:");
        stringBuilder.append(getZ() != null ? getZ() : "null");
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
        // Hashes the realm path, the table's name string and the row index, the three values
        // equals compares, so equal proxies give equal hashes.
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().k();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the two 32-bit halves: row index 7 contributes 7, while row index 4294967303
        // (2^32 + 7) contributes 1 XOR 7 = 6.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the test uses getClass equality, only MagneticFieldRealmProxy instances can
        // compare equal.
        if (o == null || getClass() != o.getClass()) return false;

        MagneticFieldRealmProxy aRealmMagneticField = (MagneticFieldRealmProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aRealmMagneticField.proxyState.getRealm().getPath();
        // Null paths on both sides count as a match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().k();
        String otherTableName = aRealmMagneticField.proxyState.getRow().getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same realm path, table name and row index make two distinct proxy objects equal.
        if (proxyState.getRow().getIndex() != aRealmMagneticField.proxyState.getRow().getIndex()) return false;

        return true;
    }

    /**
     * Matches the name validateTable checks for.
     */
    public static String getTableName() {
        return "class_RealmMagneticField";
    }

    /**
     * Holds the three column indexes for one realm path, plus a name-to-index map built from the
     * same values.
     */
    @SuppressWarnings("all")
    public static final class MagneticFieldColumnInfo extends ColumnInfo
            implements Cloneable {

        public long xIndex;
        public long yIndex;
        public long zIndex;

        /**
         * Each index is resolved by getValidColumnIndex for its field name and stored both in its
         * field and in the map, which is sized for three entries.
         */
        MagneticFieldColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.xIndex = getValidColumnIndex(path, table, "RealmMagneticField", "x");
            indicesMap.put("x", this.xIndex);
            this.yIndex = getValidColumnIndex(path, table, "RealmMagneticField", "y");
            indicesMap.put("y", this.yIndex);
            this.zIndex = getValidColumnIndex(path, table, "RealmMagneticField", "z");
            indicesMap.put("z", this.zIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyFrom(ColumnInfo src) {
            // src must be a MagneticFieldColumnInfo; the cast throws ClassCastException for any
            // other ColumnInfo.
            final MagneticFieldColumnInfo srcInfo = (MagneticFieldColumnInfo) src;
            this.xIndex = srcInfo.xIndex;
            this.yIndex = srcInfo.yIndex;
            this.zIndex = srcInfo.zIndex;

            // The map is also taken from src, which keeps it in step with the copied indexes.
            setIndicesMap(srcInfo.getIndicesMap());
        }

        @Override
        public final MagneticFieldColumnInfo copy() {
            return (MagneticFieldColumnInfo) super.copy();
        }
    }
}
