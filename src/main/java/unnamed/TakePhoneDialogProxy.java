/*
 * Binds FlagWithDate objects to the class_RealmDialogTakePhone table, which has a non-nullable
 * boolean visible column and a nullable date column. validateTable checks an existing table and
 * returns the resolved indexes as a TakePhoneDialogColumnInfo. injectContext later takes a column
 * info of that type, together with the realm and row, from the current object context. The
 * accessors then read and write that row by index, and a null cell maps to a null Date.
 * copyOrUpdate and copy build a managed copy field by field, while insert and insertOrUpdate write
 * to a new native row. Equality and hashing use realm path, table name and row index.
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

@SuppressWarnings("all")
public class TakePhoneDialogProxy extends FlagWithDate
        implements TakePhoneDialogRealmInterface, RealmObjectProxy {

    /**
     * Holds the native column indexes for visible and date so the accessors use them directly
     * instead of resolving names each time.
     */
    public static final class TakePhoneDialogColumnInfo extends ColumnInfo implements Cloneable {

        public long visibleIndex;
        public long dateIndex;

        /**
         * Resolves visible first and date second against the RealmDialogTakePhone class, and
         * records both in a two-entry name-to-index map.
         */
        TakePhoneDialogColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<>(2);
            this.visibleIndex = getColumnIndex(path, table, "RealmDialogTakePhone", "visible");
            indicesMap.put("visible", this.visibleIndex);
            this.dateIndex = getColumnIndex(path, table, "RealmDialogTakePhone", "date");
            indicesMap.put("date", this.dateIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyFrom(ColumnInfo src) {
            // Any ColumnInfo of another type throws ClassCastException. Both indexes are taken
            // over, and the name map of src is passed to setIndicesMap.
            final TakePhoneDialogColumnInfo src1 = (TakePhoneDialogColumnInfo) src;
            this.visibleIndex = src1.visibleIndex;
            this.dateIndex = src1.dateIndex;

            setIndicesMap(src1.getIndicesMap());
        }

        @Override
        public ColumnInfo copy() {
            return copyColumnInfo();
        }

        /**
         * Casts the inherited copy back to this type, and both copy() and clone() go through here.
         */
        public final TakePhoneDialogColumnInfo copyColumnInfo() {
            return (TakePhoneDialogColumnInfo) super.copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }
    }
    /**
     * Stays null until injectContext runs, like proxyState, and every accessor dereferences both.
     */
    private TakePhoneDialogColumnInfo columnInfo;
    private ProxyState<FlagWithDate> proxyState;
    /**
     * Read-only field names, in the same order createSchema adds them.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("visible");
        fieldNames.add("date");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public TakePhoneDialogProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void injectContext() {
        // A proxy that already has state keeps it, so later calls do nothing.
        if (proxyState != null) {
            return;
        }
        // Column indexes, realm, row, the default-value flag and the excluded fields all come from
        // this context. No getter or setter may be called before this method.
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TakePhoneDialogColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isVisible() {
        // The realm check precedes the read, as in every accessor here.
        proxyState.getRealm().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.visibleIndex);
    }

    @Override
    public void setVisible(boolean value) {
        // During construction the value goes to the table by row index with true as the last flag.
        // Afterwards it goes through the row once the realm is checked.
        if (proxyState.isUnderConstruction()) {
            // With no loaded row, the new value is discarded without error.
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.visibleIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.visibleIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date getDate() {
        proxyState.getRealm().checkIfValid();
        // A null cell comes back as a null Date, and any other cell is read as a Date.
        if (proxyState.getRow().isNull(columnInfo.dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow().getDate(columnInfo.dateIndex);
    }

    @Override
    public void setDate(Date value) {
        // Uses the same construction-time branch as setVisible, but null needs its own setNull
        // call in both phases.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            // A null value clears the cell through setNull instead of being passed to setDate.
            if (value == null) {
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        // After construction, null likewise becomes setNull on the row once the realm check has
        // passed.
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.dateIndex);
            return;
        }
        proxyState.getRow().setDate(columnInfo.dateIndex, value);
    }

    public static ObjectSchemaBuilder createSchema(RealmSchema realmSchema) {
        ObjectSchemaBuilder objectSchemaBuilder;
        // An existing RealmDialogTakePhone entry is returned unchanged. A new entry gets visible
        // and date, whose flags differ only in the last argument: true for visible, false for
        // date.
        if (realmSchema.hasTable("RealmDialogTakePhone")) {
            objectSchemaBuilder = realmSchema.get("RealmDialogTakePhone");
        } else {
            objectSchemaBuilder = realmSchema.create("RealmDialogTakePhone");
            objectSchemaBuilder.addField("visible", RealmFieldType.BOOLEAN, false, false, true);
            objectSchemaBuilder.addField("date", RealmFieldType.DATE, false, false, false);
        }
        return objectSchemaBuilder;
    }

    public static TakePhoneDialogColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table is found under the class_ name that getTableName returns.
        if (sharedRealm.hasTable("class_RealmDialogTakePhone")) {
            Table table = sharedRealm.getTable("class_RealmDialogTakePhone");
            final long columnCount = table.getColumnCount();
            // With allowExtraColumns false, any count other than 2 throws. With it true, only a
            // count below 2 throws, and a larger count goes to RealmLog.a. For example, 1 column
            // always throws, and 4 columns pass when extra columns are allowed.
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
            // Builds a name-to-type map of every column for the presence and type checks below.
            Map<String, RealmFieldType> columnTypes = new HashMap<>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Resolved before the field checks, because its indexes are needed to test
            // nullability.
            final TakePhoneDialogColumnInfo columnInfo = new TakePhoneDialogColumnInfo(sharedRealm.getPath(), table);

            // Any primary key makes the table unusable here, and the message names the key column.
            if (table.hasPrimaryKey()) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
            }

            // visible must exist, be BOOLEAN and reject nulls, and the first failing check throws.
            if (!columnTypes.containsKey("visible")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'visible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("visible") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'visible' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.visibleIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'visible' does support null values in the existing Realm file. Use corresponding boxed type for field 'visible' or migrate using RealmObjectSchema.setNullable().");
            }
            // date must exist and be of type DATE. Unlike visible, it must accept nulls, so a
            // non-nullable date column throws.
            if (!columnTypes.containsKey("date")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("date") != RealmFieldType.DATE) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'date' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.dateIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'date' is required. Either set @Required to field 'date' or migrate using RealmObjectSchema.setNullable().");
            }
            return columnInfo;
        } else {
            // Without the table no column info can be built, so this branch always throws.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmDialogTakePhone' class is missing from the schema for this Realm.");
        }
    }

    public static FlagWithDate copyOrUpdate(Realm realm, FlagWithDate object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checked first: a managed object whose realm belongs to another thread throws, even
        // if the path matches.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
        }
        // Once the other-thread case is ruled out, an object already managed by a realm at this
        // path is handed back as it is.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied in this operation returns its earlier managed copy, and anything
        // else is copied now.
        FlagWithDate realmObject = (FlagWithDate) cache.get(object);
        if (realmObject != null) {
            return realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static FlagWithDate copy(Realm realm, FlagWithDate newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The cache is checked here as well, so a direct call to copy reuses an existing copy
        // instead of creating a second object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FlagWithDate) cachedRealmObject;
        }

        // The managed target is created, with no excluded fields, before anything is read from the
        // source.
        FlagWithDate realmObject = realm.createObject(FlagWithDate.class, false, Collections.<String>emptyList());
        // The pair is cached before the fields are copied, so later lookups of the same source in
        // this operation find this object.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        TakePhoneDialogRealmInterface realmObjectSource = (TakePhoneDialogRealmInterface) newObject;
        TakePhoneDialogRealmInterface realmObjectCopy = (TakePhoneDialogRealmInterface) realmObject;

        realmObjectCopy.setVisible(realmObjectSource.isVisible());
        // A null date is passed on as it is, and setDate turns it into a null cell.
        realmObjectCopy.setDate(realmObjectSource.getDate());
        return realmObject;
    }

    public static long insert(Realm realm, FlagWithDate object, Map<RealmModel, Long> cache) {
        // An object already stored at this realm path is not written again, and its row index is
        // returned.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(FlagWithDate.class);
        long tableNativePtr = table.getNativePtr();
        TakePhoneDialogColumnInfo columnInfo = (TakePhoneDialogColumnInfo) realm.schema.getColumnInfo(FlagWithDate.class);
        // Exactly one row is appended per call, and its index is both cached for the source object
        // and returned.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleIndex, rowIndex, ((TakePhoneDialogRealmInterface) object).isVisible(), false);
        // Dates are stored as the milliseconds from getTime(). For example, a Date 1500 ms after
        // the epoch is written as 1500.
        java.util.Date dateMSec = ((TakePhoneDialogRealmInterface) object).getDate();
        // A null date is not written at all, so the new row's date cell keeps whatever value it
        // was created with.
        if (dateMSec != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, dateMSec.getTime(), false);
        }
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, FlagWithDate object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(FlagWithDate.class);
        long tableNativePtr = table.getNativePtr();
        TakePhoneDialogColumnInfo columnInfo = (TakePhoneDialogColumnInfo) realm.schema.getColumnInfo(FlagWithDate.class);
        // A new row is always appended, as in insert. validateTable allows no primary key, so
        // there is no existing row to match and update.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleIndex, rowIndex, ((TakePhoneDialogRealmInterface) object).isVisible(), false);
        java.util.Date dateMSec = ((TakePhoneDialogRealmInterface) object).getDate();
        // Unlike insert, a null date here is written explicitly with nativeSetNull instead of
        // being skipped.
        if (dateMSec != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, dateMSec.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object yields the fixed text Invalid object without reading any field.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmDialogTakePhone = [");
        stringBuilder.append("{visible:");
        stringBuilder.append(isVisible());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        // For visible false and no date, this builds RealmDialogTakePhone =
        // [{visible:false},{date:null}]. A non-null date is appended through its toString().
        stringBuilder.append(getDate() != null ? getDate() : "null");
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
        // The hash is based on where the row lives, not on its values, so updating visible or date
        // leaves it unchanged.
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index to an int by XOR with its upper half. Index 7 contributes 7, while
        // index 2^32 + 7 gives 2^32 + (7 ^ 1), which becomes 6 after the cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another TakePhoneDialogProxy can be equal, so a FlagWithDate of any other class
        // never is.
        if (o == null || getClass() != o.getClass()) return false;

        TakePhoneDialogProxy aTakePhoneDialog = (TakePhoneDialogProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aTakePhoneDialog.proxyState.getRealm().getPath();
        // Two null paths count as equal, and the table name comparison below follows the same
        // rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = aTakePhoneDialog.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal only when realm path, table name and row index all match, the same three values
        // that hashCode combines.
        if (proxyState.getRow().getIndex() != aTakePhoneDialog.proxyState.getRow().getIndex()) return false;

        return true;
    }

    public static String getTableName() {
        // Returns the same class_ name that validateTable uses to look up the table.
        return "class_RealmDialogTakePhone";
    }
}
