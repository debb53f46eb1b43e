/*
 * Maps a ToggleFlags object onto a row of the "class_RealmCoursePlayingProcess" table, which has
 * three boolean columns: isVisible, isButtonVisible and canButtonBeVisible. During schema setup,
 * createRealmObjectSchema declares those columns. validateTable checks an existing table against
 * them and returns a CoursePlayingProcessColumnInfo that holds each column's index.
 * injectProxyState must run before any accessor, because it loads that column info, the Realm and
 * the row from BaseRealm.objectContext into the shared proxyState. The getters and setters then
 * read and write the row through those indices, while copy, copyOrUpdate, insert and
 * insertOrUpdate move an unmanaged object's three values into a new row.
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
 * This class provides access to properties defined in the class "RealmCoursePlayingProcess".
 * It uses the Proxy pattern to interface with its object in the Realm database.
 *
 */
public class CoursePlayingProcessRealmProxy extends ToggleFlags implements CoursePlayingProcessRealmInterface, RealmObjectProxy {

    /**
     * Unmodifiable list of the three persisted field names, in the same order as the columns
     * declared in createRealmObjectSchema.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("isVisible");
        fieldNames.add("isButtonVisible");
        fieldNames.add("canButtonBeVisible");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this table, set only in injectProxyState, so the accessors can rely on it
     * only after injection.
     */
    private CoursePlayingProcessColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the construction flags for this instance; it stays null until
     * injectProxyState runs, and that null test is what limits injection to one run.
     */
    private ProxyState<ToggleFlags> proxyState;

