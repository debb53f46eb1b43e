/*
 * Binds PairFlags2 objects, which have two boolean fields named visible and submitted, to the
 * class_RealmDownloadCourseDialog table. validateTable checks an existing table and returns a
 * DownloadCourseDialogColumnInfo that holds the resolved column indexes. injectContext later takes
 * a column info of that type, plus the realm and row, from the current object context. The getters
 * and setters then read and write that row by index. copyOrUpdate and copy turn an object into a
 * managed one field by field, while insert and insertOrUpdate write straight to a new native row.
 * Equality and hashing use the realm path, table name and row index, not field values.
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

@SuppressWarnings("all")
public class DownloadCourseDialogProxy extends PairFlags2
        implements DownloadCourseDialogRealmInterface, RealmObjectProxy {

    /**
     * Caches the native column indexes of visible and submitted so the accessors use them directly
     * instead of resolving names on every call. The same indexes are also registered in a
     * name-to-index map through setIndicesMap.
     */
    public static final class DownloadCourseDialogColumnInfo extends ColumnInfo implements Cloneable {

        public long visibleIndex;
        public long submittedIndex;

        /**
         * Resolves each index by name through getColumnIndex, using the realm path, the table and
         * the class name RealmDownloadCourseDialog. It resolves visible first and submitted
         * second, and records both in a map sized for these two entries.
         */
        DownloadCourseDialogColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<>(2);
            this.visibleIndex = getColumnIndex(path, table, "RealmDownloadCourseDialog", "visible");
            indicesMap.put("visible", this.visibleIndex);
            this.submittedIndex = getColumnIndex(path, table, "RealmDownloadCourseDialog", "submitted");
            indicesMap.put("submitted", this.submittedIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyFrom(ColumnInfo src) {
            // The cast requires src to be a DownloadCourseDialogColumnInfo, and any other
            // ColumnInfo throws ClassCastException. Both indexes are taken over, and the name map
            // of src is handed to setIndicesMap, so this instance then resolves columns as src
            // does.
            final DownloadCourseDialogColumnInfo src1 = (DownloadCourseDialogColumnInfo) src;
            this.visibleIndex = src1.visibleIndex;
            this.submittedIndex = src1.submittedIndex;

            setIndicesMap(src1.getIndicesMap());
        }

        @Override
        public ColumnInfo copy() {
            return copyColumnInfo();
        }

        /**
         * Narrows the inherited copy to this type, so copy() and clone() both hand back a
         * DownloadCourseDialogColumnInfo.
         */
        public final DownloadCourseDialogColumnInfo copyColumnInfo() {
            return (DownloadCourseDialogColumnInfo) super.copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }
    }
    /**
     * Stays null until injectContext sets it, together with proxyState, and every accessor
     * dereferences both.
     */
    private DownloadCourseDialogColumnInfo columnInfo;
    private ProxyState<PairFlags2> proxyState;
    /**
     * Read-only list of the persisted field names, in the same order createSchema adds them.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("visible");
        fieldNames.add("submitted");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public DownloadCourseDialogProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void injectContext() {
        // Runs its setup at most once per proxy, and a later call leaves the existing state
        // untouched.
        if (proxyState != null) {
            return;
        }
        // The context supplies everything the accessors need: column indexes, owning realm,
        // backing row, the default-value flag and the excluded fields. No getter or setter may run
        // before this, since they dereference columnInfo and proxyState.
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DownloadCourseDialogColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isVisible() {
        // The realm check comes before the row is touched, and isSubmitted follows the same order.
        proxyState.getRealm().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.visibleIndex);
    }

    @Override
    public void setVisible(boolean value) {
        // While the object is still being built, the write goes to the table by row index with
        // true as the final flag. After construction it goes through the row instead.
        if (proxyState.isUnderConstruction()) {
            // If no row is loaded yet, the value is dropped silently: nothing is stored and no
            // exception is thrown.
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.visibleIndex, row.getIndex(), value, true);
            return;
        }
        // After construction, the realm is checked first and the row is then written directly.
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.visibleIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isSubmitted() {
        proxyState.getRealm().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.submittedIndex);
    }

    @Override
    public void setSubmitted(boolean value) {
        // Uses the same two-phase write as setVisible, here on the submitted column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.submittedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.submittedIndex, value);
    }

    /**
     * If a schema entry named RealmDownloadCourseDialog already exists, it is returned with its
     * fields unchanged. Only a newly created entry gets the two boolean fields, both added with
     * identical flags.
     */
    public static ObjectSchemaBuilder createSchema(RealmSchema realmSchema) {
        ObjectSchemaBuilder objectSchemaBuilder;
        if (realmSchema.hasTable("RealmDownloadCourseDialog")) {
            objectSchemaBuilder = realmSchema.get("RealmDownloadCourseDialog");
        } else {
            objectSchemaBuilder = realmSchema.create("RealmDownloadCourseDialog");
            objectSchemaBuilder.addField("visible", RealmFieldType.BOOLEAN, false, false, true);
            objectSchemaBuilder.addField("submitted", RealmFieldType.BOOLEAN, false, false, true);
        }
        return objectSchemaBuilder;
    }

    public static DownloadCourseDialogColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table is looked up under the class_ name that getTableName also returns, while
        // createSchema uses the bare class name.
        if (sharedRealm.hasTable("class_RealmDownloadCourseDialog")) {
            Table table = sharedRealm.getTable("class_RealmDownloadCourseDialog");
            final long columnCount = table.getColumnCount();
            // A count below 2 always throws, and a count above 2 throws unless allowExtraColumns
            // is set. When it is set, the count goes to RealmLog.a and validation continues. For
            // example, 3 columns with allowExtraColumns true pass this step, and the extra column
            // is never checked later because only visible and submitted are looked up.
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
            // Maps every column name to its type, so the field checks below can test presence and
            // type by name.
            Map<String, RealmFieldType> columnTypes = new HashMap<>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Indexes are resolved here, before the per-field checks, because the nullability
            // tests below need them.
            final DownloadCourseDialogColumnInfo columnInfo = new DownloadCourseDialogColumnInfo(sharedRealm.getPath(), table);

            // A table with any primary key is rejected, and the message names the key column.
            if (table.hasPrimaryKey()) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
            }

            // Each field must exist, be BOOLEAN and reject nulls, checked in that order. The first
            // failing check throws, so each call reports only one problem.
            if (!columnTypes.containsKey("visible")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'visible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("visible") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'visible' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.visibleIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'visible' does support null values in the existing Realm file. Use corresponding boxed type for field 'visible' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("submitted")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'submitted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("submitted") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'submitted' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.submittedIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'submitted' does support null values in the existing Realm file. Use corresponding boxed type for field 'submitted' or migrate using RealmObjectSchema.setNullable().");
            }
            return columnInfo;
        } else {
            // Without this table no column info can be built, whatever allowExtraColumns says.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmDownloadCourseDialog' class is missing from the schema for this Realm.");
        }
    }

    public static PairFlags2 copyOrUpdate(Realm realm, PairFlags2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object from a realm on a different thread throws before the path
        // check below.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
        }
        // Once the other-thread case is ruled out, an object already managed by a realm at this
        // path is returned unchanged, with no copy made.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied in this operation gets its earlier managed copy back, and
        // anything else is copied now.
        PairFlags2 realmObject = (PairFlags2) cache.get(object);
        if (realmObject != null) {
            return realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static PairFlags2 copy(Realm realm, PairFlags2 newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The cache is checked again here, so a direct call to copy also reuses an existing copy
        // instead of creating a second object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PairFlags2) cachedRealmObject;
        }

        // The managed target is created, with an empty exclusion list, before anything is read
        // from the source.
        PairFlags2 realmObject = realm.createObject(PairFlags2.class, false, Collections.<String>emptyList());
        // The pair is cached before the fields are copied, so any later lookup of this source in
        // the same operation returns this object instead of creating another row.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        DownloadCourseDialogRealmInterface realmObjectSource = (DownloadCourseDialogRealmInterface) newObject;
        DownloadCourseDialogRealmInterface realmObjectCopy = (DownloadCourseDialogRealmInterface) realmObject;

        // Values are read from the source through the interface and written through the new
        // object's setters, visible first and then submitted.
        realmObjectCopy.setVisible(realmObjectSource.isVisible());
        realmObjectCopy.setSubmitted(realmObjectSource.isSubmitted());
        return realmObject;
    }

    public static long insert(Realm realm, PairFlags2 object, Map<RealmModel, Long> cache) {
        // An object already stored in a realm at this path is not inserted again: its current row
        // index is returned and nothing is written.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(PairFlags2.class);
        long tableNativePtr = table.getNativePtr();
        DownloadCourseDialogColumnInfo columnInfo = (DownloadCourseDialogColumnInfo) realm.schema.getColumnInfo(PairFlags2.class);
        // Exactly one row is appended per call, and its index is used for the writes below and
        // returned to the caller.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Records the source object's row index before the fields are written, so the caller can
        // map each inserted object to its row.
        cache.put(object, rowIndex);
        // Values go straight to the native table by pointer, and each write passes false as the
        // final flag.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleIndex, rowIndex, ((DownloadCourseDialogRealmInterface) object).isVisible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.submittedIndex, rowIndex, ((DownloadCourseDialogRealmInterface) object).isSubmitted(), false);
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, PairFlags2 object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(PairFlags2.class);
        long tableNativePtr = table.getNativePtr();
        DownloadCourseDialogColumnInfo columnInfo = (DownloadCourseDialogColumnInfo) realm.schema.getColumnInfo(PairFlags2.class);
        // A new row is always appended, as in insert. validateTable allows no primary key, so
        // there is no existing row to match and update.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleIndex, rowIndex, ((DownloadCourseDialogRealmInterface) object).isVisible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.submittedIndex, rowIndex, ((DownloadCourseDialogRealmInterface) object).isSubmitted(), false);
        return rowIndex;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Fields are read only when the object is valid, and otherwise the fixed text Invalid
        // object is returned.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        // For visible true and submitted false, this builds RealmDownloadCourseDialog =
        // [{visible:true},{submitted:false}].
        StringBuilder stringBuilder = new StringBuilder("RealmDownloadCourseDialog = [");
        stringBuilder.append("{visible:");
        stringBuilder.append(isVisible());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{submitted:");
        stringBuilder.append(isSubmitted());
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
        // The hash depends on where the row lives, not on its values, so changing visible or
        // submitted leaves it unchanged.
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR with its upper half. Index 5 contributes 5,
        // while index 2^32 + 1 gives (2^32 + 1) ^ 1 = 2^32, which becomes 0 after the int cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another DownloadCourseDialogProxy can be equal, so a PairFlags2 of any other class
        // never is.
        if (o == null || getClass() != o.getClass()) return false;

        DownloadCourseDialogProxy aDownloadCourseDialog = (DownloadCourseDialogProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aDownloadCourseDialog.proxyState.getRealm().getPath();
        // Two null paths count as equal, and a null path never equals a non-null one. The table
        // name check below follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = aDownloadCourseDialog.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Realm path, table name and row index must all match, the same three values that hashCode
        // combines.
        if (proxyState.getRow().getIndex() != aDownloadCourseDialog.proxyState.getRow().getIndex()) return false;

        return true;
    }

    public static String getTableName() {
        // Carries the class_ prefix under which validateTable finds the table.
        return "class_RealmDownloadCourseDialog";
    }
}
