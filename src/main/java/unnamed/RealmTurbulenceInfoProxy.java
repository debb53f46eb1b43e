/*
 * Backs MutableTurbulenceInfo's two Date fields with a row in the RealmTurbulenceInfo table
 * instead of Java fields. validateTable resolves the column positions into a
 * TurbulenceInfoColumnInfo. injectObjectContext then takes that info, plus the realm and row, from
 * the thread-local object context, and the getters and setters read and write that row through
 * proxyState. copyOrUpdate and copy turn a plain object into a managed one, while insert and
 * insertOrUpdate write straight into the native table.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmTurbulenceInfoProxy extends MutableTurbulenceInfo
        implements TurbulenceInfo2, RealmObjectProxy {

    /**
     * Caches the table column position of each persisted field, so accessors need no name lookup
     * per call. The positions are also published as a name-to-index map through setIndicesMap.
     */
    public static final class TurbulenceInfoColumnInfo extends ColumnInfo
            implements Cloneable {

        public long detectedAtIndex;
        public long performedAtIndex;

        @Override
        public final ColumnInfo copyColumnInfo() {
            return copy();
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Looks up both columns by field name for class RealmTurbulenceInfo and records each
         * position in its field and in a two-entry map, which is then registered through
         * setIndicesMap.
         */
        TurbulenceInfoColumnInfo(String path, Table table) {
            final Map<String, Long> columnInfoMap = new HashMap<String, Long>(2);

            this.detectedAtIndex = getColumnIndex(path, table, "RealmTurbulenceInfo", "detectedAt");
            columnInfoMap.put("detectedAt", this.detectedAtIndex);

            this.performedAtIndex = getColumnIndex(path, table, "RealmTurbulenceInfo", "performedAt");
            columnInfoMap.put("performedAt", this.performedAtIndex);

            setIndicesMap(columnInfoMap);
        }

        /**
         * Overwrites this instance's positions and map with those of src. src must be a
         * TurbulenceInfoColumnInfo, or the cast throws ClassCastException.
         */
        @Override
        public final void copyFrom(ColumnInfo src) {
            final TurbulenceInfoColumnInfo src2 = (TurbulenceInfoColumnInfo) src;
            this.detectedAtIndex = src2.detectedAtIndex;
            this.performedAtIndex = src2.performedAtIndex;

            setIndicesMap(src2.getIndicesMap());
        }

        /**
         * Narrows the superclass copy to this type; the cast succeeds only if super.copyColumnInfo
         * returns a TurbulenceInfoColumnInfo.
         */
        public final TurbulenceInfoColumnInfo copy() {
            return (TurbulenceInfoColumnInfo) super.copyColumnInfo();
        }
    }

    private TurbulenceInfoColumnInfo columnInfo;
    private ProxyState<MutableTurbulenceInfo> proxyState;
    /**
     * Persisted field names in declaration order, wrapped as unmodifiable so callers cannot alter
     * the shared static list.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNameList = new ArrayList<String>();
        fieldNameList.add("detectedAt");
        fieldNameList.add("performedAt");
        FIELD_NAMES = Collections.unmodifiableList(fieldNameList);
    }

    /**
     * Runs its body at most once per proxy, because a non-null proxyState means the context was
     * already injected. Otherwise it pulls the column info, realm, row, default-value flag and
     * excluded fields from the current thread's ObjectContext, so that context must be prepared on
     * this thread beforehand.
     */
    @Override
    public void injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.ObjectContext context = BaseRealm.LOCAL_CONTEXT.get();
        this.columnInfo = (TurbulenceInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MutableTurbulenceInfo>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    /**
     * The constructor dereferences proxyState, so injectObjectContext must already have run for
     * this instance. Marking construction finished switches the setters from their
     * construction-time branch to the normal write path.
     */
    public RealmTurbulenceInfoProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Validates the realm first, then maps a null cell to a Java null, so getDate is only reached
     * for a populated column.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getDetectedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.detectedAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.detectedAtIndex);
    }

    @Override
    public void setDetectedAt(Date value) {
        // While the object is still being built, a value is written only if the context accepts
        // default values; otherwise it is ignored.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.detectedAtIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.detectedAtIndex, row.getIndex(), value, true);
            }
            return;
        }
        // After construction, the realm is validated before each write. Null clears the cell, and
        // any other Date is stored.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().clearValue(columnInfo.detectedAtIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.detectedAtIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date getPerformedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.performedAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.performedAtIndex);
    }

    /**
     * Mirrors setDetectedAt: construction-time writes go through the table and respect the
     * default-value flag, while later writes validate the realm and then clear or set the
     * performedAt cell.
     */
    @Override
    public void setPerformedAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.performedAtIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.performedAtIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().clearValue(columnInfo.performedAtIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.performedAtIndex, value);
        }
    }

    /**
     * Creates the RealmTurbulenceInfo table with two DATE fields only when the schema lacks it.
     * Otherwise it returns the existing table schema unchanged, so repeated calls are harmless.
     */
    public static RealmObjectSchema createRealmTable(RealmSchema schema) {
        if (!schema.hasTable("RealmTurbulenceInfo")) {
            RealmObjectSchema realmObjectSchema = schema.createTable("RealmTurbulenceInfo");
            realmObjectSchema.addFieldWithFlags("detectedAt", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.addFieldWithFlags("performedAt", RealmFieldType.DATE, false, false, false);
            return realmObjectSchema;
        }
        return schema.getTable("RealmTurbulenceInfo");
    }

    /**
     * Checks an existing file against this class and returns the resolved column positions. Any
     * mismatch raises RealmMigrationNeededException: a missing table, fewer than two columns, a
     * missing field, a non-DATE type, or a failed per-column check. More than two columns is only
     * logged when allowExtraColumns is true; for example, three columns throws with false and
     * continues with true.
     */
    public static TurbulenceInfoColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_RealmTurbulenceInfo")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmTurbulenceInfo' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_RealmTurbulenceInfo");
        final long columnCount = table.d();
        if (columnCount != 2) {
            if (columnCount < 2) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 2 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 2 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 2 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps every column's name to its type, so the field checks below find each field whatever
        // its position in the table.
        for (long columnIndex = 0; columnIndex < columnCount; columnIndex++) {
            columnTypes.put(table.c(columnIndex), table.d(columnIndex));
        }

        final TurbulenceInfoColumnInfo columnInfo = new TurbulenceInfoColumnInfo(sharedRealm.getPath(), table);

        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        if (!columnTypes.containsKey("detectedAt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'detectedAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("detectedAt") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'detectedAt' in existing Realm file.");
        }
        if (!table.b(columnInfo.detectedAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'detectedAt' is required. Either set @Required to field 'detectedAt' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("performedAt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'performedAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("performedAt") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'performedAt' in existing Realm file.");
        }
        if (!table.b(columnInfo.performedAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'performedAt' is required. Either set @Required to field 'performedAt' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Returns a managed object for the given one. A proxy from a Realm on another thread is
     * rejected with IllegalArgumentException. A proxy already in a Realm with the same path is
     * returned unchanged. A source already copied in this operation returns its cached copy, and
     * anything else goes to copy.
     */
    public static MutableTurbulenceInfo copyOrUpdate(Realm realm, MutableTurbulenceInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        boolean found = false;
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            final ProxyState proxyState = proxy.getProxyState();
            final BaseRealm otherRealm = proxyState.getRealm$realm();
            if (otherRealm != null && otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            } else {
                found = true;
            }
        }

        if (found && (object instanceof RealmObjectProxy)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.getProxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }

        final BaseRealm.ObjectContext context = BaseRealm.LOCAL_CONTEXT.get();
        // cache maps source objects to their managed copies, so a source reached more than once
        // yields a single managed row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MutableTurbulenceInfo) cachedRealmObject;
        }

        return copy(realm, object, update, cache);
    }

    /**
     * Creates one managed object and registers it in cache before copying any field. It then
     * copies both dates through the TurbulenceInfo2 setters on the managed side; the update flag
     * is not read here.
     */
    public static MutableTurbulenceInfo copy(Realm realm, MutableTurbulenceInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MutableTurbulenceInfo) cachedRealmObject;
        }

        MutableTurbulenceInfo realmObject = realm.createObject(MutableTurbulenceInfo.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        TurbulenceInfo2 realmObjectSource = (TurbulenceInfo2) newObject;
        TurbulenceInfo2 realmObjectCopy = (TurbulenceInfo2) realmObject;

        realmObjectCopy.setDetectedAt(realmObjectSource.getDetectedAt());
        realmObjectCopy.setPerformedAt(realmObjectSource.getPerformedAt());
        return realmObject;
    }

    /**
     * Writes an object straight into the native table without building a proxy and returns its row
     * index. An object already managed by a Realm with the same path returns its existing row
     * index. Otherwise one empty row is appended and recorded in cache, and only non-null dates
     * are written, so null fields keep whatever the new row holds.
     */
    public static long insert(Realm realm, MutableTurbulenceInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy)object).getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow$realm().getIndex();
        }
        long tableNativePtr = realm.getSchema(MutableTurbulenceInfo.class).getNativeTablePointer();
        TurbulenceInfoColumnInfo columnInfo = (TurbulenceInfoColumnInfo) realm.schema.getColumnInfo(MutableTurbulenceInfo.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        java.util.Date realmGet$detectedAt = ((TurbulenceInfo2)object).getDetectedAt();
        if (realmGet$detectedAt != null) {
            // Dates are stored as epoch milliseconds from getTime; for example, new Date(1000) is
            // written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.detectedAtIndex, rowIndex, realmGet$detectedAt.getTime(), false);
        }
        java.util.Date realmGet$performedAt = ((TurbulenceInfo2)object).getPerformedAt();
        if (realmGet$performedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.performedAtIndex, rowIndex, realmGet$performedAt.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Same as insert, except that a null date is written explicitly as null instead of being
     * skipped. It also appends a new row for any object not managed by a Realm with this path.
     */
    public static long insertOrUpdate(Realm realm, MutableTurbulenceInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy)object).getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow$realm().getIndex();
        }
        long tableNativePtr = realm.getSchema(MutableTurbulenceInfo.class).getNativeTablePointer();
        TurbulenceInfoColumnInfo columnInfo = (TurbulenceInfoColumnInfo) realm.schema.getColumnInfo(MutableTurbulenceInfo.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        java.util.Date realmGet$detectedAt = ((TurbulenceInfo2)object).getDetectedAt();
        if (realmGet$detectedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.detectedAtIndex, rowIndex, realmGet$detectedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.detectedAtIndex, rowIndex, false);
        }
        java.util.Date realmGet$performedAt = ((TurbulenceInfo2)object).getPerformedAt();
        if (realmGet$performedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.performedAtIndex, rowIndex, realmGet$performedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.performedAtIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Returns "Invalid object" for an invalid proxy. Otherwise it formats the object as
     * RealmTurbulenceInfo = [{detectedAt:...},{performedAt:...}], printing null for unset dates.
     */
    @Override
    public String toString() {
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmTurbulenceInfo = [");
        stringBuilder.append("{detectedAt:");
        stringBuilder.append(getDetectedAt() != null ? getDetectedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{performedAt:");
        stringBuilder.append(getPerformedAt() != null ? getPerformedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, table name and row index with the 17/31 scheme, matching the three
     * values equals compares. The row index is folded by xoring its high and low halves: row 5
     * gives 5, and row 4294967296 gives 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().k();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are the same class and share realm path, table name and
     * row index. Path and table name are compared null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RealmTurbulenceInfoProxy aRealmTurbulenceInfo = (RealmTurbulenceInfoProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmTurbulenceInfo.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().k();
        String otherTableName = aRealmTurbulenceInfo.proxyState.getRow$realm().getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aRealmTurbulenceInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * The internal table name carries the class_ prefix, the same name validateTable looks up.
     */
    public static String getTableName() {
        return "class_RealmTurbulenceInfo";
    }
}
