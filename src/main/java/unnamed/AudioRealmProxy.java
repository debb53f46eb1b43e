/*
 * Maps AudioSample objects onto rows of the RealmAudio table (class_RealmAudio), which has one
 * Date column and one double column. createSchema declares that table, and validateTable checks an
 * existing file against it and produces the AudioColumnInfo whose column indices the accessors
 * read. A managed instance needs injectProxyState before any getter or setter, since those
 * dereference columnInfo and proxyState. copy and copyOrUpdate consult a caller-supplied cache so
 * a source seen twice maps to one copy, while insert and insertOrUpdate record each new row index
 * in theirs. equals and hashCode identify an instance by Realm path, table name and row index.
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
 * Subclasses AudioSample so a managed row can be handed out wherever an AudioSample is expected;
 * the accessors below read and write that row.
 */
public class AudioRealmProxy extends AudioSample implements AudioRealmInterface, RealmObjectProxy {

    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("date");
        fieldNames.add("level");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this object's table, taken from the object context in injectProxyState
     * and null until then.
     */
    private AudioColumnInfo columnInfo;
    /**
     * Carries this instance's Realm, row and construction flags; null until injectProxyState runs,
     * and every accessor, toString's getters, equals and hashCode dereference it.
     */
    private ProxyState<AudioSample> proxyState;

