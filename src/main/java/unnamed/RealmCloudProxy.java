/*
 * Maps a Cloud model onto a stored table of five columns: height (integer), type, severity and
 * probability (strings) and tempo (boolean). Reads and writes go through a ProxyState. w_() must
 * run before any accessor, because it fills both columnInfo and proxyState from the context held
 * in BaseRealm.g. Column positions are resolved once by RealmCloudColumnInfo, which validateTable
 * builds after checking the stored table's column count, names and types. The static copy,
 * copyOrUpdate, insert and insertOrUpdate helpers move Cloud values into a Realm, using a cache
 * keyed by the source object so each source maps to one target.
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

public class RealmCloudProxy extends Cloud
        implements RealmObjectProxy, RealmCloudInterface {

    /**
     * Holds the column index of each of the five fields, resolved against one stored table; every
     * accessor passes these indices to the row, so a mismatched set would read or write the wrong
     * columns.
     */
    public static final class RealmCloudColumnInfo extends ColumnInfo implements Cloneable {

        /**
         * Each index is first set in the constructor from the table lookup and can later be
         * overwritten as a group by a(ColumnInfo).
         */
        public long heightIndex;
        public long typeIndex;
        public long severityIndex;
        public long tempoIndex;
        public long probabilityIndex;

        /**
         * Copies all five indices from another instance, then hands src.c() to the inherited
         * a(...); the cast throws ClassCastException if srcInfo is any other ColumnInfo subclass.
         */
        @Override
        public final void a(ColumnInfo srcInfo) {
            final RealmCloudColumnInfo src = (RealmCloudColumnInfo) srcInfo;
            heightIndex = src.heightIndex;
            typeIndex = src.typeIndex;
            severityIndex = src.severityIndex;
            tempoIndex = src.tempoIndex;
            probabilityIndex = src.probabilityIndex;
            a(src.c());
        }

        /**
         * Gives the same result as getColumnInfo(), so both b() and clone() go through super.b()
         * and come back typed as this class.
         */
        @Override
        public ColumnInfo b() {
            return getColumnInfo();
        }

        /**
         * Does not throw CloneNotSupportedException itself; it delegates to getColumnInfo()
         * exactly as b() does.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return getColumnInfo();
        }

        /**
         * The cast succeeds only if super.b() returns an instance of this class.
         */
        public final RealmCloudColumnInfo getColumnInfo() {
            return (RealmCloudColumnInfo)super.b();
        }

        /**
         * Looks up each field's column under the class name "RealmCloud" in a fixed order and
         * records name-to-index pairs in a map sized for five entries; the map goes to the
         * inherited a(Map) only after all five are known.
         */
        RealmCloudColumnInfo(String path, Table table) {
            final Map<String, Long> indices = new HashMap<>(5);
            heightIndex = a(path, table, "RealmCloud", "height");
            indices.put("height", heightIndex);
            typeIndex = a(path, table, "RealmCloud", "type");
            indices.put("type", typeIndex);
            severityIndex = a(path, table, "RealmCloud", "severity");
            indices.put("severity", severityIndex);
            tempoIndex = a(path, table, "RealmCloud", "tempo");
            indices.put("tempo", tempoIndex);
            probabilityIndex = a(path, table, "RealmCloud", "probability");
            indices.put("probability", probabilityIndex);

            a(indices);
        }
    }

    /**
     * Set only by w_(); until it runs both are null and every accessor below would fail with
     * NullPointerException.
     */
    private RealmCloudColumnInfo columnInfo;
    private ProxyState<Cloud> proxyState;
    /**
     * The five stored field names in the same order as the schema built by createRealmCloudSchema,
     * wrapped read-only so callers cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        final List<String> fieldNames = new ArrayList<>();
        fieldNames.add("height");
        fieldNames.add("type");
        fieldNames.add("severity");
        fieldNames.add("tempo");
        fieldNames.add("probability");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public RealmCloudProxy() {
        proxyState.f();
    }

    @Override
    public void w_() {
        // Returning at once when state already exists means repeated calls keep the first
        // columnInfo and proxyState.
        if (proxyState != null) {
            return;
        }
        // The context's c() result must be a RealmCloudColumnInfo or the cast below throws
        // ClassCastException.
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        columnInfo = (RealmCloudColumnInfo) context.c();
        // The four values taken from the context are each handed to the new ProxyState before any
        // accessor reads through it.
        proxyState = new ProxyState<>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    public Long getHeight() {
        // The call on proxyState.a() runs before the row is touched, as in every getter here.
        proxyState.a().e();
        // When the row's b(heightIndex) check is true the getter returns null without calling f;
        // otherwise the long is boxed into a Long.
        if (proxyState.b().b(columnInfo.heightIndex)) {
            return null;
        }
        return (long) proxyState.b().f(columnInfo.heightIndex);
    }

    @Override
    public void setHeight(Long value) {
        // Two write paths: when proxyState.e() is true the value goes through the row's b() with a
        // trailing true flag, and if proxyState.c() is false the value is dropped without error;
        // otherwise it is written on the row itself after the proxyState.a() call.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            // A null Long takes the null-writing overload; any other value is unboxed with
            // longValue().
            if (value == null) {
                row.b().a(columnInfo.heightIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.heightIndex, row.c(), value.longValue(), true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.heightIndex);
        } else {
            proxyState.b().a(columnInfo.heightIndex, value.longValue());
        }
    }

    @Override
    public String getType() {
        // Returns the row's k(typeIndex) result directly, with no separate null branch unlike
        // getHeight.
        proxyState.a().e();
        return proxyState.b().k(columnInfo.typeIndex);
    }

    @Override
    public void setType(String value) {
        // Same two paths as setHeight, with the String passed through unchanged.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.typeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.typeIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.typeIndex);
        } else {
            proxyState.b().a(columnInfo.typeIndex, value);
        }
    }

    @Override
    public String getSeverity() {
        proxyState.a().e();
        // Same read pattern as getType, on severityIndex.
        return proxyState.b().k(columnInfo.severityIndex);
    }

    @Override
    public void setSeverity(String value) {
        // Same two paths as setType, on severityIndex.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.severityIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.severityIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.severityIndex);
        } else {
            proxyState.b().a(columnInfo.severityIndex, value);
        }
    }

    @Override
    public Boolean getTempo() {
        proxyState.a().e();
        // Same null test as getHeight; otherwise the stored flag is read with g and boxed as
        // Boolean.
        if (proxyState.b().b(columnInfo.tempoIndex)) {
            return null;
        }
        return (boolean) proxyState.b().g(columnInfo.tempoIndex);
    }

    @Override
    public void setTempo(Boolean value) {
        // Same two paths as setHeight; a non-null value is unboxed with booleanValue().
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.tempoIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.tempoIndex, row.c(), value.booleanValue(), true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.tempoIndex);
        } else {
            proxyState.b().a(columnInfo.tempoIndex, value.booleanValue());
        }
    }

    @Override
    public String getProbability() {
        proxyState.a().e();
        // Same read pattern as getType, on probabilityIndex.
        return proxyState.b().k(columnInfo.probabilityIndex);
    }

    @Override
    public void setProbability(String value) {
        // Same two paths as setType, on probabilityIndex.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.probabilityIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.probabilityIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.probabilityIndex);
        } else {
            proxyState.b().a(columnInfo.probabilityIndex, value);
        }
    }

    public static RealmObjectSchema createRealmCloudSchema(RealmSchema realmSchema) {
        // Returns the existing "RealmCloud" entry when realmSchema.d reports one; otherwise
        // creates it and adds the five fields, each with the same three false flags, in the order
        // height, type, severity, tempo, probability.
        if (!realmSchema.d("RealmCloud")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("RealmCloud");
            realmObjectSchema.b("height", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("type", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("severity", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("tempo", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.b("probability", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.a("RealmCloud");
    }

    // Checks that the stored table matches the expected columns, types and nullability.
    public static RealmCloudColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmCloud")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmCloud' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmCloud");
        final long columnCount = table.d();
        // Fewer than five columns always fails; more than five fails unless allowExtraColumns is
        // set, in which case only a log line is written. For example, 7 columns with
        // allowExtraColumns true logs "expected 5 but was 7" and goes on to the field checks.
        if (columnCount != 5) {
            if (columnCount < 5) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 5 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 5 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 5 but was " + columnCount);
            }
        }
        // The name-to-type map covers every stored column, extras included, so the checks below
        // find fields by name and not by position.
        final Map<String, RealmFieldType> columnTypes = new HashMap<>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the field checks because the table.b tests below need each field's resolved
        // index.
        final RealmCloudColumnInfo columnInfo = new RealmCloudColumnInfo(sharedRealm.g(), table);

        // When table.g() is true the table is rejected, and the message names the column at index
        // table.f().
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        // Each field passes three checks in turn, and the first failure throws: present by name,
        // stored with the expected RealmFieldType, then accepted by table.b at its index. Fields
        // are checked in schema order, so a bad height is reported before a bad type.
        if (!columnTypes.containsKey("height")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'height' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("height") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'height' in existing Realm file.");
        }
        if (!table.b(columnInfo.heightIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'height' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'height' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.b(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("severity")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'severity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("severity") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'severity' in existing Realm file.");
        }
        if (!table.b(columnInfo.severityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'severity' is required. Either set @Required to field 'severity' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("tempo")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'tempo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tempo") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Boolean' for field 'tempo' in existing Realm file.");
        }
        if (!table.b(columnInfo.tempoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'tempo' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'tempo' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("probability")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'probability' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("probability") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'probability' in existing Realm file.");
        }
        if (!table.b(columnInfo.probabilityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'probability' is required. Either set @Required to field 'probability' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all five fields pass, so the returned indices belong to this table.
        return columnInfo;
    }

    public static String getTableName() {
        // Same name that validateTable looks up on the SharedRealm.
        return "class_RealmCloud";
    }

    // Returns the object itself if it already belongs to this Realm, else a cached or new copy.
    @SuppressWarnings("cast")
    public static Cloud copyOrUpdate(Realm realm, Cloud object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object whose state has a non-null a() with a c value different from the target's is
        // refused with IllegalArgumentException before any other check.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object whose a() reports the same h() as the target is returned unchanged, not
        // copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        // The cache is keyed by the source object, so a source already copied in this call chain
        // gets the same target back.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Cloud) cachedRealmObject;
        }

        return copy(realm, object, update, cache);
    }

    public static Cloud copy(Realm realm, Cloud newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checked again here because copy can be called directly, not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Cloud) cachedRealmObject;
        }

        // Creates a new Cloud through realm.a, then copies the five values through the interface
        // getters and setters, nulls included.
        Cloud realmObject = realm.a(Cloud.class, false, Collections.<String>emptyList());
        // Registering the target before its fields are copied means a second request for the same
        // source returns this target and does not create another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((RealmCloudInterface) realmObject).setHeight(((RealmCloudInterface) newObject).getHeight());
        ((RealmCloudInterface) realmObject).setType(((RealmCloudInterface) newObject).getType());
        ((RealmCloudInterface) realmObject).setSeverity(((RealmCloudInterface) newObject).getSeverity());
        ((RealmCloudInterface) realmObject).setTempo(((RealmCloudInterface) newObject).getTempo());
        ((RealmCloudInterface) realmObject).setProbability(((RealmCloudInterface) newObject).getProbability());
        return realmObject;
    }

    public static long insert(Realm realm, Cloud object, Map<RealmModel, Long> cache) {
        // An object whose a() reports the same h() as the target is not written again; the c()
        // index of its current row is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        Table table = realm.d(Cloud.class);
        long tableNativePtr = table.a();
        RealmCloudColumnInfo columnInfo = (RealmCloudColumnInfo) realm.f.d(Cloud.class);
        // Appends exactly one empty row and records its index in the cache before any column is
        // written.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        // Only non-null values are written; a null field leaves that column as the new row holds
        // it. For example, a Cloud with height 12 and everything else null writes heightIndex
        // alone.
        Number heightValue = ((RealmCloudInterface) object).getHeight();
        if (heightValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, heightValue.longValue(), false);
        }
        String typeValue = ((RealmCloudInterface) object).getType();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, typeValue, false);
        }
        String severityValue = ((RealmCloudInterface) object).getSeverity();
        if (severityValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.severityIndex, rowIndex, severityValue, false);
        }
        Boolean tempoValue = ((RealmCloudInterface) object).getTempo();
        if (tempoValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.tempoIndex, rowIndex, tempoValue, false);
        }
        String probabilityValue = ((RealmCloudInterface) object).getProbability();
        if (probabilityValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.probabilityIndex, rowIndex, probabilityValue, false);
        }
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, Cloud object, Map<RealmModel, Long> cache) {
        // Follows insert step for step, except that each null field is written explicitly with
        // nativeSetNull and not skipped.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        Table table = realm.d(Cloud.class);
        long tableNativePtr = table.a();
        RealmCloudColumnInfo columnInfo = (RealmCloudColumnInfo) realm.f.d(Cloud.class);
        // One new row is appended for each call that passes the check above.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Number heightValue = ((RealmCloudInterface) object).getHeight();
        if (heightValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, heightValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.heightIndex, rowIndex, false);
        }
        String typeValue = ((RealmCloudInterface) object).getType();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, typeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String severityValue = ((RealmCloudInterface) object).getSeverity();
        if (severityValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.severityIndex, rowIndex, severityValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.severityIndex, rowIndex, false);
        }
        Boolean tempoValue = ((RealmCloudInterface) object).getTempo();
        if (tempoValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.tempoIndex, rowIndex, tempoValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tempoIndex, rowIndex, false);
        }
        String probabilityValue = ((RealmCloudInterface) object).getProbability();
        if (probabilityValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.probabilityIndex, rowIndex, probabilityValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.probabilityIndex, rowIndex, false);
        }
        return rowIndex;
    }

    @Override
    public String toString() {
        // Returns "Invalid object" when RealmObject.b(this) is false, without reading any field.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Produces, for example, RealmCloud =
        // [{height:12},{type:null},{severity:null},{tempo:true},{probability:null}]; each getter
        // is called twice, once for the null test and once for the value.
        stringBuilder.append("RealmCloud = [");
        stringBuilder.append("{height:");
        stringBuilder.append(getHeight() != null ? getHeight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{severity:");
        stringBuilder.append(getSeverity() != null ? getSeverity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempo:");
        stringBuilder.append(getTempo() != null ? getTempo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{probability:");
        stringBuilder.append(getProbability() != null ? getProbability() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> t_() {
        // Returns null until w_() has run.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines the h() string of proxyState.a(), the k() string of the row's table and the
        // row's c() index with the usual 17 and 31 scheme, null strings counting as 0. The index
        // is folded to an int by XOR of its two halves, so an index of 5 contributes 5; two
        // proxies for the same row therefore hash alike, matching equals.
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
        // Only another RealmCloudProxy can be equal; an instance of any other runtime class,
        // including a plain Cloud, never is.
        if (o == null || getClass() != o.getClass()) return false;

        RealmCloudProxy aCloud = (RealmCloudProxy)o;

        // Equality means the same h() string, the same table k() string and the same row c()
        // index, with a null string equal only to null; field values are never compared.
        String path = proxyState.a().h();
        String otherPath = aCloud.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aCloud.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aCloud.proxyState.b().c()) return false;

        return true;
    }
}
