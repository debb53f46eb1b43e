/*
 * Binds WeatherPhenomenon objects to rows of the RealmWeatherCondition table, with name, severity
 * and probability stored as strings and tempo as a boolean. WeatherConditionColumnInfo resolves
 * the four column indices once, and validateTable checks the stored table against the expected
 * four columns before returning those indices. Once w_() has bound a proxy, its getters and
 * setters read and write the bound row through proxyState. The static copy, insert and
 * insertOrUpdate methods move objects that are not yet stored into a realm, keyed by the source
 * object in a caller-supplied cache. equals and hashCode compare realm name, table name and row
 * index, never field values.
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

public class WeatherConditionRealmProxy extends WeatherPhenomenon
        implements WeatherConditionInterface, dtg {

    // Column indices of the RealmWeatherCondition table.
    public static final class WeatherConditionColumnInfo extends dsw
            implements Cloneable {

        /**
         * Each index is filled by a(...) in the constructor, or overwritten wholesale by a(dsw),
         * and is then used by every getter, setter and insert method to address the matching
         * column.
         */
        public long nameIndex;
        public long severityIndex;
        public long probabilityIndex;
        public long tempoIndex;

        /**
         * Looks up the four columns in the order name, severity, probability, tempo and records
         * each name-to-index pair in a map sized for exactly those four entries, which is then
         * handed to the inherited a(Map).
         */
        WeatherConditionColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.nameIndex = a(path, table, "RealmWeatherCondition", "name");
            indicesMap.put("name", this.nameIndex);

            this.severityIndex = a(path, table, "RealmWeatherCondition", "severity");
            indicesMap.put("severity", this.severityIndex);

            this.probabilityIndex = a(path, table, "RealmWeatherCondition", "probability");
            indicesMap.put("probability", this.probabilityIndex);

            this.tempoIndex = a(path, table, "RealmWeatherCondition", "tempo");
            indicesMap.put("tempo", this.tempoIndex);

            this.a(indicesMap);
        }

        @Override
        public dsw b() {
            // Both b() and clone() return copy(), so the caller gets a WeatherConditionColumnInfo
            // and not the base type.
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        @Override
        public final void a(dsw other) {
            // The cast throws ClassCastException if other is a column info for some other table.
            final WeatherConditionColumnInfo otherInfo = (WeatherConditionColumnInfo) other;
            this.nameIndex = otherInfo.nameIndex;
            this.severityIndex = otherInfo.severityIndex;
            this.probabilityIndex = otherInfo.probabilityIndex;
            this.tempoIndex = otherInfo.tempoIndex;

            // The map from other.c() is passed on as well, so the inherited state matches the four
            // indices just copied.
            this.a(otherInfo.c());
        }

        public final WeatherConditionColumnInfo copy() {
            return (WeatherConditionColumnInfo) super.b();
        }

    }

    /**
     * Both fields stay null until w_() assigns them, so getters and setters can only be used after
     * that call.
     */
    private WeatherConditionColumnInfo columnInfo;
    private dmq<WeatherPhenomenon> proxyState;
    /**
     * Lists the persisted fields in the same order as the columns are resolved; the wrapper makes
     * any later add or remove throw UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("name");
        fieldNames.add("severity");
        fieldNames.add("probability");
        fieldNames.add("tempo");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public WeatherConditionRealmProxy() {
        proxyState.f();
    }

    // Binds this proxy to the realm context of the current thread, once.
    @Override
    public void w_() {
        // The null check means only the first call reads the context, and any later call leaves
        // columnInfo and proxyState as they were.
        if (proxyState != null) {
            return;
        }
        final dmb.b context = dmb.g.get();
        // The cast requires the context's c() to hold a WeatherConditionColumnInfo, or a
        // ClassCastException is thrown.
        this.columnInfo = (WeatherConditionColumnInfo) context.c();
        this.proxyState = new dmq<WeatherPhenomenon>(this);
        // Four values from the context are handed to proxyState through its overloaded a(...)
        // setters.
        this.proxyState.a(context.a());
        this.proxyState.a(context.b());
        this.proxyState.a(context.d());
        this.proxyState.a(context.e());
    }

    @Override
    public String getName() {
        // e() is called on the value from proxyState.a() before the row is read, and k(...)
        // returns the string held at nameIndex.
        this.proxyState.a().e();
        return this.proxyState.b().k(this.columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        // There are two write paths: if proxyState.e() is true, the write goes through the row's
        // table b() with the row index c(); otherwise it goes straight to the row.
        if (this.proxyState.e()) {
            // If proxyState.c() is false on this path, the value is dropped without any write or
            // exception.
            if (!this.proxyState.c()) {
                return;
            }

            final dti row = this.proxyState.b();
            if (value == null) {
                // A null value uses the overload without a value argument, so the column is set to
                // null rather than to a string.
                row.b().a(this.columnInfo.nameIndex, row.c(), true);
                return;
            }

            row.b().a(this.columnInfo.nameIndex, row.c(), value, true);
            return;
        }

        // The direct path also calls e() on proxyState.a() first, and it writes null through
        // c(index), not through a(index, value).
        this.proxyState.a().e();

        if (value == null) {
            this.proxyState.b().c(this.columnInfo.nameIndex);
            return;
        }

        this.proxyState.b().a(this.columnInfo.nameIndex, value);
    }

    @Override
    public String getSeverity() {
        this.proxyState.a().e();
        return this.proxyState.b().k(this.columnInfo.severityIndex);
    }

    @Override
    public void setSeverity(String value) {
        // Follows the same two-path write scheme as setName, aimed at severityIndex.
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }

            final dti row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.severityIndex, row.c(), true);
                return;
            }

            row.b().a(this.columnInfo.severityIndex, row.c(), value, true);
            return;
        }

        this.proxyState.a().e();

        if (value == null) {
            this.proxyState.b().c(this.columnInfo.severityIndex);
            return;
        }

        this.proxyState.b().a(this.columnInfo.severityIndex, value);
    }

    @Override
    public String getProbability() {
        this.proxyState.a().e();
        return this.proxyState.b().k(this.columnInfo.probabilityIndex);
    }

    @Override
    public void setProbability(String value) {
        // Follows the same two-path write scheme as setName, aimed at probabilityIndex.
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }

            final dti row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.probabilityIndex, row.c(), true);
                return;
            }

            row.b().a(this.columnInfo.probabilityIndex, row.c(), value, true);
            return;
        }

        this.proxyState.a().e();

        if (value == null) {
            this.proxyState.b().c(this.columnInfo.probabilityIndex);
            return;
        }

        this.proxyState.b().a(this.columnInfo.probabilityIndex, value);
    }

    @Override
    public Boolean getTempo() {
        this.proxyState.a().e();
        // When b(tempoIndex) is true, null is returned, so a caller can tell an unset tempo from
        // false; otherwise g(...) supplies the stored boolean, which is boxed.
        if (this.proxyState.b().b(this.columnInfo.tempoIndex)) {
            return null;
        }

        return this.proxyState.b().g(this.columnInfo.tempoIndex);
    }

    @Override
    public void setTempo(Boolean value) {
        // Follows the same two-path write scheme as setName; a non-null Boolean is unboxed into
        // the table or row setter.
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }

            final dti row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.tempoIndex, row.c(), true);
                return;
            }

            row.b().a(this.columnInfo.tempoIndex, row.c(), value, true);
            return;
        }

        this.proxyState.a().e();

        if (value == null) {
            this.proxyState.b().c(this.columnInfo.tempoIndex);
            return;
        }

        this.proxyState.b().a(this.columnInfo.tempoIndex, value);
    }

    /**
     * Defines the class only if realmSchema.d(...) reports it absent; an existing class is
     * returned by a(...) without its fields being checked or added.
     */
    public static dqb createSchema(drc realmSchema) {
        if (!realmSchema.d("RealmWeatherCondition")) {
            dqb realmObjectSchema = realmSchema.b("RealmWeatherCondition");
            realmObjectSchema.b("name", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("severity", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("probability", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("tempo", RealmFieldType.BOOLEAN, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.a("RealmWeatherCondition");
    }

    @SuppressWarnings("cast")
    public static WeatherConditionColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmWeatherCondition")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmWeatherCondition' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmWeatherCondition");
        final long columnCount = table.d();
        // With fewer than four columns the check always fails. With more, allowExtraColumns
        // decides: for example 5 columns with the flag set logs "expected 4 but was 5" and carries
        // on, while the extra column is never checked.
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
        // Pairs table.c(i) with table.d(i) for every column index, and the field checks below then
        // look up entries by field name.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // The column info is built before the field checks because they need its indices for
        // table.b(...).
        final WeatherConditionColumnInfo columnInfo = new WeatherConditionColumnInfo(sharedRealm.g(), table);

        // A true table.g() aborts validation, and the message names the column that table.f()
        // indexes.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        // table.b(index) must return true for each of the four fields; otherwise validation stops
        // at that field.
        if (!table.b(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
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

        if (!columnTypes.containsKey("probability")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'probability' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("probability") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'probability' in existing Realm file.");
        }
        if (!table.b(columnInfo.probabilityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'probability' is required. Either set @Required to field 'probability' or migrate using RealmObjectSchema.setNullable().");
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

        return columnInfo;
    }

    public static WeatherPhenomenon copyOrUpdate(dmr realm, WeatherPhenomenon object, boolean update, Map<dpu, dtg> cache) {
        // A proxy bound to a realm whose c differs from this realm's c is rejected with
        // IllegalArgumentException, before any cache or path check.
        if (object instanceof dtg) {
            dtg proxy = (dtg)object;
            if (proxy.t_().a() != null) {
                final dmb otherRealm = proxy.t_().a();
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof dtg) {
            dtg proxy = (dtg)object;
            if (proxy.t_().a() != null) {
                // If the object already lives in a realm with the same h(), it is returned as is
                // and nothing is copied.
                if (proxy.t_().a().h().equals(realm.h())) {
                    return object;
                }
            }
        }
        final dmb.b objectContext = dmb.g.get();
        dtg cachedProxy = cache.get(object);
        // A cache hit returns the copy made earlier for this same source object, so one object
        // maps to one stored object within a single copy run.
        if (cachedProxy != null) {
            return (WeatherPhenomenon) cachedProxy;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static WeatherPhenomenon copy(dmr realm, WeatherPhenomenon newObject, boolean update, Map<dpu, dtg> cache) {
        // Repeats the cache check so direct callers also reuse an earlier copy.
        dtg cachedProxy = cache.get(newObject);
        if (cachedProxy != null) {
            return (WeatherPhenomenon) cachedProxy;
        }

        WeatherPhenomenon realmObject = realm.a(WeatherPhenomenon.class, false, Collections.<String>emptyList());
        // The new object goes into the cache before its fields are copied, so re-entering with the
        // same source during the copy returns this object instead of creating another.
        cache.put(newObject, (dtg) realmObject);

        // Both casts require the objects to implement WeatherConditionInterface, and a null field
        // on the source reaches the setter's null branch.
        WeatherConditionInterface realmObjectSource = (WeatherConditionInterface) newObject;
        WeatherConditionInterface realmObjectCopy = (WeatherConditionInterface) realmObject;

        realmObjectCopy.setName(realmObjectSource.getName());
        realmObjectCopy.setSeverity(realmObjectSource.getSeverity());
        realmObjectCopy.setProbability(realmObjectSource.getProbability());
        realmObjectCopy.setTempo(realmObjectSource.getTempo());
        return realmObject;
    }

    public static long insert(dmr realm, WeatherPhenomenon object, Map<dpu, Long> cache) {
        // An object already stored in a realm with the same h() is not inserted again; its
        // existing row index b().c() is returned.
        if (object instanceof dtg) {
            dtg proxy = (dtg)object;
            if (proxy.t_().a() != null) {
                if (proxy.t_().a().h().equals(realm.h())) {
                    return proxy.t_().b().c();
                }
            }
        }
        Table table = realm.d(WeatherPhenomenon.class);
        long tableNativePtr = table.a();
        WeatherConditionColumnInfo columnInfo = (WeatherConditionColumnInfo) realm.f.d(WeatherPhenomenon.class);
        // One new empty row is added on every call that gets past the check above, and its index
        // is cached against the source object before any field is written.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        WeatherConditionInterface objectSource = (WeatherConditionInterface) object;
        String realmGet$name = objectSource.getName();
        // Only non-null fields are written, so a null field keeps whatever the new empty row
        // holds. For example, name "X" with tempo null writes just the name column.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$severity = objectSource.getSeverity();
        if (realmGet$severity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.severityIndex, rowIndex, realmGet$severity, false);
        }
        String realmGet$probability = objectSource.getProbability();
        if (realmGet$probability != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.probabilityIndex, rowIndex, realmGet$probability, false);
        }
        Boolean realmGet$tempo = objectSource.getTempo();
        if (realmGet$tempo != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.tempoIndex, rowIndex, realmGet$tempo, false);
        }
        return rowIndex;
    }

    /**
     * Matches insert except that null fields are set to null explicitly. No existing row is
     * searched for, so each call that passes the first check adds a new row.
     */
    public static long insertOrUpdate(dmr realm, WeatherPhenomenon object, Map<dpu, Long> cache) {
        if (object instanceof dtg) {
            dtg proxy = (dtg)object;
            if (proxy.t_().a() != null) {
                if (proxy.t_().a().h().equals(realm.h())) {
                    return proxy.t_().b().c();
                }
            }
        }
        Table table = realm.d(WeatherPhenomenon.class);
        long tableNativePtr = table.a();
        WeatherConditionColumnInfo columnInfo = (WeatherConditionColumnInfo) realm.f.d(WeatherPhenomenon.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        WeatherConditionInterface objectSource = (WeatherConditionInterface) object;
        String realmGet$name = objectSource.getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // With name "X" and tempo null, this method writes "X" and sets the tempo column to
            // null, where insert would leave tempo untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$severity = objectSource.getSeverity();
        if (realmGet$severity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.severityIndex, rowIndex, realmGet$severity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.severityIndex, rowIndex, false);
        }
        String realmGet$probability = objectSource.getProbability();
        if (realmGet$probability != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.probabilityIndex, rowIndex, realmGet$probability, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.probabilityIndex, rowIndex, false);
        }
        Boolean realmGet$tempo = objectSource.getTempo();
        if (realmGet$tempo != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.tempoIndex, rowIndex, realmGet$tempo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tempoIndex, rowIndex, false);
        }
        return rowIndex;
    }

    @Override
    public String toString() {
        // If RealmObjectUtils.b(this) returns false, no getter is called and the fixed text is
        // returned.
        if (!RealmObjectUtils.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmWeatherCondition = [");
        // Builds text such as RealmWeatherCondition =
        // [{name:X},{severity:null},{probability:null},{tempo:true}], where null fields appear as
        // the word null. Each getter runs twice per field.
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{severity:");
        stringBuilder.append(getSeverity() != null ? getSeverity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{probability:");
        stringBuilder.append(getProbability() != null ? getProbability() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempo:");
        stringBuilder.append(getTempo() != null ? getTempo() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public dmq<?> t_() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash combines the same three values that equals compares, so equal proxies give
        // equal hashes.
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded into an int by XOR of its high and low halves; for example, row
        // 5 gives (int)(5 ^ 0) = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only two objects of exactly this class can be equal, so a subclass instance never equals
        // a plain proxy.
        if (o == null || getClass() != o.getClass()) return false;

        WeatherConditionRealmProxy aWeatherCondition = (WeatherConditionRealmProxy)o;

        String realmName = proxyState.a().h();
        String otherRealmName = aWeatherCondition.proxyState.a().h();
        // Null-safe comparison: two null realm names count as equal, while one null and one
        // non-null name do not.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aWeatherCondition.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once realm and table names match, equality depends on the row index alone, and field
        // values are never compared.
        if (proxyState.b().c() != aWeatherCondition.proxyState.b().c()) return false;

        return true;
    }

    public static String getTableName() {
        // Uses the same class_ prefixed name that validateTable looks up in the shared realm.
        return "class_RealmWeatherCondition";
    }

}
