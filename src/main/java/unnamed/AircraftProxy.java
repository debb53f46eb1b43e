/*
 * Maps an aircraft record with three string fields and one Boolean field onto the Realm table
 * "class_RealmAircraft", whose schema class is "RealmAircraft". Each proxy instance must first run
 * w_(), which takes column indices and state from the current thread's context; the getters and
 * setters then read and write the bound row through proxyState, using the indices held in
 * AircraftColumnInfo. Static helpers create or check the table schema, copy plain objects into a
 * Realm, or add rows directly through native Table calls. Maps passed in by the caller record each
 * source object against its result. Equality and hashing use the same three values: the realm
 * string, the table name and the row index.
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

public class AircraftProxy extends AircraftEntity
        implements RealmObjectProxy, AircraftInterface{

    /**
     * Holds the row column index of each of the four fields, so that accessors never look a column
     * up by name.
     */
    public static final class AircraftColumnInfo extends ColumnInfo
            implements Cloneable {
        
        /**
         * These are filled by the constructor or by a(ColumnInfo). Every accessor passes them to
         * the row, so they must match the layout of the table they were resolved from.
         */
        public long manufacturerIndex;
        public long modelIndex;
        public long sizeIndex;
        public long ptuIndex;

        @Override
        public ColumnInfo b() {
            // Calling copy() does not loop, because copy() calls the superclass b() and not this
            // override.
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Resolves each field name against the "RealmAircraft" columns of the given table. It
         * records the same four name-to-index pairs in a map sized for exactly four entries and
         * hands that map to a(Map).
         */
        AircraftColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<>(4);
            manufacturerIndex = a(path, table, "RealmAircraft", "manufacturer");
            indicesMap.put("manufacturer", manufacturerIndex);
            modelIndex = a(path, table, "RealmAircraft", "model");
            indicesMap.put("model", modelIndex);
            sizeIndex = a(path, table, "RealmAircraft", "size");
            indicesMap.put("size", sizeIndex);
            ptuIndex = a(path, table, "RealmAircraft", "ptu");
            indicesMap.put("ptu", ptuIndex);

            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo other) {
            // The cast throws ClassCastException if other is a different ColumnInfo subclass, so
            // only info for this same class can be copied in.
            final AircraftProxy.AircraftColumnInfo src = (AircraftProxy.AircraftColumnInfo) other;
            this.manufacturerIndex = src.manufacturerIndex;
            this.modelIndex = src.modelIndex;
            this.sizeIndex = src.sizeIndex;
            this.ptuIndex = src.ptuIndex;

            // After the four indices, this also carries over the map that src.c() returns, so both
            // parts come from the same source.
            a(src.c());
        }

        public final AircraftProxy.AircraftColumnInfo copy() {
            // The superclass b() returns a ColumnInfo, and the cast assumes that its copy keeps
            // this subclass.
            return (AircraftProxy.AircraftColumnInfo) super.b();
        }
    }

    /**
     * Both fields stay null until w_() runs. Every accessor, toString, equals and hashCode
     * dereferences proxyState without a null check, so w_() has to be called first.
     */
    private AircraftColumnInfo columnInfo;
    private ProxyState<AircraftEntity> proxyState;
    /**
     * Lists the field names in the same order as the schema columns. The list is wrapped
     * unmodifiable, so add or remove calls on it throw UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("manufacturer");
        fieldNames.add("model");
        fieldNames.add("size");
        fieldNames.add("ptu");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public AircraftProxy() {
        proxyState.f();
    }

    // Binds this proxy to the object context of the current thread, once.
    @Override
    public void w_() {
        // A second call returns here, so the state and column info from the first binding are kept
        // even if the thread's context has changed since then.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        // The column info comes from the context's c() and is cast to this class's info type, so
        // the context must hold an AircraftColumnInfo.
        this.columnInfo = (AircraftProxy.AircraftColumnInfo) context.c();
        this.proxyState = new ProxyState<AircraftEntity>(this);
        proxyState.a( context.a() );
        proxyState.a( context.b() );
        proxyState.a( context.d() );
        proxyState.a( context.e() );
    }

    @Override
    public String getManufacturer() {
        // proxyState.a().e() always runs before the row is read. The string from k(index) is
        // returned as it is, with no substitution for null.
        proxyState.a().e();
        return proxyState.b().k(columnInfo.manufacturerIndex);
    }

    @Override
    public void setManufacturer(String value) {
        // There are two write paths. When proxyState.e() is true, the write is skipped entirely if
        // proxyState.c() is false; otherwise it goes through the row's b(), addressed by row.c()
        // with a trailing true. When e() is false, proxyState.a().e() runs first, then null goes
        // through c(index) and any other value goes through a(index, value).
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            // A null value picks the three-argument a overload, and a string picks the
            // four-argument one that carries the value.
            if (value == null) {
                row.b().a(columnInfo.manufacturerIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.manufacturerIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.manufacturerIndex);
                return;
            }
            proxyState.b().a(columnInfo.manufacturerIndex, value);
        }
    }

    @Override
    public String getModel() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.modelIndex);
    }

    @Override
    public void setModel(String value) {
        // This setter takes the same two paths as setManufacturer, with modelIndex as the column.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.modelIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.modelIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.modelIndex);
                return;
            }
            proxyState.b().a(columnInfo.modelIndex, value);
        }
    }

    @Override
    public String getSize() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.sizeIndex);
    }

    @Override
    public void setSize(String value) {
        // This setter takes the same two paths as setManufacturer, with sizeIndex as the column.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.sizeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.sizeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.sizeIndex);
                return;
            }
            proxyState.b().a(columnInfo.sizeIndex, value);
        }
    }

    @Override
    public Boolean getPtu() {
        proxyState.a().e();
        // When b(ptuIndex) on the row is true, null is returned and g is never read. Otherwise the
        // primitive result of g is boxed into a Boolean.
        if (proxyState.b().b(columnInfo.ptuIndex)) {
            return null;
        }
        return proxyState.b().g(columnInfo.ptuIndex);
    }

    @Override
    public void setPtu(Boolean value) {
        // This setter takes the same two paths as setManufacturer, but a non-null value is unboxed
        // before it is written.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.ptuIndex, row.c(), true);
            } else {
                // Unboxing happens only after the null branch, so booleanValue() cannot throw
                // NullPointerException here.
                row.b().a(columnInfo.ptuIndex, row.c(), value.booleanValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.ptuIndex);
                return;
            }
            proxyState.b().a(columnInfo.ptuIndex, value.booleanValue());
        }
    }

    /**
     * When realmSchema.d("RealmAircraft") is false, an object schema from b is given the four
     * fields, three STRING and one BOOLEAN, each with three false flags. Otherwise the schema from
     * a is returned unchanged.
     */
    public static RealmObjectSchema createTable(RealmSchema realmSchema) {
        if (!realmSchema.d("RealmAircraft")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("RealmAircraft");
            realmObjectSchema.b("manufacturer", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("model", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("size", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("ptu", RealmFieldType.BOOLEAN, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.a("RealmAircraft");
    }

    public static AircraftProxy.AircraftColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table is looked up by the same "class_" prefixed name that getTableName returns, and
        // validation stops at once if it is absent.
        if (!sharedRealm.a("class_RealmAircraft")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmAircraft' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmAircraft");
        final long columnCount = table.d();
        // The column count must be exactly 4 unless extra columns are allowed. For example, 3
        // columns always throws, while 5 columns only logs when allowExtraColumns is true and then
        // goes on to check all 5 names.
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
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a map from each column name to its type. If two columns shared a name, the later
        // index would overwrite the earlier one.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // The index info is built before the per-field checks, because the third check for each
        // field needs the resolved column index.
        final AircraftProxy.AircraftColumnInfo columnInfo = new AircraftProxy.AircraftColumnInfo(sharedRealm.g(), table);


        // Validation fails here whenever table.g() is true, and the message names the column at
        // index table.f().
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        // Each field faces three checks in order: its name must be present, its type must match,
        // and table.b(index) must be true. The first check that fails throws with that field's
        // message.
        if (!columnTypes.containsKey("manufacturer")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'manufacturer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("manufacturer") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'manufacturer' in existing Realm file.");
        }
        if (!table.b(columnInfo.manufacturerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'manufacturer' is required. Either set @Required to field 'manufacturer' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("model")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'model' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("model") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'model' in existing Realm file.");
        }
        if (!table.b(columnInfo.modelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'model' is required. Either set @Required to field 'model' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("size")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'size' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("size") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'size' in existing Realm file.");
        }
        if (!table.b(columnInfo.sizeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'size' is required. Either set @Required to field 'size' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("ptu")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'ptu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The "ptu" column must be BOOLEAN, while the other three fields must be STRING.
        if (columnTypes.get("ptu") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Boolean' for field 'ptu' in existing Realm file.");
        }
        if (!table.b(columnInfo.ptuIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'ptu' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'ptu' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }


    /**
     * The update flag is passed through to copy unchanged. A cached result for the same source
     * object is returned before any new copy is made.
     */
    public static AircraftEntity copyOrUpdate(Realm realm, AircraftEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        final boolean isProxy = object instanceof RealmObjectProxy;
        if (isProxy) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // This throws when the proxy's a() is set and its c differs from realm.c. The check
            // runs before the h() comparison, so an object from another realm that fails it is
            // never returned as it is.
            if (objectProxy.t_().a() != null && objectProxy.t_().a().c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (isProxy) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // When the object is already bound to a realm with an equal h() string, it is returned
            // as it is and nothing is copied.
            if (objectProxy.t_().a() != null && objectProxy.t_().a().h().equals(realm.h())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        final RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (AircraftEntity) cachedProxy;
        }
        return copy(realm, object, update, cache);
    }

    public static AircraftEntity copy(Realm realm, AircraftEntity pojoData, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(pojoData);
        if (cachedRealmObject != null) {
            return (AircraftEntity) cachedRealmObject;
        }
        AircraftEntity realmRealmObjectDao = realm.a(AircraftEntity.class, false, Collections.<String>emptyList());
        // The source is recorded in cache before its fields are copied, so any later lookup with
        // the same source during this copy gets this object back instead of creating another row.
        cache.put(pojoData, (RealmObjectProxy) realmRealmObjectDao);
        AircraftInterface realmObjectSource = (AircraftInterface) pojoData;
        AircraftInterface realmObjectCopy = (AircraftInterface) realmRealmObjectDao;

        // The fields are copied through the interface accessors, so a null on the source reaches
        // the matching setter's null branch.
        realmObjectCopy.setManufacturer(realmObjectSource.getManufacturer());
        realmObjectCopy.setModel(realmObjectSource.getModel());
        realmObjectCopy.setSize(realmObjectSource.getSize());
        realmObjectCopy.setPtu(realmObjectSource.getPtu());
        return realmRealmObjectDao;
    }

    /**
     * This returns the row index of the newly added row. An object already bound to a realm with
     * the same h() string instead returns its current row index, and nothing is written.
     */
    public static long insert(Realm realm, AircraftEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        Table table = realm.d(AircraftEntity.class);
        long tableNativePtr = table.a();
        final AircraftProxy.AircraftColumnInfo columnInfo = (AircraftProxy.AircraftColumnInfo) realm.f.d(AircraftEntity.class);
        // Adds exactly one empty row on each call that gets past the first check. No existing row
        // is looked up or reused.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        // The source object is mapped to its new row index before any field is written.
        cache.put(object, rowIndex);
        AircraftInterface aircraftInterface = (AircraftInterface)object;
            String realmGetter$manufacturer = aircraftInterface.getManufacturer();
            // A null field is skipped, so that column keeps whatever value the new empty row
            // starts with.
            if (realmGetter$manufacturer != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.manufacturerIndex, rowIndex, realmGetter$manufacturer, false);
            }
            String realmGetter$model = aircraftInterface.getModel();
            if (realmGetter$model != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.modelIndex, rowIndex, realmGetter$model, false);
            }
            String realmGetter$size = aircraftInterface.getSize();
            if (realmGetter$size != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sizeIndex, rowIndex, realmGetter$size, false);
            }
            Boolean realmGetter$ptu = aircraftInterface.getPtu();
            if (realmGetter$ptu != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.ptuIndex, rowIndex, realmGetter$ptu, false);
            }
            return rowIndex;
    }

    /**
     * This follows insert step for step, except that a null field is written explicitly with
     * nativeSetNull instead of being skipped.
     */
    public static long insertOrUpdate(Realm realm, AircraftEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        Table table = realm.d(AircraftEntity.class);
        long tableNativePtr = table.a();
        final AircraftProxy.AircraftColumnInfo columnInfo = (AircraftProxy.AircraftColumnInfo) realm.f.d(AircraftEntity.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        AircraftInterface aircraftInterface = (AircraftInterface)object;
            String realmGetter$manufacturer = aircraftInterface.getManufacturer();
            if (realmGetter$manufacturer != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.manufacturerIndex, rowIndex, realmGetter$manufacturer, false);
            } else {
                // The value is set to null explicitly, so every one of the four columns is written
                // on each call.
                Table.nativeSetNull(tableNativePtr, columnInfo.manufacturerIndex, rowIndex, false);
            }
            String realmGetter$model = aircraftInterface.getModel();
            if (realmGetter$model != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.modelIndex, rowIndex, realmGetter$model, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.modelIndex, rowIndex, false);
            }
            String realmGetter$size = aircraftInterface.getSize();
            if (realmGetter$size != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sizeIndex, rowIndex, realmGetter$size, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sizeIndex, rowIndex, false);
            }
            Boolean realmGetter$ptu = aircraftInterface.getPtu();
            if (realmGetter$ptu != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.ptuIndex, rowIndex, realmGetter$ptu, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ptuIndex, rowIndex, false);
            }
        return rowIndex;
    }

    @Override
    public String toString(){
        // When RealmObject.b(this) is false, this returns "Invalid object" before any getter runs.
        // Otherwise each getter is called twice, giving for example "RealmAircraft =
        // [{manufacturer:X},{model:null},{size:S},{ptu:true}]".
        if (!RealmObject.b(this)) return "Invalid object";
            return "RealmAircraft = [" +
                    "{manufacturer:" + (getManufacturer() != null ? getManufacturer() : "null") + "}" +
                    "," +
                    "{model:" + (getModel() != null ? getModel() : "null") + "}" +
                    "," +
                    "{size:" + (getSize() != null ? getSize() : "null") + "}" +
                    "," +
                    "{ptu:" + (getPtu() != null ? getPtu() : "null") + "}" +
            "]";
    }

    @Override
    public ProxyState<?> t_() {
        return proxyState;
    }

    @Override
    public int hashCode(){
        // Combines realmName, tableName and rowIndex with the 17/31 scheme, treating a null string
        // as 0. These are the same three values that equals compares, so equal proxies hash alike.
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long is folded into an int by XOR-ing its high half into its low half. For example,
        // rowIndex 5 gives 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj){
        if (this == obj) return true;
        // The classes must match exactly, so an AircraftEntity that is not this proxy class never
        // equals a proxy.
        if (obj == null || getClass() != obj.getClass()) return false;
        AircraftProxy aClass = (AircraftProxy)obj;

        String otherRealmName = aClass.proxyState.a().h();
        String realmName = proxyState.a().h();
        // The comparison is null-safe: two null realm strings count as equal, while null against
        // non-null does not.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String otherTableName = aClass.proxyState.b().b().k();
        String tableName = proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        long otherRowIndex = aClass.proxyState.b().c();
        long rowIndex = proxyState.b().c();
        return rowIndex == otherRowIndex;
    }

    public static String getTableName() {
        // This returns the prefixed name of the schema class "RealmAircraft", the same string that
        // validateTable looks up.
        return "class_RealmAircraft";
    }

}
