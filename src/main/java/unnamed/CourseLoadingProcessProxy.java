/*
 * Maps the two persisted fields of a LoadingStateHolder, stateCode and failed, onto columns of the
 * Realm table class_RealmCourseLoadingProcess. The nested column info resolves each field's column
 * index from the table once. The getters and setters then read and write the bound row through
 * those indices. Static helpers create the schema entry and check an existing table against the
 * expected two non-nullable columns, throwing RealmMigrationNeededException on a mismatch. Other
 * static helpers copy or insert outside objects, recording each source object in a cache. The
 * accessors depend on columnInfo and proxyState, which w_ sets, so w_ must run before any accessor
 * is used.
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

public class CourseLoadingProcessProxy
        extends LoadingStateHolder
        implements dtg, CourseLoadingProcessInterface {

    /**
     * Holds the column index of each field so accessors can address cells by index instead of by
     * name.
     */
    public static final class CourseLoadingProcessColumnInfo
            extends dsw
            implements Cloneable {

        public long stateCodeIndex;
        public long failedIndex;

        @Override
        public dsw b() {
            return copyColumnInfo();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }

        /**
         * Looks up both columns under the class name RealmCourseLoadingProcess and also records
         * them in a name-to-index map handed to a(Map).
         */
        CourseLoadingProcessColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.stateCodeIndex = a(path, table, "RealmCourseLoadingProcess", "stateCode");
            indicesMap.put("stateCode", this.stateCodeIndex);
            this.failedIndex = a(path, table, "RealmCourseLoadingProcess", "failed");
            indicesMap.put("failed", this.failedIndex);

            a(indicesMap);
        }

        /**
         * Overwrites both indices and the map with those of another instance; passing any other
         * dsw subtype makes the cast throw ClassCastException.
         */
        @Override
        public final void a(dsw src) {
            final CourseLoadingProcessColumnInfo src1 = (CourseLoadingProcessColumnInfo) src;
            this.stateCodeIndex = src1.stateCodeIndex;
            this.failedIndex = src1.failedIndex;

            a(src1.c());
        }

        // Typed copy of this column info.
        public final CourseLoadingProcessColumnInfo copyColumnInfo() {
            return (CourseLoadingProcessColumnInfo) super.b();
        }

    }

    /**
     * Set only by w_, so it stays null until w_ has run.
     */
    private CourseLoadingProcessColumnInfo columnInfo;
    private dmq<LoadingStateHolder> proxyState;

    /**
     * Wrapped as unmodifiable, so callers cannot add or remove names.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("stateCode");
        fieldNames.add("failed");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public CourseLoadingProcessProxy() {
        proxyState.f();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public void w_() {
        // This guard makes binding happen once: a later call keeps the first context.
        if (this.proxyState != null) {
            return;
        }

        // The context's c() supplies the column info, and a(), b(), d() and e() supply the values
        // handed to the new proxy state.
        final dmb.b context = (dmb.b) dmb.g.get();
        this.columnInfo = (CourseLoadingProcessColumnInfo) context.c();
        this.proxyState = new dmq<LoadingStateHolder>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public int getStateCode() {
        // e() is called on proxyState.a() before every read; the cell comes back as a long and is
        // cast to int, which round-trips because setStateCode only ever stores an int widened to
        // long.
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.stateCodeIndex);
    }

    @Override
    public void setStateCode(int value) {
        // When proxyState.e() is true, the write goes through the row's table with the row index
        // and a final true argument; if c() is false as well, the value is dropped without error.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            row.b().a(columnInfo.stateCodeIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        // Otherwise the int is widened to long for the integer column, after the same e() call the
        // getters make.
        proxyState.b().a(columnInfo.stateCodeIndex, (long) value);
    }

    @Override
    public boolean getFailed() {
        proxyState.a().e();
        return (boolean) proxyState.b().g(columnInfo.failedIndex);
    }

    @Override
    public void setFailed(boolean value) {
        // Same two paths as setStateCode, but the value is stored as a boolean cell.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            row.b().a(columnInfo.failedIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.failedIndex, value);
    }

    /**
     * Adds RealmCourseLoadingProcess with an INTEGER stateCode and a BOOLEAN failed only if the
     * schema lacks it; otherwise returns the existing entry, so a second call adds nothing.
     */
    public static dqb createSchema(drc schema) {
        if (!schema.d("RealmCourseLoadingProcess")) {
            dqb realmObjectSchema = schema.b("RealmCourseLoadingProcess");
            realmObjectSchema.b("stateCode", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("failed", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        return schema.a("RealmCourseLoadingProcess");
    }

    /**
     * Checks run in order: the table exists, the column count, then each field's presence, type
     * and nullability. The first mismatch throws RealmMigrationNeededException with the realm path
     * from g().
     */
    public static CourseLoadingProcessColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmCourseLoadingProcess")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmCourseLoadingProcess' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmCourseLoadingProcess");
        final long columnCount = table.d();
        // Example: 3 columns with allowExtraColumns true only logs and continues; 3 columns with
        // it false throws, and so does 1 column in either case.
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
        // Name-to-type map used by the presence and type checks below.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the field checks because the nullability tests need the resolved column
        // indices.
        final CourseLoadingProcessColumnInfo columnInfo = new CourseLoadingProcessColumnInfo(sharedRealm.g(), table);

        // Fails when table.g() is true, naming column f() in the message; this class expects no
        // primary key.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        if (!columnTypes.containsKey("stateCode")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'stateCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stateCode") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'stateCode' in existing Realm file.");
        }
        // table.b(index) true means the column accepts null, which a primitive int field cannot
        // hold.
        if (table.b(columnInfo.stateCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'stateCode' does support null values in the existing Realm file. Use corresponding boxed type for field 'stateCode' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("failed")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'failed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("failed") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'failed' in existing Realm file.");
        }
        if (table.b(columnInfo.failedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'failed' does support null values in the existing Realm file. Use corresponding boxed type for field 'failed' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Throws for an object whose realm's c differs from this realm's, and returns unchanged an
     * object whose realm has the same path h(). Otherwise it returns a cached copy if one exists,
     * or delegates to copy.
     */
    public static LoadingStateHolder copyOrUpdate(dmr realm, LoadingStateHolder object, boolean update, Map<dpu, dtg> cache) {
        // When t_().a() is null, both realm checks are skipped and the object goes on to the cache
        // lookup.
        if (object instanceof dtg && ((dtg) object).t_().a() != null && ((dtg) object).t_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof dtg && ((dtg) object).t_().a() != null && ((dtg) object).t_().a().h().equals(realm.h())) {
            return object;
        }
        final dmb.b objectContext = (dmb.b) dmb.g.get();
        dtg cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LoadingStateHolder) cachedRealmObject;
        }

        return copy(realm, object, update, cache);
    }

    /**
     * Creates one managed row and registers it in the cache before copying the fields. A source
     * object seen again, for example through a second reference, therefore maps to the same copy
     * instead of a new row.
     */
    public static LoadingStateHolder copy(dmr realm, LoadingStateHolder newObject, boolean update, Map<dpu, dtg> cache) {
        Object realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (LoadingStateHolder) realmObject;
        } else {
            LoadingStateHolder realmObject2 = realm.a(LoadingStateHolder.class, false, Collections.<String>emptyList());
            cache.put(newObject, (dtg) realmObject2);

            CourseLoadingProcessInterface realmObjectSource = (CourseLoadingProcessInterface) newObject;
            CourseLoadingProcessInterface realmObjectCopy = (CourseLoadingProcessInterface) realmObject2;

            realmObjectCopy.setStateCode(realmObjectSource.getStateCode());
            realmObjectCopy.setFailed(realmObjectSource.getFailed());
            return realmObject2;
        }
    }

    /**
     * Writes the object as a fresh row through native table calls and returns its row index. If
     * the object already belongs to a realm with the same path h(), it returns that object's
     * existing row index instead. The cache records each source object's new row index.
     */
    public static long insertObject(dmr realm, LoadingStateHolder object, Map<dpu, Long> cache) {
        if (object instanceof dtg && ((dtg) object).t_().a() != null && ((dtg) object).t_().a().h().equals(realm.h())) {
            return ((dtg) object).t_().b().c();
        }
        Table table = realm.d(LoadingStateHolder.class);
        long tableNativePtr = table.a();
        CourseLoadingProcessColumnInfo columnInfo = (CourseLoadingProcessColumnInfo) realm.f.d(LoadingStateHolder.class);
        // The value returned for one added row is used as that row's index for the writes below.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.stateCodeIndex, rowIndex, ((CourseLoadingProcessInterface) object).getStateCode(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.failedIndex, rowIndex, ((CourseLoadingProcessInterface) object).getFailed(), false);
        return rowIndex;
    }

    /**
     * Follows the same steps as insertObject: same-realm shortcut, one new row, cache entry, then
     * both fields.
     */
    public static long insertObjectUnchecked(dmr realm, LoadingStateHolder object, Map<dpu, Long> cache) {
        if (object instanceof dtg && ((dtg) object).t_().a() != null && ((dtg) object).t_().a().h().equals(realm.h())) {
            return ((dtg) object).t_().b().c();
        }
        Table table = realm.d(LoadingStateHolder.class);
        long tableNativePtr = table.a();
        CourseLoadingProcessColumnInfo columnInfo = (CourseLoadingProcessColumnInfo) realm.f.d(LoadingStateHolder.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.stateCodeIndex, rowIndex, ((CourseLoadingProcessInterface) object).getStateCode(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.failedIndex, rowIndex, ((CourseLoadingProcessInterface) object).getFailed(), false);
        return rowIndex;
    }

    @Override
    public String toString() {
        // When dpz.b(this) is false, the fixed text is returned without reading any field.
        // Example: stateCode 3 and failed false give RealmCourseLoadingProcess =
        // [{stateCode:3},{failed:false}].
        if (!dpz.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmCourseLoadingProcess = [");
        stringBuilder.append("{stateCode:");
        stringBuilder.append(getStateCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{failed:");
        stringBuilder.append(getFailed());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Proxy state backing this object.
    @Override
    public dmq<?> t_() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row index with the 17/31 scheme. The long row index is
     * folded to an int by XOR of its high and low halves, so row 5 contributes 5. Two proxies on
     * the same row, table and path hash alike, which matches equals.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CourseLoadingProcessProxy aCourseLoadingProcess = (CourseLoadingProcessProxy)o;

        String path = proxyState.a().h();
        String otherPath = aCourseLoadingProcess.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aCourseLoadingProcess.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aCourseLoadingProcess.proxyState.b().c()) return false;

        return true;
    }

    /**
     * The class name prefixed with class_, the same form validateTable looks up.
     */
    public static String getTableName() {
        return "class_RealmCourseLoadingProcess";
    }

}
