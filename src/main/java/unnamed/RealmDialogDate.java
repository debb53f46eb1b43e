/*
 * Maps a stored object with two nullable Boolean fields (isVisible, isSubmitted) and one nullable
 * Date (value) onto the table class_RealmDialogDate. The nested column-info class resolves each
 * field's column index. w_ then attaches that column info and a ProxyState, and every getter and
 * setter works on the current row through those indices. Static helpers define the schema entry,
 * check an existing table against the three expected columns, and copy or insert objects, using a
 * caller-supplied cache so that one source maps to one result. equals and hashCode compare the
 * realm name, table name and row index taken from the proxy state, never the field values.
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

/** @noinspection ALL*/
public class RealmDialogDate extends NullableTimedSettings
        implements 
            RealmDialogDateAccessors,
            RealmObjectProxy
{

    /**
     * Holds one column index per field. Indices are set either by the constructor, which resolves
     * them by name against a table, or by a(ColumnInfo), which copies them from another instance.
     */
    public static final class RealmDialogDateColumnInfo extends ColumnInfo
            implements Cloneable
    {
        /**
         * Every accessor, insert and validateTable passes one of these as the column argument.
         */
        public long isVisibleIndex;
        public long isSubmittedIndex;
        public long valueIndex;

        @Override
        public ColumnInfo b() {
            return copyColumnInfo();
        }

        @Override
        public Object clone() throws CloneNotSupportedException
        {
            // Delegates to super.b() through copyColumnInfo rather than Object.clone.
            // copyColumnInfo declares no checked exception, so this method does not itself raise
            // CloneNotSupportedException.
            return copyColumnInfo();
        }
        
        RealmDialogDateColumnInfo(String path, Table table)
        {
            // The map is sized for the three fields. Each key is resolved through this.a with the
            // class name RealmDialogDate and recorded under its field name, and the filled map is
            // handed to a(Map) only after all three entries are in.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            
            final String __key = "isVisible";
            isVisibleIndex = this.a(path, table, "RealmDialogDate", __key);
            indicesMap.put(__key, isVisibleIndex);
            
            final String __key2 = "isSubmitted";
            isSubmittedIndex = this.a(path, table, "RealmDialogDate", __key2);
            indicesMap.put(__key2, isSubmittedIndex);
            
            final String __key3 = "value";
            valueIndex = this.a(path, table, "RealmDialogDate", __key3);
            indicesMap.put(__key3, valueIndex);
            
            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo src)
        {
            // The cast throws ClassCastException if src belongs to another class. The three
            // indices are copied one by one, then the source's c() value is passed on to a.
            final RealmDialogDateColumnInfo source = (RealmDialogDateColumnInfo) src;
            this.isVisibleIndex = source.isVisibleIndex;
            this.isSubmittedIndex = source.isSubmittedIndex;
            this.valueIndex = source.valueIndex;
            
            a(source.c());
        }

        public final RealmDialogDateColumnInfo copyColumnInfo()
        {
            return (RealmDialogDateColumnInfo) super.b();
        }
    }
    
    /**
     * Both fields stay null until w_ runs, and every accessor dereferences them, so w_ must run
     * before any get or set.
     */
    private RealmDialogDateColumnInfo columnInfo;

    private ProxyState<NullableTimedSettings> proxyState;
    
    /**
     * Same order as the column-info constructor resolves them: isVisible, isSubmitted, value. The
     * list is wrapped so it cannot change after the static block.
     */
    private static final List<String> fieldNames;
    static {
        List<String> names = new ArrayList<String>();
        names.add("isVisible");
        names.add("isSubmitted");
        names.add("value");

        fieldNames = Collections.unmodifiableList(names);
    }

    public RealmDialogDate() {
        proxyState.f();
    }
    /**
     * The body runs once per instance: any later call sees a non-null proxyState and returns,
     * keeping what the first call captured. The context read from BaseRealm.g supplies the column
     * info, whose cast fails if it is not this class's type, and four values handed to the new
     * ProxyState in a fixed order.
     */
    @Override
    public void w_()
    {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.b context = BaseRealm.g.get();
        columnInfo = (RealmDialogDateColumnInfo) context.c();
        proxyState = new ProxyState<NullableTimedSettings>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Calls proxyState.a().e() before touching the row. If the row's b(isVisibleIndex) is true it
     * returns null without reading the value; otherwise it returns g's result cast to Boolean.
     * getIsSubmitted follows the same steps.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean getIsVisible() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.isVisibleIndex)) {
            return null;
        }
        return (java.lang.Boolean) (proxyState.b().g(columnInfo.isVisibleIndex));
    }

    /**
     * proxyState.e() picks one of two write paths. When e() is true, nothing is written unless
     * proxyState.c() is also true, and the write goes through the row's b() object with the row's
     * c() and a trailing true. Otherwise proxyState.a().e() runs first and the row is written
     * directly. In both paths null takes its own call, because (boolean) on a null Boolean would
     * throw NullPointerException.
     */
    @Override
    public void setIsVisible(Boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.isVisibleIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.isVisibleIndex, row.c(), (boolean) value, true);
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.isVisibleIndex);
            return;
        }
        proxyState.b().a(columnInfo.isVisibleIndex, (boolean) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean getIsSubmitted() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.isSubmittedIndex)) {
            return null;
        }
        return (java.lang.Boolean) (proxyState.b().g(columnInfo.isSubmittedIndex));
    }

    /**
     * Mirrors setIsVisible on isSubmittedIndex, including returning without a write when e() is
     * true but c() is false.
     */
    @Override
    public void setIsSubmitted(Boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.isSubmittedIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.isSubmittedIndex, row.c(), (boolean) value, true);
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.isSubmittedIndex);
            return;
        }
        proxyState.b().a(columnInfo.isSubmittedIndex, (boolean) value);
    }

    /**
     * Reads the Date through j rather than g. Null is still decided first by b(valueIndex).
     */
    @Override
    @SuppressWarnings("cast")
    public Date getValue() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.valueIndex)) {
            return null;
        }
        return (java.util.Date) (proxyState.b().j(columnInfo.valueIndex));
    }

    /**
     * Same two paths as the Boolean setters. The (Date) casts change nothing, and a null value
     * goes through the separate call.
     */
    @Override
    public void setValue(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.valueIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.valueIndex, row.c(), (Date) value, true);
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.valueIndex);
            return;
        }
        proxyState.b().a(columnInfo.valueIndex, (Date) value);
    }

    /**
     * Adds the RealmDialogDate class with its three fields only when realmSchema.d reports it
     * absent; otherwise it returns the existing entry from a, so repeat calls do not redefine the
     * fields. All three flag arguments are false here, whereas RealmDialogLiteEnd passes true as
     * the last flag.
     */
    public static RealmObjectSchema createSchema(RealmSchema realmSchema)
    {
        if (!realmSchema.d("RealmDialogDate")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("RealmDialogDate");
            realmObjectSchema.b("isVisible", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.b("isSubmitted", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.b("value", RealmFieldType.DATE, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.a("RealmDialogDate");
    }

    /**
     * Checks in a fixed order and throws RealmMigrationNeededException at the first mismatch:
     * table present, column count, no primary key, then each field's presence, type and table.b
     * result. With 3 columns the count check passes, with 2 it throws, and with 4 it only logs if
     * allowExtraColumns is true and throws otherwise. Returns the column info that the accessors
     * will use.
     */
    public static RealmDialogDateColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns)
    {
        if (!sharedRealm.a("class_RealmDialogDate")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmDialogDate' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_RealmDialogDate");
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
        // Maps every column's name to its type, extra columns included, so the field checks below
        // do not depend on column position.
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        final RealmDialogDateColumnInfo columnInfo = new RealmDialogDateColumnInfo(sharedRealm.g(), table);
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        if (!columnTypes.containsKey("isVisible")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isVisible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isVisible") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Boolean' for field 'isVisible' in existing Realm file.");
        }
        // All three fields must pass table.b. RealmDialogLiteEnd requires the reverse for its
        // isVisible.
        if (!table.b(columnInfo.isVisibleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isVisible' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'isVisible' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isSubmitted")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isSubmitted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isSubmitted") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Boolean' for field 'isSubmitted' in existing Realm file.");
        }
        if (!table.b(columnInfo.isSubmittedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isSubmitted' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'isSubmitted' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("value")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'value' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("value") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'value' in existing Realm file.");
        }
        if (!table.b(columnInfo.valueIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'value' is required. Either set @Required to field 'value' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * An object whose proxy state has a non-null a() is checked twice: a differing c from realm.c
     * throws IllegalArgumentException, and an equal h() from realm.h() returns the object
     * unchanged. Anything else gets the cache entry if one exists, else a result from copy, which
     * receives update as passed.
     */
    public static NullableTimedSettings insert(Realm realm, NullableTimedSettings object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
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
            return (NullableTimedSettings) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * The new object is cached under the source before any field is copied, so a later call with
     * the same source and cache returns it instead of making another. Both objects are cast to
     * RealmDialogDateAccessors, and nulls copy through because the setters accept them.
     */
    public static NullableTimedSettings copy(Realm realm, NullableTimedSettings newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NullableTimedSettings) cachedRealmObject;
        } else {
            NullableTimedSettings realmObject = realm.a(NullableTimedSettings.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            RealmDialogDateAccessors realmObjectSource = (RealmDialogDateAccessors) newObject;
            RealmDialogDateAccessors realmObjectCopy = (RealmDialogDateAccessors) realmObject;

            realmObjectCopy.setIsVisible(realmObjectSource.getIsVisible());
            realmObjectCopy.setIsSubmitted(realmObjectSource.getIsSubmitted());
            realmObjectCopy.setValue(realmObjectSource.getValue());
            return realmObject;
        }
    }

    /**
     * Returns the existing row index for a proxy whose state's h() equals realm.h(), adding
     * nothing. Otherwise it adds one empty row, caches its index and writes only the non-null
     * fields, so a null field keeps whatever the new row holds.
     */
    public static long insert(Realm realm, NullableTimedSettings object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && (((RealmObjectProxy) object).t_().a() != null) && (((RealmObjectProxy) object).t_().a().h().equals(realm.h()))) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        final long tableNativePtr = realm.d(NullableTimedSettings.class).a();
        final RealmDialogDateColumnInfo columnInfo = (RealmDialogDateColumnInfo) realm.f.d(NullableTimedSettings.class);
        final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        final java.lang.Boolean isVisibleValue = ((RealmDialogDateAccessors) object).getIsVisible();
        if (isVisibleValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, isVisibleValue, false);
        }
        final java.lang.Boolean isSubmittedValue = ((RealmDialogDateAccessors) object).getIsSubmitted();
        if (isSubmittedValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSubmittedIndex, rowIndex, isSubmittedValue, false);
        }
        final Date valueValue = ((RealmDialogDateAccessors) object).getValue();
        if (valueValue != null) {
            // The Date is stored as getTime() milliseconds, so new Date(1500) writes 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.valueIndex, rowIndex, valueValue.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Same as the long-returning insert, except that a null getter result is written with
     * nativeSetNull, so all three columns are set explicitly.
     */
    public static long insertOrUnsafe(Realm realm, NullableTimedSettings object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && (((RealmObjectProxy) object).t_().a() != null) && (((RealmObjectProxy) object).t_().a().h().equals(realm.h()))) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        final long tableNativePtr = realm.d(NullableTimedSettings.class).a();
        final RealmDialogDateColumnInfo columnInfo = (RealmDialogDateColumnInfo) realm.f.d(NullableTimedSettings.class);
        final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        final java.lang.Boolean isVisibleValue = ((RealmDialogDateAccessors) object).getIsVisible();
        if (isVisibleValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, isVisibleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, false);
        }
        final java.lang.Boolean isSubmittedValue = ((RealmDialogDateAccessors) object).getIsSubmitted();
        if (isSubmittedValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSubmittedIndex, rowIndex, isSubmittedValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isSubmittedIndex, rowIndex, false);
        }
        final Date valueValue = ((RealmDialogDateAccessors) object).getValue();
        if (valueValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.valueIndex, rowIndex, valueValue.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
        }
        return rowIndex;
    }
    
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns "Invalid object" before calling any getter when RealmObjectUtils.b rejects this
        // instance. Otherwise the output reads, for example, RealmDialogDate =
        // [{isVisible:true},{isSubmitted:null},{value:...}], with value printed by Date.toString.
        if (!RealmObjectUtils.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmDialogDate = [");
                stringBuilder.append("{isVisible:");
                stringBuilder.append(getIsVisible() != null ? getIsVisible() : "null");
                stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{isSubmitted:");
                stringBuilder.append(getIsSubmitted() != null ? getIsSubmitted() : "null");
                stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{value:");
                stringBuilder.append(getValue() != null ? getValue() : "null");
                stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * insert and copy call this on other objects. It returns null until w_ has run.
     */
    @Override
    public ProxyState<?> t_() {
        return proxyState;
    }

    /**
     * Uses the 17/31 scheme, with 0 for a null name. The long row index is folded to int by XOR of
     * its high and low halves: rowIndex 5 gives 5, and rowIndex 2^32 gives 1.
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
     * Equal only for the exact same class with matching realm name, table name and row index,
     * using the same three values as hashCode. Two rows with identical contents are therefore
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RealmDialogDate aRealmDialogDate = (RealmDialogDate)o;

        String realmName = proxyState.a().h();
        String otherRealmName = aRealmDialogDate.proxyState.a().h();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aRealmDialogDate.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aRealmDialogDate.proxyState.b().c()) return false;

        return true;
    }

    /**
     * validateTable looks up this same literal.
     */
    public static String getTableName() {
        return "class_RealmDialogDate";
    }

}
