/*
 * Maps an InvolvementState onto a Realm table row that holds one non-nullable integer column,
 * passengerKind. createRealmObjectSchema declares the class in a schema. validateTable checks an
 * existing table against that shape and builds the UserDataColumnInfo whose column index the
 * accessors use. Each instance binds its realm, row and column info from BaseRealm.contexts in
 * initRealm, which has to run before any accessor, toString, hashCode or equals call. The static
 * copy helpers look up a cache keyed by source object so a repeated source gets the same managed
 * copy, and the insert helpers record each new row index in their cache.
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

public class RealmUserData extends InvolvementState
        implements PassengerKindAccessor, RealmObjectProxy {

    /**
     * Names of the persisted fields, here only passengerKind, wrapped unmodifiable so the shared
     * static list cannot be altered.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("passengerKind");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices resolved for this class's table, taken from the object context in initRealm
     * and read by both accessors.
     */
    private UserDataColumnInfo columnInfo;
    /**
     * Holds the bound realm, row and construction flags; it stays null until initRealm, which uses
     * that null as its not-yet-initialised test.
     */
    private ProxyState<InvolvementState> proxyState;

    @SuppressWarnings("unused")
    public RealmUserData() {
        // Ending construction here makes later setPassengerKind calls take the checked row write
        // rather than the under-construction branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void initRealm() {
        // The early return keeps a second call from replacing state that is already bound to a
        // row.
        if (proxyState != null) {
            return;
        }
        // The context supplies column info, realm, row, the accept-default flag and excluded
        // fields, and each is copied into the new ProxyState in turn.
        final BaseRealm.ObjectContext context = BaseRealm.contexts.get();
        this.columnInfo = (UserDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<InvolvementState>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int getPassengerKind() {
        // The realm is validated before the row is read. The column stores a long that is narrowed
        // to int, and values written through setPassengerKind are ints, so they come back
        // unchanged: 7 is stored as 7L and read as 7.
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.passengerKindIndex);
    }

    @Override
    public void setPassengerKind(int value) {
        // While under construction, the value is dropped if the proxy is not loaded; otherwise it
        // is written straight to the table at this row's index, with true as the final argument,
        // and the method returns without the validity check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().a(columnInfo.passengerKindIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction, the realm is checked before the long column is set, matching the
        // check in the getter.
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.passengerKindIndex, value);
    }

    /**
     * Returns the existing RealmUserData schema entry when there is one; otherwise creates it with
     * a single INTEGER field named passengerKind and returns the new entry.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("RealmUserData")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("RealmUserData");
            realmObjectSchema.add("passengerKind", RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("RealmUserData");
    }

    /**
     * Checks run in a fixed order: the class table is present, the column count, the primary key,
     * and then the presence, type and nullability of passengerKind. Any mismatch throws
     * RealmMigrationNeededException. With 0 columns it throws "less than expected". With 2 columns
     * it only logs when allowExtraColumns is true, and otherwise throws.
     */
    public static UserDataColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmUserData")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmUserData' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmUserData");
        final long columnCount = table.d();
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
        // Maps each column name to its type so the field checks below can look fields up by name;
        // when extra columns are allowed they appear in the map too.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // The column info is built before the field checks, because the nullability check reads
        // its passengerKindIndex.
        final UserDataColumnInfo columnInfo = new UserDataColumnInfo(sharedRealm.g(), table);

        // This class declares no primary key, so a table that reports one fails validation and the
        // message names that column.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        // Presence is checked before type, so a missing column gives the "Missing field" message
        // rather than a type mismatch.
        if (!columnTypes.containsKey("passengerKind")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'passengerKind' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("passengerKind") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'passengerKind' in existing Realm file.");
        }
        if (table.b(columnInfo.passengerKindIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'passengerKind' does support null values in the existing Realm file. Use corresponding boxed type for field 'passengerKind' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Same table name that validateTable opens: the class name with a class_ prefix.
     */
    public static String getTableName() {
        return "class_RealmUserData";
    }

    /**
     * An object already managed by a realm at the same path is returned unchanged. One from a
     * realm on another thread throws. An unmanaged object is copied, or its cached
     * copy is returned.
     */
    @SuppressWarnings("cast")
    public static InvolvementState copyOrUpdate(Realm realm, InvolvementState object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // The owning realm's thread is compared with this realm's thread.
            if (proxy.getProxyState().getRealm() != null && proxy.getProxyState().getRealm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (proxy.getProxyState().getRealm() != null && proxy.getProxyState().getRealm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.contexts.get();
        // If this source was already copied in the current operation, its managed copy from the
        // cache is returned and no second row is created.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (InvolvementState) cachedProxy;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * A cache hit returns the earlier copy. Otherwise a new managed object is created and
     * registered in the cache before its field is filled, so a later lookup of the same source
     * during the same operation finds it.
     */
    public static InvolvementState copy(Realm realm, InvolvementState newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedProxy = cache.get(newObject);
        if (cachedProxy != null) {
            return (InvolvementState) cachedProxy;
        } else {
            // The new managed object gets the source's passengerKind through the accessor
            // interface, which both the source and the copy are cast to.
            InvolvementState realmObject = realm.createObject(InvolvementState.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((PassengerKindAccessor) realmObject).setPassengerKind(((PassengerKindAccessor) newObject).getPassengerKind());
            return realmObject;
        }
    }

    @SuppressWarnings("cast")
    public static long insert(Realm realm, InvolvementState object, Map<RealmModel,Long> cache) {
        // An object already managed by a realm at the same path is not inserted again; its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy &&
                ((RealmObjectProxy) object).getProxyState().getRealm() != null &&
                ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        // The table's native pointer and the schema's column info are fetched once and used for
        // the raw native writes below.
        Table table = realm.getTable(InvolvementState.class);
        long tableNativePtr = table.a();
        UserDataColumnInfo columnInfo = (UserDataColumnInfo) realm.schema.getColumnInfo(InvolvementState.class);
        // Exactly one empty row is appended, and its index is put in the cache before the value is
        // written.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.passengerKindIndex, rowIndex, ((PassengerKindAccessor) object).getPassengerKind(), false);
        return rowIndex;
    }

    @SuppressWarnings("cast")
    public static long insertOrUpdate(Realm realm, InvolvementState object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy &&
                ((RealmObjectProxy) object).getProxyState().getRealm() != null &&
                ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(InvolvementState.class);
        long tableNativePtr = table.a();
        UserDataColumnInfo columnInfo = (UserDataColumnInfo) realm.schema.getColumnInfo(InvolvementState.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.passengerKindIndex, rowIndex, ((PassengerKindAccessor) object).getPassengerKind(), false);
        return rowIndex;
    }

    @Override
    public String toString() {
        // An invalid object yields fixed text without touching the row. Otherwise the output looks
        // like "RealmUserData = [{passengerKind:3}]".
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmUserData = [");
        stringBuilder.append("{");
        stringBuilder.append("passengerKind:");
        stringBuilder.append(getPassengerKind());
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
        // Combines realm path, table name and row index with the 17/31 scheme, the same three
        // values equals compares, so equal proxies hash alike. The row index is folded by xoring
        // its high and low 32 bits, so row 5 adds 5 to 31 times the running result.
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
        // Classes are compared with getClass, so an instance of any other class, subclasses
        // included, is never equal.
        if (o == null || getClass() != o.getClass()) return false;

        RealmUserData aRealmUserData = (RealmUserData)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aRealmUserData.proxyState.getRealm().getPath();
        // The path comparison tolerates null: two null paths count as a match, and one null path
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().k();
        String otherTableName = aRealmUserData.proxyState.getRow().getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two distinct instances are equal when path, table name and row index all match, that is,
        // when they point at the same stored row.
        return proxyState.getRow().getIndex() == aRealmUserData.proxyState.getRow().getIndex();
    }

    /**
     * Holds the resolved passengerKind column index together with a name-to-index map that is kept
     * in step with it through setIndicesMap.
     */
    public static final class UserDataColumnInfo extends ColumnInfo implements Cloneable {

        public long passengerKindIndex;

        @Override
        public ColumnInfo copyColumnInfo() {
            return copy();
        }

        @Override
        public final void copyFrom(ColumnInfo src) {
            // The cast means that passing any other ColumnInfo subclass throws ClassCastException
            // before anything is copied.
            final UserDataColumnInfo src1 = (UserDataColumnInfo) src;
            this.passengerKindIndex = src1.passengerKindIndex;

            // The indices map is copied from the same source as the field, so the field and the
            // map keep agreeing.
            setIndicesMap(src1.getIndicesMap());
        }

        public final UserDataColumnInfo copy() {
            // Relies on the superclass copy yielding an instance of this class, as the cast
            // requires.
            return (UserDataColumnInfo) super.copyColumnInfo();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        UserDataColumnInfo(String path, Table table) {

            // The map is sized for one entry. The column index is resolved by name, then stored
            // both in the field and in the map under "passengerKind".
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.passengerKindIndex = getValidColumnIndex(path, table, "RealmUserData", "passengerKind");
            indicesMap.put("passengerKind", passengerKindIndex);

            setIndicesMap(indicesMap);
        }
    }

}
