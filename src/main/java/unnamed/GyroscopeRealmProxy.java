/*
 * Backs a GyroscopeRecord with a row of the "RealmGyroscope" table, whose three nullable float
 * columns x, y and z are reached through column indexes held in GyroscopeColumnInfo. The static
 * methods check or build the schema (createRealmObjectSchema, validateTable) and move unmanaged
 * objects into a Realm. copyOrUpdate filters out objects already in the Realm or already copied
 * and hands the rest to copy, while insert and insertOrUpdate write straight into a new row and
 * return its index. Each instance gets its column info, Realm and row from injectContext, which
 * must have run before the constructor body and before any accessor is used. equals and hashCode
 * identify an instance by Realm path, table and row index rather than by its field values.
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

public class GyroscopeRealmProxy extends GyroscopeRecord
    implements RealmObjectProxy, GyroscopeInterface {

    /**
     * Holds the resolved column indexes of x, y and z, plus a name-to-index map given to the base
     * class, so accessors and inserts can address the row by index instead of by name.
     */
    public static final class GyroscopeColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Set in the constructor or by copyFrom; the accessors and the static insert methods pass
         * these as the column argument.
         */
        public long xIndex;
        public long yIndex;
        public long zIndex;

        /**
         * Both copy and clone delegate to copyColumnInfo, so a copy always comes back as this
         * subtype.
         */
        @Override
        public ColumnInfo copy() {
            return copyColumnInfo();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }

        /**
         * Resolves each column by name within the "RealmGyroscope" class of the given table and
         * path, and records the same index in both the field and the map, which is sized for its
         * three entries.
         */
        GyroscopeColumnInfo(String path, Table table) {
            final Map<String, Long> columnNameMap = new HashMap<String, Long>(3);
            this.xIndex = getColumnIndex(path, table, "RealmGyroscope", "x");
            columnNameMap.put("x", this.xIndex);
            this.yIndex = getColumnIndex(path, table, "RealmGyroscope", "y");
            columnNameMap.put("y", this.yIndex);
            this.zIndex = getColumnIndex(path, table, "RealmGyroscope", "z");
            columnNameMap.put("z", this.zIndex);
            setIndicesMap(columnNameMap);
        }

        /**
         * Takes over another instance's indexes and map; the cast throws ClassCastException if
         * other is a different ColumnInfo subtype.
         */
        @Override
        public final void copyFrom(ColumnInfo other) {
            final GyroscopeColumnInfo eColumnInfo = ((GyroscopeColumnInfo) other);
            this.xIndex = eColumnInfo.xIndex;
            this.yIndex = eColumnInfo.yIndex;
            this.zIndex = eColumnInfo.zIndex;
            setIndicesMap(eColumnInfo.getIndicesMap());
        }

        /**
         * Must call super.copy() rather than copy(): copy() is overridden to call this method, so
         * calling it here would recurse without end.
         */
        public final GyroscopeColumnInfo copyColumnInfo() {
            return (GyroscopeColumnInfo) super.copy();
        }
    }

    /**
     * Set only by injectContext and null until then, so every accessor depends on injectContext
     * having run.
     */
    private GyroscopeColumnInfo columnInfo;
    private ProxyState<GyroscopeRecord> proxyState;
    /**
     * Declared field names in the same x, y, z order as the columns, wrapped unmodifiable so the
     * shared static list cannot be altered.
     */
    private static final List<String> FIELD_NAMES;
    static {
            List<String> object = new ArrayList<String>();
            object.add("x");
            object.add("y");
            object.add("z");
            FIELD_NAMES = Collections.unmodifiableList(object);
    }

    /**
     * proxyState has no initializer, so injectContext must already have set it before this body
     * runs. Marking construction finished moves the setters from the construction path to the
     * validated write path.
     */
    public GyroscopeRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy only once: a second call returns at once because proxyState is already set,
     * which keeps the first binding in place.
     */
    @Override
    public void injectContext() {
        if (proxyState != null) {
            return;
        }
        // Every value below comes from the current object context, so that context has to be
        // filled in before the proxy is created.
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (GyroscopeColumnInfo) context.getColumnInfo();
        this.proxyState =  new ProxyState<GyroscopeRecord>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    public Float getX() {
        // Validates the Realm before touching the row. A null cell yields null instead of a float,
        // because x is nullable.
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.xIndex)) {
            return null;
        }
        return proxyState.getRow().getFloat(columnInfo.xIndex);
    }

    /**
     * There are two write paths. While the object is under construction, the write goes to the
     * table directly and is skipped entirely unless default values are accepted. Afterwards the
     * Realm is validated and the row is set. A null argument takes its own call in both paths
     * instead of being unboxed, which would throw NullPointerException.
     */
    @Override
    public void setX(Float value) {
      if (proxyState.isUnderConstruction()) {
                if (!proxyState.isAcceptDefaultValue()) {
                        return;
                    }
                final Row row = proxyState.getRow();
                if (value == null) {
                        row.getTable().a(columnInfo.xIndex, row.getIndex(), true);
                    } else {
                        row.getTable().a(columnInfo.xIndex, row.getIndex(), value, true);
                    }
            } else {
                proxyState.getRealm().checkIfValid();
                if (value == null) {
                        proxyState.getRow().setNull(columnInfo.xIndex);
                    } else {
                        proxyState.getRow().setFloat(columnInfo.xIndex, value);
                    }
            }
    }

    /**
     * Same read logic as getX, applied to the y column.
     */
    @Override
    public Float getY() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.yIndex)) {
            return null;
        }
        return proxyState.getRow().getFloat(columnInfo.yIndex);
    }

    /**
     * Same two write paths and null handling as setX, applied to the y column.
     */
    @Override
    public void setY(Float value) {
      if (proxyState.isUnderConstruction()) {
                if (!proxyState.isAcceptDefaultValue()) {
                        return;
                    }
                final Row row = proxyState.getRow();
                if (value == null) {
                        row.getTable().a(columnInfo.yIndex, row.getIndex(), true);
                    } else {
                        row.getTable().a(columnInfo.yIndex, row.getIndex(), value, true);
                    }
            } else {
                proxyState.getRealm().checkIfValid();
                if (value == null) {
                        proxyState.getRow().setNull(columnInfo.yIndex);
                    } else {
                        proxyState.getRow().setFloat(columnInfo.yIndex, value);
                    }
            }
    }

    /**
     * Same read logic as getX, applied to the z column.
     */
    @Override
    public Float getZ() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.zIndex)) {
            return null;
        }
        return proxyState.getRow().getFloat(columnInfo.zIndex);
    }

    /**
     * Same two write paths and null handling as setX, applied to the z column.
     */
    @Override
    public void setZ(Float value) {
      if (proxyState.isUnderConstruction()) {
                if (!proxyState.isAcceptDefaultValue()) {
                        return;
                    }
                final Row row = proxyState.getRow();
                if (value == null) {
                        row.getTable().a(columnInfo.zIndex, row.getIndex(), true);
                    } else {
                        row.getTable().a(columnInfo.zIndex, row.getIndex(), value, true);
                    }
            } else {
                proxyState.getRealm().checkIfValid();
                if (value == null) {
                        proxyState.getRow().setNull(columnInfo.zIndex);
                    } else {
                        proxyState.getRow().setFloat(columnInfo.zIndex, value);
                    }
            }
    }

    /**
     * Returns the existing builder unchanged when "RealmGyroscope" is already in the schema. Only
     * a newly created class gets the three FLOAT fields, all added with the same false flags.
     */
    public static ObjectSchemaBuilder createRealmObjectSchema(final RealmSchema object) {
            final boolean exists = object.contains("RealmGyroscope");
            ObjectSchemaBuilder schemaBuilder = null;
            if (!exists) {
                    schemaBuilder = object.create("RealmGyroscope");
                    schemaBuilder.addFieldWithFlags("x",RealmFieldType.FLOAT,false,false,false);
                    schemaBuilder.addFieldWithFlags("y",RealmFieldType.FLOAT,false,false,false);
                    schemaBuilder.addFieldWithFlags("z",RealmFieldType.FLOAT,false,false,false);
                } else {
                    schemaBuilder = object.get("RealmGyroscope");
                }
            return schemaBuilder;
    }

    /**
     * Checks an existing file against this class and returns the column info built from it; every
     * mismatch raises RealmMigrationNeededException. The boolean decides whether extra columns are
     * tolerated: with 3 columns no branch runs, with 2 it always throws, and with 4 it throws when
     * the flag is false and only logs when it is true.
     */
    public static GyroscopeColumnInfo validateTable(final SharedRealm realmGyroscopeInfo,
                                                                                      final boolean object) {
            final String realmClassName = "RealmGyroscope";
            // A false result for the class table name ends validation here with the missing-class
            // error, before the table is read.
            if (!realmGyroscopeInfo.a("class_RealmGyroscope")) {
                    throw new RealmMigrationNeededException(realmGyroscopeInfo.g(), "The '" + realmClassName + "' class is missing from the schema for this Realm.");
                }
            Table table = realmGyroscopeInfo.b("class_RealmGyroscope");
            final long nativeGetColumnCount = table.d();
            if (nativeGetColumnCount != 3L) {
                    if (nativeGetColumnCount < 3L) {
                            throw new RealmMigrationNeededException(realmGyroscopeInfo.g(), "Field count is less than expected - expected 3 but was " + nativeGetColumnCount);
                        }
                    if (!object) {
                            throw new RealmMigrationNeededException(realmGyroscopeInfo.g(), "Field count is more than expected - expected 3 but was " + nativeGetColumnCount);
                        }
                    RealmLog.a("Field count is more than expected - expected 3 but was %1$d", nativeGetColumnCount);
                }
            // Collects each column's name and RealmFieldType by position, so the checks below can
            // find fields by name whatever the column order. A repeated name would keep the last
            // type seen.
            final Map<String, RealmFieldType> fieldNames = new HashMap<String, RealmFieldType>();
            long index = 0L;
            for (index = 0L; index < nativeGetColumnCount; ++index) {
                    fieldNames.put(table.c(index), table.d(index));
                }
            // Column info is built before the remaining checks so that the per-column checks below
            // can use its resolved indexes.
            final GyroscopeColumnInfo columnInfo = new GyroscopeColumnInfo(realmGyroscopeInfo.g(), table);
            // A true result here is rejected, and the message names the field at the index
            // returned by f().
            if (table.g()) {
                    throw new RealmMigrationNeededException(realmGyroscopeInfo.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
                }
            // Each field is checked in three steps, in this order: present, typed FLOAT, then
            // passing the column check on its index. The failure message for that last check says
            // the column does not allow nulls, which the nullable Float field needs. The same
            // steps repeat for y and z.
            if (!(fieldNames.containsKey("x"))) {
                    throw new RealmMigrationNeededException(realmGyroscopeInfo.g(), "Missing field 'x' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
            if (fieldNames.get("x") != RealmFieldType.FLOAT) {
                    throw new RealmMigrationNeededException(realmGyroscopeInfo.g(), "Invalid type 'Float' for field 'x' in existing Realm file.");
                }
            if (!table.b(columnInfo.xIndex)) {
                    throw new RealmMigrationNeededException(realmGyroscopeInfo.g(), "Field 'x' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'x' or migrate using RealmObjectSchema.setNullable().");
                }
            if (!(fieldNames.containsKey("y"))) {
                    throw new RealmMigrationNeededException(realmGyroscopeInfo.g(), "Missing field 'y' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
            if (fieldNames.get("y") != RealmFieldType.FLOAT) {
                    throw new RealmMigrationNeededException(realmGyroscopeInfo.g(), "Invalid type 'Float' for field 'y' in existing Realm file.");
                }
            if (!table.b(columnInfo.yIndex)) {
                    throw new RealmMigrationNeededException(realmGyroscopeInfo.g(), "Field 'y' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'y' or migrate using RealmObjectSchema.setNullable().");
                }
            if (!(fieldNames.containsKey("z"))) {
                    throw new RealmMigrationNeededException(realmGyroscopeInfo.g(), "Missing field 'z' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
            if (fieldNames.get("z") != RealmFieldType.FLOAT) {
                    throw new RealmMigrationNeededException(realmGyroscopeInfo.g(), "Invalid type 'Float' for field 'z' in existing Realm file.");
                }
            if (!table.b(columnInfo.zIndex)) {
                    throw new RealmMigrationNeededException(realmGyroscopeInfo.g(), "Field 'z' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'z' or migrate using RealmObjectSchema.setNullable().");
                }
            return columnInfo;
    }

    /**
     * Returns the class name with the "class_" prefix, the same string validateTable looks up.
     */
    public static String getTableName() {
            return "class_RealmGyroscope";
    }

    /**
     * Rejects objects managed by a Realm on another thread, returns objects already in a Realm
     * with the same path unchanged, and reuses a copy already recorded in realmObjects; only what
     * remains is copied. The thread check comes first, so a same-path object from another thread
     * still throws.
     */
    public static GyroscopeRecord copyOrUpdate(final Realm realm,
                                                                          final GyroscopeRecord object,
                                                                          final boolean added,
                                                                          final Map<RealmModel, RealmObjectProxy> realmObjects) {
            if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                    && ((RealmObjectProxy) object).getProxyState().getRealm().threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                    && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
                    return object;
                }
            final BaseRealm.ObjectContext active_context = BaseRealm.objectContext.get();
            final RealmObjectProxy key = ((RealmObjectProxy) realmObjects.get(object));
            if (key != null) {
                    return ((GyroscopeRecord) key);
                }
            return copy(realm, object, added, realmObjects);
    }

    /**
     * The source is recorded in the map before its fields are copied. Any later lookup of the same
     * source in this copy operation therefore returns this managed object instead of creating
     * another. Fields go through the interface getters and setters, so null components stay null.
     */
    public static GyroscopeRecord copy(final Realm realm,
                                                         final GyroscopeRecord eGyroscope,
                                                         final boolean added,
                                                         final Map<RealmModel, RealmObjectProxy> realm_list) {
            final RealmObjectProxy existingObject = ((RealmObjectProxy) realm_list.get(eGyroscope));
            if (existingObject != null) {
                    return ((GyroscopeRecord) existingObject);
                }
            final GyroscopeRecord realmGyroscope = realm.createObjectInternal(GyroscopeRecord.class, false, Collections.<String>emptyList());
            realm_list.put(eGyroscope, ((RealmObjectProxy) realmGyroscope));
            final GyroscopeInterface source = ((GyroscopeInterface) eGyroscope);
            final GyroscopeInterface realmGyroscope2 = ((GyroscopeInterface) realmGyroscope);
            realmGyroscope2.setX(source.getX());
            realmGyroscope2.setY(source.getY());
            realmGyroscope2.setZ(source.getZ());
            return realmGyroscope;
    }

    /**
     * Adds one new row, writes only the non-null components and returns the row index; a null
     * component leaves that cell as the new row was created. An object already managed by a Realm
     * with the same path gets no new row and returns its current row index. The cache maps each
     * inserted object to its row index.
     */
    public static long insert(final Realm realm,
                                                   final GyroscopeRecord obj,
                                                   final Map<RealmModel, Long> cache) {
            if (obj instanceof RealmObjectProxy) {
                    final BaseRealm proxy_state = ((RealmObjectProxy) obj).getProxyState().getRealm();
                    if (proxy_state != null && proxy_state.getPath().equals(realm.getPath())) {
                            return ((RealmObjectProxy) obj).getProxyState().getRow().getIndex();
                        }
                }
            final Table table = realm.getTable(GyroscopeRecord.class);
            final long tableNativePtr = table.a();
            final GyroscopeColumnInfo dataType = ((GyroscopeColumnInfo) realm.schema.getColumnInfo(GyroscopeRecord.class));
            // The new row's index is cached before any field is written, the same order copy uses
            // for its map.
            final long foundIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            cache.put(obj, foundIndex);
            final GyroscopeInterface field_model_class = ((GyroscopeInterface) obj);
            final Float xGetterResult = field_model_class.getX();
            if (xGetterResult != null) {
                    Table.nativeSetFloat(tableNativePtr, dataType.xIndex, foundIndex, xGetterResult, false);
                }
            final Float yGetterResult = field_model_class.getY();
            if (yGetterResult != null) {
                    Table.nativeSetFloat(tableNativePtr, dataType.yIndex, foundIndex, yGetterResult, false);
                }
            final Float zGetterResult = field_model_class.getZ();
            if (zGetterResult != null) {
                    Table.nativeSetFloat(tableNativePtr, dataType.zIndex, foundIndex, zGetterResult, false);
                }
            return foundIndex;
    }

    /**
     * Works like insert, except that null components are written as explicit nulls, so every
     * column of the new row is set. It always appends a new row and never looks for an existing
     * one to update.
     */
    public static long insertOrUpdate(final Realm object,
                                                           final GyroscopeRecord obj,
                                                           final Map<RealmModel, Long> existingTable) {
            if (obj instanceof RealmObjectProxy) {
                    final BaseRealm proxy_state = ((RealmObjectProxy) obj).getProxyState().getRealm();
                    if (proxy_state != null && proxy_state.getPath().equals(object.getPath())) {
                            return ((RealmObjectProxy) obj).getProxyState().getRow().getIndex();
                        }
                }
            final Table table = object.getTable(GyroscopeRecord.class);
            final long tableNativePtr = table.a();
            final GyroscopeColumnInfo dataType = ((GyroscopeColumnInfo) object.schema.getColumnInfo(GyroscopeRecord.class));
            final long foundIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            existingTable.put(obj, foundIndex);
            final GyroscopeInterface field_model_class = ((GyroscopeInterface) obj);
            final Float xGetterResult = field_model_class.getX();
            if (xGetterResult != null) {
                    Table.nativeSetFloat(tableNativePtr, dataType.xIndex, foundIndex, xGetterResult, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, dataType.xIndex, foundIndex, false);
                }
            final Float yGetterResult = field_model_class.getY();
            if (yGetterResult != null) {
                    Table.nativeSetFloat(tableNativePtr, dataType.yIndex, foundIndex, yGetterResult, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, dataType.yIndex, foundIndex, false);
                }
            final Float zGetterResult = field_model_class.getZ();
            if (zGetterResult != null) {
                    Table.nativeSetFloat(tableNativePtr, dataType.zIndex, foundIndex, zGetterResult, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, dataType.zIndex, foundIndex, false);
                }
            return foundIndex;
    }

    /**
     * Objects that fail RealmObjectUtils.isValid print "Invalid object" without any row read.
     * Otherwise x = 1.0, y = null and z = 2.5 gives "RealmGyroscope = [{x:1.0},{y:null},{z:2.5}]".
     * Each non-null component is read twice, once for the check and once to append.
     */
    @Override
    public String toString() {
            if (!RealmObjectUtils.isValid(this)) {
                    return "Invalid object";
                }
            final StringBuilder string_builder = new StringBuilder();
            string_builder.append("RealmGyroscope = [").append("{x:");
            string_builder.append(getX() != null ? getX() : "null");
            string_builder.append("}").append(",").append("{y:");
            string_builder.append(getY() != null ? getY() : "null");
            string_builder.append("}").append(",").append("{z:");
            string_builder.append(getZ() != null ? getZ() : "null");
            string_builder.append("}").append("]");
            return string_builder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
            return proxyState;
    }

    /**
     * Hashes the object's place in the Realm, not its field values: the Realm path, the string
     * from the table's k() and the row index, combined with the 17/31 scheme. The shift folds the
     * high 32 bits into the low ones, so row 5 contributes 5 while row 4294967297 (2^32 + 1)
     * contributes 0.
     */
    @Override
    public int hashCode() {
            final String realmName = proxyState.getRealm().getPath();
            final String tableName = proxyState.getRow().getTable().k();
            final long rowIndex = proxyState.getRow().getIndex();
            int result = 17;
            result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
            result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
            result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
            return result;
    }

    /**
     * Two proxies are equal when they are the same class and share Realm path, table string and
     * row index, so two rows with identical x, y and z are not equal. A null string matches only
     * null, consistent with hashCode.
     */
    @Override
    public boolean equals(final Object object) {
            if (this == object) {
                    return true;
                }
            if (object == null || getClass() != object.getClass()) {
                    return false;
                }
            final GyroscopeRealmProxy eGyroscope = ((GyroscopeRealmProxy) object);
            final String p_realmName = proxyState.getRealm().getPath();
            final String alase_realmName = eGyroscope.proxyState.getRealm().getPath();
            if (p_realmName != null ? !p_realmName.equals(alase_realmName) : alase_realmName != null) {
                    return false;
                }
            final String pTableName = proxyState.getRow().getTable().k();
            final String aliasTableName = eGyroscope.proxyState.getRow().getTable().k();
            if (pTableName != null ? !pTableName.equals(aliasTableName) : aliasTableName != null) {
                    return false;
                }
            if (proxyState.getRow().getIndex() != eGyroscope.proxyState.getRow().getIndex()) {
                    return false;
                }
            return true;
    }
}