    public AudioRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * The null check makes every call after the first a no-op. It copies the realm, row,
     * default-value flag and excluded fields from the current BaseRealm.objectContext, so it must
     * run while that context describes this object. The cast to AudioColumnInfo throws
     * ClassCastException if the context carries column info for another table.
     */
    @Override
    public void injectProxyState() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (AudioColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    /**
     * The Realm is checked before the row is touched. validateTable requires the date column to be
     * nullable, so a null cell is reported as null before the row's date getter is reached.
     */
    @Override
    public Date getDate() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.dateColumnIndex)) {
            return null;
        }
        return proxyState.getRow().getDate(columnInfo.dateColumnIndex);
    }

    /**
     * While the proxy is still under construction, a value is written only if acceptDefaultValue
     * is set and is otherwise dropped without error; that write goes through the row's table, with
     * separate overloads for null and non-null. After construction the Realm is checked and the
     * cell is set to null or to the date.
     */
    @Override
    public void setDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.dateColumnIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.dateColumnIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.dateColumnIndex);
            return;
        }
        proxyState.getRow().setDate(columnInfo.dateColumnIndex, value);
    }

    /**
     * No null check: validateTable rejects a nullable level column, so the cell holds a double.
     */
    @Override
    public double getLevel() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getDouble(columnInfo.levelColumnIndex);
    }

    /**
     * Same two paths as setDate, but a primitive double can't be null, so each path has a single
     * write.
     */
    @Override
    public void setLevel(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().a(columnInfo.levelColumnIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setDouble(columnInfo.levelColumnIndex, value);
    }

    /**
     * When RealmAudio already exists, the stored schema is returned unchanged and its fields are
     * not compared with this model.
     */
    public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("RealmAudio")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("RealmAudio");
            // The boolean flags differ between the two fields; validateTable expects date to be
            // nullable and indexed and level to be non-nullable.
            realmObjectSchema.addFieldWithFlags("date", RealmFieldType.DATE, false, true, false);
            realmObjectSchema.addFieldWithFlags("level", RealmFieldType.DOUBLE, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("RealmAudio");
    }

    /**
     * Checks an existing file's class_RealmAudio table against this model and returns the column
     * indices for it; every mismatch throws RealmMigrationNeededException with a message naming
     * the problem. The checks run in order: table present, field count, no primary key, then for
     * each field its presence, type and nullability, and for date its index.
     */
    public static AudioColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmAudio")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmAudio' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmAudio");
        final long columnCount = table.d();
        // Exactly 2 columns passes silently. Fewer throws whatever allowExtraColumns says; more
        // throws unless allowExtraColumns is true, in which case it is only logged. For example, 3
        // columns with allowExtraColumns true logs and continues, and the third column lands in
        // columnTypes but is never looked up below.
        if (columnCount != 2) {
            if (columnCount < 2) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 2 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 2 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 2 but was " + columnCount);
            }
        }
        // Each stored column name is mapped to its type so the presence and type checks below
        // become lookups by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the field checks because the nullability checks need the resolved column
        // indices.
        final AudioColumnInfo columnInfo = new AudioColumnInfo(sharedRealm.g(), table);

        // This model declares no primary key, so a table that still has one is rejected.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        if (!columnTypes.containsKey("date")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Presence is checked just above, so this comparison never sees a missing key.
        if (columnTypes.get("date") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'date' in existing Realm file.");
        }
        // Throws when the stored date column is not nullable, since getDate and setDate both
        // handle null.
        if (!table.b(columnInfo.dateColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'date' is required. Either set @Required to field 'date' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.l(table.a("date"))) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Index not defined for field 'date' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'level' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("level") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'double' for field 'level' in existing Realm file.");
        }
        // The reverse rule to date: level must not be nullable, which is what lets getLevel read
        // the double with no null check.
        if (table.b(columnInfo.levelColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'level' does support null values in the existing Realm file. Use corresponding boxed type for field 'level' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * A proxy whose Realm has a different config throws; one already managed by a Realm at the
     * same path is returned as is. The config test must come first, because a proxy from another
     * configuration at the same path would otherwise pass the path test and be returned unchanged.
     * Otherwise a cached copy is reused before falling back to copy.
     */
    public static AudioSample copyOrUpdate(Realm realm, AudioSample object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().config != realm.config) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        return (AudioSample) (cachedRealmObject != null
                ? cachedRealmObject
                : copy(realm, object, update, cache)
        );
    }

    /**
     * A source already in the cache returns its earlier copy. Otherwise a new managed object is
     * created and registered in the cache before its fields are set, so any later lookup of the
     * same source in this cache returns this object instead of creating another row.
     */
    public static AudioSample copy(Realm realm, AudioSample newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return  (AudioSample) cachedRealmObject;
        }

        AudioSample realmObject = realm.createObject(AudioSample.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // Both sides go through AudioRealmInterface, so the source may be an unmanaged object
        // while the copy's setters write to its row.
        AudioRealmInterface realmObjectSource = (AudioRealmInterface) newObject;
        AudioRealmInterface realmObjectCopy = (AudioRealmInterface) realmObject;

        realmObjectCopy.setDate(realmObjectSource.getDate());
        realmObjectCopy.setLevel(realmObjectSource.getLevel());
        return realmObject;
    }

    /**
     * Appends one row directly through the native table calls, without creating a proxy, and
     * returns its row index. An object already managed by a Realm at this path is not inserted
     * again; its existing row index is returned. The cache is written, not read: the new index is
     * recorded against the object before the fields are set.
     */
    public static long insert(Realm realm, AudioSample object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(AudioSample.class);
        long tableNativePtr = table.a();
        AudioColumnInfo columnInfo = (AudioColumnInfo) realm.columnIndices.getColumnInfo(AudioSample.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        // Add all non-"null" primitive fields
        Date realmGet$date = ((AudioRealmInterface) object).getDate();
        // A null date is skipped, leaving the new row's date cell untouched, whereas
        // insertOrUpdate writes an explicit null.
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateColumnIndex, rowIndex, realmGet$date.getTime(), false);
        }
        // level is written unconditionally since a double has no null.
        Table.nativeSetDouble(tableNativePtr, columnInfo.levelColumnIndex, rowIndex, ((AudioRealmInterface) object).getLevel(), false);
        return rowIndex;
    }

    /**
     * Same flow as insert for an unmanaged object, including appending a fresh row on each call;
     * the difference is that a null date is written as an explicit null.
     */
    public static long insertOrUpdate(Realm realm, AudioSample object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(AudioSample.class);
        long tableNativePtr = table.a();
        AudioColumnInfo columnInfo = (AudioColumnInfo) realm.columnIndices.getColumnInfo(AudioSample.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Date realmGet$date = ((AudioRealmInterface) object).getDate();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateColumnIndex, rowIndex, realmGet$date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateColumnIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.levelColumnIndex, rowIndex, ((AudioRealmInterface) object).getLevel(), false);
        return rowIndex;
    }

    /**
     * Returns "Invalid object" when RealmObjectUtil.isValid fails; otherwise a null date and a
     * level of 0.5 render as RealmAudio = [{date:null},{level:0.5}]. getDate is read twice, once
     * for the null test and once for the value.
     */
    @Override
    public String toString() {
        if (!RealmObjectUtil.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmAudio = [");
        stringBuilder.append("{date:");
        stringBuilder.append(getDate() != null ? getDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Null until injectProxyState has run.
     */
    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and row index, the same three values equals compares, so
     * equal proxies hash alike. Starting from 17, each step multiplies by 31 and adds the next
     * part, with 0 for a null path or name. The row index is folded to an int by XOR of its two
     * halves: index 5 contributes 5, while index 4294967297 (2^32 + 1) gives 4294967296, which
     * truncates to 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().k();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same Realm path, same table name and
     * same row index, with two nulls counting as equal. The getClass test means a proxy never
     * equals an object of another class, including a plain AudioSample.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AudioRealmProxy aAudio = (AudioRealmProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aAudio.proxyState.getRealm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().k();
        String otherTableName = aAudio.proxyState.getRow().getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != aAudio.proxyState.getRow().getIndex()) return false;

        return true;
    }

    /**
     * The class_ prefix plus the schema name RealmAudio forms the table name validateTable looks
     * up.
     */
    public static String getTableName() {
        return "class_RealmAudio";
    }

    /**
     * Holds the resolved RealmAudio column indices both as fields, read directly by the accessors,
     * and in the base class's name-to-index map.
     */
    public static final class AudioColumnInfo extends ColumnInfo implements Cloneable {

        public long dateColumnIndex;
        public long levelColumnIndex;

        /**
         * Each column is resolved by name against the given table and recorded in a map sized for
         * the two fields; the map goes to the base class only after both are filled.
         */
        AudioColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.dateColumnIndex = getValidColumnIndex(path, table, "RealmAudio", "date");
            indicesMap.put("date", this.dateColumnIndex);
            this.levelColumnIndex = getValidColumnIndex(path, table, "RealmAudio", "level");
            indicesMap.put("level", this.levelColumnIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites both indices from src and takes over its indices map; src must be an
         * AudioColumnInfo or the cast throws ClassCastException.
         */
        @Override
        public final void copyValues(ColumnInfo src) {
            final AudioColumnInfo other = (AudioColumnInfo) src;
            this.dateColumnIndex = other.dateColumnIndex;
            this.levelColumnIndex = other.levelColumnIndex;

            setIndicesMap(other.getIndicesMap());
        }

        /**
         * Calls the base class's copyColumnInfo, not the override below, so that override can
         * delegate here without looping back.
         */
        public final AudioColumnInfo getColumnInfo() {
            return (AudioColumnInfo) super.copyColumnInfo();
        }

        @Override
        public ColumnInfo copyColumnInfo() {
            return getColumnInfo();
        }

        /**
         * Cloning goes through the same copy path as copyColumnInfo rather than Object.clone, and
         * the result is an AudioColumnInfo.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return getColumnInfo();
        }
    }
}
