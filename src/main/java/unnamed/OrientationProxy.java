/*
 * Backs a TimedReading object with one row of the RealmOrientation table, which holds a date,
 * nullable pitch and roll, and a non-null heading. injectRealmContext fills proxyState and
 * columnInfo from the current object context. Every getter and setter then works on that row
 * through the column indices in columnInfo. The static methods create the schema class and check
 * an existing table against the same four columns and flags. They also copy or insert unmanaged
 * objects field by field through OrientationAccessor. equals and hashCode identify an object by
 * Realm path, table name and row index.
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

public class OrientationProxy extends TimedReading
    implements RealmObjectProxy, OrientationAccessor {

    /**
     * Holds the column index of each of the four fields, resolved by field name when built from a
     * table, plus a name-to-index map with the same values.
     */
    public static final class OrientationColumnInfo extends ColumnInfo
        implements Cloneable {

        public long dateIndex;
        public long pitchIndex;
        public long rollIndex;
        public long headingIndex;

        @Override
        public final OrientationColumnInfo clone() {
            return (OrientationColumnInfo) super.clone();
        }

        /**
         * Overwrites all four indices and the indices map from another instance. That instance
         * must itself be an OrientationColumnInfo, or the cast throws ClassCastException.
         */
        @Override
        public final void copyFrom(ColumnInfo src) {
            final OrientationColumnInfo other = (OrientationColumnInfo) src;
            this.dateIndex = other.dateIndex;
            this.pitchIndex = other.pitchIndex;
            this.rollIndex = other.rollIndex;
            this.headingIndex = other.headingIndex;

            setIndicesMap(other.getIndicesMap());
        }

        /**
         * Looks up each column index by field name under the RealmOrientation class and stores it
         * both in its own field and in the map, which is sized for the four entries.
         */
        OrientationColumnInfo(String path, Table table) {

            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.dateIndex = getColumnIndex(path, table, "RealmOrientation", "date");
            indicesMap.put("date", this.dateIndex);

            this.pitchIndex = getColumnIndex(path, table, "RealmOrientation", "pitch");
            indicesMap.put("pitch", this.pitchIndex);

            this.rollIndex = getColumnIndex(path, table, "RealmOrientation", "roll");
            indicesMap.put("roll", this.rollIndex);

            this.headingIndex = getColumnIndex(path, table, "RealmOrientation", "heading");
            indicesMap.put("heading", this.headingIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Both are set only by injectRealmContext. Every getter and setter dereferences them, so none
     * of them may run before it.
     */
    private OrientationColumnInfo columnInfo;
    private ProxyState<TimedReading> proxyState;
    /**
     * The four field names, in the same order in which initTable adds the columns, wrapped
     * unmodifiable so the shared static list cannot be altered.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("date");
        fieldNames.add("pitch");
        fieldNames.add("roll");
        fieldNames.add("heading");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState has no initializer, so injectRealmContext must already have set it before this
     * body runs. Marking construction finished moves the setters from their construction path to
     * normal row writes.
     */
    public OrientationProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    @SuppressWarnings("cast")
    public void injectRealmContext() {
        // Returns early once proxyState exists, so a repeated call keeps the first context instead
        // of rebinding to another row.
        if (proxyState != null) {
            return;
        }
        // The context must carry an OrientationColumnInfo because it is cast here. The Realm, row,
        // default-value flag and excluded fields are then all taken from this same context into
        // the new ProxyState.
        final BaseRealm.ObjectContext context = BaseRealm.localContext.get();
        this.columnInfo = (OrientationColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<TimedReading>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Date getDate() {
        // Validity is checked before the row is read, so an invalid Realm fails here. A null
        // column comes back as null rather than as some default date.
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow().getDate(columnInfo.dateIndex);
    }

    @Override
    public void setDate(Date value) {
        // While the object is still under construction, the call is dropped unless the context
        // accepts default values. When it does, the value goes to the table call below with this
        // row's index, and the early return skips the validity check and the row setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                // A null date takes the overload without a value argument.
                row.getTable().a(columnInfo.dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.dateIndex, row.getIndex(), (java.util.Date) value, true);
            return;
        }

        // After construction, null clears the column and any other date is stored through the row.
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.dateIndex);
            return;
        }
        proxyState.getRow().setDate(columnInfo.dateIndex, (java.util.Date) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Float getPitch() {
        // Same pattern as getDate: a null column returns null, and otherwise the stored float is
        // boxed into a Float.
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.pitchIndex)) {
            return null;
        }
        return (float) proxyState.getRow().getFloat(columnInfo.pitchIndex);
    }

    @Override
    public void setPitch(Float value) {
        // Follows setDate: during construction only accepted defaults pass through, and afterwards
        // null clears the column. The cast to float unboxes a non-null value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.pitchIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.pitchIndex, row.getIndex(), (float) value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.pitchIndex);
            return;
        }
        proxyState.getRow().setFloat(columnInfo.pitchIndex, (float) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Float getRoll() {
        // Same as getPitch, but for the roll column.
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.rollIndex)) {
            return null;
        }
        return (float) proxyState.getRow().getFloat(columnInfo.rollIndex);
    }

    @Override
    public void setRoll(Float value) {
        // Same construction and null handling as setPitch, applied to the roll column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.rollIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.rollIndex, row.getIndex(), (float) value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.rollIndex);
            return;
        }
        proxyState.getRow().setFloat(columnInfo.rollIndex, (float) value);
    }

    @Override
    @SuppressWarnings("cast")
    public float getHeading() {
        // There is no null check because initTable adds heading as required, so it is read
        // straight as a primitive float.
        proxyState.getRealm().checkIfValid();
        return (float) proxyState.getRow().getFloat(columnInfo.headingIndex);
    }

    @Override
    public void setHeading(float value) {
        // There is no null branch here or below because a primitive float cannot be null.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().a(columnInfo.headingIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setFloat(columnInfo.headingIndex, value);
    }

    // Creates the RealmOrientation class in the schema unless it already exists.
    public static ObjectSchemaBuilder initTable(RealmSchema schema) {
        if (!schema.hasClass("RealmOrientation")) {
            ObjectSchemaBuilder rlmOrientationSchema = schema.createClass("RealmOrientation");

            // The flags are primary key, indexed and required. Only date is indexed and only
            // heading is required, so date, pitch and roll accept nulls, and no field is a primary
            // key.
            rlmOrientationSchema.addFieldWithFlags("date", RealmFieldType.DATE, false, true, false);
            rlmOrientationSchema.addFieldWithFlags("pitch", RealmFieldType.FLOAT, false, false, false);
            rlmOrientationSchema.addFieldWithFlags("roll", RealmFieldType.FLOAT, false, false, false);
            rlmOrientationSchema.addFieldWithFlags("heading", RealmFieldType.FLOAT, false, false, true);

            return rlmOrientationSchema;
        }
        // An existing class is returned as it is, and its fields are not compared with the ones
        // declared above.
        return schema.get("RealmOrientation");
    }

    // Checks that the stored table has the expected columns, types, nullability and index.
    public static OrientationColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // A missing class throws at once. Every later check also throws
        // RealmMigrationNeededException on its first mismatch, so each call reports only one
        // problem.
        if (!(sharedRealm.a("class_RealmOrientation"))) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmOrientation' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmOrientation");
        final long columnCount = table.d();
        // Exactly four columns are expected, and fewer always throws. With five columns and
        // allowExtraColumns set, the count is only logged and validation goes on; with the flag
        // clear it throws.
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
        // The map covers every column, extra ones included, but the checks below look up only the
        // four expected names.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the field checks so that the nullability checks can use the resolved column
        // indices.
        final OrientationColumnInfo columnInfo = new OrientationColumnInfo(sharedRealm.g(), table);

        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        // Each field is checked in order: present, then of the expected type, then nullability.
        // Date alone also gets an index check, which matches initTable, where only date is
        // indexed.
        if (!columnTypes.containsKey("date")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("date") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'date' in existing Realm file.");
        }
        // date, pitch and roll each fail when this check is false for their column, in line with
        // initTable adding them as nullable.
        if (!table.b(columnInfo.dateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'date' is required. Either set @Required to field 'date' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.l(table.a("date"))) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Index not defined for field 'date' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("pitch")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'pitch' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pitch") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Float' for field 'pitch' in existing Realm file.");
        }
        if (!table.b(columnInfo.pitchIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'pitch' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'pitch' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("roll")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'roll' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("roll") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Float' for field 'roll' in existing Realm file.");
        }
        if (!table.b(columnInfo.rollIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'roll' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'roll' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("heading")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'heading' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("heading") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'float' for field 'heading' in existing Realm file.");
        }
        // Unlike the three boxed fields, heading fails when this check is true. This matches
        // initTable, where heading is the only field added with required set.
        if (table.b(columnInfo.headingIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'heading' does support null values in the existing Realm file. Use corresponding boxed type for field 'heading' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Rejects objects from a Realm on another thread. An object already in a Realm with
     * this path is returned unchanged. Otherwise a cached copy is reused before a new one is made.
     */
    public static TimedReading copyOrUpdate(Realm realm, TimedReading object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check runs before the path check, so an object from another thread is
        // rejected even when it belongs to a Realm with the same path.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).getProxyState().getRealm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.localContext.get();
        // The cache is keyed by the source object, so copying the same unmanaged object twice with
        // one cache yields a single managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TimedReading) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static TimedReading copy(Realm realm, TimedReading newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // copy repeats the cache lookup, so a direct call also reuses an earlier copy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TimedReading) cachedRealmObject;
        } else {
            TimedReading realmObject = realm.createObject(TimedReading.class, false, Collections.<String>emptyList());
            // The new object is cached before its fields are filled, so a later lookup of the same
            // source during this copy returns it. The four fields are then copied through
            // OrientationAccessor, with heading passed as a primitive float.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((OrientationAccessor) realmObject).setDate(((OrientationAccessor) newObject).getDate());
            ((OrientationAccessor) realmObject).setPitch(((OrientationAccessor) newObject).getPitch());
            ((OrientationAccessor) realmObject).setRoll(((OrientationAccessor) newObject).getRoll());
            ((OrientationAccessor) realmObject).setHeading(((OrientationAccessor) newObject).getHeading());
            return realmObject;
        }
    }

    public static long insert(Realm realm, TimedReading object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm with the same path is not written again; its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(TimedReading.class);
        long tableNativePtr = table.a();
        OrientationColumnInfo columnInfo = (OrientationColumnInfo) realm.schema.getColumnInfo(TimedReading.class);
        // Each call appends one empty row and maps it in the cache to the source object before any
        // field is set.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        // getTime gives milliseconds since the epoch, so a Date one and a half seconds after the
        // epoch is stored as 1500.
        java.util.Date dateValue = ((OrientationAccessor)object).getDate();
        // A null date, pitch or roll is skipped, which leaves that column as the new row holds it.
        // Heading is written unconditionally.
        if (dateValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, dateValue.getTime(), false);
        }
        Float pitchValue = ((OrientationAccessor)object).getPitch();
        if (pitchValue != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.pitchIndex, rowIndex, pitchValue, false);
        }
        Float rollValue = ((OrientationAccessor)object).getRoll();
        if (rollValue != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.rollIndex, rowIndex, rollValue, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.headingIndex, rowIndex, ((OrientationAccessor)object).getHeading(), false);
        return rowIndex;
    }

    /**
     * Same as insert, including always appending a new row, except that a null date, pitch or roll
     * is written as an explicit null rather than skipped.
     */
    public static long insertOrUpdate(Realm realm, TimedReading object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(TimedReading.class);
        long tableNativePtr = table.a();
        OrientationColumnInfo columnInfo = (OrientationColumnInfo) realm.schema.getColumnInfo(TimedReading.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        java.util.Date dateValue = ((OrientationAccessor)object).getDate();
        if (dateValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, dateValue.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        Float pitchValue = ((OrientationAccessor)object).getPitch();
        if (pitchValue != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.pitchIndex, rowIndex, pitchValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pitchIndex, rowIndex, false);
        }
        Float rollValue = ((OrientationAccessor)object).getRoll();
        if (rollValue != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.rollIndex, rowIndex, rollValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rollIndex, rowIndex, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.headingIndex, rowIndex, ((OrientationAccessor)object).getHeading(), false);
        return rowIndex;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object is reported as this fixed text without touching its row.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        // With a null date and roll, a pitch of 1.5 and a heading of 0, the result is
        // RealmOrientation = [{date:null},{pitch:1.5},{roll:null},{heading:0.0}].
        StringBuilder stringBuilder = new StringBuilder("RealmOrientation = [");
        stringBuilder.append("{date:");
        stringBuilder.append(getDate() != null ? getDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pitch:");
        stringBuilder.append(getPitch() != null ? getPitch() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roll:");
        stringBuilder.append(getRoll() != null ? getRoll() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{heading:");
        stringBuilder.append(getHeading());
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
        // Combines the path, table name and row index with the usual 17 and 31 scheme, the same
        // three values equals compares. The long row index is folded by xoring its high and low
        // halves. Index 5 gives 5, while index 4294967297 xors to 4294967296, whose int cast is 0.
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
        // Two proxies are equal only if they are the same class and share Realm path, table name
        // and row index. A null path or table name matches only another null. Proxies for the same
        // row reached through different Realm instances with the same path therefore compare
        // equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrientationProxy aTimedReading = (OrientationProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aTimedReading.proxyState.getRealm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().k();
        String otherTableName = aTimedReading.proxyState.getRow().getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != aTimedReading.proxyState.getRow().getIndex()) return false;

        return true;
    }

    /**
     * The stored table name is the class name with a class_ prefix, the same name validateTable
     * looks up.
     */
    public static String getTableName() {
        return "class_RealmOrientation";
    }
}
