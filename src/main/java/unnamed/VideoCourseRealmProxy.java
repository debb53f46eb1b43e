/*
 * Maps a record holding a string path and an int time position onto the Realm table
 * "class_RealmVideoCourse". The nested column-info type looks up both column indices by field name
 * once. The getters and setters then read and write the row held in proxyState through those
 * indices. Static helpers create the schema (initTable), check an existing table against the
 * expected two columns (validateTable), and copy or insert plain FileEntry objects, using a
 * caller-supplied cache so that a source object already in it is not written again. equals and
 * hashCode compare the realm name, the table name and the row index, not the field values.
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

public class VideoCourseRealmProxy extends FileEntry implements RealmObjectProxy, VideoCourseRealmInterface {

    /**
     * Holds the two column indices that every accessor in the proxy reads. A copy must carry both
     * indices and the base state, or accessors would address the wrong column.
     */
    public static final class VideoCourseColumnInfo extends ColumnInfo
            implements Cloneable {

        public long pathIndex;
        public long currentTimePositionIndex;

        @Override
        public final ColumnInfo b() {
            return copyInfo();
        }

        /**
         * Copies both indices from another instance, then hands that instance's c() to the base
         * a(). Passing any other ColumnInfo subclass fails at the cast with ClassCastException.
         */
        @Override
        public final void a(ColumnInfo other) {
            final VideoCourseColumnInfo src = (VideoCourseColumnInfo) other;
            this.pathIndex = src.pathIndex;
            this.currentTimePositionIndex = src.currentTimePositionIndex;

            a(src.c());
        }

        @SuppressWarnings({"unchecked", "MethodDoesntCallSuperMethod"})
        @Override
        public final Object clone() throws CloneNotSupportedException {
            return copyInfo();
        }

        /**
         * Both b() and clone() come here; the cast holds only if super.b() returns an object of
         * this runtime type.
         */
        public final VideoCourseColumnInfo copyInfo() {
            return (VideoCourseColumnInfo) super.b();
        }

        /**
         * Resolves each field's index by name within the "RealmVideoCourse" class and records it
         * twice: in its own field for fast access, and in a name-to-index map, sized for exactly
         * two entries, that is passed to the base a().
         */
        VideoCourseColumnInfo(String canonicalPath, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);

            final long pathIndex = a(canonicalPath, table, "RealmVideoCourse", "path");
            this.pathIndex = pathIndex;
            indicesMap.put("path", pathIndex);

            final long currentTimePositionIndex = a(canonicalPath, table, "RealmVideoCourse", "currentTimePosition");
            this.currentTimePositionIndex = currentTimePositionIndex;
            indicesMap.put("currentTimePosition", currentTimePositionIndex);

            a(indicesMap);
        }
    }

    /**
     * Both stay null until w_() fills them; every accessor below dereferences them.
     */
    private VideoCourseColumnInfo columnInfo;
    private ProxyState<FileEntry> proxyState;
    /**
     * Read-only list of the persisted field names, in column order: path, then
     * currentTimePosition.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> tmpList = new ArrayList<String>();
        tmpList.add("path");
        tmpList.add("currentTimePosition");
        FIELD_NAMES = Collections.unmodifiableList(tmpList);
    }

    public VideoCourseRealmProxy() {
        // the proxy state has already been injected by the superclass constructor
        proxyState.f();
    }

    /**
     * The early return makes repeat calls keep the first state. Otherwise the column info and four
     * values are taken from the thread-local context in BaseRealm.g and copied into a fresh
     * ProxyState.
     */
    @Override
    public void w_() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        this.columnInfo = (VideoCourseColumnInfo) context.c();
        this.proxyState = new ProxyState<FileEntry>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * proxyState.a().e() runs before every read and write below, so any failure it raises comes
     * before the row is touched.
     */
    @Override
    public String getPath() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.pathIndex);
    }

    /**
     * Has two write paths. When proxyState.e() is true, the write goes through the row's b() using
     * the row's c() and a final true flag, and it is dropped silently if proxyState.c() is false.
     * Otherwise, null goes to c(pathIndex) and a non-null value to a(pathIndex, value).
     */
    @Override
    public void setPath(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.pathIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.pathIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.pathIndex);
                return;
            }
            proxyState.b().a(columnInfo.pathIndex, value);
        }
    }

    @Override
    public int getCurrentTimePosition() {
        proxyState.a().e();
        // The column value comes back as a long, and the cast keeps only its low 32 bits.
        return (int) proxyState.b().f(columnInfo.currentTimePositionIndex);
    }

    /**
     * Follows the same two paths as setPath; there is no null branch because the value is a
     * primitive int.
     */
    @Override
    public void setCurrentTimePosition(int value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.b();
            row.b().a(columnInfo.currentTimePositionIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.currentTimePositionIndex, value);
        }
    }

    /**
     * Creates the class with its two fields only when the schema lacks it, and returns the
     * existing schema otherwise, so calling it again changes nothing. The last boolean flag
     * differs between the fields: false for path, true for currentTimePosition.
     */
    public static RealmObjectSchema initTable(RealmSchema schema) {
        if (!schema.d("RealmVideoCourse")) {
            RealmObjectSchema realmObjectSchema = schema.b("RealmVideoCourse");
            realmObjectSchema.b("path", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("currentTimePosition", RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return schema.a("RealmVideoCourse");
    }

    /**
     * Checks run in a fixed order, and the first mismatch throws RealmMigrationNeededException:
     * table present, column count, no primary key, then name, type and table.b() result for each
     * field. With 3 columns and allowExtraColumns true, only a log line is written; with 1 column,
     * it throws whatever the flag.
     */
    public static VideoCourseColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmVideoCourse")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmVideoCourse' class is missing from the schema for this Realm.");
        }

        Table table = sharedRealm.b("class_RealmVideoCourse");
        long columnCount = table.d();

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

        // Name-to-type map over every column, extra ones included; the field checks below look
        // names up here.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; ++i) {
            columnTypes.put(table.c(i), table.d(i));
        }
        // Built before the field checks; its constructor looks both fields up by name.
        final VideoCourseColumnInfo columnInfo = new VideoCourseColumnInfo(sharedRealm.g(), table);

        // Any primary key on the table is rejected, since this class defines none.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        if (!columnTypes.containsKey("path")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'path' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("path") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'path' in existing Realm file.");
        }
        // The two fields expect opposite results from table.b(): true for path, false for
        // currentTimePosition.
        if (!table.b(columnInfo.pathIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'path' is required. Either set @Required to field 'path' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("currentTimePosition")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'currentTimePosition' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentTimePosition") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'currentTimePosition' in existing Realm file.");
        }
        if (table.b(columnInfo.currentTimePositionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'currentTimePosition' does support null values in the existing Realm file. Use corresponding boxed type for field 'currentTimePosition' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Rejects a managed object whose realm's c field differs from this realm's. It returns the
     * object itself when its realm's h() equals this realm's. Otherwise it returns the cached copy
     * for the object if there is one, or makes a new copy.
     */
    public static FileEntry copyOrUpdate(Realm realm, FileEntry object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).t_().a();
            if (otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FileEntry) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Registers the new managed object in the cache before copying fields, so later lookups of the
     * same source object return this copy instead of creating another.
     */
    public static FileEntry copy(Realm realm, FileEntry newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FileEntry) cachedRealmObject;
        } else {
            FileEntry realmObject = realm.a(FileEntry.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((VideoCourseRealmInterface) realmObject).setPath(((VideoCourseRealmInterface) newObject).getPath());
            ((VideoCourseRealmInterface) realmObject).setCurrentTimePosition(((VideoCourseRealmInterface) newObject).getCurrentTimePosition());
            return realmObject;
        }
    }

    /**
     * An object already managed by a realm with an equal h() gives back its existing row index.
     * Otherwise one empty row is added natively and recorded in the cache. path is written only
     * when non-null, so a null path leaves the new row's default. The int position is widened to
     * long.
     */
    public static long insert(Realm realm, FileEntry object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        long rowIndex;
        Table table = realm.d(FileEntry.class);
        long tableNativePtr = table.a();
        VideoCourseColumnInfo columnInfo = (VideoCourseColumnInfo) realm.f.d(FileEntry.class);
        rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String path = ((VideoCourseRealmInterface) object).getPath();
        if (path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, path, false);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.currentTimePositionIndex, rowIndex, ((VideoCourseRealmInterface) object).getCurrentTimePosition(), false);
        return rowIndex;
    }

    /**
     * Matches insert, except that a null path is written explicitly with nativeSetNull. An object
     * not managed by this realm gets a new row here too.
     */
    public static long insertOrUpdate(Realm realm, FileEntry object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        long rowIndex;
        Table table = realm.d(FileEntry.class);
        long tableNativePtr = table.a();
        VideoCourseColumnInfo columnInfo = (VideoCourseColumnInfo) realm.f.d(FileEntry.class);
        rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String path = ((VideoCourseRealmInterface) object).getPath();
        if (path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, path, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pathIndex, rowIndex, false);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.currentTimePositionIndex, rowIndex, ((VideoCourseRealmInterface) object).getCurrentTimePosition(), false);
        return rowIndex;
    }

    /**
     * Returns "Invalid object" when RealmObject.b(this) is false. Otherwise, for a null path and
     * position 42, it yields RealmVideoCourse = [{path:null},{currentTimePosition:42}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmVideoCourse = [");
        stringBuilder.append("{path:");
        stringBuilder.append(getPath() != null ? getPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentTimePosition:");
        stringBuilder.append(getCurrentTimePosition());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> t_() {
        return proxyState;
    }

    /**
     * Combines realmName, tableName and rowIndex with the 17/31 scheme, so it agrees with equals.
     * The long row index is folded into an int by XOR with its upper 32 bits; for rowIndex 5 that
     * adds 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Requires the exact same runtime class, then compares the same three values hashCode uses. A
     * null name equals only a null name.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoCourseRealmProxy aRealmVideoCourse = (VideoCourseRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aRealmVideoCourse.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aRealmVideoCourse.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aRealmVideoCourse.proxyState.b().c()) return false;

        return true;
    }

    /**
     * The "class_"-prefixed name that validateTable checks and opens.
     */
    public static String getTableName() {
        return "class_RealmVideoCourse";
    }

}
