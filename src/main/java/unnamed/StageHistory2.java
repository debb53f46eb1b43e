/*
 * Binds a stage-history record (a stage id, an enter time, a leave time and a rollback id) to one
 * row of the RealmStageHistory table. initialize takes the realm, row, column info and flags from
 * the thread's BaseRealm object context. Every getter and setter then reads or writes that row
 * through the column indices held in StageHistoryColumnInfo. The static side creates or fetches
 * the schema, checks an existing table against the four expected columns, and copies or inserts
 * plain objects into a Realm, using a caller-supplied map so an object met twice maps to one
 * result. equals and hashCode identify a record by Realm path, table name and row index, not by
 * field values.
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

public class StageHistory2 extends StageEntry implements StageHistoryAccessor, RealmObjectProxy {
    /**
     * Field names in schema order, wrapped as unmodifiable in the static block so the list cannot
     * change after class loading.
     */
    private static final java.util.List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("stageId");
        fieldNames.add("enterAt");
        fieldNames.add("leaveAt");
        fieldNames.add("rollbackId");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for the four fields. They are set in initialize from the object context and
     * read by every accessor, so no accessor can work before initialize has run.
     */
    private StageHistoryColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags. It stays null until initialize runs.
     */
    private ProxyState<StageEntry> proxyState;

    public StageHistory2() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void initialize() {
        // A second call returns early, so a proxy that is already bound keeps its row and column
        // info.
        if (proxyState != null) {
            return;
        }
        // The object context is per-thread state prepared by BaseRealm before this proxy is bound.
        // All five values below come from that one snapshot, so they describe the same realm and
        // row.
        final BaseRealm.ObjectContext context = BaseRealm.contexts.get();
        columnInfo = (StageHistoryColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<StageEntry>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String getStageId() {
        // checkIfValid runs before every read, and before every write made outside construction,
        // so a realm that fails that check never has its row touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stageIdIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setStageId(String value) {
        // While the proxy is under construction, the value is stored only when default values are
        // accepted; otherwise the call returns and the row keeps what it had. An accepted value
        // goes through the row's table by column and row index and skips checkIfValid.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null value takes the table overload that has no value argument.
            if (value == null) {
                row.getTable().a(columnInfo.stageIdIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.stageIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction, null clears the cell through setNull and returns, so setString
        // only ever receives a non-null string.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stageIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.stageIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.util.Date getEnterAt() {
        proxyState.getRealm$realm().checkIfValid();
        // The null test comes first, so an empty cell yields null instead of reaching getDate.
        if (proxyState.getRow$realm().isNull(columnInfo.enterAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.enterAtIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setEnterAt(java.util.Date value) {
        // Same construction-time rule as setStageId: when default values are refused, the date is
        // dropped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().a(columnInfo.enterAtIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.enterAtIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.enterAtIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.enterAtIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.util.Date getLeaveAt() {
        proxyState.getRealm$realm().checkIfValid();
        // leaveAt follows the same null-first pattern as enterAt.
        if (proxyState.getRow$realm().isNull(columnInfo.leaveAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.leaveAtIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setLeaveAt(java.util.Date value) {
        // Mirrors setEnterAt: refused defaults are dropped during construction, and after
        // construction null goes to setNull.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().a(columnInfo.leaveAtIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.leaveAtIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.leaveAtIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.leaveAtIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getRollbackId() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is read as a long and narrowed to int, so a stored 2147483648 comes back as
        // -2147483648.
        return (int) proxyState.getRow$realm().getLong(columnInfo.rollbackIdIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setRollbackId(int value) {
        // rollbackId is a primitive int, so there is no null branch, either during construction or
        // after it.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().a(columnInfo.rollbackIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rollbackIdIndex, value);
    }

    /**
     * Creates the RealmStageHistory table with its four fields only when the schema lacks it. When
     * the table already exists, its existing builder is returned and no field is added or changed,
     * so a second call has no further effect.
     */
    public static ObjectSchemaBuilder createSchema(RealmSchema realmSchema) {
        if (!realmSchema.hasTable("RealmStageHistory")) {
            final ObjectSchemaBuilder objectBuilder = realmSchema.createTable("RealmStageHistory");
            objectBuilder.addFieldWithFlags("stageId", RealmFieldType.STRING, false, true, false);
            objectBuilder.addFieldWithFlags("enterAt", RealmFieldType.DATE, false, true, false);
            objectBuilder.addFieldWithFlags("leaveAt", RealmFieldType.DATE, false, false, false);
            objectBuilder.addFieldWithFlags("rollbackId", RealmFieldType.INTEGER, false, false, true);
            return objectBuilder;
        }
        return realmSchema.get("RealmStageHistory");
    }

    /**
     * Checks an existing RealmStageHistory table against this model and returns its column info,
     * throwing RealmMigrationNeededException at the first mismatch. The checks run in a fixed
     * order: the table is present, the column count fits, the primary key check passes, and then
     * each field in turn is checked for presence, for type and for the further per-column checks.
     */
    public static StageHistoryColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmStageHistory")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmStageHistory' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_RealmStageHistory");
        final long columnCount = table.d();
        // Exactly 4 columns passes straight on, and fewer always throws. More throws unless
        // allowExtraColumns is set; in that case, with say 6 columns, validation carries on and
        // the two extra columns simply join the map below.
        if (columnCount != 4) {
            if (columnCount < 4) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 4 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 4 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 4 but was " + columnCount);
            }
        }
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps each column name to its type, by position from 0 up to columnCount - 1. The
        // per-field checks below can then find fields by name whatever the column order.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the per-field checks, because the nullability checks below take their
        // column indices from it.
        final StageHistoryColumnInfo columnInfo = new StageHistoryColumnInfo(sharedRealm.g(), table);

        // A true result here rejects the table before any field is checked. The message names the
        // column found at the position the table reports.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        if (!columnTypes.containsKey("stageId")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'stageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stageId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'stageId' in existing Realm file.");
        }
        // Throws the "is required" message when this check on the stageId column returns false.
        // enterAt and leaveAt go through the same test below.
        if (!table.b(columnInfo.stageIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'stageId' is required. Either set @Required to field 'stageId' or migrate using RealmObjectSchema.setNullable().");
        }
        // stageId and enterAt are also checked for a search index, with the column looked up by
        // name rather than through columnInfo. leaveAt and rollbackId get no index check.
        if (!table.l(table.a("stageId"))) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Index not defined for field 'stageId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("enterAt")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'enterAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("enterAt") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'enterAt' in existing Realm file.");
        }
        if (!table.b(columnInfo.enterAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'enterAt' is required. Either set @Required to field 'enterAt' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.l(table.a("enterAt"))) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Index not defined for field 'enterAt' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("leaveAt")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'leaveAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("leaveAt") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'leaveAt' in existing Realm file.");
        }
        if (!table.b(columnInfo.leaveAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'leaveAt' is required. Either set @Required to field 'leaveAt' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("rollbackId")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'rollbackId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rollbackId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'rollbackId' in existing Realm file.");
        }
        // The test runs the other way round for rollbackId: a true result throws, which suits a
        // primitive int that cannot hold null.
        if (table.b(columnInfo.rollbackIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'rollbackId' does support null values in the existing Realm file. Use corresponding boxed type for field 'rollbackId' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check above has passed.
        return columnInfo;
    }

    /**
     * Returns object unchanged when it already belongs to a Realm at the same path. Throws
     * IllegalArgumentException when it belongs to a Realm on another thread. Returns the earlier
     * copy when cache has one, and otherwise makes a new copy. The thread test comes first, so an
     * object from another thread is rejected even when its path matches.
     */
    public static StageEntry copyOrUpdate(Realm realm, StageEntry object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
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
            return (StageEntry) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Checks the cache again, so a direct call also reuses an earlier copy.
     */
    public static StageEntry copy(Realm realm, StageEntry newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StageEntry) cachedRealmObject;
        }

        // Creates a fresh managed object and records it in cache before any field is copied. A
        // repeat of newObject during this copy then finds the same result instead of creating a
        // second object.
        StageEntry realmObject = realm.createObject(StageEntry.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        StageHistoryAccessor realmObjectSource = (StageHistoryAccessor) newObject;
        StageHistoryAccessor realmObjectCopy = (StageHistoryAccessor) realmObject;

        // Fields are copied through StageHistoryAccessor, so newObject may be any StageEntry that
        // implements that interface; any other object fails the cast with ClassCastException.
        realmObjectCopy.setStageId(realmObjectSource.getStageId());
        realmObjectCopy.setEnterAt(realmObjectSource.getEnterAt());
        realmObjectCopy.setLeaveAt(realmObjectSource.getLeaveAt());
        realmObjectCopy.setRollbackId(realmObjectSource.getRollbackId());

        return realmObject;
    }

    /**
     * Writes object as a new row through the table's native calls and returns the row index. An
     * object already managed by a Realm at the same path is not inserted again; its existing row
     * index is returned instead. Every other call adds a new row, since cache is only written here
     * and never read.
     */
    public static long insert(Realm realm, StageEntry object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy) object).getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(StageEntry.class);
        long tableNativePtr = table.a();
        StageHistoryColumnInfo columnInfo = (StageHistoryColumnInfo) realm.schema.getColumnInfo(StageEntry.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        // The row index is cached before any field is written.
        cache.put(object, rowIndex);
        String realmGet$stageId = ((StageHistoryAccessor) object).getStageId();
        // Null strings and dates are skipped, leaving the new row's cell as it was created.
        // insertOrUpdate writes an explicit null instead.
        if (realmGet$stageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stageIdIndex, rowIndex, realmGet$stageId, false);
        }
        java.util.Date realmGet$enterAt = ((StageHistoryAccessor) object).getEnterAt();
        if (realmGet$enterAt != null) {
            // Dates are stored as milliseconds from getTime; a Date 1000 ms after the epoch is
            // written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.enterAtIndex, rowIndex, realmGet$enterAt.getTime(), false);
        }
        java.util.Date realmGet$leaveAt = ((StageHistoryAccessor) object).getLeaveAt();
        if (realmGet$leaveAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.leaveAtIndex, rowIndex, realmGet$leaveAt.getTime(), false);
        }
        // rollbackId is always written, since an int cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.rollbackIdIndex, rowIndex, ((StageHistoryAccessor) object).getRollbackId(), false);
        return rowIndex;
    }

    /**
     * Follows the same path as insert, except that each null field is written as an explicit null
     * through nativeSetNull rather than skipped. It still adds a new row for every object not
     * already managed at the same path; no existing row is searched for.
     */
    public static long insertOrUpdate(Realm realm, StageEntry object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy) object).getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(StageEntry.class);
        long tableNativePtr = table.a();
        StageHistoryColumnInfo columnInfo = (StageHistoryColumnInfo) realm.schema.getColumnInfo(StageEntry.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        String realmGet$stageId = ((StageHistoryAccessor) object).getStageId();
        if (realmGet$stageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stageIdIndex, rowIndex, realmGet$stageId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stageIdIndex, rowIndex, false);
        }
        java.util.Date realmGet$enterAt = ((StageHistoryAccessor) object).getEnterAt();
        if (realmGet$enterAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.enterAtIndex, rowIndex, realmGet$enterAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.enterAtIndex, rowIndex, false);
        }
        java.util.Date realmGet$leaveAt = ((StageHistoryAccessor) object).getLeaveAt();
        if (realmGet$leaveAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.leaveAtIndex, rowIndex, realmGet$leaveAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.leaveAtIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.rollbackIdIndex, rowIndex, ((StageHistoryAccessor) object).getRollbackId(), false);
        return rowIndex;
    }

    @Override
    public String toString() {
        // An invalid object prints as "Invalid object" without calling any getter, because the
        // getters would fail the validity check.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        // Example output: RealmStageHistory =
        // [{stageId:s1},{enterAt:<date>},{leaveAt:null},{rollbackId:3}]. A non-null field's getter
        // is called twice, once for the null test and once for the value.
        StringBuilder stringBuilder = new StringBuilder("RealmStageHistory = [");
        stringBuilder.append("{stageId:");
        stringBuilder.append(getStageId() != null ? getStageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enterAt:");
        stringBuilder.append(getEnterAt() != null ? getEnterAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{leaveAt:");
        stringBuilder.append(getLeaveAt() != null ? getLeaveAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rollbackId:");
        stringBuilder.append(getRollbackId());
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

        // Combines path, table name and row index with the usual 31 multiplier. The 64-bit index
        // is folded to 32 bits by XOR with its upper half, so index 5 gives 5 and index 4294967297
        // gives 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two StageHistory2 proxies are equal only when their Realm path, table name and row index
     * match. Field values are never compared, so two rows holding identical data are unequal.
     * Paths or table names that are null on both sides count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StageHistory2 aStageHistory = (StageHistory2)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aStageHistory.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().k();
        String otherTableName = aStageHistory.proxyState.getRow$realm().getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aStageHistory.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Internal table name, the class name with a class_ prefix, matching the name validateTable
     * looks up.
     */
    public static String getTableName() {
        return "class_RealmStageHistory";
    }

    /**
     * Holds the column indices of the four fields for one Realm file, plus the name-to-index map
     * passed to ColumnInfo.
     */
    public static final class StageHistoryColumnInfo extends ColumnInfo implements Cloneable {

        public  long stageIdIndex;
        public  long enterAtIndex;
        public  long leaveAtIndex;
        public  long rollbackIdIndex;

        /**
         * copy and clone both go through copyColumnInfo, which casts the base-class copy back to
         * this type.
         */
        @Override
        public ColumnInfo copy() {
            return copyColumnInfo();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }

        /**
         * Resolves each field's column index on table in field order and records the same values
         * in indicesMap, which is sized for the four fields.
         */
        StageHistoryColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.stageIdIndex = getValidColumnIndex(path, table, "RealmStageHistory", "stageId");
            indicesMap.put("stageId", this.stageIdIndex);
            this.enterAtIndex = getValidColumnIndex(path, table, "RealmStageHistory", "enterAt");
            indicesMap.put("enterAt", this.enterAtIndex);
            this.leaveAtIndex = getValidColumnIndex(path, table, "RealmStageHistory", "leaveAt");
            indicesMap.put("leaveAt", this.leaveAtIndex);
            this.rollbackIdIndex = getValidColumnIndex(path, table, "RealmStageHistory", "rollbackId");
            indicesMap.put("rollbackId", this.rollbackIdIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all four indices from other and takes over its indices map. other must be a
         * StageHistoryColumnInfo, or the cast throws ClassCastException.
         */
        @Override
        public final void copyFrom(ColumnInfo other) {
            final StageHistoryColumnInfo src = (StageHistoryColumnInfo) other;
            this.stageIdIndex = src.stageIdIndex;
            this.enterAtIndex = src.enterAtIndex;
            this.leaveAtIndex = src.leaveAtIndex;
            this.rollbackIdIndex = src.rollbackIdIndex;
            setIndicesMap(src.getIndicesMap());
        }

        public final StageHistoryColumnInfo copyColumnInfo() {
            return (StageHistoryColumnInfo) super.copy();
        }
    }
}
