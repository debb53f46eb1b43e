/*
 * Maps AirportEntity values onto the nine columns of the class_RealmAirport table, reading and
 * writing each field through proxyState and the column indices held in columnInfo. w_ assigns both
 * of those fields, so it must run before any getter, setter, toString, equals or hashCode; until
 * then they are null. The static methods cover setup and copying: createRealmObjectSchema declares
 * the nine fields, validateTable checks an existing table against them and returns the column
 * indices, and copyOrUpdate, copy, insert and insertOrUnique move a source object's values into
 * rows. copyOrUpdate and copy reuse an entry from the caller's cache map when present, while copy,
 * insert and insertOrUnique add the source object to it before writing fields.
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

public class AirportRealmProxy extends AirportEntity
        implements RealmObjectProxy, AirportInterface {

    /**
     * Nine field names in the same order as the fields declared in createRealmObjectSchema and the
     * indices resolved in AirportColumnInfo. Wrapping the list in Collections.unmodifiableList
     * makes any add or remove call on it throw UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("code");
        fieldNames.add("name");
        fieldNames.add("city");
        fieldNames.add("lat");
        fieldNames.add("lon");
        fieldNames.add("timeZone");
        fieldNames.add("terminal");
        fieldNames.add("gateNumber");
        fieldNames.add("baggage");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this class, assigned only in w_ from the context's c(). Every getter and
     * setter reads its index from here, so any access throws NullPointerException until w_ has
     * run.
     */
    private AirportColumnInfo columnInfo;
    /**
     * Holder through which every accessor reaches its row: proxyState.b() yields the Row that the
     * setters write to. t_ hands this same object to the static copy and insert methods.
     */
    private ProxyState<AirportEntity> proxyState;

    public AirportRealmProxy() {
        proxyState.f();
    }

    /**
     * Does its work only once per object. It takes the context from BaseRealm.g, casts its c() to
     * AirportColumnInfo, builds a fresh ProxyState for this object and then passes four context
     * values into it.
     */
    @Override
    public void w_() {
        // A second call returns here, so the state and column info set by the first call are never
        // replaced.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        // The cast requires the context to carry an AirportColumnInfo. Any other ColumnInfo
        // subtype would throw ClassCastException here, before proxyState is created.
        this.columnInfo = (AirportColumnInfo) context.c();
        this.proxyState = new ProxyState<AirportEntity>(this);
        // The four context values go into proxyState in the order a(), b(), d(), e().
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * All six String getters (code, name, city, terminal, gateNumber, baggage) share this shape.
     * proxyState.a().e() is called before the row is read, and the value comes from
     * proxyState.b().k at this field's index in columnInfo. A null result is returned to the
     * caller unchanged.
     */
    @Override
    public String getCode() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.codeIndex);
    }

    /**
     * Setters pick one of two write paths on proxyState.e(). When e() is true and proxyState.c()
     * is false, the value is dropped with no write; otherwise the row's b().a is called with the
     * column index, row.c() and true. When e() is false, proxyState.a().e() runs first; then null
     * goes to the row's c(index) and any other value goes to a(index, value). Every other setter
     * in this class repeats this structure.
     */
    @Override
    public void setCode(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            // Null and non-null values use different calls, so null reaches the row through its
            // own operation rather than as a String argument.
            if (value == null) {
                row.b().a(columnInfo.codeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.codeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                // Returns right after the null write so that the value-taking call below never
                // receives null.
                proxyState.b().c(columnInfo.codeIndex);
                return;
            }
            proxyState.b().a(columnInfo.codeIndex, value);
        }
    }

    @Override
    public String getName() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.nameIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.nameIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.nameIndex);
                return;
            }
            proxyState.b().a(columnInfo.nameIndex, value);
        }
    }

    @Override
    public String getCity() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.cityIndex);
    }

    @Override
    public void setCity(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.cityIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.cityIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.cityIndex);
                return;
            }
            proxyState.b().a(columnInfo.cityIndex, value);
        }
    }

    /**
     * There is no null check here, unlike getTimeZone. The primitive double return type cannot
     * carry null, and the row is read with i, the same call getTimeZone uses for its non-null
     * case.
     */
    @Override
    public double getLat() {
        proxyState.a().e();
        return proxyState.b().i(columnInfo.latIndex);
    }

    /**
     * With a primitive double there is no null case, so both paths make a single write and 0.0 is
     * written like any other value. setLon follows the same two paths at lonIndex.
     */
    @Override
    public void setLat(double value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.b().a(columnInfo.latIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.latIndex, value);
        }
    }

    @Override
    public double getLon() {
        proxyState.a().e();
        return proxyState.b().i(columnInfo.lonIndex);
    }

    @Override
    public void setLon(double value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.b().a(columnInfo.lonIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.lonIndex, value);
        }
    }

    /**
     * The row's b(timeZoneIndex) check runs before the read, so a cell for which it is true comes
     * back as Java null. Otherwise i reads the stored double and autoboxing turns it into a
     * Double; for example, a stored 5.5 returns Double 5.5.
     */
    @Override
    public Double getTimeZone() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.timeZoneIndex)) {
            return null;
        }
        return proxyState.b().i(columnInfo.timeZoneIndex);
    }

    @Override
    public void setTimeZone(Double value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.timeZoneIndex, row.c(), true);
            } else {
                // value.doubleValue() runs only after the null test, because unboxing a null
                // Double would throw NullPointerException. Both write paths branch on null first
                // for this reason.
                row.b().a(columnInfo.timeZoneIndex, row.c(), value.doubleValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.timeZoneIndex);
                return;
            }
            proxyState.b().a(columnInfo.timeZoneIndex, value.doubleValue());
        }
    }

    @Override
    public String getTerminal() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.terminalIndex);
    }

    @Override
    public void setTerminal(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.terminalIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.terminalIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.terminalIndex);
                return;
            }
            proxyState.b().a(columnInfo.terminalIndex, value);
        }
    }

    @Override
    public String getGateNumber() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.gateNumberIndex);
    }

    @Override
    public void setGateNumber(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.gateNumberIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.gateNumberIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.gateNumberIndex);
                return;
            }
            proxyState.b().a(columnInfo.gateNumberIndex, value);
        }
    }

    @Override
    public String getBaggage() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.baggageIndex);
    }

    @Override
    public void setBaggage(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.baggageIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.baggageIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.baggageIndex);
                return;
            }
            proxyState.b().a(columnInfo.baggageIndex, value);
        }
    }

    /**
     * Builds the nine-field schema only on the branch where realmSchema.d("RealmAirport") is
     * false. The other branch returns realmSchema.a("RealmAirport") without adding any field.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("RealmAirport")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("RealmAirport");
            // Field order and types mirror FIELD_NAMES and the getter types: six STRING fields and
            // three DOUBLE ones. The final flag is true only for lat and lon, whose getters return
            // primitive double; it is false for timeZone, whose getter returns a nullable Double.
            realmObjectSchema.b("code", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("name", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("city", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("lat", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.b("lon", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.b("timeZone", RealmFieldType.DOUBLE, false, false, false);
            realmObjectSchema.b("terminal", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("gateNumber", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("baggage", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.a("RealmAirport");
    }

    /**
     * Checks an existing class_RealmAirport table against the nine expected fields and returns
     * their column indices. Any mismatch ends in a RealmMigrationNeededException carrying
     * sharedRealm.g(), so the caller receives either fully resolved indices or an exception, never
     * a partial result. allowExtraColumns only relaxes the column count; a missing, retyped or
     * wrongly flagged field still throws.
     */
    public static AirportColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmAirport")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmAirport' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmAirport");
        // The count must be exactly 9 unless allowExtraColumns is set. With 8 columns the inner
        // branch throws whatever the flag says; with 10 the flag decides between a log line and an
        // exception; with 9 this block is skipped.
        final long columnCount = table.d();
        if (columnCount != 9) {
            if (columnCount < 9) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 9 but was " + columnCount);
            }
            if (allowExtraColumns) {
                // With extra columns allowed, the count is only logged, with %1$d filled from
                // columnCount, and validation continues.
                RealmLog.a("Field count is more than expected - expected 9 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 9 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extra columns included. The checks below look up
        // only the nine expected names, so additional columns are never inspected.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the field checks because the third check for each field needs that field's
        // column index. Its constructor resolves the indices by name for all nine fields.
        final AirportColumnInfo columnInfo = new AirportColumnInfo(sharedRealm.g(), table);

        // This check runs ahead of all field checks, so when table.g() is true the error names the
        // column at table.f() rather than reporting any field problem.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        // Each field passes three checks in this order: its name exists, its type matches, and
        // table.b at its index gives the expected answer. The containsKey test comes first because
        // get on a missing key returns null, which would otherwise fail the type test with a
        // misleading type message.
        if (!columnTypes.containsKey("code")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'code' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("code") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'code' in existing Realm file.");
        }
        if (!table.b(columnInfo.codeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'code' is required. Either set @Required to field 'code' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.b(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("city")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'city' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("city") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'city' in existing Realm file.");
        }
        if (!table.b(columnInfo.cityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'city' is required. Either set @Required to field 'city' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lat")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'lat' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lat") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'double' for field 'lat' in existing Realm file.");
        }
        // lat and lon invert the third test: they fail when table.b is true, whereas the string
        // fields and timeZone fail when it is false. These are the same two fields set apart by
        // the last flag in createRealmObjectSchema.
        if (table.b(columnInfo.latIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'lat' does support null values in the existing Realm file. Use corresponding boxed type for field 'lat' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lon")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'lon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lon") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'double' for field 'lon' in existing Realm file.");
        }
        if (table.b(columnInfo.lonIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'lon' does support null values in the existing Realm file. Use corresponding boxed type for field 'lon' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("timeZone")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'timeZone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timeZone") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Double' for field 'timeZone' in existing Realm file.");
        }
        // timeZone is typed DOUBLE like lat and lon but follows the string fields' rule here, in
        // line with getTimeZone being able to return null.
        if (!table.b(columnInfo.timeZoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'timeZone' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'timeZone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("terminal")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'terminal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("terminal") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'terminal' in existing Realm file.");
        }
        if (!table.b(columnInfo.terminalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'terminal' is required. Either set @Required to field 'terminal' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("gateNumber")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'gateNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gateNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'gateNumber' in existing Realm file.");
        }
        if (!table.b(columnInfo.gateNumberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'gateNumber' is required. Either set @Required to field 'gateNumber' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("baggage")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'baggage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("baggage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'baggage' in existing Realm file.");
        }
        if (!table.b(columnInfo.baggageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'baggage' is required. Either set @Required to field 'baggage' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all nine fields have passed. The indices returned are the ones
        // resolved when columnInfo was constructed.
        return columnInfo;
    }

    /**
     * Must stay equal to the literal that validateTable checks for and fetches, since both name
     * the same table.
     */
    public static java.lang.String getTableName() {
        return "class_RealmAirport";
    }

    /**
     * Picks one of four outcomes in this order. It throws for a proxy whose t_().a() has a
     * different c than realm.c, and returns the object itself when its t_().a().h() equals
     * realm.h(). Otherwise it returns the cached result when cache already maps the object, or
     * else a fresh copy from copy, which is passed update unchanged. The thread check must stay
     * first, so an object that matches on h() but not on c still throws.
     */
    public static AirportEntity copyOrUpdate(Realm realm, AirportEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).t_().a() != null
                && ((RealmObjectProxy) object).t_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).t_().a() != null
                && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            // Returned as is, without a cache entry, so later lookups for this object in cache
            // still miss.
            return object;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        // The cache lookup uses the source's equals and hashCode. For an AirportRealmProxy source,
        // those compare realmName, tableName and rowIndex, so two proxies of one row share an
        // entry.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AirportEntity) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Checks the cache again so that a direct caller also gets reuse. On a miss it creates the
     * target through realm.a and registers it in cache before any field is copied, so the mapping
     * for newObject exists both during and after the copy. Null strings and a null timeZone reach
     * the setters' null branches, while lat and lon always copy as plain doubles.
     */
    public static AirportEntity copy(Realm realm, AirportEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AirportEntity) cachedRealmObject;
        } else {
            // Nothing from newObject is passed at creation, so every value arrives through the
            // setters that follow.
            AirportEntity realmObject = realm.a(AirportEntity.class, false, Collections.<java.lang.String>emptyList());
            // The cast to RealmObjectProxy requires realm.a to return a proxy; a plain
            // AirportEntity here would throw ClassCastException.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((AirportInterface) realmObject).setCode(((AirportInterface) newObject).getCode());
            ((AirportInterface) realmObject).setName(((AirportInterface) newObject).getName());
            ((AirportInterface) realmObject).setCity(((AirportInterface) newObject).getCity());
            ((AirportInterface) realmObject).setLat(((AirportInterface) newObject).getLat());
            ((AirportInterface) realmObject).setLon(((AirportInterface) newObject).getLon());
            ((AirportInterface) realmObject).setTimeZone(((AirportInterface) newObject).getTimeZone());
            ((AirportInterface) realmObject).setTerminal(((AirportInterface) newObject).getTerminal());
            ((AirportInterface) realmObject).setGateNumber(((AirportInterface) newObject).getGateNumber());
            ((AirportInterface) realmObject).setBaggage(((AirportInterface) newObject).getBaggage());
            return realmObject;
        }
    }

    // Writes a new row; null values are left at the column default.
    public static long insert(Realm realm, AirportEntity object, Map<RealmModel, Long> cache) {
        // An object already in this realm, by the h() comparison, is not written again. Its
        // existing row index comes back from t_().b().c(), so the return value is a row index on
        // both paths.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).t_().a() != null
                && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        // The native pointer and column info are fetched once and reused for every write below.
        // The indices come from realm.f.d for AirportEntity, not from any proxy's columnInfo.
        Table table = realm.d(AirportEntity.class);
        long tableNativePtr = table.a();
        AirportColumnInfo columnInfo = (AirportColumnInfo) realm.f.d(AirportEntity.class);
        // Adds exactly one row and keeps its index. The object is mapped to that index in cache
        // before any field is written, and the same index is returned at the end.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        java.lang.String realmGet$code = ((AirportInterface) object).getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        }
        java.lang.String realmGet$name = ((AirportInterface) object).getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        java.lang.String realmGet$city = ((AirportInterface) object).getCity();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
        }
        // lat and lon have no null guard: their primitive getters always yield a number, so both
        // columns are written for every inserted object.
        Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, ((AirportInterface) object).getLat(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.lonIndex, rowIndex, ((AirportInterface) object).getLon(), false);
        Double realmGet$timeZone = ((AirportInterface) object).getTimeZone();
        // The null test must come before the write, because passing realmGet$timeZone unboxes it
        // and unboxing null throws NullPointerException.
        if (realmGet$timeZone != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, realmGet$timeZone, false);
        }
        java.lang.String realmGet$terminal = ((AirportInterface) object).getTerminal();
        if (realmGet$terminal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.terminalIndex, rowIndex, realmGet$terminal, false);
        }
        java.lang.String realmGet$gateNumber = ((AirportInterface) object).getGateNumber();
        if (realmGet$gateNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gateNumberIndex, rowIndex, realmGet$gateNumber, false);
        }
        java.lang.String realmGet$baggage = ((AirportInterface) object).getBaggage();
        if (realmGet$baggage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.baggageIndex, rowIndex, realmGet$baggage, false);
        }
        return rowIndex;
    }

    // Like insert, but writes null explicitly for every absent value.
    public static long insertOrUnique(Realm realm, AirportEntity object, Map<RealmModel, Long> cache) {
        // Same early return as insert, so an object already in this realm gets its current row
        // index and none of the writes below run.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).t_().a() != null
                && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        Table table = realm.d(AirportEntity.class);
        long tableNativePtr = table.a();
        AirportColumnInfo columnInfo = (AirportColumnInfo) realm.f.d(AirportEntity.class);
        // A new row is added on every other call rather than looked up. Two calls with distinct
        // source objects holding equal field values therefore produce two rows.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        java.lang.String realmGet$code = ((AirportInterface) object).getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        } else {
            // Every nullable field gets exactly one write per row, either its value or
            // nativeSetNull, so a field's stored state never depends on what the new row started
            // with.
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        java.lang.String realmGet$name = ((AirportInterface) object).getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        java.lang.String realmGet$city = ((AirportInterface) object).getCity();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
        }
        // lat and lon have no null branch here either; only the seven object-typed fields
        // alternate between a set call and nativeSetNull.
        Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, ((AirportInterface) object).getLat(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.lonIndex, rowIndex, ((AirportInterface) object).getLon(), false);
        Double realmGet$timeZone = ((AirportInterface) object).getTimeZone();
        if (realmGet$timeZone != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, realmGet$timeZone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, false);
        }
        java.lang.String realmGet$terminal = ((AirportInterface) object).getTerminal();
        if (realmGet$terminal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.terminalIndex, rowIndex, realmGet$terminal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.terminalIndex, rowIndex, false);
        }
        java.lang.String realmGet$gateNumber = ((AirportInterface) object).getGateNumber();
        if (realmGet$gateNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gateNumberIndex, rowIndex, realmGet$gateNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gateNumberIndex, rowIndex, false);
        }
        java.lang.String realmGet$baggage = ((AirportInterface) object).getBaggage();
        if (realmGet$baggage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.baggageIndex, rowIndex, realmGet$baggage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.baggageIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Returns "Invalid object" when RealmObject.b(this) is false; otherwise it lists all nine
     * fields in schema order, for example "RealmAirport =
     * [{code:ABC},{name:null},...,{lat:1.5},...]". Each nullable getter runs twice, once for the
     * null test and once for the value, so those cells are read twice per call.
     */
    @Override
    public java.lang.String toString() {
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmAirport = [");
        stringBuilder.append("{code:");
        stringBuilder.append(getCode() != null ? getCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(getCity() != null ? getCity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lat:");
        stringBuilder.append(getLat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lon:");
        stringBuilder.append(getLon());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeZone:");
        stringBuilder.append(getTimeZone() != null ? getTimeZone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{terminal:");
        stringBuilder.append(getTerminal() != null ? getTerminal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gateNumber:");
        stringBuilder.append(getGateNumber() != null ? getGateNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{baggage:");
        stringBuilder.append(getBaggage() != null ? getBaggage() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the same proxyState instance that copyOrUpdate, insert and insertOrUnique inspect on
     * a source object; it is null until w_ has run.
     */
    @Override
    public ProxyState<?> t_() {
        return proxyState;
    }

    /**
     * Combines realmName, tableName and rowIndex with the 17/31 scheme, counting a null string as
     * 0, which keeps it consistent with equals. With both names null and rowIndex 5, 17 becomes
     * 527, then 16337, then 31*16337+5 = 506452.
     */
    @Override
    public int hashCode() {
        java.lang.String realmName = proxyState.a().h();
        java.lang.String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its two halves. For example, rowIndex
        // 0x100000001 gives 1 ^ 1 in the low bits and contributes 0, the same as rowIndex 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only to another AirportRealmProxy with matching realmName, tableName and rowIndex. The
     * getClass test rejects plain AirportEntity instances and subclasses even when they hold the
     * same field values, and field contents are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AirportRealmProxy aAirport = (AirportRealmProxy)o;

        java.lang.String realmName = proxyState.a().h();
        java.lang.String otherRealmName = aAirport.proxyState.a().h();
        // Null-safe comparison: two null names count as equal, while one null and one non-null
        // name count as different.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        java.lang.String tableName = proxyState.b().b().k();
        java.lang.String otherTableName = aAirport.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.b().c() == aAirport.proxyState.b().c();
    }

    /**
     * Holds one long column index per field. The proxy's accessors and both insert methods address
     * cells only through these numbers.
     */
    public static final class AirportColumnInfo extends ColumnInfo
            implements Cloneable {

        public long codeIndex;
        public long nameIndex;
        public long cityIndex;
        public long latIndex;
        public long lonIndex;
        public long timeZoneIndex;
        public long terminalIndex;
        public long gateNumberIndex;
        public long baggageIndex;

        /**
         * Resolves each index by name via a(path, table, "RealmAirport", field) and records it in
         * the map under the same name; the map goes to a(indicesMap) once all nine entries are
         * filled. An initial capacity of 9 rounds up to 16 buckets, which holds nine entries
         * without resizing at HashMap's 0.75 load factor.
         */
        AirportColumnInfo(java.lang.String path, Table table) {

            final Map<java.lang.String, Long> indicesMap = new HashMap<java.lang.String, Long>(9);
            this.codeIndex = a(path, table, "RealmAirport", "code");
            indicesMap.put("code", this.codeIndex);
            this.nameIndex = a(path, table, "RealmAirport", "name");
            indicesMap.put("name", this.nameIndex);
            this.cityIndex = a(path, table, "RealmAirport", "city");
            indicesMap.put("city", this.cityIndex);
            this.latIndex = a(path, table, "RealmAirport", "lat");
            indicesMap.put("lat", this.latIndex);
            this.lonIndex = a(path, table, "RealmAirport", "lon");
            indicesMap.put("lon", this.lonIndex);
            this.timeZoneIndex = a(path, table, "RealmAirport", "timeZone");
            indicesMap.put("timeZone", this.timeZoneIndex);
            this.terminalIndex = a(path, table, "RealmAirport", "terminal");
            indicesMap.put("terminal", this.terminalIndex);
            this.gateNumberIndex = a(path, table, "RealmAirport", "gateNumber");
            indicesMap.put("gateNumber", this.gateNumberIndex);
            this.baggageIndex = a(path, table, "RealmAirport", "baggage");
            indicesMap.put("baggage", this.baggageIndex);

            a(indicesMap);
        }

        /**
         * Overwrites all nine indices with those of src and then passes src.c() to a. src must be
         * an AirportColumnInfo, or the cast throws ClassCastException.
         */
        @Override
        public final void a(ColumnInfo src) {
            final AirportColumnInfo src2 = (AirportColumnInfo) src;
            this.codeIndex = src2.codeIndex;
            this.nameIndex = src2.nameIndex;
            this.cityIndex = src2.cityIndex;
            this.latIndex = src2.latIndex;
            this.lonIndex = src2.lonIndex;
            this.timeZoneIndex = src2.timeZoneIndex;
            this.terminalIndex = src2.terminalIndex;
            this.gateNumberIndex = src2.gateNumberIndex;
            this.baggageIndex = src2.baggageIndex;

            a(src2.c());
        }

        /**
         * b and clone both end in a(), so neither goes through Object.clone. Because a() declares
         * no checked exception, clone never throws CloneNotSupportedException from this body.
         */
        @Override
        public ColumnInfo b() {
            return a();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return a();
        }

        /**
         * The cast assumes super.b() returns an AirportColumnInfo for this instance; any other
         * type throws ClassCastException.
         */
        public final AirportColumnInfo a() {
            return (AirportColumnInfo) super.b();
        }

    }
}
