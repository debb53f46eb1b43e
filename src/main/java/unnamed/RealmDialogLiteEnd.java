/*
 * Maps a stored object with a single non-nullable boolean isVisible onto the table
 * class_RealmDialogLiteEnd. It has the same structure as RealmDialogDate: the column info resolves
 * the index, w_ attaches it with a ProxyState, and the static helpers build the schema, validate
 * the table, copy or insert objects through a cache, and compare by realm name, table name and row
 * index. Because the field is a primitive, no getter or setter has a null branch, and both insert
 * variants always write the value.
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

/** @noinspection ALL*/
public class RealmDialogLiteEnd extends SingleFlag
        implements 
            RealmDialogLiteEndAccessors,
            RealmObjectProxy
{

    /**
     * Holds the single isVisible column index. It is resolved by name in the constructor or copied
     * from another instance by a(ColumnInfo), and b() and clone() both return a copy made through
     * super.b().
     */
    public static final class RealmDialogLiteEndColumnInfo extends ColumnInfo
            implements Cloneable
    {
        public long isVisibleIndex;

        @Override
        public ColumnInfo b() {
            return copyColumnInfo();
        }

        @Override
        public Object clone() throws CloneNotSupportedException
        {
            return copyColumnInfo();
        }
        
        /**
         * The map is sized for one entry and handed to a(Map) once isVisible is resolved against
         * the class name RealmDialogLiteEnd.
         */
        RealmDialogLiteEndColumnInfo(String path, Table table)
        {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            
            final String __key = "isVisible";
            isVisibleIndex = this.a(path, table, "RealmDialogLiteEnd", __key);
            indicesMap.put(__key, isVisibleIndex);
            
            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo src)
        {
            final RealmDialogLiteEndColumnInfo source = (RealmDialogLiteEndColumnInfo) src;
            this.isVisibleIndex = source.isVisibleIndex;
            
            a(source.c());
        }

        public final RealmDialogLiteEndColumnInfo copyColumnInfo()
        {
            return (RealmDialogLiteEndColumnInfo) super.b();
        }
    }
    
    /**
     * Null until w_ runs, and every accessor dereferences both fields.
     */
    private RealmDialogLiteEndColumnInfo columnInfo;

    private ProxyState<SingleFlag> proxyState;
    
    private static final List<String> fieldNames;
    static {
        List<String> names = new ArrayList<String>();
        names.add("isVisible");

        fieldNames = Collections.unmodifiableList(names);
    }

    public RealmDialogLiteEnd() {
        proxyState.f();
    }
    /**
     * Returns at once if proxyState is already set, so only the first call reads BaseRealm.g. That
     * context supplies the column info, whose cast fails if it is another class's type, and four
     * values for the new ProxyState.
     */
    @Override
    public void w_()
    {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.b context = BaseRealm.g.get();
        columnInfo = (RealmDialogLiteEndColumnInfo) context.c();
        proxyState = new ProxyState<SingleFlag>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Calls proxyState.a().e(), then unboxes g's result directly. There is no null check, unlike
     * the Boolean getters of RealmDialogDate.
     */
    @Override
    public boolean getIsVisible() {
        proxyState.a().e();
        return (boolean) proxyState.b().g(columnInfo.isVisibleIndex);
    }

    /**
     * When proxyState.e() is true, it writes only if proxyState.c() is also true, through the
     * row's b() object with a trailing true. Otherwise proxyState.a().e() runs and the row is
     * written directly. A primitive value cannot be null, so no separate null call exists.
     */
    @Override
    public void setIsVisible(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.isVisibleIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        proxyState.b().a(columnInfo.isVisibleIndex, value);
    }

    /**
     * Creates the entry only when realmSchema.d reports it absent, else it returns the existing
     * one from a. The last flag is true here, where every field of RealmDialogDate passes false.
     */
    public static RealmObjectSchema createSchema(RealmSchema realmSchema)
    {
        if (!realmSchema.d("RealmDialogLiteEnd")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("RealmDialogLiteEnd");
            realmObjectSchema.b("isVisible", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.a("RealmDialogLiteEnd");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch: missing table, fewer than one
     * column, extra columns unless allowExtraColumns (then only logged), any primary key, a
     * missing or non-BOOLEAN isVisible, or isVisible passing table.b. With 2 columns and
     * allowExtraColumns true, the count check only logs. Returns the resolved column info.
     */
    public static RealmDialogLiteEndColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns)
    {
        if (!sharedRealm.a("class_RealmDialogLiteEnd")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmDialogLiteEnd' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_RealmDialogLiteEnd");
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
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        final RealmDialogLiteEndColumnInfo columnInfo = new RealmDialogLiteEndColumnInfo(sharedRealm.g(), table);
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        if (!columnTypes.containsKey("isVisible")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isVisible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isVisible") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'isVisible' in existing Realm file.");
        }
        if (table.b(columnInfo.isVisibleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isVisible' does support null values in the existing Realm file. Use corresponding boxed type for field 'isVisible' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * A proxy with a non-null a() in its state is rejected when its c differs from realm.c, and
     * returned unchanged when its h() equals realm.h(). Any other object gets its cache entry or a
     * new copy.
     */
    public static SingleFlag insert(Realm realm, SingleFlag object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.t_().a() != null && proxy.t_().a().c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.t_().a() != null && proxy.t_().a().h().equals(realm.h())) {
                return object;
            }
        }
        final BaseRealm.b objectContext = BaseRealm.g.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SingleFlag) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Caches the new SingleFlag under the source before copying isVisible, so the same source and
     * cache yield this object again. Both sides must implement RealmDialogLiteEndAccessors or the
     * casts throw.
     */
    public static SingleFlag copy(Realm realm, SingleFlag newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SingleFlag) cachedRealmObject;
        } else {
            SingleFlag realmObject = realm.a(SingleFlag.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            RealmDialogLiteEndAccessors realmObjectSource = (RealmDialogLiteEndAccessors) newObject;
            RealmDialogLiteEndAccessors realmObjectCopy = (RealmDialogLiteEndAccessors) realmObject;

            realmObjectCopy.setIsVisible(realmObjectSource.getIsVisible());
            return realmObject;
        }
    }

    /**
     * A proxy already in this realm, judged by h(), returns its row index without adding a row.
     * Otherwise it adds one row, caches its index and always writes isVisible.
     */
    public static long insert(Realm realm, SingleFlag object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && (((RealmObjectProxy) object).t_().a() != null) && (((RealmObjectProxy) object).t_().a().h().equals(realm.h()))) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        final long tableNativePtr = realm.d(SingleFlag.class).a();
        final RealmDialogLiteEndColumnInfo columnInfo = (RealmDialogLiteEndColumnInfo) realm.f.d(SingleFlag.class);
        final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        final boolean isVisibleValue = ((RealmDialogLiteEndAccessors) object).getIsVisible();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, isVisibleValue, false);
        return rowIndex;
    }

    /**
     * Produces the same writes as insert, because a primitive field has no null case to handle.
     */
    public static long insertOrUnsafe(Realm realm, SingleFlag object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && (((RealmObjectProxy) object).t_().a() != null) && (((RealmObjectProxy) object).t_().a().h().equals(realm.h()))) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        final long tableNativePtr = realm.d(SingleFlag.class).a();
        final RealmDialogLiteEndColumnInfo columnInfo = (RealmDialogLiteEndColumnInfo) realm.f.d(SingleFlag.class);
        final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        final boolean isVisibleValue = ((RealmDialogLiteEndAccessors) object).getIsVisible();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, isVisibleValue, false);
        return rowIndex;
    }
    
    /**
     * Returns "Invalid object" when RealmObjectUtils.b rejects this instance; otherwise, for
     * example, RealmDialogLiteEnd = [{isVisible:false}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObjectUtils.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmDialogLiteEnd = [");
                stringBuilder.append("{isVisible:");
                stringBuilder.append(getIsVisible());
                stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> t_() {
        return proxyState;
    }

    /**
     * Same 17/31 scheme as RealmDialogDate: a null name adds 0, and the row index folds its high
     * and low 32 bits by XOR.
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
     * Matches only the same class with equal realm name, table name and row index. The isVisible
     * value is never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RealmDialogLiteEnd aRealmDialogLiteEnd = (RealmDialogLiteEnd)o;

        String realmName = proxyState.a().h();
        String otherRealmName = aRealmDialogLiteEnd.proxyState.a().h();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aRealmDialogLiteEnd.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aRealmDialogLiteEnd.proxyState.b().c()) return false;

        return true;
    }

    /**
     * validateTable looks up this same literal.
     */
    public static String getTableName() {
        return "class_RealmDialogLiteEnd";
    }

}
