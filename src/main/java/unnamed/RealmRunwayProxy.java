/*
 * Binds four runway fields to one row of the Realm table class_RealmRunway. RunwayColumnInfo
 * resolves each field's column index by name, and w_ fills proxyState and columnInfo from the
 * context held in dmb.g. Every getter and setter addresses the row through those indices, so w_
 * must have run before any field access. The static helpers create or validate the table schema
 * and move unmanaged RunwayRecord objects into a Realm, either as managed copies or as raw native
 * rows, tracking what was already moved in a cache keyed by the source object.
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

public class RealmRunwayProxy extends RunwayRecord
        implements dtg, RealmRunwayInterface {

    /**
     * Holds the native column index of each runway field, found by name in the existing table. It
     * can be copied from another instance or duplicated through b() and clone().
     */
    public static final class RunwayColumnInfo extends dsw
            implements Cloneable {

        /**
         * These indices are the only way the accessors and the insert helpers address cells, so
         * they must match the table the row belongs to.
         */
        public long headingIndex;
        public long lengthIndex;
        public long isShortIndex;
        public long prognosedIndex;

        RunwayColumnInfo(String path, Table table) {
            // Capacity 4 fits the four fields. The map pairs each field name with its index and is
            // passed to the base class once all lookups are done.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.headingIndex = a(path, table, "RealmRunway", "heading");
            indicesMap.put("heading", this.headingIndex);

            this.lengthIndex = a(path, table, "RealmRunway", "length");
            indicesMap.put("length", this.lengthIndex);

            this.isShortIndex = a(path, table, "RealmRunway", "isShort");
            indicesMap.put("isShort", this.isShortIndex);

            this.prognosedIndex = a(path, table, "RealmRunway", "prognosed");
            indicesMap.put("prognosed", this.prognosedIndex);

            a(indicesMap);
        }

        @Override
        public final void a(dsw src) {
            // The cast assumes the source was built for the same table, and any other dsw subtype
            // throws ClassCastException. The base-class state from src2.c() is copied last, after
            // the four indices.
            RunwayColumnInfo src2 = (RunwayColumnInfo) src;
            headingIndex = src2.headingIndex;
            lengthIndex = src2.lengthIndex;
            isShortIndex = src2.isShortIndex;
            prognosedIndex = src2.prognosedIndex;

            a(src2.c());
        }

        @Override
        public dsw b() {
            // Both b() and clone() go through copyColumnInfo, so the two copy paths give the same
            // result.
            return copyColumnInfo();
        }

        @Override
        public Object clone()
                throws CloneNotSupportedException {
            return copyColumnInfo();
        }

        public final RunwayColumnInfo copyColumnInfo() {
            // Calls the base b(), not the override above, so b() to copyColumnInfo to super.b()
            // does not loop. The cast succeeds only if the base copy keeps this runtime class.
            return (RunwayColumnInfo) super.b();
        }
    }

    /**
     * Both fields stay null until w_ runs.
     */
    private RunwayColumnInfo columnInfo;
    private dmq<RunwayRecord> proxyState;
    private static final List<String> fieldNames;

    static {
        // Same names and order as the columns in RunwayColumnInfo and createTable.
        List<String> names = new ArrayList<String>();
        names.add("heading");
        names.add("length");
        names.add("isShort");
        names.add("prognosed");
        fieldNames = Collections.unmodifiableList(names);
    }

    public RealmRunwayProxy() {
        this.proxyState.f();
    }

    @Override
    public void w_() {
        // Makes w_ run once per object. Later calls return early because proxyState is already
        // set.
        if (this.proxyState != null) {
            return;
        }
        // The column info and the four values passed into proxyState all come from this one
        // context object, read in a fixed order: a(), b(), d(), then e().
        final dmb.b context = (dmb.b) dmb.g.get();
        this.columnInfo = (RunwayColumnInfo) context.c();
        (this.proxyState = new dmq<RunwayRecord>((RunwayRecord) this)).a(context.a());
        this.proxyState.a(context.b());
        this.proxyState.a(context.d());
        this.proxyState.a(context.e());
    }

    @Override
    public Float getHeading() {
        // Pattern shared by the getters: proxyState.a().e() runs first, then a true b(index) on
        // the row maps to null, and otherwise the typed reader h returns the float.
        this.proxyState.a().e();
        if (this.proxyState.b()
                .b(this.columnInfo.headingIndex)) {
            return null;
        }
        return this.proxyState.b()
                .h(this.columnInfo.headingIndex);
    }

    @Override
    public void setHeading(Float value) {
        // Setters take one of two paths. When proxyState.e() is true, the write goes through the
        // row's table at row index row.c(), and only if proxyState.c() is also true; otherwise the
        // call returns without writing. When e() is false, a().e() runs and the row is written
        // directly, with c(index) storing null.
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final dti row = this.proxyState.b();
            if (value == null) {
                row.b()
                        .a(this.columnInfo.headingIndex,
                                row.c(),
                                true);
            }
            else {
                row.b()
                        .a(this.columnInfo.headingIndex,
                                row.c(),
                                (float) value,
                                true);
            }
        }
        else {
            this.proxyState.a().e();
            if (value == null) {
                this.proxyState.b()
                        .c(this.columnInfo.headingIndex);
            }
            else {
                this.proxyState.b()
                        .a(this.columnInfo.headingIndex,
                                (float) value);
            }
        }
    }

    @Override
    public Integer getLength() {
        this.proxyState.a().e();
        if (this.proxyState.b()
                .b(this.columnInfo.lengthIndex)) {
            return null;
        }
        // The value from f is narrowed with an int cast, so only its low 32 bits reach the caller.
        // insert stores length with longValue(), so values written there always fit.
        return (int) this.proxyState.b()
                .f(this.columnInfo.lengthIndex);
    }

    @Override
    public void setLength(Integer value) {
        // Same two-path write as setHeading, with the int unboxed before the call.
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final dti row = this.proxyState.b();
            if (value == null) {
                row.b()
                        .a(this.columnInfo.lengthIndex,
                                row.c(),
                                true);
            }
            else {
                row.b()
                        .a(this.columnInfo.lengthIndex,
                                row.c(),
                                (int) value,
                                true);
            }
        }
        else {
            this.proxyState.a().e();
            if (value == null) {
                this.proxyState.b()
                        .c(this.columnInfo.lengthIndex);
            }
            else {
                this.proxyState.b()
                        .a(this.columnInfo.lengthIndex,
                                (int) value);
            }
        }
    }

    @Override
    public Boolean isShortRunway() {
        this.proxyState.a().e();
        if (this.proxyState.b()
                .b(this.columnInfo.isShortIndex)) {
            return null;
        }
        // g reads the cell as a boolean, which autoboxes to Boolean.
        return this.proxyState.b()
                .g(this.columnInfo.isShortIndex);
    }

    @Override
    public void setShortRunway(Boolean value) {
        // Same two-path write as setHeading, passing the unboxed boolean.
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final dti row = this.proxyState.b();
            if (value == null) {
                row.b()
                        .a(this.columnInfo.isShortIndex,
                                row.c(),
                                true);
            }
            else {
                row.b()
                        .a(this.columnInfo.isShortIndex,
                                row.c(),
                                (boolean) value,
                                true);
            }
        }
        else {
            this.proxyState.a().e();
            if (value == null) {
                this.proxyState.b()
                        .c(this.columnInfo.isShortIndex);
            }
            else {
                this.proxyState.b()
                        .a(this.columnInfo.isShortIndex,
                                (boolean) value);
            }
        }
    }

    @Override
    public String getPrognosis() {
        // Unlike the other getters there is no b(index) null check. Whatever k returns, including
        // null, goes straight to the caller.
        this.proxyState.a().e();
        return this.proxyState.b()
                .k(this.columnInfo.prognosedIndex);
    }

    @Override
    public void setPrognosis(String value) {
        // Same two-path write as setHeading. The String is passed through as is.
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final dti row = this.proxyState.b();
            if (value == null) {
                row.b()
                        .a(this.columnInfo.prognosedIndex,
                                row.c(),
                                true);
            }
            else {
                row.b()
                        .a(this.columnInfo.prognosedIndex,
                                row.c(),
                                value,
                                true);
            }
        }
        else {
            this.proxyState.a().e();
            if (value == null) {
                this.proxyState.b()
                        .c(this.columnInfo.prognosedIndex);
            }
            else {
                this.proxyState.b()
                        .a(this.columnInfo.prognosedIndex,
                                value);
            }
        }
    }

    public static dqb createTable(final drc realmSchema) {
        // Adds the RealmRunway class with four columns only when d reports it absent. Otherwise
        // the existing schema from a is returned unchanged, and its columns are not checked here.
        if (!realmSchema.d("RealmRunway")) {
            final dqb objectSchema = realmSchema.b("RealmRunway");
            objectSchema.b("heading",
                    RealmFieldType.FLOAT,
                    false,
                    false,
                    false);
            objectSchema.b("length",
                    RealmFieldType.INTEGER,
                    false,
                    false,
                    false);
            objectSchema.b("isShort",
                    RealmFieldType.BOOLEAN,
                    false,
                    false,
                    false);
            objectSchema.b("prognosed",
                    RealmFieldType.STRING,
                    false,
                    false,
                    false);
            return objectSchema;
        }
        return realmSchema.a("RealmRunway");
    }

    public static RunwayColumnInfo validateTable(final SharedRealm sharedRealm,
                                                 final boolean allowExtraColumns) {
        // Tables are stored under the class name with the prefix class_, the same name
        // getTableName returns.
        if (!sharedRealm.a("class_RealmRunway")) {
            throw new RealmMigrationNeededException(
                    sharedRealm.g(),
                    "The 'RealmRunway' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_RealmRunway");
        final long columnCount = table.d();
        // Example: 3 columns throws "less than expected". 5 columns throws unless
        // allowExtraColumns, in which case the extra count is only logged and validation
        // continues.
        if (columnCount != 4L) {
            if (columnCount < 4L) {
                throw new RealmMigrationNeededException(sharedRealm.g(),
                        "Field count is less than expected - expected 4 but was " + columnCount);
            }
            if (!allowExtraColumns) {
                throw new RealmMigrationNeededException(sharedRealm.g(),
                        "Field count is more than expected - expected 4 but was " + columnCount);
            }
            RealmLog.a("Field count is more than expected - expected 4 but was %1$d", columnCount);
        }
        final Map<String, RealmFieldType> map = new HashMap<String, RealmFieldType>();
        // Maps each column name to its type so the field checks below look up by name, not
        // position.
        for (long i = 0L; i < columnCount; ++i) {
            map.put(table.c(i), table.d(i));
        }
        // Built before the field checks because the nullability tests need the resolved indices.
        final RunwayColumnInfo columnInfo = new RunwayColumnInfo(sharedRealm.g(), table);
        // A table that reports a primary key through g() is rejected, and the message names that
        // column via c(f()).
        if (table.g()) {
            throw new RealmMigrationNeededException(
                    sharedRealm.g(),
                    "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        // Each field is checked in turn for presence, then type, then table.b(index), so the first
        // failing check decides which exception surfaces. Example: a heading column of type
        // INTEGER fails at the type check, before its nullability is looked at.
        if (!map.containsKey("heading")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Missing field 'heading' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (map.get("heading") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid type 'Float' for field 'heading' in existing Realm file.");
        }
        if (!table.b(columnInfo.headingIndex)) {
            throw new RealmMigrationNeededException(
                    sharedRealm.g(),
                    "Field 'heading' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'heading' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!map.containsKey("length")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Missing field 'length' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (map.get("length") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid type 'Integer' for field 'length' in existing Realm file.");
        }
        if (!table.b(columnInfo.lengthIndex)) {
            throw new RealmMigrationNeededException(
                    sharedRealm.g(),
                    "Field 'length' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'length' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!map.containsKey("isShort")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Missing field 'isShort' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (map.get("isShort") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid type 'Boolean' for field 'isShort' in existing Realm file.");
        }
        if (!table.b(columnInfo.isShortIndex)) {
            throw new RealmMigrationNeededException(
                    sharedRealm.g(),
                    "Field 'isShort' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'isShort' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!map.containsKey("prognosed")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Missing field 'prognosed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (map.get("prognosed") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid type 'String' for field 'prognosed' in existing Realm file.");
        }
        // Same test as the other fields, though the message wording differs.
        if (!table.b(columnInfo.prognosedIndex)) {
            throw new RealmMigrationNeededException(
                    sharedRealm.g(),
                    "Field 'prognosed' is required. Either set @Required to field 'prognosed' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static RunwayRecord copyOrUpdate(dmr realm,
                                            RunwayRecord object,
                                            boolean update,
                                            Map<dpu, dtg> cache) {
        // An object whose Realm has a different c than the target throws, since it belongs to a
        // Realm instance on another thread.
        if ((object instanceof dtg)
                && (((dtg) object).t_()
                .a() != null)
                && (((dtg) object).t_()
                .a().c != realm.c)) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Objects already managed by this Realm are returned unchanged
        if ((object instanceof dtg) && (((dtg) object).t_()
                .a() != null) && (((dtg) object).t_()
                .a().h()
                .equals(realm.h()))) {
            return object;
        }
        final dmb.b objectContext = (dmb.b) dmb.g.get();
        // An object already copied earlier in the same pass returns that copy, so one source
        // object never produces two managed rows.
        final dtg cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RunwayRecord) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    public static RunwayRecord copy(final dmr realm,
                                    final RunwayRecord realmObject,
                                    final boolean update,
                                    final Map<dpu, dtg> map) {
        // Repeats the cache lookup, so copy is also correct when called directly.
        final dtg realmObjectProxy = map.get(realmObject);
        if (realmObjectProxy != null) {
            return (RunwayRecord) realmObjectProxy;
        }
        // The new managed object is recorded in map before its fields are set, so lookups later in
        // the same pass find it.
        final RunwayRecord realmObject2 = realm.a(RunwayRecord.class, false, Collections.emptyList());
        map.put(realmObject, (dtg) realmObject2);
        final RealmRunwayInterface realmRunwayInterface = (RealmRunwayInterface) realmObject2;
        final RealmRunwayInterface realmRunwayInterface2 = (RealmRunwayInterface) realmObject;
        // Values move through the interface accessors, so a null on the source becomes a null on
        // the target through each setter's null branch.
        realmRunwayInterface.setHeading(realmRunwayInterface2.getHeading());
        realmRunwayInterface.setLength(realmRunwayInterface2.getLength());
        realmRunwayInterface.setShortRunway(realmRunwayInterface2.isShortRunway());
        realmRunwayInterface.setPrognosis(realmRunwayInterface2.getPrognosis());
        return realmObject2;
    }

    public static long insert(final dmr realm,
                              final RunwayRecord object,
                              final Map<dpu, Long> cache) {
        // An object already managed by this Realm is not inserted again; its existing row index is
        // returned.
        if ((object instanceof dtg) && (((dtg) object).t_()
                .a() != null) && (((dtg) object).t_()
                .a().h()
                .equals(realm.h()))) {
            return ((dtg) object).t_()
                    .b().c();
        }
        // Resolves the native table pointer and the column indices registered for RunwayRecord in
        // this Realm.
        final long nativeTablePointer = realm.d(RunwayRecord.class).a();
        final RunwayColumnInfo columnInfo = (RunwayColumnInfo) realm.f.d(RunwayRecord.class);
        // Adds exactly one empty row; its index is both cached for the source object and returned.
        final long nativeAddEmptyRow = Table.nativeAddEmptyRow(nativeTablePointer,
                1L);
        cache.put(object, nativeAddEmptyRow);
        final RealmRunwayInterface realmRunwayInterface = (RealmRunwayInterface) object;
        final Float heading = realmRunwayInterface.getHeading();
        // Null fields are skipped, so those cells keep the new row's initial value. Example:
        // heading null with length 3000 writes only the length column.
        if (heading != null) {
            Table.nativeSetFloat(nativeTablePointer,
                    columnInfo.headingIndex,
                    nativeAddEmptyRow,
                    (float) heading,
                    false);
        }
        // Read through Number so longValue() widens the int for nativeSetLong.
        final Number length = realmRunwayInterface.getLength();
        if (length != null) {
            Table.nativeSetLong(nativeTablePointer,
                    columnInfo.lengthIndex,
                    nativeAddEmptyRow,
                    length.longValue(),
                    false);
        }
        final Boolean shortRunway = realmRunwayInterface.isShortRunway();
        if (shortRunway != null) {
            Table.nativeSetBoolean(nativeTablePointer,
                    columnInfo.isShortIndex,
                    nativeAddEmptyRow,
                    (boolean) shortRunway,
                    false);
        }
        final String prognosis = realmRunwayInterface.getPrognosis();
        if (prognosis != null) {
            Table.nativeSetString(nativeTablePointer,
                    columnInfo.prognosedIndex,
                    nativeAddEmptyRow,
                    prognosis,
                    false);
        }
        return nativeAddEmptyRow;
    }

    // Unlike insert, explicitly writes null for every missing value
    public static long insertOrUpdate(final dmr realm,
                                      final RunwayRecord object,
                                      final Map<dpu, Long> cache) {
        if ((object instanceof dtg) && (((dtg) object).t_()
                .a() != null) && (((dtg) object).t_()
                .a().h()
                .equals(realm.h()))) {
            return ((dtg) object).t_()
                    .b().c();
        }
        // Like insert, a fresh row is added for each unmanaged object. Only the explicit null
        // writes below differ.
        final long nativeTablePointer = realm.d(RunwayRecord.class).a();
        final RunwayColumnInfo columnInfo = (RunwayColumnInfo) realm.f.d(RunwayRecord.class);
        final long nativeAddEmptyRow = Table.nativeAddEmptyRow(nativeTablePointer,
                1L);
        cache.put(object, nativeAddEmptyRow);
        final RealmRunwayInterface realmRunwayInterface = (RealmRunwayInterface) object;
        final Float heading = realmRunwayInterface.getHeading();
        if (heading != null) {
            Table.nativeSetFloat(nativeTablePointer,
                    columnInfo.headingIndex,
                    nativeAddEmptyRow,
                    (float) heading,
                    false);
        }
        else {
            Table.nativeSetNull(nativeTablePointer,
                    columnInfo.headingIndex,
                    nativeAddEmptyRow,
                    false);
        }
        final Number length = realmRunwayInterface.getLength();
        if (length != null) {
            Table.nativeSetLong(nativeTablePointer,
                    columnInfo.lengthIndex,
                    nativeAddEmptyRow,
                    length.longValue(),
                    false);
        }
        else {
            Table.nativeSetNull(nativeTablePointer,
                    columnInfo.lengthIndex,
                    nativeAddEmptyRow,
                    false);
        }
        final Boolean shortRunway = realmRunwayInterface.isShortRunway();
        if (shortRunway != null) {
            Table.nativeSetBoolean(nativeTablePointer,
                    columnInfo.isShortIndex,
                    nativeAddEmptyRow,
                    (boolean) shortRunway,
                    false);
        }
        else {
            Table.nativeSetNull(nativeTablePointer,
                    columnInfo.isShortIndex,
                    nativeAddEmptyRow,
                    false);
        }
        final String prognosis = realmRunwayInterface.getPrognosis();
        if (prognosis != null) {
            Table.nativeSetString(nativeTablePointer,
                    columnInfo.prognosedIndex,
                    nativeAddEmptyRow,
                    prognosis,
                    false);
        }
        else {
            Table.nativeSetNull(nativeTablePointer,
                    columnInfo.prognosedIndex,
                    nativeAddEmptyRow,
                    false);
        }
        return nativeAddEmptyRow;
    }

    @Override
    public String toString() {
        // Objects for which dpz.b is false print a fixed marker instead of reading fields.
        if (!dpz.b(this)) {
            return "Invalid object";
        }
            // Example output: RealmRunway =
            // [{heading:90.0},{length:null},{isShort:false},{prognosed:null}].
            return "RealmRunway = [" + "{heading:" + ((this.getHeading() != null) ? this.getHeading() : "null") + "}" + "," + "{length:" + ((this.getLength() != null) ? this.getLength() : "null") + "}" + "," + "{isShort:" + ((this.isShortRunway() != null) ? this.isShortRunway() : "null") + "}" + "," + "{prognosed:" + ((this.getPrognosis() != null) ? this.getPrognosis() : "null") + "}" + "]";
    }

    @Override
    public dmq<?> t_() {
        // copyOrUpdate, insert and insertOrUpdate use this to tell managed objects from plain
        // ones.
        return this.proxyState;
    }

    @Override
    public int hashCode() {
        // Combines proxyState.a().h(), the row's table k() and the row index, the same three
        // values equals compares, so equal proxies hash alike. 527 is 17*31. Example: with both
        // strings null and row index 5, the result is 31*31*527+5 = 506452.
        final String name = this.proxyState.a().h();
        final String name2 = this.proxyState.b().b().k();
        final long c = this.proxyState.b().c();
        return 31 * (31 * (527 + ((name != null) ? name.hashCode()
                : 0)) + ((name2 != null) ? name2.hashCode()
                : 0)) + (int) (c ^ c >>> 32);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so a proxy never equals a plain RunwayRecord with the same values.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final RealmRunwayProxy realmRunwayProxy = (RealmRunwayProxy) o;
        final String name = this.proxyState.a().h();
        final String name2 = realmRunwayProxy.proxyState.a().h();
        // Null-tolerant comparison: two nulls match, while null against a non-null differs.
        if (name != null) {
            if (!name.equals(name2)) {
                return false;
            }
        }
        else if (name2 != null) {
            return false;
        }
        final String k = this.proxyState.b().b().k();
        final String k2 = realmRunwayProxy.proxyState.b().b().k();
        if (k != null) {
            if (!k.equals(k2)) {
                return false;
            }
        }
        else if (k2 != null) {
            return false;
        }
        // After the two strings match, proxies are equal only when they point at the same row
        // index.
        return this.proxyState.b().c() == realmRunwayProxy.proxyState.b().c();
    }

    public static String getTableName() {
        // Must match the class_ name that validateTable looks up.
        return "class_RealmRunway";
    }
}
