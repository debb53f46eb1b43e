/*
 * Maps a GravityRecord onto rows of the stored table class_RealmGravity, which has three nullable
 * FLOAT columns: x, y and z. The static schema methods build or verify that table.
 * createRealmObjectSchema defines the columns, and validateTable checks an existing table and
 * returns a GravityRecordColumnInfo holding the column indices that the getters and setters read.
 * Each instance gets its columnInfo and proxyState from injectRealmContext, and every getter and
 * setter works through the row held by proxyState. The static copy methods consult a
 * caller-supplied cache so an object already copied yields its earlier copy, while the insert
 * methods write values straight into a new table row and record its index in their cache.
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

public class GravityRecordRealmProxy extends GravityRecord implements GravityRecordInterface, RealmProxyInterface {

 /**
  * Holds the three column indices resolved by name from the table, and can take them over from
  * another instance of the same class.
  */
 public static final class GravityRecordColumnInfo extends ColumnInfo implements Cloneable {

        /**
         * Column indices for x, y and z, set by the constructor or overwritten by a(ColumnInfo)
         * from another instance.
         */
        public long xIndex;
        public long yIndex;
        public long zIndex;

        /**
         * Both b() and clone() delegate to copy(), which calls the superclass b() rather than this
         * override, so the two never recurse into each other.
         */
        @Override
        public ColumnInfo b() {
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Resolves each of the three columns under the class name RealmGravity and records
         * name-to-index pairs in a map sized for three entries. The map is handed on in one call
         * after all three lookups have filled it.
         */
        GravityRecordColumnInfo(String path, Table table) {
        final Map<String, Long> indicesMap = new HashMap<>(3);

            xIndex = a(path, table, "RealmGravity", "x");
            indicesMap.put("x", xIndex);

            yIndex = a(path, table, "RealmGravity", "y");
            indicesMap.put("y", yIndex);

            zIndex = a(path, table, "RealmGravity", "z");
            indicesMap.put("z", zIndex);

        a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo other) {
            GravityRecordColumnInfo otherInfo = (GravityRecordColumnInfo) other;
            xIndex = otherInfo.xIndex;
            yIndex = otherInfo.yIndex;
            zIndex = otherInfo.zIndex;

            a(otherInfo.c());
        }

        /**
         * Casts the superclass b() result, so that result must be a GravityRecordColumnInfo or a
         * ClassCastException follows.
         */
        public final GravityRecordColumnInfo copy() {
        return (GravityRecordColumnInfo) super.b();
        }

    }


    /**
     * Both fields stay null until injectRealmContext runs. The accessors, hashCode and equals
     * dereference proxyState without a null check, so that call must come first.
     */
    private GravityRecordColumnInfo columnInfo;
    private ProxyState<GravityRecord> proxyState;
    /**
     * Field names in declaration order, wrapped unmodifiable so callers cannot add or remove
     * entries after the static block.
     */
    private static final List<String> FIELD_NAMES;

    static {
                List<String> fields = new ArrayList<>();
        fields.add("x");
        fields.add("y");
        fields.add("z");
        FIELD_NAMES = Collections.unmodifiableList(fields);
    }
    public GravityRecordRealmProxy() {
    proxyState.f();
    }

    @Override
    public void injectRealmContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.ObjectContext context = BaseRealm.g.get();
        columnInfo = (GravityRecordColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Calls proxyState.a().e() before any read. If the row's b returns true for xIndex, the method
     * returns null without calling h; otherwise it casts h's result to Float, so a non-Float value
     * there would throw ClassCastException.
     */
    @Override
    public Float getX() {
    proxyState.a().e();
        if (proxyState.b().b(columnInfo.xIndex)) {
            return null;
        }
        return (Float) proxyState.b().h(columnInfo.xIndex);
    }

    /**
     * The path depends on proxyState.e(). When it is true, the write is skipped unless
     * proxyState.c() is also true, and otherwise goes through the row's table b() with the row
     * index c() and a trailing true flag. When e() is false, the row itself is written after
     * proxyState.a().e(). In both paths a null value uses the overloads that take no value.
     */
    @Override
    public void setX(Float value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                        row.b().a(columnInfo.xIndex, row.c(), true);
            } else {
                        row.b().a(columnInfo.xIndex, row.c(), value, true);
            }
        } else {
        proxyState.a().e();
            if (value == null) {
                        proxyState.b().c(columnInfo.xIndex);
            } else {
                        proxyState.b().a(columnInfo.xIndex, value);
            }
        }
    }

    /**
     * Same scheme as getX, using yIndex.
     */
    @Override
    public Float getY() {
    proxyState.a().e();
        if (proxyState.b().b(columnInfo.yIndex)) {
            return null;
        }
        return (Float) proxyState.b().h(columnInfo.yIndex);
    }

    /**
     * Same two-path scheme as setX, using yIndex.
     */
    @Override
    public void setY(Float value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                        row.b().a(columnInfo.yIndex, row.c(), true);
            } else {
                        row.b().a(columnInfo.yIndex, row.c(), value, true);
            }
        } else {
        proxyState.a().e();
            if (value == null) {
                        proxyState.b().c(columnInfo.yIndex);
            } else {
                        proxyState.b().a(columnInfo.yIndex, value);
            }
        }
    }

    /**
     * Same scheme as getX, using zIndex.
     */
    @Override
    public Float getZ() {
    proxyState.a().e();
        if (proxyState.b().b(columnInfo.zIndex)) {
            return null;
        }
        return (Float) proxyState.b().h(columnInfo.zIndex);
    }

    /**
     * Same two-path scheme as setX, using zIndex.
     */
    @Override
    public void setZ(Float value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                        row.b().a(columnInfo.zIndex, row.c(), true);
            } else {
                        row.b().a(columnInfo.zIndex, row.c(), value, true);
            }
        } else {
        proxyState.a().e();
            if (value == null) {
                        proxyState.b().c(columnInfo.zIndex);
            } else {
                        proxyState.b().a(columnInfo.zIndex, value);
            }
        }
    }

    /**
     * When d returns false for RealmGravity, the schema is created through b and gets x, y and z
     * as FLOAT fields, each with three false flags. Otherwise the result of a is returned, so a
     * second call adds no columns.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("RealmGravity")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("RealmGravity");
            realmObjectSchema.b("x", RealmFieldType.FLOAT, false, false, false);

            realmObjectSchema.b("y", RealmFieldType.FLOAT, false, false, false);

            realmObjectSchema.b("z", RealmFieldType.FLOAT, false, false, false);

            return realmObjectSchema;
        }
        return realmSchema.a("RealmGravity");
    }

    /**
     * Checks run in a fixed order: the table exists, the column count, the table.g() check whose
     * message reports a removed primary key, then presence, FLOAT type and b on the index for x, y
     * and z. The first failure throws RealmMigrationNeededException carrying sharedRealm.g(). For
     * example, four columns with allowExtraColumns true are only logged and checking continues,
     * four with it false throw, and two always throw.
     */
    public static GravityRecordColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmGravity")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmGravity' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmGravity");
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
        // Builds a name-to-type map over every column, extras included, so the per-field checks
        // below find fields by name rather than by position.
        Map<String, RealmFieldType> columnTypes = new HashMap<>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // The indices are resolved before the field checks. The nullability checks below use these
        // indices, while the presence and type checks use the name map.
        final GravityRecordColumnInfo columnInfo = new GravityRecordColumnInfo(sharedRealm.g(), table);

        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        if (!columnTypes.containsKey("x")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'x' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // containsKey has already excluded a missing name, so get returns a real type here and
        // only a non-FLOAT type throws.
        if (columnTypes.get("x") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Float' for field 'x' in existing Realm file.");
        }
        if (!table.b(columnInfo.xIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'x' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'x' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("y")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'y' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("y") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Float' for field 'y' in existing Realm file.");
        }
        if (!table.b(columnInfo.yIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'y' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'y' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("z")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'z' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("z") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Float' for field 'z' in existing Realm file.");
        }
        if (!table.b(columnInfo.zIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'z' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'z' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Throws IllegalArgumentException when the object is a proxy whose a() differs in c from this
     * realm. A proxy whose realm h() equals this realm's h() is returned unchanged. Anything else
     * comes from the cache or is delegated to copy, with update passed through.
     */
    public static GravityRecord copyOrUpdate(Realm realm, GravityRecord object, boolean update, Map<RealmModel, RealmProxyInterface> cache) {
        if (object instanceof RealmProxyInterface) {
            RealmProxyInterface proxy = (RealmProxyInterface) object;
            if (proxy.getProxyState().a() != null && proxy.getProxyState().a().c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmProxyInterface) {
            RealmProxyInterface proxy = (RealmProxyInterface) object;
            if (proxy.getProxyState().a() != null && proxy.getProxyState().a().h().equals(realm.h())) {
                return object;
            }
        }
        BaseRealm.ObjectContext context = BaseRealm.g.get();
        RealmProxyInterface cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GravityRecord) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Stores the new object in the cache before copying the fields, so any later lookup of the
     * same source gets this target. The values go through the target's setters, so a null source
     * value takes each setter's null branch.
     */
    public static GravityRecord copy(Realm realm, GravityRecord newObject, boolean update, Map<RealmModel, RealmProxyInterface> cache) {
        RealmProxyInterface cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GravityRecord) cachedRealmObject;
        }

        // Obtains the target object from realm.a with a false flag and an empty list of names.
        GravityRecord realmObject = realm.a(GravityRecord.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmProxyInterface) realmObject);

                GravityRecordInterface realmObjectSource = (GravityRecordInterface) newObject;
                GravityRecordInterface realmObjectCopy = (GravityRecordInterface) realmObject;

                realmObjectCopy.setX(realmObjectSource.getX());

                realmObjectCopy.setY(realmObjectSource.getY());

                realmObjectCopy.setZ(realmObjectSource.getZ());

        return realmObject;
    }

    /**
     * A proxy already in this realm, matched on h(), returns its existing row index and nothing is
     * written. Otherwise one row is added through native table calls and its index is mapped in
     * the cache to the source. Only non-null values are written, so a null field gets no write at
     * all.
     */
    public static long insert(Realm realm, GravityRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmProxyInterface && ((RealmProxyInterface) object).getProxyState().a() != null && ((RealmProxyInterface) object).getProxyState().a().h().equals(realm.h())) {
            return ((RealmProxyInterface) object).getProxyState().b().c();
        }
        Table table = realm.d(GravityRecord.class);
        long tableNativePtr = table.a();
        GravityRecordColumnInfo columnInfo = (GravityRecordColumnInfo) realm.f.d(GravityRecord.class);
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Float xValue = ((GravityRecordInterface) object).getX();
        if (xValue != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.xIndex, rowIndex, xValue, false);
                }
        Float yValue = ((GravityRecordInterface) object).getY();
        if (yValue != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.yIndex, rowIndex, yValue, false);
                }
        Float zValue = ((GravityRecordInterface) object).getZ();
        if (zValue != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.zIndex, rowIndex, zValue, false);
                }
        return rowIndex;
    }

    /**
     * Follows insert step for step, except that a null field is written explicitly with
     * nativeSetNull, so each of the three columns receives exactly one write. As in insert, every
     * object not already in this realm gets a newly added row.
     */
    public static long insertOrUpdate(Realm realm, GravityRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmProxyInterface && ((RealmProxyInterface) object).getProxyState().a() != null && ((RealmProxyInterface) object).getProxyState().a().h().equals(realm.h())) {
            return ((RealmProxyInterface) object).getProxyState().b().c();
        }
        Table table = realm.d(GravityRecord.class);
        long tableNativePtr = table.a();
        GravityRecordColumnInfo columnInfo = (GravityRecordColumnInfo) realm.f.d(GravityRecord.class);
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Float xValue = ((GravityRecordInterface) object).getX();
        if (xValue != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.xIndex, rowIndex, xValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.xIndex, rowIndex, false);
                }
        Float yValue = ((GravityRecordInterface) object).getY();
        if (yValue != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.yIndex, rowIndex, yValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.yIndex, rowIndex, false);
                }
        Float zValue = ((GravityRecordInterface) object).getZ();
        if (zValue != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.zIndex, rowIndex, zValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.zIndex, rowIndex, false);
                }
        return rowIndex;
    }

    /**
     * Backing table name, the same literal that validateTable looks up.
     */
    public static String getTableName() {
        return "class_RealmGravity";
    }

    /**
     * Returns a fixed marker when RealmObjectUtil.b(this) is false. Otherwise, with x=1.5, y null
     * and z=0.0, it builds "RealmGravity = [{x:1.5},{y:null},{z:0.0}]". Each getter runs twice for
     * a non-null value.
     */
    @Override
    public String toString() {
        if (!RealmObjectUtil.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmGravity = [");
                stringBuilder.append("{x:");
                    stringBuilder.append(getX() != null ? getX() : "null");
                    stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{y:");
                    stringBuilder.append(getY() != null ? getY() : "null");
                    stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{z:");
                    stringBuilder.append(getZ() != null ? getZ() : "null");
                    stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * The hash is built from the realm path h(), the table name k() and the row index, so two
     * proxies for the same row hash alike. The long index folds its high 32 bits into the low with
     * XOR; index 5 contributes 5. A null name contributes 0.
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
     * Two proxies are equal only when they share a class, realm path, table name and row index.
     * Field values are never compared, so two rows with identical x, y and z are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GravityRecordRealmProxy aGravityRecord = (GravityRecordRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aGravityRecord.proxyState.a().h();
        // The null-aware comparison treats two null paths as matching; the table name check below
        // follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aGravityRecord.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aGravityRecord.proxyState.b().c()) return false;

        return true;
    }
}
