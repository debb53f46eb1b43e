/*
 * Maps Observation objects onto rows of the RealmPointWeather table: each accessor reads or writes
 * one of ten columns, eight integer and two string, at a column index held in
 * PointWeatherColumnInfo. validateTable checks an existing table against those ten columns and
 * returns the resolved indices, createRealmObjectSchema declares them, and copy, insert and
 * insertOrUnchecked move a plain object's values into a new row. An instance's proxyState and
 * columnInfo are set together by w_(), and every accessor goes through proxyState, so w_() must
 * run before any getter or setter. Accessor names differ from column names, and the getter and
 * setter for one column usually have different names; copy pairs them by column, not by name.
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

/**
 * Implements CounterAccessor over a stored row, so copy can read a plain Observation and write a
 * stored one through the same interface; equals and hashCode take identity from where the row
 * lives, not from its field values.
 */
public class PointWeatherProxy extends Observation
    implements RealmObjectProxy, CounterAccessor {

    /**
     * Holds one column index per stored field plus a name-to-index map handed to the base class;
     * validateTable builds one from the table it checks, and copy() duplicates it.
     */
    public static final class PointWeatherColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column positions in the RealmPointWeather table, filled by the constructor or by
         * a(ColumnInfo); every accessor and both insert methods address the row with these, so a
         * wrong value reads or writes the wrong column.
         */
        public long validFromIndex;
        public long turbulenceIndex;
        public long windDirectionIndex;
        public long icingIndex;
        public long minTurbulenceInZoneIndex;
        public long maxTurbulenceInZoneIndex;
        public long minIcingInZoneIndex;
        public long maxIcingInZoneIndex;
        public long turbulenceTypeIndex;
        public long icingTypeIndex;

        @Override
        public ColumnInfo b() {
            return copy();
        }

        /**
         * Returns the same result as b(); the throws clause comes from Object.clone, but nothing
         * in this body throws it.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Resolves each of the ten indices with a(path, table, class name, field name), always
         * passing RealmPointWeather as the class name, and records the same name-to-index pairs in
         * indicesMap, which is sized for those ten entries. The map goes to a(indicesMap) only
         * after all ten fields are assigned, so it is complete when handed over.
         */
        PointWeatherColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            this.validFromIndex = a(path, table, "RealmPointWeather", "validFrom");
            indicesMap.put("validFrom", this.validFromIndex);
            this.turbulenceIndex = a(path, table, "RealmPointWeather", "turbulence");
            indicesMap.put("turbulence", this.turbulenceIndex);
            this.windDirectionIndex = a(path, table, "RealmPointWeather", "windDirection");
            indicesMap.put("windDirection", this.windDirectionIndex);
            this.icingIndex = a(path, table, "RealmPointWeather", "icing");
            indicesMap.put("icing", this.icingIndex);
            this.minTurbulenceInZoneIndex = a(path, table, "RealmPointWeather", "minTurbulenceInZone");
            indicesMap.put("minTurbulenceInZone", this.minTurbulenceInZoneIndex);
            this.maxTurbulenceInZoneIndex = a(path, table, "RealmPointWeather", "maxTurbulenceInZone");
            indicesMap.put("maxTurbulenceInZone", this.maxTurbulenceInZoneIndex);
            this.minIcingInZoneIndex = a(path, table, "RealmPointWeather", "minIcingInZone");
            indicesMap.put("minIcingInZone", this.minIcingInZoneIndex);
            this.maxIcingInZoneIndex = a(path, table, "RealmPointWeather", "maxIcingInZone");
            indicesMap.put("maxIcingInZone", this.maxIcingInZoneIndex);
            this.turbulenceTypeIndex = a(path, table, "RealmPointWeather", "turbulenceType");
            indicesMap.put("turbulenceType", this.turbulenceTypeIndex);
            this.icingTypeIndex = a(path, table, "RealmPointWeather", "icingType");
            indicesMap.put("icingType", this.icingTypeIndex);

            a(indicesMap);
        }

        /**
         * Overwrites all ten indices from another PointWeatherColumnInfo, then passes the source's
         * c() to a(...). The cast comes first, so any other ColumnInfo subtype throws
         * ClassCastException before anything is copied.
         */
        @Override
        public final void a(ColumnInfo src) {
            final PointWeatherColumnInfo srcInfo = (PointWeatherColumnInfo) src;
            this.validFromIndex = srcInfo.validFromIndex;
            this.turbulenceIndex = srcInfo.turbulenceIndex;
            this.windDirectionIndex = srcInfo.windDirectionIndex;
            this.icingIndex = srcInfo.icingIndex;
            this.minTurbulenceInZoneIndex = srcInfo.minTurbulenceInZoneIndex;
            this.maxTurbulenceInZoneIndex = srcInfo.maxTurbulenceInZoneIndex;
            this.minIcingInZoneIndex = srcInfo.minIcingInZoneIndex;
            this.maxIcingInZoneIndex = srcInfo.maxIcingInZoneIndex;
            this.turbulenceTypeIndex = srcInfo.turbulenceTypeIndex;
            this.icingTypeIndex = srcInfo.icingTypeIndex;

            a(srcInfo.c());
        }

        /**
         * Narrows the base class's b() result to this type; the cast succeeds only when that
         * result is a PointWeatherColumnInfo.
         */
        public final PointWeatherColumnInfo copy() {
            return (PointWeatherColumnInfo) super.b();
        }
    }

    /**
     * Null until w_() assigns it; accessors, t_(), equals and hashCode all go through it, so
     * calling them before then throws NullPointerException.
     */
    private ProxyState<Observation> proxyState;
    /**
     * Column indices taken from the object context in w_(); the context's c() must be a
     * PointWeatherColumnInfo or w_() fails with ClassCastException.
     */
    private PointWeatherColumnInfo columnInfo;
    /**
     * The ten stored field names in the same order as createRealmObjectSchema and the column-info
     * constructor use; the list is unmodifiable, so add() or remove() on it throws
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        final List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("validFrom");
        fieldNames.add("turbulence");
        fieldNames.add("windDirection");
        fieldNames.add("icing");
        fieldNames.add("minTurbulenceInZone");
        fieldNames.add("maxTurbulenceInZone");
        fieldNames.add("minIcingInZone");
        fieldNames.add("maxIcingInZone");
        fieldNames.add("turbulenceType");
        fieldNames.add("icingType");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public PointWeatherProxy() {
        proxyState.f();
    }

    /**
     * Runs its body at most once per instance: the early return keeps a second call from replacing
     * proxyState and columnInfo. It takes the context from BaseRealm.g.get(), casts the context's
     * c() to the column-info type, and hands the context's a(), b(), d() and e() results to the
     * new ProxyState in that order.
     */
    @Override
    public void w_() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        columnInfo = (PointWeatherColumnInfo) objectContext.c();
        proxyState = new ProxyState<>(this);
        proxyState.a(objectContext.a());
        proxyState.a(objectContext.b());
        proxyState.a(objectContext.d());
        proxyState.a(objectContext.e());
    }

    /**
     * Calls proxyState.a().e() before touching the row, as every getter and the second setter path
     * do. Returns null when b(validFromIndex) on the row is true; otherwise the long from f(...)
     * is boxed to Long with no narrowing, unlike the Integer getters.
     */
    @Override
    public Long getStamp() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.validFromIndex)) {
            return null;
        }
        return proxyState.b().f(columnInfo.validFromIndex);
    }

    /**
     * Two write paths. When proxyState.e() is true the value goes through the row's b() together
     * with the row's c() and a trailing true, and is silently dropped when proxyState.c() is
     * false; otherwise proxyState.a().e() runs first and the row is written directly, c(index) for
     * null and a(index, value) for a number. The other nine setters follow this same pattern.
     */
    @Override
    public void setStamp(Long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            // A null value on this path uses the three-argument a(index, row.c(), true) form, a
            // non-null one the four-argument form carrying the value.
            if (value == null) {
                row.b().a(columnInfo.validFromIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.validFromIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.validFromIndex);
        } else {
            proxyState.b().a(columnInfo.validFromIndex, value);
        }
    }

    /**
     * Reads the turbulence column. The long from f(...) is narrowed by an int cast that keeps the
     * low 32 bits: a stored 4294967297 (2^32 + 1) comes back as 1, and 2147483648 as -2147483648.
     * The remaining Integer getters narrow the same way.
     */
    @Override
    public Integer getWidth() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.turbulenceIndex)) {
            return null;
        }
        return (int)proxyState.b().f(columnInfo.turbulenceIndex);
    }

    /**
     * Writes the turbulence column, the same one getWidth reads; a null takes the null branch of
     * either path and is not turned into zero.
     */
    @Override
    public void setWidth(Integer value) {

        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.turbulenceIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.turbulenceIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.turbulenceIndex);
        } else {
            proxyState.b().a(columnInfo.turbulenceIndex, value);
        }
    }

    /**
     * Reads the windDirection column; its setter is setSize, not setHeight, which writes the icing
     * column.
     */
    @Override
    public Integer getHeight() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.windDirectionIndex)) {
            return null;
        }
        return (int)proxyState.b().f(columnInfo.windDirectionIndex);
    }

    /**
     * Writes windDirection, the column getHeight reads.
     */
    @Override
    public void setSize(Integer value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.windDirectionIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.windDirectionIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.windDirectionIndex);
        } else {
            proxyState.b().a(columnInfo.windDirectionIndex, value);
        }
    }

    /**
     * Reads the icing column, which setHeight writes; setDepth writes minTurbulenceInZone instead.
     */
    @Override
    public Integer getDepth() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.icingIndex)) {
            return null;
        }
        return (int)proxyState.b().f(columnInfo.icingIndex);
    }

    /**
     * Targets icingIndex, so setHeight(5) followed by getHeight() returns the windDirection value,
     * not 5; the 5 is read back with getDepth().
     */
    @Override
    public void setHeight(Integer value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.icingIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.icingIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.icingIndex);
        } else {
            proxyState.b().a(columnInfo.icingIndex, value);
        }
    }

    /**
     * Reads minTurbulenceInZone, the column setDepth writes.
     */
    @Override
    public Integer getCount() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.minTurbulenceInZoneIndex)) {
            return null;
        }
        return (int)proxyState.b().f(columnInfo.minTurbulenceInZoneIndex);
    }

    /**
     * Writes minTurbulenceInZone; getCount returns what this stores.
     */
    @Override
    public void setDepth(Integer value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.minTurbulenceInZoneIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.minTurbulenceInZoneIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.minTurbulenceInZoneIndex);
        } else {
            proxyState.b().a(columnInfo.minTurbulenceInZoneIndex, value);
        }
    }

    /**
     * Reads maxTurbulenceInZone, which setCount writes.
     */
    @Override
    public Integer getRank() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.maxTurbulenceInZoneIndex)) {
            return null;
        }
        return (int)proxyState.b().f(columnInfo.maxTurbulenceInZoneIndex);
    }

    /**
     * Writes maxTurbulenceInZone, read back by getRank rather than getCount.
     */
    @Override
    public void setCount(Integer value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.maxTurbulenceInZoneIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.maxTurbulenceInZoneIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.maxTurbulenceInZoneIndex);
        } else {
            proxyState.b().a(columnInfo.maxTurbulenceInZoneIndex, value);
        }
    }

    /**
     * Reads minIcingInZone, written by setRank.
     */
    @Override
    public Integer getScore() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.minIcingInZoneIndex)) {
            return null;
        }
        return (int)proxyState.b().f(columnInfo.minIcingInZoneIndex);
    }

    /**
     * Writes minIcingInZone; getScore reads it.
     */
    @Override
    public void setRank(Integer value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.minIcingInZoneIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.minIcingInZoneIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.minIcingInZoneIndex);
        } else {
            proxyState.b().a(columnInfo.minIcingInZoneIndex, value);
        }
    }

    /**
     * Reads maxIcingInZone, the column setScore writes.
     */
    @Override
    public Integer getExtra() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.maxIcingInZoneIndex)) {
            return null;
        }
        return (int)proxyState.b().f(columnInfo.maxIcingInZoneIndex);
    }

    /**
     * Writes maxIcingInZone, read back by getExtra.
     */
    @Override
    public void setScore(Integer value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.maxIcingInZoneIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.maxIcingInZoneIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.maxIcingInZoneIndex);
        } else {
            proxyState.b().a(columnInfo.maxIcingInZoneIndex, value);
        }
    }

    /**
     * Returns k(turbulenceTypeIndex) straight from the row with no separate null test, unlike the
     * integer getters; turbulenceType is written by setTag.
     */
    @Override
    public String getKind() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.turbulenceTypeIndex);
    }

    /**
     * Writes turbulenceType, read by getKind; a null takes the null branch on either path.
     */
    @Override
    public void setTag(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.turbulenceTypeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.turbulenceTypeIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.turbulenceTypeIndex);
        } else {
            proxyState.b().a(columnInfo.turbulenceTypeIndex, value);
        }
    }

    /**
     * Returns k(icingTypeIndex) without a separate null test; icingType is written by setLabel.
     */
    @Override
    public String getNote() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.icingTypeIndex);
    }

    /**
     * Writes icingType, the column getNote reads; this is the last of the ten getter and setter
     * pairs that copy relies on.
     */
    @Override
    public void setLabel(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.icingTypeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.icingTypeIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.icingTypeIndex);
        } else {
            proxyState.b().a(columnInfo.icingTypeIndex, value);
        }
    }

    /**
     * Declares the RealmPointWeather class only when realmSchema.d(...) is false: eight INTEGER
     * fields and two STRING fields, added in FIELD_NAMES order, each with three false flags. When
     * d(...) is true nothing is added and realmSchema.a(...) for that class is returned instead.
     * The field names here must match the ones validateTable and the column-info constructor look
     * up.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("RealmPointWeather")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("RealmPointWeather");
            realmObjectSchema.b("validFrom", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("turbulence", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("windDirection", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("icing", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("minTurbulenceInZone", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("maxTurbulenceInZone", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("minIcingInZone", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("maxIcingInZone", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("turbulenceType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("icingType", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.a("RealmPointWeather");
    }

    /**
     * Checks an existing table against the ten fields and throws RealmMigrationNeededException,
     * carrying sharedRealm.g(), at the first mismatch. The table is looked up under the same name
     * getTableName returns. Checks run in a fixed order: table presence, column count, the table's
     * g() flag, then for each field in schema order its presence, its type and b(index) on its
     * column.
     */
    public static PointWeatherColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if(!sharedRealm.a("class_RealmPointWeather")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmPointWeather' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmPointWeather");
        // Exactly ten columns passes; fewer always throws; more either logs and continues when
        // allowExtraColumns is true or throws. For example, 12 columns with allowExtraColumns
        // false throws 'expected 10 but was 12', and with true only logs that text.
        final long columnCount = table.d();
        if (columnCount != 10) {
            if (columnCount < 10) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 10 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 10 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 10 but was " + columnCount);
            }
        }
        // Pairs the name from c(i) with the RealmFieldType from d(i) for every index from 0 to
        // columnCount - 1; extra columns let through above land here too but are never checked. If
        // two columns reported the same name, the later type would replace the earlier one.
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the per-field checks because each b(index) test needs the resolved index;
        // this same object is returned when every check passes.
        final PointWeatherColumnInfo columnInfo = new PointWeatherColumnInfo(sharedRealm.g(), table);

        // When table.g() is true the method throws, with a message naming the column given by
        // c(f()).
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        // Each field gets three checks in turn: an absent name throws first, then a type other
        // than the declared one, then a false b(index) on its column. validFrom must be INTEGER
        // even though its message says Long; the next seven integer fields say Integer in theirs.
        if (!columnTypes.containsKey("validFrom")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'validFrom' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("validFrom") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'validFrom' in existing Realm file.");
        }
        if (!table.b(columnInfo.validFromIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'validFrom' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'validFrom' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("turbulence")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'turbulence' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("turbulence") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'turbulence' in existing Realm file.");
        }
        if (!table.b(columnInfo.turbulenceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'turbulence' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'turbulence' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("windDirection")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'windDirection' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("windDirection") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'windDirection' in existing Realm file.");
        }
        if (!table.b(columnInfo.windDirectionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'windDirection' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'windDirection' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("icing")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'icing' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("icing") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'icing' in existing Realm file.");
        }
        if (!table.b(columnInfo.icingIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'icing' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'icing' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("minTurbulenceInZone")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'minTurbulenceInZone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("minTurbulenceInZone") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'minTurbulenceInZone' in existing Realm file.");
        }
        if (!table.b(columnInfo.minTurbulenceInZoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'minTurbulenceInZone' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'minTurbulenceInZone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("maxTurbulenceInZone")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'maxTurbulenceInZone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("maxTurbulenceInZone") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'maxTurbulenceInZone' in existing Realm file.");
        }
        if (!table.b(columnInfo.maxTurbulenceInZoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'maxTurbulenceInZone' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'maxTurbulenceInZone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("minIcingInZone")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'minIcingInZone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("minIcingInZone") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'minIcingInZone' in existing Realm file.");
        }
        if (!table.b(columnInfo.minIcingInZoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'minIcingInZone' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'minIcingInZone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("maxIcingInZone")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'maxIcingInZone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("maxIcingInZone") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'maxIcingInZone' in existing Realm file.");
        }
        if (!table.b(columnInfo.maxIcingInZoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'maxIcingInZone' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'maxIcingInZone' or migrate using RealmObjectSchema.setNullable().");
        }
        // The two string fields get the same three checks against STRING; only the wording of the
        // third message differs from the integer fields.
        if (!columnTypes.containsKey("turbulenceType")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'turbulenceType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("turbulenceType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'turbulenceType' in existing Realm file.");
        }
        if (!table.b(columnInfo.turbulenceTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'turbulenceType' is required. Either set @Required to field 'turbulenceType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("icingType")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'icingType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("icingType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'icingType' in existing Realm file.");
        }
        if (!table.b(columnInfo.icingTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'icingType' is required. Either set @Required to field 'icingType' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Rejects with IllegalArgumentException a proxy whose a() is non-null and whose a().c differs
     * from realm.c; this check runs first, so it applies even when the paths match. A proxy whose
     * a().h() equals realm.h() is then returned as is. Otherwise a copy already in cache for this
     * object is returned, and only a cache miss reaches copy(); the update flag is passed through
     * unchanged.
     */
    public static Observation copyOrUpdate(Realm realm, Observation object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).t_().a() != null
                && ((RealmObjectProxy)object).t_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).t_().a() != null
                && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Observation) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row object through realm.a(Observation.class, false, empty list) and registers
     * it in cache before any field is copied, so a later lookup of the same source in this map
     * returns this copy instead of making another. Values move column by column through
     * CounterAccessor, each line pairing the getter and setter of one column.
     */
    public static Observation copy(Realm realm, Observation newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Observation) cachedRealmObject;
        } else {
            Observation realmObject = realm.a(Observation.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            CounterAccessor realmObjectSource = (CounterAccessor) newObject;
            CounterAccessor realmObjectCopy = (CounterAccessor) realmObject;

            realmObjectCopy.setStamp(realmObjectSource.getStamp());
            realmObjectCopy.setWidth(realmObjectSource.getWidth());
            // getHeight and setSize both address windDirection, and getDepth and setHeight both
            // address icing; pairing same-named methods instead would shift every value from the
            // third line down into the next column.
            realmObjectCopy.setSize(realmObjectSource.getHeight());
            realmObjectCopy.setHeight(realmObjectSource.getDepth());
            realmObjectCopy.setDepth(realmObjectSource.getCount());
            realmObjectCopy.setCount(realmObjectSource.getRank());
            realmObjectCopy.setRank(realmObjectSource.getScore());
            realmObjectCopy.setScore(realmObjectSource.getExtra());
            realmObjectCopy.setTag(realmObjectSource.getKind());
            realmObjectCopy.setLabel(realmObjectSource.getNote());
            return realmObject;
        }
    }

    /**
     * Writes a plain object's values into a new row through the native table pointer, bypassing
     * the proxy accessors. An object that is already a proxy of a realm with the same h() is not
     * inserted again; its row's c() is returned instead. Only non-null values are written, so a
     * null leaves that column as nativeAddEmptyRow left it.
     */
    public static long insert(Realm realm, Observation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).t_().a() != null
                && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        Table table = realm.d(Observation.class);
        long tableNativePtr = table.a();
        PointWeatherColumnInfo columnInfo = (PointWeatherColumnInfo) realm.f.d(Observation.class);
        // One row is requested and the returned value serves as the row index for every write
        // below and as the method's result.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Cached before any value is written, so callers sharing this map see the row index for
        // this object as soon as the row exists.
        cache.put(object, rowIndex);
        CounterAccessor
            realmObjectSource = (CounterAccessor) object;

        // Integer values are widened through Number.longValue(), so an Integer 7 is stored as 7L;
        // each native setter receives the same trailing false.
        Number stamp = ((CounterAccessor) object).getStamp();
        if (stamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.validFromIndex, rowIndex, stamp.longValue(), false);
        }
        Number width = realmObjectSource.getWidth();
        if (width != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.turbulenceIndex, rowIndex, width.longValue(), false);
        }
        Number height = realmObjectSource.getHeight();
        if (height != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.windDirectionIndex, rowIndex, height.longValue(), false);
        }
        Number depth = realmObjectSource.getDepth();
        if (depth != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.icingIndex, rowIndex, depth.longValue(), false);
        }
        Number count = realmObjectSource.getCount();
        if (count != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minTurbulenceInZoneIndex, rowIndex, count.longValue(), false);
        }
        Number rank = realmObjectSource.getRank();
        if (rank != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxTurbulenceInZoneIndex, rowIndex, rank.longValue(), false);
        }
        Number score = realmObjectSource.getScore();
        if (score != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minIcingInZoneIndex, rowIndex, score.longValue(), false);
        }
        Number extra = realmObjectSource.getExtra();
        if (extra != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxIcingInZoneIndex, rowIndex, extra.longValue(), false);
        }
        // Strings go through nativeSetString; a null kind or note leaves its string column as
        // added.
        String kind = realmObjectSource.getKind();
        if (kind != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.turbulenceTypeIndex, rowIndex, kind, false);
        }
        String note = realmObjectSource.getNote();
        if (note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.icingTypeIndex, rowIndex, note, false);
        }
        return rowIndex;
    }

    /**
     * Same steps as insert, the early return, the one-row add and the caching before writes
     * included, except that every null value is written explicitly with nativeSetNull, so this
     * call sets all ten columns of the new row, nulls included.
     */
    public static long insertOrUnchecked(Realm realm, Observation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).t_().a() != null
                && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        Table table = realm.d(Observation.class);
        long tableNativePtr = table.a();
        PointWeatherColumnInfo columnInfo = (PointWeatherColumnInfo) realm.f.d(Observation.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        CounterAccessor
            realmObjectSource = (CounterAccessor) object;
        Number stamp = realmObjectSource.getStamp();
        if (stamp!=null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.validFromIndex, rowIndex, stamp.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.validFromIndex, rowIndex, false);
        }
        Number width = realmObjectSource.getWidth();
        if (width != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.turbulenceIndex, rowIndex, width.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.turbulenceIndex, rowIndex, false);
        }
        Number height = realmObjectSource.getHeight();
        if (height != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.windDirectionIndex, rowIndex, height.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.windDirectionIndex, rowIndex, false);
        }
        Number depth = realmObjectSource.getDepth();
        if (depth != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.icingIndex, rowIndex, depth.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.icingIndex, rowIndex, false);
        }
        Number count = realmObjectSource.getCount();
        if (count != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minTurbulenceInZoneIndex, rowIndex, count.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minTurbulenceInZoneIndex, rowIndex, false);
        }
        Number rank = realmObjectSource.getRank();
        if (rank != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxTurbulenceInZoneIndex, rowIndex, rank.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxTurbulenceInZoneIndex, rowIndex, false);
        }
        Number score = realmObjectSource.getScore();
        if (score != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minIcingInZoneIndex, rowIndex, score.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minIcingInZoneIndex, rowIndex, false);
        }
        Number extra = realmObjectSource.getExtra();
        if (extra != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxIcingInZoneIndex, rowIndex, extra.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxIcingInZoneIndex, rowIndex, false);
        }
        String kind = realmObjectSource.getKind();
        if (kind != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.turbulenceTypeIndex, rowIndex, kind, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.turbulenceTypeIndex, rowIndex, false);
        }
        String note = realmObjectSource.getNote();
        if (note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.icingTypeIndex, rowIndex, note, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.icingTypeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Yields 'Invalid object' when RealmObject.b(this) is false; otherwise lists the ten values
     * under their column names, not accessor names, e.g. RealmPointWeather =
     * [{validFrom:null},{turbulence:3},...]. Each getter runs twice, once for the null test and
     * once for the value, and a null prints as the text null.
     */
    @Override
    public String toString() {
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        return new StringBuilder("RealmPointWeather = [")
            .append("{validFrom:")
            .append(getStamp() != null ? getStamp() : "null")
            .append("}")
            .append(",")
            .append("{turbulence:")
            .append(getWidth() != null ? getWidth() : "null")
            .append("}")
            .append(",")
            .append("{windDirection:")
            .append(getHeight() != null ? getHeight() : "null")
            .append("}")
            .append(",")
            .append("{icing:")
            .append(getDepth() != null ? getDepth() : "null")
            .append("}")
            .append(",")
            .append("{minTurbulenceInZone:")
            .append(getCount() != null ? getCount() : "null")
            .append("}")
            .append(",")
            .append("{maxTurbulenceInZone:")
            .append(getRank() != null ? getRank() : "null")
            .append("}")
            .append(",")
            .append("{minIcingInZone:")
            .append(getScore() != null ? getScore() : "null")
            .append("}")
            .append(",")
            .append("{maxIcingInZone:")
            .append(getExtra() != null ? getExtra() : "null")
            .append("}")
            .append(",")
            .append("{turbulenceType:")
            .append(getKind() != null ? getKind() : "null")
            .append("}")
            .append(",")
            .append("{icingType:")
            .append(getNote() != null ? getNote() : "null")
            .append("}")
            .append("]")
            .toString();
    }

    /**
     * Lets copyOrUpdate and the insert methods read another object's ProxyState through the
     * RealmObjectProxy interface; returns null until w_() has run.
     */
    @Override
    public ProxyState<?> t_() {
        return proxyState;
    }

    /**
     * Combines the realm's h() string, the table name from b().b().k() and the row index with the
     * usual 17 and 31 multipliers; equals compares the same three values, so equal proxies hash
     * alike. A null string adds 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits: for rowIndex 5 the high half is 0, so 5 is added;
        // for 2^32 + 3 the XOR with 1 gives 2^32 + 2, and the int cast leaves 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and share the realm's h() string,
     * the table name and the row index; field values are never compared, so two rows holding
     * identical data are unequal. A null path or table name matches only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PointWeatherProxy aRealmPointWeather = (PointWeatherProxy)o;

        String path = proxyState.a().h();
        String otherPath = aRealmPointWeather.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aRealmPointWeather.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aRealmPointWeather.proxyState.b().c()) return false;

        return true;
    }

    /**
     * The stored table name is the class name with the class_ prefix; validateTable looks the
     * table up by this same literal.
     */
    public static String getTableName() {
        return "class_RealmPointWeather";
    }
}
