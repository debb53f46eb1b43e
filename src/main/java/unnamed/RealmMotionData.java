/*
 * Maps motion readings (a date plus seven nullable float measurements) between WeatherSnapshot
 * objects and rows of the class_RealmMotionData table in a Realm database. createRealmObjectSchema
 * declares the table, and validateTable checks an existing table against the expected eight
 * columns. validateTable returns a ColumnInfo holding each column's index, and those indices drive
 * every accessor and bulk write. A proxy instance needs injectRealm to run before any getter or
 * setter, since that call fills the columnInfo and proxyState fields they all read. copy and
 * copyOrUpdate fill a newly created object through its setters and consult a caller-supplied cache
 * first, while insert and insertOrUpdate write straight to the native table pointer and only
 * record what they add in their cache.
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

/**
 * Acts as both the stored WeatherSnapshot type and its row-backed proxy: the class declares no
 * value fields, so every getter and setter goes through the row held in proxyState.
 */
public class RealmMotionData extends WeatherSnapshot
        implements RealmMotionDataAccessor, RealmObjectProxy {

    /**
     * Column indices of the eight motion fields within one table, resolved by name so that
     * accessors and bulk writers never depend on the physical column order.
     */
    public static final class ColumnInfo extends unnamed.ColumnInfo implements Cloneable {

        /**
         * Each index is a column position in the table passed to the constructor and is only
         * meaningful for that table's layout.
         */
        public long dateIndex;
        public long pitchIndex;
        public long rollIndex;
        public long yawIndex;
        public long turbulenceIndex;
        public long pressureIndex;
        public long relatedAltitudeIndex;
        public long gravityYIndex;

        ColumnInfo(String path, Table table) {
            // Holds the same name-to-index pairs as the typed fields, sized for the eight columns;
            // it is handed to the base class so lookups by field name agree with the fields.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            // Every field is resolved the same way: the index goes into the typed field and then
            // into the map under the same name. Adding a column means adding both steps here and a
            // matching line in copyColumnInfoFrom.
            this.dateIndex = getValidColumnIndex(path, table, "RealmMotionData", "date");
            indicesMap.put("date", this.dateIndex);
            this.pitchIndex = getValidColumnIndex(path, table, "RealmMotionData", "pitch");
            indicesMap.put("pitch", this.pitchIndex);
            this.rollIndex = getValidColumnIndex(path, table, "RealmMotionData", "roll");
            indicesMap.put("roll", this.rollIndex);
            this.yawIndex = getValidColumnIndex(path, table, "RealmMotionData", "yaw");
            indicesMap.put("yaw", this.yawIndex);
            this.turbulenceIndex = getValidColumnIndex(path, table, "RealmMotionData", "turbulence");
            indicesMap.put("turbulence", this.turbulenceIndex);
            this.pressureIndex = getValidColumnIndex(path, table, "RealmMotionData", "pressure");
            indicesMap.put("pressure", this.pressureIndex);
            this.relatedAltitudeIndex = getValidColumnIndex(path, table, "RealmMotionData", "relatedAltitude");
            indicesMap.put("relatedAltitude", this.relatedAltitudeIndex);
            this.gravityYIndex = getValidColumnIndex(path, table, "RealmMotionData", "gravityY");
            indicesMap.put("gravityY", this.gravityYIndex);

            // Registered only after all eight entries are in, so the base class never receives a
            // partial map.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(unnamed.ColumnInfo other) {
            final RealmMotionData.ColumnInfo src = (RealmMotionData.ColumnInfo) other;
            this.dateIndex = src.dateIndex;
            this.pitchIndex = src.pitchIndex;
            this.rollIndex = src.rollIndex;
            this.yawIndex = src.yawIndex;
            this.turbulenceIndex = src.turbulenceIndex;
            this.pressureIndex = src.pressureIndex;
            this.relatedAltitudeIndex = src.relatedAltitudeIndex;
            this.gravityYIndex = src.gravityYIndex;

            // Takes the source's index map too, so name lookups and typed fields stay consistent
            // after the copy.
            this.setIndicesMap(src.getIndicesMap());
        }

        @Override
        public final ColumnInfo copy() {
            return (ColumnInfo) super.copy();
        }
    }
    /**
     * Column names in the order createRealmObjectSchema declares them; the list cannot be modified
     * once the static block finishes.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Null until injectRealm runs; every getter and setter reads its column index from here.
     */
    private ColumnInfo columnInfo;
    /**
     * Links this object to its realm and row. It stays null until injectRealm runs, which is why
     * injectRealm uses it as its already-initialised test.
     */
    private ProxyState<WeatherSnapshot> proxyState;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("date");
        fieldNames.add("pitch");
        fieldNames.add("roll");
        fieldNames.add("yaw");
        fieldNames.add("turbulence");
        fieldNames.add("pressure");
        fieldNames.add("relatedAltitude");
        fieldNames.add("gravityY");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction as done, which ends the default-value branch in every setter below.
     */
    public RealmMotionData() {
        proxyState.setConstructionFinished();
    }
    @Override
    public  void injectRealm() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.ObjectContext context = BaseRealm.contexts.get();
        // The cast assumes the context was prepared with this class's ColumnInfo.
        this.columnInfo = (ColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        // Copies whether default values may be written during construction and which fields to
        // skip; the setters' under-construction branch reads the first of these.
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public Date getDate() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.dateIndex))
            return null;
        return (java.util.Date) proxyState.getRow().getDate(columnInfo.dateIndex);
    }

    @Override
    public void setDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setTimestamp(columnInfo.dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.dateIndex);
        } else {
            proxyState.getRow().setDate(columnInfo.dateIndex, value);
        }
    }

    @Override
    public Float getPitch() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.pitchIndex))
            return null;
        return (float) proxyState.getRow().getFloat(columnInfo.pitchIndex);
    }

    @Override
    public void setPitch(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.pitchIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.pitchIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.pitchIndex);
        } else {
            proxyState.getRow().setFloat(columnInfo.pitchIndex, value);
        }
    }

    @Override
    public Float getRoll() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.rollIndex))
            return null;
        return (float) proxyState.getRow().getFloat(columnInfo.rollIndex);
    }

    @Override
    public void setRoll(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.rollIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.rollIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.rollIndex);
        } else {
            proxyState.getRow().setFloat(columnInfo.rollIndex, value);
        }
    }

    @Override
    public Float getYaw() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.yawIndex))
            return null;
        return (float) proxyState.getRow().getFloat(columnInfo.yawIndex);
    }

    @Override
    public void setYaw(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.yawIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.yawIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.yawIndex);
        } else {
            proxyState.getRow().setFloat(columnInfo.yawIndex, value);
        }
    }

    @Override
    public Float getTurbulence() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.turbulenceIndex))
            return null;
        return (float) proxyState.getRow().getFloat(columnInfo.turbulenceIndex);
    }

    @Override
    public void setTurbulence(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.turbulenceIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.turbulenceIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.turbulenceIndex);
        } else {
            proxyState.getRow().setFloat(columnInfo.turbulenceIndex, value);
        }
    }

    @Override
    public Float getPressure() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.pressureIndex))
            return null;
        return (float) proxyState.getRow().getFloat(columnInfo.pressureIndex);
    }

    @Override
    public void setPressure(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.pressureIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.pressureIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.pressureIndex);
        } else {
            proxyState.getRow().setFloat(columnInfo.pressureIndex, value);
        }
    }

    @Override
    public Float getRelatedAltitude() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.relatedAltitudeIndex))
            return null;
        return (float) proxyState.getRow().getFloat(columnInfo.relatedAltitudeIndex);
    }

    @Override
    public void setRelatedAltitude(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.relatedAltitudeIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.relatedAltitudeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.relatedAltitudeIndex);
        } else {
            proxyState.getRow().setFloat(columnInfo.relatedAltitudeIndex, value);
        }
    }

    @Override
    public Float getGravityY() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.gravityYIndex))
            return null;
        return (float) proxyState.getRow().getFloat(columnInfo.gravityYIndex);
    }

    @Override
    public void setGravityY(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.gravityYIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.gravityYIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.gravityYIndex);
        } else {
            proxyState.getRow().setFloat(columnInfo.gravityYIndex, value);
        }
    }

    /**
     * Returns the existing RealmMotionData schema when there is one; otherwise it creates it with
     * the eight fields in FIELD_NAMES order. Calling it again therefore never declares the fields
     * twice.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("RealmMotionData")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("RealmMotionData");
            // Only date differs from the float fields in its second flag, which lines up with
            // validateTable requiring a search index on date.
            realmObjectSchema.add("date", RealmFieldType.DATE, false, true, false);
            realmObjectSchema.add("pitch", RealmFieldType.FLOAT, false, false, false);
            realmObjectSchema.add("roll", RealmFieldType.FLOAT, false, false, false);
            realmObjectSchema.add("yaw", RealmFieldType.FLOAT, false, false, false);
            realmObjectSchema.add("turbulence", RealmFieldType.FLOAT, false, false, false);
            realmObjectSchema.add("pressure", RealmFieldType.FLOAT, false, false, false);
            realmObjectSchema.add("relatedAltitude", RealmFieldType.FLOAT, false, false, false);
            realmObjectSchema.add("gravityY", RealmFieldType.FLOAT, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("RealmMotionData");
    }

    /**
     * Checks an existing table against this class and returns its ColumnInfo, throwing
     * RealmMigrationNeededException at the first mismatch. The checks run in a fixed order: table
     * exists, column count, no primary key, then each field's presence, type and nullability, plus
     * a search index for date.
     */
    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_RealmMotionData")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmMotionData' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_RealmMotionData");
        final long columnCount = table.getColumnCount();
        // Exactly eight columns are expected. For example, 7 columns throws, and 9 throws unless
        // allowExtraColumns is true, in which case it only logs a warning and validation goes on.
        if (columnCount != 8) {
            if (columnCount < 8) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 8 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.warn("Field count is more than expected - expected 8 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 8 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extra columns included, so the per-field checks
        // below look up by name rather than by position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks because the nullability tests read their indices from it.
        final RealmMotionData.ColumnInfo columnInfo = new RealmMotionData.ColumnInfo(sharedRealm.getPath(), table);

        // The table must have no primary key at all; any key fails, and the message names the
        // keyed column.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        if (!columnTypes.containsKey("date")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("date") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'date' in existing Realm file.");
        }
        // Date must be nullable, to match the null branches in getDate and setDate.
        if (!table.isNullable(columnInfo.dateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'date' is required. Either set @Required to field 'date' or migrate using RealmObjectSchema.setNullable().");
        }
        // Date is the only field whose search index is checked.
        if (!table.hasSearchIndex(table.getColumnIndex("date"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'date' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("pitch")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pitch' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pitch") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Float' for field 'pitch' in existing Realm file.");
        }
        // Each float column must accept nulls because the accessors are typed Float and store null
        // for a null value.
        if (!table.isNullable(columnInfo.pitchIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pitch' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'pitch' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("roll")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'roll' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("roll") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Float' for field 'roll' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.rollIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'roll' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'roll' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("yaw")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'yaw' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("yaw") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Float' for field 'yaw' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.yawIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'yaw' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'yaw' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("turbulence")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'turbulence' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("turbulence") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Float' for field 'turbulence' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.turbulenceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'turbulence' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'turbulence' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("pressure")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pressure' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pressure") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Float' for field 'pressure' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.pressureIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pressure' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'pressure' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("relatedAltitude")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'relatedAltitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("relatedAltitude") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Float' for field 'relatedAltitude' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.relatedAltitudeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'relatedAltitude' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'relatedAltitude' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("gravityY")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gravityY' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gravityY") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Float' for field 'gravityY' in existing Realm file.");
        }
        if (!table.isNullable(columnInfo.gravityYIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gravityY' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'gravityY' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when all eight fields pass, so the returned indices fit this table's
        // layout.
        return columnInfo;
    }

    /**
     * Returns an object bound to the given realm. It rejects a proxy from a realm on another
     * thread, returns a proxy already in a realm at the same path unchanged, reuses a cached copy,
     * and otherwise delegates to copy.
     */
    public static WeatherSnapshot copyOrUpdate(Realm realm,  WeatherSnapshot object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {

        // The thread check runs before the path check, so an object from the same path but owned
        // by another thread still throws.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }

        // Realms are compared by file path, so a proxy from another instance of the same file is
        // returned without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.contexts.get();
        // The cache is keyed by the source object, so repeating a source within one operation
        // returns the first copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return ( WeatherSnapshot) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row-backed object and copies all eight values into it through the accessor
     * interface, so each value passes through the matching setter.
     */
    public static WeatherSnapshot copy(Realm realm,  WeatherSnapshot newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return ( WeatherSnapshot) cachedRealmObject;
        }

        WeatherSnapshot realmObject = realm.createObjectInternal( WeatherSnapshot.class, false, Collections.<String>emptyList());
        // Registered before the field copies, so any lookup of this source later in the same
        // operation finds this object.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // Both the source and the new object must implement RealmMotionDataAccessor, or these
        // casts throw.
        RealmMotionDataAccessor realmObjectSource = (RealmMotionDataAccessor) newObject;
        RealmMotionDataAccessor realmObjectCopy = (RealmMotionDataAccessor) realmObject;

        
            // Values are copied one by one; a null source value becomes a null column through the
            // setter's null branch.
            realmObjectCopy.setDate(realmObjectSource.getDate());
            realmObjectCopy.setPitch(realmObjectSource.getPitch());
            realmObjectCopy.setRoll(realmObjectSource.getRoll());
            realmObjectCopy.setYaw(realmObjectSource.getYaw());
            realmObjectCopy.setTurbulence(realmObjectSource.getTurbulence());
            realmObjectCopy.setPressure(realmObjectSource.getPressure());
            realmObjectCopy.setRelatedAltitude(realmObjectSource.getRelatedAltitude());
            realmObjectCopy.setGravityY(realmObjectSource.getGravityY());
        return realmObject;
    }

    /**
     * Appends one row and writes only the non-null values straight through the native table
     * pointer, bypassing the proxy setters. A proxy already in a realm at the same path is not
     * inserted again; its existing row index is returned instead.
     */
    public static long insert(Realm realm,  WeatherSnapshot object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable( WeatherSnapshot.class);
        long tableNativePtr = table.getNativePtr();
        RealmMotionData.ColumnInfo columnInfo = (RealmMotionData.ColumnInfo) realm.schema.getColumnInfo( WeatherSnapshot.class);
        // Appends a new row on every call that gets past the check above.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Records the source-to-row mapping for the caller; this method never reads the cache.
        cache.put(object, rowIndex);
        RealmMotionDataAccessor realmObjectSource = (RealmMotionDataAccessor) object;
        Date jDateresult = realmObjectSource.getDate();
        // Dates are stored as the milliseconds from getTime; a null date leaves the column as the
        // new row holds it.
        if (jDateresult != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, jDateresult.getTime(), false);
        }
        // Each float follows the same rule: it is written when non-null and skipped otherwise,
        // unlike insertOrUpdate, which writes an explicit null.
        Float jpitchresult = realmObjectSource.getPitch();
        if (jpitchresult != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.pitchIndex, rowIndex, jpitchresult, false);
        }
        Float jrollresult = realmObjectSource.getRoll();
        if (jrollresult != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.rollIndex, rowIndex, jrollresult, false);
        }
        Float jyawresult = realmObjectSource.getYaw();
        if (jyawresult != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.yawIndex, rowIndex, jyawresult, false);
        }
        Float jturbulenceresult = realmObjectSource.getTurbulence();
        if (jturbulenceresult != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.turbulenceIndex, rowIndex, jturbulenceresult, false);
        }
        Float jpressureresult = realmObjectSource.getPressure();
        if (jpressureresult != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.pressureIndex, rowIndex, jpressureresult, false);
        }
        Float jrelatedAltituderesult = realmObjectSource.getRelatedAltitude();
        if (jrelatedAltituderesult != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.relatedAltitudeIndex, rowIndex, jrelatedAltituderesult, false);
        }
        Float jgravityYresult = realmObjectSource.getGravityY();
        if (jgravityYresult != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.gravityYIndex, rowIndex, jgravityYresult, false);
        }
        // Returns the index of the new row, the same value stored in the cache.
        return rowIndex;
    }

    /**
     * Same as insert, except that all eight columns are written and null values are stored as
     * explicit nulls. Like insert, it appends a new row rather than looking one up.
     */
    public static long insertOrUpdate(Realm realm,  WeatherSnapshot object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable( WeatherSnapshot.class);
        long tableNativePtr = table.getNativePtr();
        RealmMotionData.ColumnInfo columnInfo = (RealmMotionData.ColumnInfo) realm.schema.getColumnInfo( WeatherSnapshot.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        RealmMotionDataAccessor realmObjectSource = (RealmMotionDataAccessor) object;
        Date jDateresult = realmObjectSource.getDate();
        if (jDateresult != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, jDateresult.getTime(), false);
        } else {
            // Writes an explicit null here, where insert would leave the column alone.
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        Float jpitchresult = realmObjectSource.getPitch();
        if (jpitchresult != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.pitchIndex, rowIndex, jpitchresult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pitchIndex, rowIndex, false);
        }
        Float jrollresult = realmObjectSource.getRoll();
        if (jrollresult != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.rollIndex, rowIndex, jrollresult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rollIndex, rowIndex, false);
        }
        Float jyawresult = realmObjectSource.getYaw();
        if (jyawresult != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.yawIndex, rowIndex, jyawresult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yawIndex, rowIndex, false);
        }
        Float jturbulenceresult = realmObjectSource.getTurbulence();
        if (jturbulenceresult != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.turbulenceIndex, rowIndex, jturbulenceresult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.turbulenceIndex, rowIndex, false);
        }
        Float jpressureresult = realmObjectSource.getPressure();
        if (jpressureresult != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.pressureIndex, rowIndex, jpressureresult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pressureIndex, rowIndex, false);
        }
        Float jrelatedAltituderesult = realmObjectSource.getRelatedAltitude();
        if (jrelatedAltituderesult != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.relatedAltitudeIndex, rowIndex, jrelatedAltituderesult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.relatedAltitudeIndex, rowIndex, false);
        }
        Float jgravityYresult = realmObjectSource.getGravityY();
        if (jgravityYresult != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.gravityYIndex, rowIndex, jgravityYresult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gravityYIndex, rowIndex, false);
        }
        // Returns the index of the row just appended.
        return rowIndex;
    }

    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        if (!RealmObjectUtils.isValid( this )) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmMotionData = [");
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
        stringBuilder.append("{yaw:");
        stringBuilder.append(getYaw() != null ? getYaw() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{turbulence:");
        stringBuilder.append(getTurbulence() != null ? getTurbulence() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pressure:");
        stringBuilder.append(getPressure() != null ? getPressure() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relatedAltitude:");
        stringBuilder.append(getRelatedAltitude() != null ? getRelatedAltitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gravityY:");
        stringBuilder.append(getGravityY() != null ? getGravityY() : "null");
        stringBuilder.append("}");
        // Closes the list; fields are wrapped in braces and separated by commas.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        // Standard 17/31 combination; a null path or table name contributes 0.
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

        RealmMotionData aRealmMotionData = (RealmMotionData)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aRealmMotionData.proxyState.getRealm().getPath();
        // Null-safe comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = aRealmMotionData.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != aRealmMotionData.proxyState.getRow().getIndex()) return false;

        return true;
    }

    /**
     * Matches the name validateTable looks up, the class name prefixed with class_.
     */
    public static String getTableName() {
        return "class_RealmMotionData";
    }

}
