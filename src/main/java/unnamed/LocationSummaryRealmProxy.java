/*
 * Maps a record with one int column, signal, onto an IntHolder subclass whose accessors read and
 * write a bound table row instead of Java fields. injectObjectContext binds the instance to a
 * realm, a row and column indexes taken from the shared object context. Each accessor then goes
 * through proxyState and columnInfo.signalIndex. Static helpers serve the schema side:
 * validateTable checks an existing table against the expected single INTEGER column and returns
 * the resolved indexes. copyOrUpdate, copy, insert and insertOrUpdate move unmanaged objects into
 * rows and record each source in a caller-supplied cache.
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

public class LocationSummaryRealmProxy extends IntHolder
        implements LocationSummaryInterface, RealmObjectProxy {

    /**
     * Persisted field names in declaration order; the list is wrapped unmodifiable, so add or
     * remove calls on it throw UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("signal");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indexes for this class in the bound realm; it is assigned together with proxyState in
     * injectObjectContext and read by every accessor.
     */
    private LocationSummaryColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags for this object; it stays null until
     * injectObjectContext runs, and that null is how a repeated injection is detected.
     */
    private ProxyState<IntHolder> proxyState;

    public LocationSummaryRealmProxy() {
        // Ends the construction phase, after which setters stop taking the default-value branch
        // and write through the row; proxyState must already be assigned before this line, since
        // it is dereferenced without a check.
        proxyState.setConstructionFinished();
    }

    @Override
    public void injectObjectContext() {
        // Returning early keeps a second call from replacing the state and column indexes already
        // bound to this instance.
        if (this.proxyState != null) {
            return;
        }
        // The realm, row, column info, default-value flag and excluded fields all come from this
        // one context object, so it must already describe this object when injection runs.
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (LocationSummaryColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<IntHolder>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.isAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int getSignal() {
        proxyState.getRealm().checkIfValid();
        // The column is read as a long and narrowed to int, so out-of-range values wrap: a stored
        // 4294967301 (2^32 + 5) comes back as 5.
        return (int) proxyState.getRow().getLong(columnInfo.signalIndex);
    }

    @Override
    public void setSignal(int value) {
        // During construction the realm check is skipped, and the value goes through the table
        // call with the row's index instead of the row setter.
        if (proxyState.isUnderConstruction()) {
            // While the object is being created, write only if default values are accepted.
            if (!proxyState.isAcceptDefaultValue()) {
                // Dropping the value here leaves the row's column as it was while the object is
                // being built without default values.
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().a(columnInfo.signalIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction the int is widened to long for storage, so any int round-trips
        // unchanged through getSignal.
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.signalIndex, value);
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // A new RealmLocationSummary entry with its single INTEGER field is built only when this
        // check on the schema is false; otherwise the existing entry is fetched by the same name
        // and returned.
        if (!realmSchema.d("RealmLocationSummary")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("RealmLocationSummary");
            realmObjectSchema.b("signal", RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.a("RealmLocationSummary");
    }

    public static LocationSummaryColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table name carries the class_ prefix that getTableName also returns; without that
        // table no column can be checked, and a migration is demanded.
        if (!sharedRealm.a("class_RealmLocationSummary")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmLocationSummary' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmLocationSummary");
        final long columnCount = table.d();
        // Exactly one column is expected. Fewer always throws; more is tolerated only with
        // allowExtraColumns. For example, 3 columns with the flag set logs "expected 1 but was 3"
        // and carries on, while without the flag it throws.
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
        // Collects every column's name and type so that the field checks below can find signal by
        // name, whatever its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the field checks, because the nullability check below needs the resolved
        // signalIndex.
        final LocationSummaryColumnInfo columnInfo = new LocationSummaryColumnInfo(sharedRealm.g(), table);

        // A true result here aborts with the primary-key message, which names the column at the
        // position the table reports.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        if (!columnTypes.containsKey("signal")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'signal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // A column named signal with any other type is rejected, because getSignal reads it with
        // getLong.
        if (columnTypes.get("signal") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'signal' in existing Realm file.");
        }
        // A true result from this column check is rejected with the null-values message, because
        // an int field has no null it could return.
        if (table.b(columnInfo.signalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'signal' does support null values in the existing Realm file. Use corresponding boxed type for field 'signal' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    public static IntHolder copyOrUpdate(Realm realm, IntHolder object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Objects bound to a realm on another thread are refused before anything is read from
        // them; the test compares thread ids, not paths.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.getProxyState().getRealm() != null && objectProxy.getProxyState().getRealm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        // An object already managed by a realm at the same path is returned as is, and no copy is
        // made.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.getProxyState().getRealm() != null && objectProxy.getProxyState().getRealm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied in this pass gets its earlier copy back; otherwise copy creates
        // and fills a new object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        return (IntHolder) ((cachedRealmObject != null)
                ? cachedRealmObject
                : copy(realm, object, update, cache));
    }

    public static IntHolder copy(Realm realm, IntHolder newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (IntHolder) cachedRealmObject;
        }

        // The new object is put in the cache before its field is filled, so any lookup of the same
        // source during the copy finds this object instead of starting another.
        IntHolder realmObject = realm.createObject(IntHolder.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((LocationSummaryInterface) realmObject).setSignal(((LocationSummaryInterface) newObject).getSignal());
        return realmObject;
    }

    public static long insert(Realm realm, IntHolder object, Map<RealmModel, Long> cache) {
        // Objects already managed by a realm at this path are not inserted again; their existing
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(IntHolder.class);
        long tableNativePtr = table.a();
        LocationSummaryColumnInfo columnInfo = (LocationSummaryColumnInfo) realm.columnInfoCache.getColumnInfo(IntHolder.class);
        // Every other object gets a fresh row, and its index is cached against the source before
        // the value is written.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.signalIndex, rowIndex, ((LocationSummaryInterface)object).getSignal(), false);
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, IntHolder object, Map<RealmModel, Long> cache) {
        // Behaves the same as insert: there is no key lookup, so each unmanaged object gets a new
        // row rather than updating an existing one.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(IntHolder.class);
        long tableNativePtr = table.a();
        LocationSummaryColumnInfo columnInfo = (LocationSummaryColumnInfo) realm.columnInfoCache.getColumnInfo(IntHolder.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.signalIndex, rowIndex, ((LocationSummaryInterface)object).getSignal(), false);
        return rowIndex;
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed string without reading its row; a valid one with signal
        // 42 prints "RealmLocationSummary = [{signal:42}]".
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmLocationSummary = [");
        stringBuilder.append("{signal:");
        stringBuilder.append(getSignal());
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
        // The hash combines the realm path, the table's name string and the row index, which are
        // the same three values equals compares, so equal proxies hash alike.
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().k();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded into 32 bits by XOR of its halves: index 4294967297 (2^32
        // + 1) gives 1 XOR 1 in the low half and contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of exactly this class can be equal; subclasses and other proxy
        // types fail the getClass test.
        if (o == null || getClass() != o.getClass()) return false;

        LocationSummaryRealmProxy aRealmLocationSummary = (LocationSummaryRealmProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aRealmLocationSummary.proxyState.getRealm().getPath();
        // Two null paths count as equal; otherwise the strings must match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().k();
        String otherTableName = aRealmLocationSummary.proxyState.getRow().getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, so two distinct Java objects for the same row of the same
        // table and realm are equal.
        if (proxyState.getRow().getIndex() != aRealmLocationSummary.proxyState.getRow().getIndex()) return false;

        return true;
    }

    /**
     * Returns the name validateTable looks for, which is the schema class name with a class_
     * prefix.
     */
    public static String getTableName() {
        return "class_RealmLocationSummary";
    }

    /**
     * Caches the signal column index for one realm path; injectObjectContext casts the context's
     * column info to this type.
     */
    @SuppressWarnings("all")
    public static final class LocationSummaryColumnInfo extends ColumnInfo
            implements Cloneable {

        public long signalIndex;

        /**
         * Resolves the signal column through getValidColumnIndex and records it by field name, so
         * the map and signalIndex hold the same value.
         */
        LocationSummaryColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.signalIndex = getValidColumnIndex(path, table, "RealmLocationSummary", "signal");
            indicesMap.put("signal", this.signalIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyFrom(ColumnInfo src) {
            // The cast requires src to be this same column-info type; any other ColumnInfo throws
            // ClassCastException here.
            final LocationSummaryColumnInfo srcInfo = (LocationSummaryColumnInfo) src;
            this.signalIndex = srcInfo.signalIndex;

            setIndicesMap(srcInfo.getIndicesMap());
        }

        @Override
        public final LocationSummaryColumnInfo copy() {
            return (LocationSummaryColumnInfo) super.copy();
        }
    }
}