    public CoursePlayingProcessRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * The early return keeps an already-injected proxy bound to its first row; otherwise every
     * value comes from the thread-local object context, so that context must already describe this
     * object when this is called.
     */
    @Override
    public void injectProxyState() {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CoursePlayingProcessColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ToggleFlags>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        // The accept-default flag stored here is what the setters consult through isAccepting()
        // while the object is still under construction.
        proxyState.setAcceptDefaultValue(context.isAcceptingDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isVisible() {
        // Checks the owning Realm before reading, so a read on an unusable Realm fails at this
        // check instead of at the row.
        proxyState.getRealm().checkIfValid();
        // Reads the column at isVisibleIndex from the bound row; validateTable requires this
        // column to be BOOLEAN and to fail the table.b test, and the value comes back as a
        // primitive.
        return (boolean) proxyState.getRow().getBoolean(columnInfo.isVisibleIndex);
    }

    @Override
    public void setVisible(boolean value) {
        // While under construction, the write goes straight to the table with a final flag of true
        // and skips the Realm check; if isAccepting() is false, the value is dropped silently.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAccepting()) return;
            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isVisibleIndex, row.getIndex(), value, true);
            return;
        }

        // After construction, a write requires a valid Realm and goes through the row itself.
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.isVisibleIndex, value);

    }

    @Override
    @SuppressWarnings("cast")
    public boolean isButtonVisible() {
        proxyState.getRealm().checkIfValid();
        // Same pattern as isVisible, applied to the isButtonVisible column.
        return (boolean) proxyState.getRow().getBoolean(columnInfo.isButtonVisibleIndex);
    }

    @Override
    public void setButtonVisible(boolean value) {
        // A construction-time write here follows the same accept check as setVisible; a refused
        // value leaves the column as it was.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAccepting()) return;
            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isButtonVisibleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.isButtonVisibleIndex, value);

    }

    @Override
    @SuppressWarnings("cast")
    public boolean canButtonBeVisible() {
        proxyState.getRealm().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.canButtonBeVisibleIndex);
    }

    @Override
    public void setCanButtonBeVisible(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAccepting()) return;
            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.canButtonBeVisibleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.canButtonBeVisibleIndex, value);

    }

    /**
     * When the schema already has "RealmCoursePlayingProcess", the existing entry is returned
     * unchanged, so repeated calls never add the columns twice.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("RealmCoursePlayingProcess")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("RealmCoursePlayingProcess");

            // Each field is added as BOOLEAN with the flags false, false, true, matching the three
            // columns validateTable expects.
            realmObjectSchema.add("isVisible", RealmFieldType.BOOLEAN, false, false, true);

            realmObjectSchema.add("isButtonVisible", RealmFieldType.BOOLEAN, false, false, true);

            realmObjectSchema.add("canButtonBeVisible", RealmFieldType.BOOLEAN, false, false, true);

            return realmObjectSchema;
        }
        return realmSchema.get("RealmCoursePlayingProcess");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch between the on-disk table and the
     * three expected boolean fields; otherwise it returns the resolved column indices.
     */
    public static CoursePlayingProcessColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_RealmCoursePlayingProcess")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmCoursePlayingProcess' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_RealmCoursePlayingProcess");
        final long columnCount = table.getColumnCount();
        // Fewer than 3 columns always throws. More than 3 throws unless allowExtraColumns is true,
        // in which case the count goes to RealmLog.a and validation continues. For example, 2
        // columns fail at once, and 5 columns pass this step only with allowExtraColumns set.
        if (columnCount != 3) {
            if (columnCount < 3) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 3 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 3 but was " + columnCount);
            }
        }
        // Fills columnTypes from table.c and table.d for each column index from 0 to
        // columnCount-1; the checks below look fields up in it by name, whatever their column
        // position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the per-field checks, because the table.b test needs each field's resolved
        // index.
        final CoursePlayingProcessColumnInfo columnInfo = new CoursePlayingProcessColumnInfo(sharedRealm.getPath(), table);

        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        // Each field is checked in three steps: it must be present, be of type BOOLEAN, and fail
        // the table.b test on its index; the first failing step decides which message is thrown.
        if (!columnTypes.containsKey("isVisible")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isVisible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isVisible") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isVisible' in existing Realm file.");
        }
        if (table.b(columnInfo.isVisibleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isVisible' does support null values in the existing Realm file. Use corresponding boxed type for field 'isVisible' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isButtonVisible")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isButtonVisible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isButtonVisible") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isButtonVisible' in existing Realm file.");
        }
        if (table.b(columnInfo.isButtonVisibleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isButtonVisible' does support null values in the existing Realm file. Use corresponding boxed type for field 'isButtonVisible' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("canButtonBeVisible")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'canButtonBeVisible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("canButtonBeVisible") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'canButtonBeVisible' in existing Realm file.");
        }
        if (table.b(columnInfo.canButtonBeVisibleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'canButtonBeVisible' does support null values in the existing Realm file. Use corresponding boxed type for field 'canButtonBeVisible' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * A proxy bound to a Realm on another thread is rejected, and one bound to a Realm with the
     * same path is returned as it is. A proxy of a Realm at a different path on the same thread,
     * or an unmanaged object, falls through to the cache and then to copy.
     */
    public static ToggleFlags copyOrUpdate(Realm realm, ToggleFlags object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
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
        // The cache maps source objects to their managed copies, so the same source reached twice
        // in one operation yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ToggleFlags) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Returns the cached copy when there is one; otherwise it creates a new managed object with
     * realm.createObject and copies the three booleans through the shared interface.
     */
    public static ToggleFlags copy(Realm realm, ToggleFlags newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ToggleFlags) cachedRealmObject;
        } else {
            ToggleFlags realmObject = realm.createObject(ToggleFlags.class, false, Collections.<String>emptyList());
            // Registering the copy before setting its fields means any later lookup of newObject
            // in this cache finds this row instead of creating another.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            CoursePlayingProcessRealmInterface realmObjectSource = (CoursePlayingProcessRealmInterface) newObject;
            CoursePlayingProcessRealmInterface realmObjectCopy = (CoursePlayingProcessRealmInterface) realmObject;

            realmObjectCopy.setVisible(realmObjectSource.isVisible());
            realmObjectCopy.setButtonVisible(realmObjectSource.isButtonVisible());
            realmObjectCopy.setCanButtonBeVisible(realmObjectSource.canButtonBeVisible());
            return realmObject;
        }
    }

    /**
     * Returns the object's row index in this Realm. An object already managed by a Realm at the
     * same path only returns its own index and adds nothing; any other object gets one appended
     * row that is then filled.
     */
    public static long insert(Realm realm, ToggleFlags object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(ToggleFlags.class);
        long tableNativePtr = table.getNativePtr();
        CoursePlayingProcessColumnInfo columnInfo = (CoursePlayingProcessColumnInfo) realm.schema.getColumnInfo(ToggleFlags.class);
        // Works on the native table pointer directly rather than through a proxy, and the new
        // index is cached against the object before the values are written.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        // Writes with a final flag of false, unlike the construction-time setters, which pass
        // true.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, ((CoursePlayingProcessRealmInterface) object).isVisible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isButtonVisibleIndex, rowIndex, ((CoursePlayingProcessRealmInterface) object).isButtonVisible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canButtonBeVisibleIndex, rowIndex, ((CoursePlayingProcessRealmInterface) object).canButtonBeVisible(), false);
        return rowIndex;
    }

    /**
     * Takes the same steps as insert: the same early return, one appended row and the same three
     * writes.
     */
    public static long insertOrUpdate(Realm realm, ToggleFlags object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(ToggleFlags.class);
        long tableNativePtr = table.getNativePtr();
        CoursePlayingProcessColumnInfo columnInfo = (CoursePlayingProcessColumnInfo) realm.schema.getColumnInfo(ToggleFlags.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, ((CoursePlayingProcessRealmInterface) object).isVisible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isButtonVisibleIndex, rowIndex, ((CoursePlayingProcessRealmInterface) object).isButtonVisible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canButtonBeVisibleIndex, rowIndex, ((CoursePlayingProcessRealmInterface) object).canButtonBeVisible(), false);
        return rowIndex;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A proxy that fails RealmObjectUtils.isValid gets "Invalid object" without its row being
        // read. For values true, false, true, the output is RealmCoursePlayingProcess =
        // [{isVisible:true},{isButtonVisible:false},{canButtonBeVisible:true}].
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmCoursePlayingProcess = [");
        {
            stringBuilder.append("{isVisible:");
            stringBuilder.append(isVisible());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isButtonVisible:");
            stringBuilder.append(isButtonVisible());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{canButtonBeVisible:");
            stringBuilder.append(canButtonBeVisible());
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines Realm path, table name and row index in the 17/31 scheme, so the hash agrees
        // with equals. The index's two 32-bit halves are XORed: row 5 contributes 5, and row 2^32
        // gives 2^32+1, which truncates to 1.
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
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
        // An exact class match is required, so a proxy is never equal to a plain ToggleFlags or to
        // another subclass.
        if (o == null || getClass() != o.getClass()) return false;

        CoursePlayingProcessRealmProxy aCoursePlayingProcess = (CoursePlayingProcessRealmProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aCoursePlayingProcess.proxyState.getRealm().getPath();
        // Two proxies are equal when path, table name and row index all match; the stored booleans
        // are not compared, and a null path or name matches only another null.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = aCoursePlayingProcess.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != aCoursePlayingProcess.proxyState.getRow().getIndex()) return false;

        return true;
    }

    /**
     * The "class_" prefix plus the schema class name gives the same table name that validateTable
     * looks up.
     */
    public static String getTableName() {
        return "class_RealmCoursePlayingProcess";
    }

    public static final class CoursePlayingProcessColumnInfo  extends ColumnInfo
        implements Cloneable {

        /**
         * Positions of the three fields in the table, as returned by getValidColumnIndex in the
         * constructor.
         */
        public long isVisibleIndex;
        public long isButtonVisibleIndex;
        public long canButtonBeVisibleIndex;

        /**
         * copyColumnInfo and clone both route to copy(), which calls the superclass's
         * copyColumnInfo; going through super is what keeps this override from calling itself.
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
         * Resolves each field's index with getValidColumnIndex and records the same name-to-index
         * pairs in a map sized for three entries, which is then handed to setIndicesMap.
         */
        CoursePlayingProcessColumnInfo(String path, Table table) {

            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);

            this.isVisibleIndex = getValidColumnIndex(path, table, "RealmCoursePlayingProcess", "isVisible");
            indicesMap.put("isVisible", this.isVisibleIndex);

            this.isButtonVisibleIndex = getValidColumnIndex(path, table, "RealmCoursePlayingProcess", "isButtonVisible");
            indicesMap.put("isButtonVisible", this.isButtonVisibleIndex);

            this.canButtonBeVisibleIndex = getValidColumnIndex(path, table, "RealmCoursePlayingProcess", "canButtonBeVisible");
            indicesMap.put("canButtonBeVisible", this.canButtonBeVisibleIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyFrom(ColumnInfo src) {
            // Overwrites this instance's indices and map with those of src; src must be a
            // CoursePlayingProcessColumnInfo, or the cast throws ClassCastException.
            final CoursePlayingProcessColumnInfo srcInfo = (CoursePlayingProcessColumnInfo) src;
            this.isVisibleIndex = srcInfo.isVisibleIndex;
            this.isButtonVisibleIndex = srcInfo.isButtonVisibleIndex;
            this.canButtonBeVisibleIndex = srcInfo.canButtonBeVisibleIndex;

            setIndicesMap(srcInfo.getIndicesMap());
        }

        public final CoursePlayingProcessColumnInfo copy() {
            return (CoursePlayingProcessColumnInfo) super.copyColumnInfo();
        }
    }
}
