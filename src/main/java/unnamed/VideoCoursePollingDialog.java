/*
 * Maps a BooleanFlags object onto a Realm table row with three non-nullable boolean columns:
 * visible, positive and negative. The schema class and table use the name
 * RealmVideoCoursePollingDialog, not this Java class's name. createRealmObjectSchema declares that
 * class, and validateTable checks an existing table and builds VideoCoursePollingDialogColumnInfo,
 * whose three indices the accessors use. initRealm binds realm, row and column info from
 * BaseRealm.contexts and has to run before any accessor, toString, hashCode or equals. The static
 * copy helpers reuse cached managed copies per source object, and the insert helpers write the
 * three flags straight into a newly appended row.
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

public class VideoCoursePollingDialog extends BooleanFlags
        implements PollingDialogAccessor, RealmObjectProxy {

    /**
     * Field names in the order visible, positive, negative, which is the same order the schema,
     * validation, copy and toString follow.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("visible");
        fieldNames.add("positive");
        fieldNames.add("negative");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Indices of the three boolean columns, taken from the object context in initRealm.
     */
    private VideoCoursePollingDialogColumnInfo columnInfo;
    /**
     * Holds the bound realm, row and construction flags; it stays null until initRealm, which
     * treats that null as not yet initialised.
     */
    private ProxyState<BooleanFlags> proxyState;

    @SuppressWarnings("unused")
    public VideoCoursePollingDialog() {
        // Ending construction here sends later setter calls to the checked row write instead of
        // the under-construction branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void initRealm() {
        // The early return stops a second call from rebinding an already initialised proxy.
        if (proxyState != null) {
            return;
        }
        // The context's column info, realm, row, accept-default flag and excluded fields are
        // copied into the new ProxyState one by one.
        final BaseRealm.ObjectContext context = BaseRealm.contexts.get();
        this.columnInfo = (VideoCoursePollingDialogColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<BooleanFlags>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    public boolean isVisible() {
        // The realm is validated before the visible column is read from this proxy's row.
        proxyState.getRealm().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.visibleIndex);
    }

    /**
     * While the proxy is under construction, the write is dropped unless default values are accepted.
     * Outside construction the realm is checked before the row is written. The same applies to all
     * three setters.
     */
    @Override
    public void setVisible(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().a(columnInfo.visibleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.visibleIndex, value);
    }

    @Override
    public boolean isPositive() {
        // Same read pattern as isVisible, but on positiveIndex; each accessor uses its own index,
        // so the three flags never share a column.
        proxyState.getRealm().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.positiveIndex);
    }

    @Override
    public void setPositive(boolean value) {
        // Same write pattern as setVisible, targeting positiveIndex.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().a(columnInfo.positiveIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.positiveIndex, value);
    }

    @Override
    public boolean isNegative() {
        // Reads the negative flag with the same validity check as the other getters.
        proxyState.getRealm().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.negativeIndex);
    }

    @Override
    public void setNegative(boolean value) {
        // Same write pattern as setVisible, targeting negativeIndex.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().a(columnInfo.negativeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.negativeIndex, value);
    }

    /**
     * Returns the existing RealmVideoCoursePollingDialog schema entry when present; otherwise
     * creates it with three BOOLEAN fields, added in field order.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("RealmVideoCoursePollingDialog")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("RealmVideoCoursePollingDialog");
            realmObjectSchema.add("visible", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("positive", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("negative", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("RealmVideoCoursePollingDialog");
    }

    /**
     * Checks run in a fixed order: the class table exists, the column count, the primary key, then
     * presence, type and nullability of each flag in turn. Any mismatch throws
     * RealmMigrationNeededException. With 2 columns it throws "less than expected". With 4 columns
     * it only logs when allowExtraColumns is true, and otherwise throws.
     */
    public static VideoCoursePollingDialogColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmVideoCoursePollingDialog")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmVideoCoursePollingDialog' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmVideoCoursePollingDialog");
        final long columnCount = table.d();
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
        // Maps every column name to its type so the flags can be checked by name; extra columns,
        // when allowed, are included but never checked.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the field checks, because each nullability check reads an index from it.
        final VideoCoursePollingDialogColumnInfo columnInfo = new VideoCoursePollingDialogColumnInfo(sharedRealm.g(), table);

        // No primary key is declared for this class, so a table reporting one is rejected, with
        // its column named in the message.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        // visible is checked first for presence, then for BOOLEAN type, then for nullability; the
        // first failure is the one reported.
        if (!columnTypes.containsKey("visible")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'visible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("visible") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'visible' in existing Realm file.");
        }
        if (table.b(columnInfo.visibleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'visible' does support null values in the existing Realm file. Use corresponding boxed type for field 'visible' or migrate using RealmObjectSchema.setNullable().");
        }

        // positive goes through the same three checks, and only after visible has passed.
        if (!columnTypes.containsKey("positive")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'positive' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("positive") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'positive' in existing Realm file.");
        }
        if (table.b(columnInfo.positiveIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'positive' does support null values in the existing Realm file. Use corresponding boxed type for field 'positive' or migrate using RealmObjectSchema.setNullable().");
        }

        // negative is checked last; passing it returns the column info built earlier.
        if (!columnTypes.containsKey("negative")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'negative' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("negative") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'negative' in existing Realm file.");
        }
        if (table.b(columnInfo.negativeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'negative' does support null values in the existing Realm file. Use corresponding boxed type for field 'negative' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Same table name that validateTable opens, with the class_ prefix.
     */
    public static String getTableName() {
        return "class_RealmVideoCoursePollingDialog";
    }

    @SuppressWarnings("cast")
    public static BooleanFlags copyOrUpdate(Realm realm, BooleanFlags object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy whose owning realm has a configuration object other than this realm's,
            // compared by reference, makes the copy throw.
            if (proxy.getProxyState().getRealm() != null && proxy.getProxyState().getRealm().configuration != realm.configuration) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A proxy owned by a realm at the same path is already managed there, so it is
            // returned as is.
            if (proxy.getProxyState().getRealm() != null && proxy.getProxyState().getRealm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.contexts.get();
        // A source already copied in this operation returns its cached managed copy rather than a
        // new row.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (BooleanFlags) cachedProxy;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * A cache hit returns the earlier copy. Otherwise a new managed object is created and cached
     * before its flags are set, so a repeated source during the same operation maps to this one
     * copy.
     */
    public static BooleanFlags copy(Realm realm, BooleanFlags newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedProxy = cache.get(newObject);
        if (cachedProxy != null) {
            return (BooleanFlags) cachedProxy;
        } else {
            BooleanFlags realmObject = realm.createObject(BooleanFlags.class, false, Collections.<String>emptyList());
            // The three flags are then copied from the source to the new object through the
            // accessor interface, in field order.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((PollingDialogAccessor) realmObject).setVisible(((PollingDialogAccessor) newObject).isVisible());
            ((PollingDialogAccessor) realmObject).setPositive(((PollingDialogAccessor) newObject).isPositive());
            ((PollingDialogAccessor) realmObject).setNegative(((PollingDialogAccessor) newObject).isNegative());
            return realmObject;
        }
    }

    @SuppressWarnings("cast")
    public static long insert(Realm realm, BooleanFlags object, Map<RealmModel,Long> cache) {
        // A managed object at the same path is not inserted again; its current row index is
        // returned.
        if (object instanceof RealmObjectProxy &&
                ((RealmObjectProxy) object).getProxyState().getRealm() != null &&
                ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(BooleanFlags.class);
        long tableNativePtr = table.a();
        VideoCoursePollingDialogColumnInfo columnInfo = (VideoCoursePollingDialogColumnInfo) realm.schema.getColumnInfo(BooleanFlags.class);
        // One empty row is appended and its index cached before the three flags are written into
        // it.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        // Each flag is read from the source through the accessor interface and written by native
        // call into its own column of the new row.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleIndex, rowIndex, ((PollingDialogAccessor) object).isVisible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.positiveIndex, rowIndex, ((PollingDialogAccessor) object).isPositive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.negativeIndex, rowIndex, ((PollingDialogAccessor) object).isNegative(), false);
        return rowIndex;
    }

    @SuppressWarnings("cast")
    public static long insertOrUpdate(Realm realm, BooleanFlags object, Map<RealmModel,Long> cache) {
        // Follows the same steps as insert: a same-path managed object returns its row index, and
        // any other object gets a newly appended row with its three flags.
        if (object instanceof RealmObjectProxy &&
                ((RealmObjectProxy) object).getProxyState().getRealm() != null &&
                ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(BooleanFlags.class);
        long tableNativePtr = table.a();
        VideoCoursePollingDialogColumnInfo columnInfo = (VideoCoursePollingDialogColumnInfo) realm.schema.getColumnInfo(BooleanFlags.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleIndex, rowIndex, ((PollingDialogAccessor) object).isVisible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.positiveIndex, rowIndex, ((PollingDialogAccessor) object).isPositive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.negativeIndex, rowIndex, ((PollingDialogAccessor) object).isNegative(), false);
        return rowIndex;
    }

    @Override
    public String toString() {
        // An invalid object gives fixed text. Otherwise each flag is wrapped in braces and
        // separated by commas, for example "RealmVideoCoursePollingDialog =
        // [{visible:true},{positive:false},{negative:false}]".
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmVideoCoursePollingDialog = [");
        stringBuilder.append("{");
        stringBuilder.append("visible:");
        stringBuilder.append(isVisible());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("positive:");
        stringBuilder.append(isPositive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("negative:");
        stringBuilder.append(isNegative());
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
        // Hashes realm path, table name and row index with the 17/31 scheme, matching the three
        // values equals compares. The row index is folded by xoring its high and low halves, so
        // row 2 adds 2.
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().k();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison via getClass: an object of any other class is never equal.
        if (o == null || getClass() != o.getClass()) return false;

        VideoCoursePollingDialog aVideoCoursePollingDialog = (VideoCoursePollingDialog)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aVideoCoursePollingDialog.proxyState.getRealm().getPath();
        // A null path equals only another null path; otherwise the paths must match as strings.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().k();
        String otherTableName = aVideoCoursePollingDialog.proxyState.getRow().getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equality ends on the row index, so distinct instances bound to the same row in the same
        // table and realm compare equal.
        return proxyState.getRow().getIndex() == aVideoCoursePollingDialog.proxyState.getRow().getIndex();
    }

    /**
     * Stores the three resolved boolean column indices plus a name-to-index map that is kept
     * consistent with them.
     */
    public static final class VideoCoursePollingDialogColumnInfo extends ColumnInfo implements Cloneable {

        public long visibleIndex;
        public long positiveIndex;
        public long negativeIndex;

        @Override
        public ColumnInfo copyColumnInfo() {
            return copy();
        }

        @Override
        public final void copyFrom(ColumnInfo src) {
            // The cast throws ClassCastException if src is some other ColumnInfo subclass;
            // otherwise all three indices and the map are copied.
            final VideoCoursePollingDialogColumnInfo src1 = (VideoCoursePollingDialogColumnInfo) src;
            this.visibleIndex = src1.visibleIndex;
            this.positiveIndex = src1.positiveIndex;
            this.negativeIndex = src1.negativeIndex;

            setIndicesMap(src1.getIndicesMap());
        }

        /**
         * Relies on the superclass copy returning an instance of this class, as the cast requires.
         */
        public final VideoCoursePollingDialogColumnInfo copy() {
            return (VideoCoursePollingDialogColumnInfo) super.copyColumnInfo();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        VideoCoursePollingDialogColumnInfo(String path, Table table) {

            // The map is sized for three entries. Each index is resolved by name and stored both
            // in its field and in the map, in field order.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.visibleIndex = getValidColumnIndex(path, table, "RealmVideoCoursePollingDialog", "visible");
            indicesMap.put("visible", visibleIndex);
            this.positiveIndex = getValidColumnIndex(path, table, "RealmVideoCoursePollingDialog", "positive");
            indicesMap.put("positive", positiveIndex);
            this.negativeIndex = getValidColumnIndex(path, table, "RealmVideoCoursePollingDialog", "negative");
            indicesMap.put("negative", negativeIndex);

            setIndicesMap(indicesMap);
        }
    }

}
